/*
 * Horizontal row of star ImageViews that shows a rating with full, half and empty drawables read
 * from TalkRatingBar attributes. The constructor reads the attributes, adds starCount stars and
 * paints the starting rating through setTalkStar. setTalkStar notifies the listener, stores the
 * rating and repaints. Each star's click handler works out the new rating from the tapped index,
 * the current rating and, in Half mode, whether the tapped star already shows the half drawable.
 * The drawable and size setters only store values and neither repaint nor rebuild the stars.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import free.chatgpt.aichat.bot.gpt3.R;

import java.math.BigDecimal;

import unnamed.Styleable;

public class StarRatingBar extends LinearLayout {
    public Drawable emptyDrawable;
    public Drawable fillDrawable;
    public Drawable halfDrawable;

    /**
     * Number of child stars, fixed in the constructor. setTalkStar expects children at indexes 0
     * to starCount - 1.
     */
    public int starCount;

    public float starImageSize;
    public float starMargin;

    /**
     * In Full mode a tap on the last filled star does nothing. In Half mode it toggles that star
     * between half and full.
     */
    public StepSize stepSize;

    /**
     * Rating in stars: 3.5 means three full stars and a half star.
     */
    public float rating;
    /**
     * Read by each star's click listener; false makes taps do nothing.
     */
    public boolean clickable;

    public OnRatingChangeListener ratingChangeListener;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TalkRatingBar);
        // Defaults when attributes are absent: size 20 px, margin 10 px, rating 1, step 1 (Full),
        // 5 stars, clickable true. A stepSize other than 0 or 1 makes fromStep throw, so
        // construction fails.
        starImageSize = typedArray.getDimension(R.styleable.TalkRatingBar_starImageSize, 20);
        starMargin = typedArray.getDimension(R.styleable.TalkRatingBar_starPadding, 10);
        rating = typedArray.getFloat(R.styleable.TalkRatingBar_rating, 1);
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.TalkRatingBar_stepSize, 1));
        starCount = typedArray.getInteger(R.styleable.TalkRatingBar_starCount, 5);
        emptyDrawable = typedArray.getDrawable(R.styleable.TalkRatingBar_starEmpty);
        fillDrawable = typedArray.getDrawable(R.styleable.TalkRatingBar_starFill);
        halfDrawable = typedArray.getDrawable(R.styleable.TalkRatingBar_starHalf);
        clickable = typedArray.getBoolean(R.styleable.TalkRatingBar_clickable, true);
        typedArray.recycle();

        // All stars must be added before setTalkStar below, which finds them by child index.
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getTalkStarImageView();
            imageView.setImageDrawable(emptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        // Index of the last star that is at least partly filled
                        int lastFilledIndex = (int) rating;

                        // The subtraction uses BigDecimal so it is exact. For a whole rating the
                        // index steps back one: 3.0 gives lastFilledIndex 2, while 2.5 keeps lastFilledIndex 2.
                        if (new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(lastFilledIndex))).floatValue() == 0f) {
                            lastFilledIndex--;
                        }

                        // With rating 2.5 (lastFilledIndex 2), tapping index 4 sets 5, tapping
                        // index 0 sets 1.0, and tapping index 2 goes to 2.5 or 3 as handled below.
                        if (indexOfChild(v) > lastFilledIndex) {
                            setTalkStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == lastFilledIndex) {
                            if (stepSize == StepSize.Full) {
                                return;
                            }
                            // Drawables are compared by ConstantState. A half star becomes full,
                            // and a full one becomes half. With rating 3.0 in Half mode, tapping
                            // index 2 gives 2.5, and tapping it again gives 3.
                            if (imageView.getDrawable().getCurrent().getConstantState().equals(halfDrawable.getConstantState())) {
                                setTalkStar(indexOfChild(v) + 1);
                            } else {
                                setTalkStar(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            // Tapping an earlier star makes it the last full star and drops any
                            // half.
                            setTalkStar(indexOfChild(v) + 1.0f);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // Paints the starting rating; no listener can be set yet at this point.
        setTalkStar(rating);
    }

    /**
     * Builds one square star of starImageSize, rounded to whole pixels, with starMargin as its
     * right margin. It starts on the empty drawable.
     */
    private ImageView getTalkStarImageView() {
        ImageView talkStar = new ImageView(getContext());
        LayoutParams params = new LayoutParams(
                Math.round(starImageSize), Math.round(starImageSize));
        params.setMargins(0, 0, Math.round(starMargin), 0);
        talkStar.setLayoutParams(params);
        talkStar.setAdjustViewBounds(true);
        talkStar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        talkStar.setImageDrawable(emptyDrawable);
        talkStar.setMinimumWidth(10);
        talkStar.setMaxHeight(10);
        return talkStar;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.ratingChangeListener = onRatingChangeListener;
    }

    /**
     * The listener is called before the field changes, even when the rating is the same. For 3.5,
     * fullStars is 3 and fraction is 0.5, so stars 0 to 2 get fill, 3 and 4 get empty, then star 3
     * switches to half. Any nonzero fraction, such as 0.2, shows a half star.
     */
    public void setTalkStar(float rating) {
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged(rating);
        }
        this.rating = rating;
        int fullStars = (int) rating;
        // BigDecimal on the decimal string keeps the fraction exact, so 3.0 gives exactly 0 and no
        // half star.
        float fraction = new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(fullStars))).floatValue();
        for (int i = 0; i < fullStars; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(fillDrawable);
        }
        for (int i = fullStars; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
        }
        if (fraction > 0) {
            ((ImageView) getChildAt(fullStars)).setImageDrawable(halfDrawable);
        }
    }

    /**
     * The drawable setters take effect on the next setTalkStar call. setTalkStarImageSize never
     * reaches stars that are already built.
     */
    public void setTalkStarEmptyDrawable(Drawable drawable) {
        this.emptyDrawable = drawable;
    }

    public void setTalkStarFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public void setTalkStarHalfDrawable(Drawable drawable) {
        this.halfDrawable = drawable;
    }

    public void setTalkStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setTalkStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    /**
     * Half has step 0 and Full has step 1, matching the integer stepSize attribute.
     */
    public enum StepSize {
        Half(0),
        Full(1);

        public int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Checks both constants in turn; any other value throws IllegalArgumentException.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
