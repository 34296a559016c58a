package unnamed;

/**
 * The drawable SpinKitFactory makes for WAVE: a pulsing dot.
 */
public class WaveDrawable extends BaseAnimation {
}
