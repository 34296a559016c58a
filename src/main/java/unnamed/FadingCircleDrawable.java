package unnamed;

/**
 * The drawable SpinKitFactory makes for FADING_CIRCLE: a pulsing dot.
 */
public class FadingCircleDrawable extends BaseAnimation {
}
