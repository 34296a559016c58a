package unnamed;

/**
 * The drawable SpinKitFactory makes for CHASING_DOTS: a pulsing dot.
 */
public class ChasingDotsDrawable extends BaseAnimation {
}
