package unnamed;

/**
 * The paywall's name for Analytics: logEvent is inherited.
 */
public class EventUtils extends Analytics {
}
