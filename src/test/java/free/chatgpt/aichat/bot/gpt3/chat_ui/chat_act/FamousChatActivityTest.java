/*
 * Tests FamousChatActivity, the chat in a named person's voice, against the local server from
 * StandInServerRule, with the free count kept under KEY_FREE_NUM. setUp routes RxJava's io
 * scheduler to the trampoline so requests run in place, and send then idles briefly so the answer
 * posted to the main looper lands. start seeds the free count and builds the activity with the
 * person's name and image, and tearDown destroys it and restores the schedulers. row forces a
 * layout at a fixed size so each row's views can be read, and shown finds a dialog fragment by
 * type or returns null.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppConfig;
import unnamed.DeviceInfo;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class FamousChatActivityTest {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();
    /**
     * Every test calls start, which sets this controller so tearDown can destroy the activity.
     */
    private ActivityController<FamousChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Requests run in place on the test thread; their answers arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Without the reset, the trampoline io scheduler would stay in place for later tests in
        // the same process.
        RxJavaPlugins.reset();
    }

    private FamousChatActivity start(int freeNum) {
        // The count is written before the activity is built, so the screen reads it from the
        // start.
        PrefsManager.getInstance().putInt(AppConfig.KEY_FREE_NUM, freeNum);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamousChatActivity.class)
                .putExtra("fName", "Bill Gates").putExtra("fImg", R.mipmap.talk_ai_04);
        controller = Robolectric.buildActivity(FamousChatActivity.class, intent).setup();
        return controller.get();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static void send(FamousChatActivity chat, String text) {
        chat.et_chat.setText(text);
        chat.iv_send_msg.performClick();
        // Ten ms of looper time let the answer posted to the main looper arrive.
        idleFor(10);
    }

    private static View row(FamousChatActivity chat, int position) {
        // Measuring and laying out the list at 480 × 4000 px binds its rows directly; the height
        // is large enough to hold every row these tests add, so the view holder is not null.
        chat.rv_msg_list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        chat.rv_msg_list.layout(0, 0, 480, 4000);
        return chat.rv_msg_list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The null result lets the same helper check both that a dialog shows and that none does.
     */
    private static <T extends Fragment> T shown(FamousChatActivity chat, Class<T> type) {
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** A question is answered by the stand-in in the person's name, typed out; one free use is spent. */
    @Test
    public void questionIsAnsweredInThePersonsNameTypedOut() {
        FamousChatActivity chat = start(3);
        assertEquals("Bill Gates", chat.tv_f_name.getText().toString());
        send(chat, "What is the best way to give money away?");

        assertEquals(2, chat.adapter.getData().size());
        assertEquals("What is the best way to give money away?", text(row(chat, 0), R.id.tv_my_msg));
        View answer = row(chat, 1);
        assertEquals("Bill Gates", text(answer, R.id.tv_ai_name));
        String full = chat.adapter.getData().get(1).getChatMsg();
        // The reply opens with the person's name, so the name reached the server with the
        // question.
        assertTrue(full, full.startsWith("I am Bill Gates. "));
        idleFor(300);
        String typed = text(answer, R.id.ftv_ai_msg);
        // After 300 ms only a non-empty proper prefix is typed.
        assertTrue(typed, !typed.isEmpty() && full.startsWith(typed) && typed.length() < full.length());
        idleFor(60000);
        // The row is fetched again after 60 s of looper time, once typing has ended.
        assertEquals(full, text(row(chat, 1), R.id.ftv_ai_msg));

        assertEquals(1, stand.server().requestCount(DeviceInfo.getPhoneId()));
        assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM));
        assertEquals("2 times", chat.tv_chat_free_num.getText().toString());
    }

    /** At 0 free uses the question is not sent: the "no free uses" row shows and the subscription page opens. */
    @Test
    public void noFreeUsesShowsTheNoticeThenTheSubscriptionPage() {
        FamousChatActivity chat = start(0);
        send(chat, "Hello?");
        assertEquals(1, chat.adapter.getData().size());
        // Only the notice row, with role 3, is added; the question itself is not shown.
        assertEquals(3, chat.adapter.getData().get(0).getRole());
        assertEquals(chat.getString(R.string.new_chat_error_tips), chat.adapter.getData().get(0).getChatMsg());
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.but_go_ad).getVisibility());
        // The subscription page is not opened at once but after a second of looper time.
        assertNull(shadowOf(chat).getNextStartedActivity());
        idleFor(1000);
        assertEquals(PaySubActivity02.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, stand.server().requestCount(DeviceInfo.getPhoneId()));
    }

    /** A paid user's question spends nothing. */
    @Test
    public void paidUserKeepsTheFreeCount() {
        // With the paid flag set, the question is sent even at zero free uses, the count stays at
        // zero and ll_go_sub is hidden.
        AppConfig.setVip(true);
        FamousChatActivity chat = start(0);
        send(chat, "How did you start?");
        assertEquals(1, stand.server().requestCount(DeviceInfo.getPhoneId()));
        assertEquals(0, PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM));
        assertEquals(View.GONE, chat.ll_go_sub.getVisibility());
    }

    /** A refusal (error_code 100) opens the error dialog in its limit form; a failed request in its plain form. */
    @Test
    public void refusalOrFailureOpensTheErrorDialog() throws Exception {
        // A server that allows no requests refuses the first one.
        stand.start(0);
        FamousChatActivity chat = start(3);
        send(chat, "Tell me a secret");
        TalkErrorDialog dialog = shown(chat, TalkErrorDialog.class);
        assertTrue(dialog.limited);
        // The answer row at index 1 holds the fallback text.
        assertEquals("Sorry, please provide more information", chat.adapter.getData().get(1).getChatMsg());
        dialog.dismiss();
        // Looper time runs out the typing and any delayed steps before the next question.
        idleFor(60000);

        // Stopping the server turns the next request into a failure, so the dialog opens in its
        // plain form and row 3 gets the fallback text.
        stand.server().stop();
        send(chat, "Are you there?");
        assertFalse(shown(chat, TalkErrorDialog.class).limited);
        assertEquals("Sorry, please provide more information", chat.adapter.getData().get(3).getChatMsg());
    }

    /** Voice input: the recogniser is asked, and its first result is sent as the question. */
    @Test
    public void voiceInputSendsTheFirstResult() {
        FamousChatActivity chat = start(3);
        chat.iv_chat_mac.performClick();
        Intent asked = shadowOf(chat).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("what about windows", "what about widows")));
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, result);
        idleFor(10);
        assertEquals("what about windows", chat.adapter.getData().get(0).getChatMsg());
        assertTrue(chat.adapter.getData().get(1).getChatMsg().startsWith("I am Bill Gates. "));
        // A voice question spends a free use like a typed one: three become two.
        assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.KEY_FREE_NUM));
    }

    /** Two seconds after the first answer is typed out the rating prompt shows, once. */
    @Test
    public void ratingPromptFollowsTheFirstAnswerOnce() {
        FamousChatActivity chat = start(3);
        send(chat, "Why software?");
        idleFor(60000);
        // KEY_EVER_SHOW is set once the prompt has shown; because it stays set, the second answer
        // brings no prompt.
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.KEY_EVER_SHOW, false));
        GoStarDialog prompt = shown(chat, GoStarDialog.class);
        assertTrue(prompt.isAdded());
        prompt.dismiss();
        idleFor(10);

        send(chat, "And then?");
        idleFor(60000);
        assertNull(shown(chat, GoStarDialog.class));
    }

    /** After a happy answer and a low rating, the prompt comes back once three days have passed, not before. */
    @Test
    public void ratingPromptReturnsThreeDaysAfterALowRating() {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putBoolean(AppConfig.KEY_EVER_SHOW, true);
        prefs.putBoolean(AppConfig.GO_STAR_HAPPY, true);
        // One day since the low rating: no prompt. The same screen is then asked again with the
        // time four days back, so the age is checked again for each answer.
        prefs.putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        FamousChatActivity chat = start(3);
        send(chat, "Why software?");
        idleFor(60000);
        assertNull(shown(chat, GoStarDialog.class));

        prefs.putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        send(chat, "And then?");
        idleFor(60000);
        assertTrue(shown(chat, GoStarDialog.class).isAdded());
    }
}
