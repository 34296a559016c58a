package unnamed;

/**
 * The drawable SpinKitFactory makes for CIRCLE: a pulsing dot.
 */
public class CircleDrawable extends BaseAnimation {
}
