/*
 * Three-dot loading indicator: each dot runs the same 1400 ms value curve, staggered in 160 ms
 * steps, and the dots sit side by side inside the child bounds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class DotsLoadingDrawable extends DrawableGroup {

    @Override
    public BaseDrawable[] createChildren() {
        return new BaseDrawable[]{
                new DotAnimation(),
                new DotAnimation(),
                new DotAnimation(),
        };
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect child = getChildBounds(bounds);
        // Example: a 240 px wide child with centerY 100 gives radius 30, top 70 and bottom 130,
        // with dots at left offsets 0, 80 and 160, each 60 px wide.
        int radius = child.width() / 8;
        final int top = child.centerY() - radius;
        final int bottom = child.centerY() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            int left = child.left + (i * child.width() / 3);
            int right = left + radius * 2;
            getChild(i).setDrawBounds(left, top, right, bottom);
        }
    }

    @Override
    public void initChildren(BaseDrawable... drawables) {
        super.initChildren(drawables);
        // Indexes 1 and 2 need at least three children, which createChildren supplies; the first
        // dot gets no delay here.
        drawables[1].setDelay(160);
        drawables[2].setDelay(320);
    }

    public class DotAnimation extends BaseAnimation {
        public DotAnimation() {
            setInitialValue(0.0F);
        }

        @Override
        public ValueAnimator createAnimator() {
            // The value rises from 0 to 1 by 40% of the cycle, falls back to 0 by 80%, then holds
            // 0 until the end.
            float[] fractions = new float[]{0.0F, 0.4F, 0.8F, 1.0F};
            return new AnimatorBuilder(this).values(fractions, new Float[]{0.0f,1.0f,0.0f,0.0f}).duration(1400L).easeInOut(fractions).build();
        }
    }
}
