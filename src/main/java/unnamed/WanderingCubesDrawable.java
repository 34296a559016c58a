package unnamed;

/**
 * The drawable SpinKitFactory makes for WANDERING_CUBES: a pulsing dot.
 */
public class WanderingCubesDrawable extends BaseAnimation {
}
