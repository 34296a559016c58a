package unnamed;

/**
 * Starts, stops and checks the animations of several drawables at once; a null array holds none.
 */
public final class DrawableArrays {

    public static boolean isRunning(BaseDrawable[] drawables) {
        if (drawables != null) {
            for (BaseDrawable drawable : drawables) {
                if (drawable.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void start(BaseDrawable[] drawables) {
        if (drawables != null) {
            for (BaseDrawable drawable : drawables) {
                drawable.start();
            }
        }
    }

    public static void stop(BaseDrawable[] drawables) {
        if (drawables != null) {
            for (BaseDrawable drawable : drawables) {
                drawable.stop();
            }
        }
    }
}
