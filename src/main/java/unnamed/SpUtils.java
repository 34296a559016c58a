package unnamed;

/**
 * The paywall's name for PrefsManager: the same file, through the inherited getInstance().
 */
public class SpUtils extends PrefsManager {
}
