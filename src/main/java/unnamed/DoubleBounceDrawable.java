package unnamed;

/**
 * The drawable SpinKitFactory makes for DOUBLE_BOUNCE: a pulsing dot.
 */
public class DoubleBounceDrawable extends BaseAnimation {
}
