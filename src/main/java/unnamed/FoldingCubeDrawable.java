package unnamed;

/**
 * The drawable SpinKitFactory makes for FOLDING_CUBE: a pulsing dot.
 */
public class FoldingCubeDrawable extends BaseAnimation {
}
