package unnamed;

/**
 * The drawable SpinKitFactory makes for CUBE_GRID: a pulsing dot.
 */
public class CubeGridDrawable extends BaseAnimation {
}
