/*
 * Composite drawable that passes its work on to child drawables supplied by a subclass. The
 * constructor gets the children from createChildren, sets this group as each child's callback,
 * then hands them to initChildren. Because this happens in the superclass constructor, subclass
 * instance fields are not yet assigned when those methods run. Drawing, bounds, start, stop and
 * color all go to the children, while the group draws no content of its own and returns null from
 * createAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class DrawableGroup extends BaseDrawable {
    public BaseDrawable[] children;
    public int color;

    public DrawableGroup() {
        children = createChildren();
        attachChildCallbacks();
        initChildren(children);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // To be implemented in sub-classes
    }

    /**
     * Perform any initialization in this method on children.
     *
     * @param children a number of children
     */
    public void initChildren(BaseDrawable... children) {
    }

    /**
     * Should be overwritten by sub-classes.
     *
     * @return a number of children
     */
    public abstract BaseDrawable[] createChildren();

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    public void drawChildren(Canvas canvas) {
        if (children != null) {
            for (BaseDrawable child : children) {
                // Saving and restoring around each child keeps canvas changes made by one child
                // from carrying over to the next.
                int saveCount = canvas.save();
                child.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public BaseDrawable getChild(int i) {
        return (children == null) ? null : children[i];
    }

    public int getChildCount() {
        return (children == null) ? 0 : children.length;
    }

    public final void attachChildCallbacks() {
        if (children != null) {
            for (BaseDrawable child : children) {
                child.setCallback(this);
            }
        }
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawChildren(canvas);
    }

    @Override
    public boolean isRunning() {
        return DrawableArrays.isRunning(children) || super.isRunning();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Every child receives the group's full bounds, so all children cover the same area.
        for (BaseDrawable child : children) {
            child.setBounds(bounds);
        }
    }

    @Override
    public void start() {
        super.start();
        DrawableArrays.start(children);
    }

    @Override
    public void stop() {
        super.stop();
        DrawableArrays.stop(children);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        // getColor returns the stored value, and each child is given the same color.
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setColor(color);
        }
    }
}
