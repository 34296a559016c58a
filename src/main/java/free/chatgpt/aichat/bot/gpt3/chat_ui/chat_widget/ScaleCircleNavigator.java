/*
 * Draws a centred row of dots sized from screen density, highlights the dot at currentIndex, and
 * maps taps back to dot indices. The pager calls onPageSelected to move the highlight, and
 * setCircleCount goes through notifyDataSetChanged to remeasure. Drawing and hit-testing both use
 * rowStart, so they agree on where each dot is.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots for a pager: the current page's dot is larger and in the selected colour, and a
 * tap on a dot is handed to the click listener.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    public int circleCount;
    public int normalCircleColor = Color.LTGRAY;
    public int selectedCircleColor = Color.GRAY;
    public int currentIndex;
    public final float minRadius;
    public final float maxRadius;
    public final float circleSpacing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Radii and spacing are given in dp. At density 2 they become 6, 8 and 16 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        circleSpacing = 8 * density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    // Left edge of the first dot's box; the row is centred.
    public float rowStart() {
        // Each dot gets a box as wide as the larger diameter. Example: 3 dots, maxRadius 8 and
        // spacing 16 give 48 + 32 = 80, so in a 200 px view the row starts at 60.
        float rowWidth = circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * circleSpacing;
        return (getWidth() - rowWidth) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * circleSpacing) + getPaddingLeft() + getPaddingRight();
        // The height fits the largest dot, which is the selected one.
        int height = (int) (2 * maxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = rowStart();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            // Centres advance by one box plus one spacing. With the numbers above, dot 1 sits at
            // 60 + 8 + 32 = 100.
            float centerX = start + maxRadius + i * (2 * maxRadius + circleSpacing);
            canvas.drawCircle(centerX, centerY, selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get the default View handling.
        if (circleClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float step = 2 * maxRadius + circleSpacing;
            // Adding half a spacing splits each gap between neighbouring dots. Example: x 95 with
            // start 60 and step 32 gives (95 - 60 + 8) / 32 = 1.34, which is dot 1.
            int index = (int) ((event.getX() - rowStart() + circleSpacing / 2) / step);
            // The x test is needed because the int cast truncates toward zero. Without it, x 40
            // would give (40 - 60 + 8) / 32 = -0.375, cast to index 0.
            if (event.getX() >= rowStart() - circleSpacing / 2 && index >= 0 && index < circleCount) {
                circleClickListener.onCircleClick(index);
            }
        }
        // Returning true for every event, DOWN included, is what makes the later UP arrive here.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // There is no bounds check: a position outside the count leaves every dot unselected.
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onCircleClick(int index);
    }
}
