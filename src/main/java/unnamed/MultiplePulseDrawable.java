package unnamed;

/**
 * The drawable SpinKitFactory makes for MULTIPLE_PULSE: a pulsing dot.
 */
public class MultiplePulseDrawable extends BaseAnimation {
}
