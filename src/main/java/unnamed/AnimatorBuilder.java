/*
 * Chained setters collect keyframe fractions, scale values, eased fractions and a duration.
 * build() then turns them into one repeating ValueAnimator that passes each frame's scale to the
 * target drawable through setScale. The setters only store the arrays; nothing is checked until
 * build.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Builds an endlessly repeating animator that moves a drawable's scale through keyframes.
 */
public class AnimatorBuilder {
    public final BaseDrawable target;
    public float[] fractions = new float[0];
    public Float[] values = new Float[0];
    public float[] easedFractions = new float[0];
    public long duration;

    public AnimatorBuilder(BaseDrawable target) {
        this.target = target;
    }

    /**
     * The scale reaches values[i] at fractions[i] of the duration.
     */
    public AnimatorBuilder values(float[] fractions, Float[] values) {
        this.fractions = fractions;
        this.values = values;
        return this;
    }

    /**
     * The steps that end at these fractions ease in and out instead of moving linearly.
     */
    public AnimatorBuilder easeInOut(float[] fractions) {
        this.easedFractions = fractions;
        return this;
    }

    public AnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ValueAnimator build() {
        // values must be at least as long as fractions, or the indexing below throws.
        Keyframe[] keyframes = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
            for (float eased : easedFractions) {
                // An interpolator on keyframe i shapes the step from keyframe i-1 to i, so the
                // first keyframe is skipped. The match uses exact float equality, so an eased
                // fraction must equal an entry in fractions exactly.
                if (i > 0 && eased == fractions[i]) {
                    keyframes[i].setInterpolator(new AccelerateDecelerateInterpolator());
                }
            }
        }
        // The property name is only a key. No setter on an object is called; the update listener
        // below applies the value through getAnimatedValue.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe("scale", keyframes));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setScale((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
