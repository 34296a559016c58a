package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text out one character at a time, like a reply being written.
 */
public class TalkTextView extends AppCompatTextView {
    // Time between two characters.
    public static final long TYPING_DELAY_MS = 30;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String typingText = "";
    public int typedCount;
    public OnTypingFinishListener onTypingFinishListener;

    public final Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            if (typedCount < typingText.length()) {
                typedCount++;
                setText(typingText.substring(0, typedCount));
            }
            if (typedCount < typingText.length()) {
                handler.postDelayed(this, TYPING_DELAY_MS);
            } else if (onTypingFinishListener != null) {
                onTypingFinishListener.onFinish();
            }
        }
    };

    public TalkTextView(Context context) {
        super(context);
    }

    public TalkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkTextView setTypingText(String text) {
        stop();
        typingText = text == null ? "" : text;
        return this;
    }

    /**
     * Clears the view and types the text; the first character comes after one delay, so a
     * listener set right after this call still hears the end.
     */
    public TalkTextView start() {
        stop();
        typedCount = 0;
        setText("");
        handler.postDelayed(typingRunnable, TYPING_DELAY_MS);
        return this;
    }

    /**
     * Halts the typing where it is, without telling the listener; the caller sets the full text.
     */
    public void stop() {
        handler.removeCallbacks(typingRunnable);
    }

    public void setOnTypingFinishListener(OnTypingFinishListener listener) {
        this.onTypingFinishListener = listener;
    }

    public interface OnTypingFinishListener {
        void onFinish();
    }
}
