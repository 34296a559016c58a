package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class SendFbActivityTest {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();
    private SendFbActivity fb;

    @Before
    public void setUp() {
        fb = Robolectric.buildActivity(SendFbActivity.class).setup().get();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Sends, then waits (bounded) for the answer to come back to the screen. */
    private void send(String text) throws InterruptedException {
        fb.et_fb.setText(text);
        fb.but_fb.performClick();
        for (int i = 0; i < 250 && !fb.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A blank form is refused with the hint, and the button stays off until there is text. */
    @Test
    public void blankFeedbackIsRefused() {
        fb.but_fb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fb.getString(R.string.talk_enter_you_back), toast());
        assertFalse(fb.isFinishing());
        assertTrue(stand.server().feedback().isEmpty());

        fb.et_fb.setText("x");
        assertTrue(fb.but_fb.isClickable());
        fb.et_fb.setText("");
        assertFalse(fb.but_fb.isClickable());
    }

    /** A written text reaches the server; the user is thanked and the form closes. */
    @Test
    public void feedbackReachesTheServerAndCloses() throws Exception {
        send("The answers are great");
        assertEquals(1, stand.server().feedback().size());
        assertEquals("The answers are great", stand.server().feedback().get(0).get("content"));
        assertEquals(fb.getString(R.string.talk_feed_back_success), toast());
        assertTrue(fb.isFinishing());
    }

    /** The server turns down text that is only spaces: its message is shown and the form stays. */
    @Test
    public void refusedFeedbackShowsTheServerMessage() throws Exception {
        send("   ");
        assertEquals("empty feedback", toast());
        assertFalse(fb.isFinishing());
        assertTrue(stand.server().feedback().isEmpty());
    }
}
