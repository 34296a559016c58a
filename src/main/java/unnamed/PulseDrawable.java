package unnamed;

/**
 * The drawable SpinKitFactory makes for PULSE: a pulsing dot.
 */
public class PulseDrawable extends BaseAnimation {
}
