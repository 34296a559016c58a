package unnamed;

/**
 * The drawable SpinKitFactory makes for PULSE_RING: a pulsing dot.
 */
public class PulseRingDrawable extends BaseAnimation {
}
