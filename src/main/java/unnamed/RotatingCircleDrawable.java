package unnamed;

/**
 * The drawable SpinKitFactory makes for ROTATING_CIRCLE: a pulsing dot.
 */
public class RotatingCircleDrawable extends BaseAnimation {
}
