package unnamed;

/**
 * The drawable SpinKitFactory makes for MULTIPLE_PULSE_RING: a pulsing dot.
 */
public class MultiplePulseRingDrawable extends BaseAnimation {
}
