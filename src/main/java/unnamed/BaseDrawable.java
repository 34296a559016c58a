/*
 * The draw method scales the canvas by scale around the centre of drawBounds and then lets the
 * subclass paint. The animator comes from createAnimator on the first start and is reused after
 * that. Bounds changes are copied into drawBounds. Alpha and colour-filter changes are stored for
 * the subclass and trigger a redraw. The Callback methods pass a child's invalidate and schedule
 * requests on to this drawable's own callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A loading drawable that animates its own scale. Subclasses draw inside the draw bounds and build
 * the animator that moves the scale; a group passes invalidation of its children on.
 */
public abstract class BaseDrawable extends Drawable implements Animatable, Drawable.Callback {
    public float scale = 1.0f;
    public int delay;
    public int alpha = 255;
    public ColorFilter colorFilter;
    public final Rect drawBounds = new Rect();
    public ValueAnimator animator;

    public abstract int getColor();

    public abstract void setColor(int color);

    public abstract void drawContent(Canvas canvas);

    public abstract ValueAnimator createAnimator();

    public void setInitialValue(float value) {
        setScale(value);
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    /**
     * The largest square centred in bounds.
     */
    public Rect getChildBounds(Rect bounds) {
        // Worked example: bounds (0,0,100,60) give size 60, centre (50,30), left 20 and top 0. The
        // result is Rect(20,0,80,60).
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and then restoring to this count keeps the scale from carrying over into whatever
        // is drawn on the canvas afterwards.
        int saveCount = canvas.save();
        canvas.scale(scale, scale, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawContent(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void start() {
        // The animator is built only once and later starts reuse it. If createAnimator returns
        // null, start does nothing.
        if (animator == null) {
            animator = createAnimator();
        }
        // The isStarted check keeps a second start during the start delay from restarting the
        // animator. The delay is read on each start, so setDelay must come before start.
        if (animator != null && !animator.isStarted()) {
            animator.setStartDelay(delay);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            // end() moves the animator straight to its final value instead of leaving it part-way
            // through.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
