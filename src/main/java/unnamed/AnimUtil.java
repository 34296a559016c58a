/*
 * Static helper that starts a pulsing scale animation on a view and keeps no handle to it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimUtil {

    /**
     * Pulses the view: it scales from one size to the other and back, without end.
     */
    public static void startScaleAnim(View view, float fromScale, float toScale, long duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // REVERSE makes every other repeat run back from toScale to fromScale, so one full
            // pulse takes twice the duration.
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        // Set on the AnimatorSet, this duration overrides each child animator's own.
        set.setDuration(duration);
        set.start();
    }
}
