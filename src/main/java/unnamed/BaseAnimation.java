/*
 * Paints a circle in the set colour inside drawBounds and supplies the animator that BaseDrawable
 * starts. BaseDrawable.draw applies the scale around the centre before drawContent paints the
 * circle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A dot filling its draw bounds that grows from nothing to full size once a second; subclasses may
 * build another animator.
 */
public class BaseAnimation extends BaseDrawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = Color.GRAY;

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void drawContent(Canvas canvas) {
        paint.setColor(color);
        // The colour's own alpha is multiplied by the drawable's alpha. For example, colour alpha
        // 255 with drawable alpha 128 gives 255 * 128 / 255 = 128.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        paint.setColorFilter(colorFilter);
        // Half the shorter side, so the circle fits inside a non-square area.
        float radius = Math.min(drawBounds.width(), drawBounds.height()) / 2f;
        canvas.drawCircle(drawBounds.exactCenterX(), drawBounds.exactCenterY(), radius, paint);
    }

    @Override
    public ValueAnimator createAnimator() {
        float[] fractions = new float[]{0.0F, 1.0F};
        return new AnimatorBuilder(this).values(fractions, new Float[]{0.0f, 1.0f}).duration(1000L).build();
    }
}
