/*
 * Maps each listed spinner Style constant to a newly created drawable, so every call returns a
 * fresh object and callers never share animation state. A null style throws NullPointerException
 * at the switch. Any constant without a case leaves the result null.
 */
package unnamed;

public class SpinKitFactory {
    static public BaseDrawable create(com.github.ybq.android.spinkit.Style styleEnum) {
        // Stays null when no case matches.
        BaseDrawable baseDrawable = null;
        switch (styleEnum) {
            case ROTATING_PLANE:
                baseDrawable = new RotatingPlaneDrawable();
                break;
            case DOUBLE_BOUNCE:
                baseDrawable = new DoubleBounceDrawable();
                break;
            case WAVE:
                baseDrawable = new WaveDrawable();
                break;
            case WANDERING_CUBES:
                baseDrawable = new WanderingCubesDrawable();
                break;
            case PULSE:
                baseDrawable = new PulseDrawable();
                break;
            case CHASING_DOTS:
                baseDrawable = new ChasingDotsDrawable();
                break;
            case THREE_BOUNCE:
                // THREE_BOUNCE maps to DotsLoadingDrawable, not to a class named after the style.
                baseDrawable = new DotsLoadingDrawable();
                break;
            case CIRCLE:
                baseDrawable = new CircleDrawable();
                break;
            case CUBE_GRID:
                baseDrawable = new CubeGridDrawable();
                break;
            case FADING_CIRCLE:
                baseDrawable = new FadingCircleDrawable();
                break;
            case FOLDING_CUBE:
                baseDrawable = new FoldingCubeDrawable();
                break;
            case ROTATING_CIRCLE:
                baseDrawable = new RotatingCircleDrawable();
                break;
            case MULTIPLE_PULSE:
                baseDrawable = new MultiplePulseDrawable();
                break;
            case PULSE_RING:
                baseDrawable = new PulseRingDrawable();
                break;
            case MULTIPLE_PULSE_RING:
                baseDrawable = new MultiplePulseRingDrawable();
                break;
        }
        return baseDrawable;
    }
}
