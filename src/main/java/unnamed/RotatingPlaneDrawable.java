package unnamed;

/**
 * The drawable SpinKitFactory makes for ROTATING_PLANE: a pulsing dot.
 */
public class RotatingPlaneDrawable extends BaseAnimation {
}
