/*
 * Drives BotChatActivity under Robolectric against the local server that StandInServerRule runs,
 * covering the intro row, sending and typed-out answers, the free-use count, saving to
 * AiHistoryDatabase, the rating prompt, the tips sheet and voice input. Answers arrive
 * asynchronously, so waitFor pumps the main looper until a condition holds. On top of it, ask
 * fills the input and clicks send, and answer waits for the last row's data and then idles until
 * the typing ends. shown reads what a row displays, and stored with messages reads a saved
 * conversation back out of the database. setUp resets the free count before each test, so the
 * tests do not depend on one another's spending.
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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDatabase;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TipsBottomSheetDialog;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppConfig;
import unnamed.DeviceInfo;
import unnamed.PrefsManager;

/** The bot chat: intro, sending and answers through the stand-in server, the free count, saving, tips, voice. */
@RunWith(RobolectricTestRunner.class)
public class BotChatActivityTest {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    @Before
    public void setUp() {
        // Every test starts from three free uses; a test that needs another count overwrites this
        // value before opening the screen.
        PrefsManager.getInstance().putInt(AppConfig.freeChatNumKey, 3);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time: each round idles the main looper so
        // posted results run, and sleeps 20 ms so background threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition still false at the 10
        // s deadline fails the test here instead of later in an unclear place.
        assertTrue(done.getAsBoolean());
    }

    static BotChatActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the list is
        // attached and can lay out rows for findViewHolderForAdapterPosition.
        return Robolectric.buildActivity(BotChatActivity.class, intent).setup().get();
    }

    /** The text row {@code position} shows now (an AI row's or the user's own). */
    static String shown(BotChatActivity chat, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and the looper idled first.
        chat.rv_msg_list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Role 0 marks the user's own message, which shows in tv_my_msg; rows of any other role
        // are read from tv_talk_msg.
        int id = chat.talkAdapter.getData().get(position).getRole() == 0 ? R.id.tv_my_msg : R.id.tv_talk_msg;
        return ((TextView) chat.rv_msg_list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Waits for the answer to the last question, scrolls to it and lets it be typed out. */
    static String answer(BotChatActivity chat) throws InterruptedException {
        // The index is taken before waiting, so it refers to the answer row added by the send even
        // if more rows come later.
        int last = chat.talkAdapter.getData().size() - 1;
        // The wait reads the row's data, which holds the full reply as soon as it arrives, while
        // the view is still being filled in.
        waitFor(() -> chat.talkAdapter.getData().get(last).getChatMsg().length() > 0);
        chat.rv_msg_list.scrollToPosition(last);
        // Ten seconds of looper time let the typing finish, so shown returns the whole reply and
        // not a prefix.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        return shown(chat, last);
    }

    static String ask(BotChatActivity chat, String question) throws InterruptedException {
        chat.et_chat.setText(question);
        chat.iv_send_msg.performClick();
        return answer(chat);
    }

    static GotChatHistoryBean stored(long chatId) {
        // The query runs on the io scheduler and blockingGet waits for its list; get(0) throws if
        // no record has this id.
        return AiHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().getHistory(chatId)
                .subscribeOn(Schedulers.io()).blockingGet().get(0);
    }

    static List<String> messages(GotChatHistoryBean bean) {
        List<String> texts = new ArrayList<>();
        // msgJson holds the rows as a JSON array of GotChatListBean, and the TypeToken keeps the
        // generic list type for Gson.
        for (GotChatListBean row : new Gson().<List<GotChatListBean>>fromJson(bean.getMsgJson(),
                new TypeToken<List<GotChatListBean>>() {
                }.getType())) {
            texts.add(row.getChatMsg());
        }
        return texts;
    }

    @Test
    public void introRowShowsTheBotsText() {
        // The intro text depends on aiIndex: 8 expects ai_talk_top_dec01 and 3 expects
        // talk_ai_tip01; the idle lets the delayed intro row appear.
        BotChatActivity writer = open(new Intent().putExtra("aiIndex", 8));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(writer.getString(R.string.ai_talk_top_dec01), shown(writer, 0));

        BotChatActivity other = open(new Intent().putExtra("aiIndex", 3));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(other.getString(R.string.talk_ai_tip01), shown(other, 0));
    }

    @Test
    public void exampleButtonsSendTheirQuestion() throws Exception {
        int[] buttons = {R.id.tv_ex_msg01, R.id.tv_ex_msg02};
        int[] questions = {R.string.talk_example_text01, R.string.talk_example_text02};
        for (int i = 0; i < 2; i++) {
            // The examples show until the intro row replaces them, 500 ms after the start.
            ActivityController<BotChatActivity> controller = Robolectric.buildActivity(BotChatActivity.class,
                    new Intent().putExtra("aiIndex", 7)).create().start().resume();
            BotChatActivity chat = controller.get();
            chat.findViewById(buttons[i]).performClick();
            controller.visible();
            assertFalse(answer(chat).isEmpty());
            // The question is at row 0 and the list holds only two rows, so no intro row was added
            // on this path.
            assertEquals(chat.getString(questions[i]), shown(chat, 0));
            assertEquals(2, chat.talkAdapter.getData().size());
        }
        // Each of the two activities sent exactly one request, counted by the server per device
        // id.
        assertEquals(2, stand.server().requestCount(DeviceInfo.getPhoneId()));
    }

    /** The answer is typed out, one free use is taken and shown, and the rating prompt follows. */
    @Test
    public void sendIsAnsweredByTheStandIn() throws Exception {
        BotChatActivity chat = open(new Intent().putExtra("aiIndex", 8));
        // The padding is trimmed: row 1 shows the question without its spaces, and the input is
        // cleared as soon as send is clicked.
        chat.et_chat.setText("  what makes the sky blue  ");
        chat.iv_send_msg.performClick();
        assertEquals("", chat.et_chat.getText().toString());
        // Row 0 is the intro, row 1 the question and row 2 the answer.
        int last = 2;
        waitFor(() -> chat.talkAdapter.getData().get(last).getChatMsg().length() > 0);
        String reply = chat.talkAdapter.getData().get(last).getChatMsg();
        // After 300 ms the typing is only partway, so the visible text must be a non-empty proper
        // prefix of the reply.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        String partly = shown(chat, last);
        assertTrue(partly.length() > 0 && partly.length() < reply.length() && reply.startsWith(partly));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(reply, shown(chat, last));
        assertTrue(reply.contains("sky"));
        assertEquals("what makes the sky blue", shown(chat, 1));

        // One send takes the count from three to two, and both labels show the new value.
        assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.FREE_CHAT_NUM_KEY));
        assertEquals("2 times", chat.tv_chat_free_num.getText().toString());
        assertEquals(chat.getString(R.string.talk_you_have_free, "2"), chat.tv_take_num.getText().toString());

        // The rating prompt 2 s after the typed answer, once.
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GoStarDialog));
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.starShownKey, false));
    }

    /** After a happy answer and a low rating, the prompt comes back once three days have passed. */
    @Test
    public void ratingPromptReturnsThreeDaysAfterALowRating() throws Exception {
        // With the prompt already shown and a happy answer recorded, only the age of
        // GIVE_STAR_TIME decides whether it shows again.
        PrefsManager.getInstance().putBoolean(AppConfig.starShownKey, true);
        PrefsManager.getInstance().putBoolean(AppConfig.GO_STAR_HAPPY, true);
        long day = 86400000L;
        for (int days : new int[]{2, 4}) {
            // The extra minute keeps the time away from the exact day boundary; for days = 2 the
            // time is 2 × 86400000 + 60000 ms ago, and no prompt is expected.
            PrefsManager.getInstance().putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis() - days * day - 60000);
            BotChatActivity chat = open(new Intent().putExtra("aiIndex", 7));
            ask(chat, "hello");
            // Only the four-day case expects the dialog, which places the threshold at three days.
            assertEquals(days >= 3, chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GoStarDialog));
        }
    }

    @Test
    public void conversationIsSavedUpdatedAndReopened() throws Exception {
        BotChatActivity chat = open(new Intent().putExtra("aiIndex", 9));
        String first = ask(chat, "tell me about owls");
        // chatId stays -1 until the insert returns the record id, and the save is asynchronous.
        waitFor(() -> chat.chatId != -1);
        GotChatHistoryBean saved = stored(chat.chatId);
        assertEquals(9, saved.getAiType());
        // A bot chat is stored with topicId 0; aiType keeps the aiIndex the screen was opened
        // with.
        assertEquals(0, saved.getTopicId());
        assertEquals(Arrays.asList("tell me about owls", first), messages(saved));

        String second = ask(chat, "and about cats");
        long chatId = chat.chatId;
        // The second exchange updates the same record, found by the same chatId, instead of
        // inserting a new one; the wait ends once it holds four messages.
        waitFor(() -> messages(stored(chatId)).size() == 4);
        assertEquals(Arrays.asList("tell me about owls", first, "and about cats", second), messages(stored(chatId)));
        // Updating the record refreshes its time, so it never goes back.
        assertTrue(stored(chatId).getChatTime() >= saved.getChatTime());

        // The intent carries only chatId, so the rows must come from the database.
        BotChatActivity reopened = open(new Intent().putExtra("chatId", chatId));
        waitFor(() -> reopened.talkAdapter.getData().size() == 4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rows.add(shown(reopened, i));
        }
        assertEquals(messages(stored(chatId)), rows);
        // After a further second the count is still four, so reopening adds no intro row.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(4, reopened.talkAdapter.getData().size());
    }

    @Test
    public void noFreeUseLeftShowsTheRowThenTheSubscriptionPage() throws Exception {
        // One free use: the first question spends it and leaves zero.
        PrefsManager.getInstance().putInt(AppConfig.freeChatNumKey, 1);
        BotChatActivity chat = open(new Intent().putExtra("aiIndex", 7));
        ask(chat, "first question");
        assertEquals(0, PrefsManager.getInstance().getInt(AppConfig.freeChatNumKey));

        chat.et_chat.setText("second question");
        chat.iv_send_msg.performClick();
        int last = chat.talkAdapter.getData().size() - 1;
        // Role 3 marks the notice row that is added instead of a question and answer pair.
        assertEquals(3, chat.talkAdapter.getData().get(last).getRole());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(chat.getString(R.string.new_chat_error_tips), shown(chat, last));
        // The row offers the ad button, also when bound again to a new row view after its typing.
        assertEquals(View.VISIBLE, chat.rv_msg_list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.but_go_ad).getVisibility());
        // Rebinding the row checks that the ad button is set by binding and not only while the row
        // is being typed.
        chat.talkAdapter.notifyItemChanged(last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.rv_msg_list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.but_go_ad).getVisibility());
        // Only the first question reached the server.
        assertEquals(1, stand.server().requestCount(DeviceInfo.getPhoneId()));
        Intent pay = shadowOf(chat).getNextStartedActivity();
        assertEquals(PaySubActivity02.class.getName(), pay.getComponent().getClassName());
    }

    /** A refused question (error_code 100) opens the limit dialog, a failed request the plain one. */
    @Test
    public void refusedOrFailedAnswerOpensTheErrorDialog() throws Exception {
        // Starting the server with a zero allowance makes it refuse the first request.
        stand.start(0);
        BotChatActivity chat = open(new Intent().putExtra("aiIndex", 7));
        // The refusal and, below, the failed request both leave the same fallback text in the
        // answer row.
        assertEquals("Sorry, please provide more information", ask(chat, "hello"));
        TalkErrorDialog limit = errorDialog(chat);
        assertTrue(limit.limited);
        assertEquals(chat.getString(R.string.talk_limit_tip_03), limit.tv_error_title.getText().toString());
        limit.iv_dialog_close.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Stopping the server makes the request fail instead of being refused, and the dialog
        // opens in its plain form.
        stand.server().stop();
        BotChatActivity offline = open(new Intent().putExtra("aiIndex", 7));
        assertEquals("Sorry, please provide more information", ask(offline, "hello"));
        assertFalse(errorDialog(offline).limited);
    }

    /**
     * Returns the first TalkErrorDialog in the activity's fragment manager; the AssertionError
     * makes a missing dialog fail with a clear message.
     */
    static TalkErrorDialog errorDialog(BotChatActivity chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalkErrorDialog) {
                return (TalkErrorDialog) f;
            }
        }
        throw new AssertionError("no error dialog");
    }

    @Test
    public void tipFromTheSheetFillsTheInput() throws Exception {
        BotChatActivity chat = open(new Intent().putExtra("aiIndex", 7));
        // The idle lets the intro row appear, since its ll_tips view opens the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        chat.rv_msg_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_tips).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is added under the tag "tip"; the later null lookup shows it was removed once
        // a tip was chosen.
        TipsBottomSheetDialog sheet = (TipsBottomSheetDialog) chat.getSupportFragmentManager().findFragmentByTag("tip");
        // The sheet fills its first list asynchronously, so the test waits for it.
        waitFor(() -> sheet.contentAdapter.getData().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ask well", ((TextView) sheet.rv_01.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tip_title)).getText().toString());

        // Choosing the second group shows its tips; tapping one puts its text into the input.
        sheet.rv_01.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows of rv_02 are TextViews themselves, unlike rv_01 rows, which hold tv_tip_title.
        assertEquals("Make a text shorter", ((TextView) sheet.rv_02.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        sheet.rv_02.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Make this text shorter: ", chat.et_chat.getText().toString());
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("tip"));
    }

    @Test
    public void voiceInputSendsTheFirstResult() throws Exception {
        BotChatActivity chat = open(new Intent().putExtra("aiIndex", 7));
        chat.iv_chat_mac.performClick();
        // The recogniser is started for a result, so the request is read from the for-result
        // queue.
        Intent speech = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("how do bees fly", "how do peas fry")));
        shadowOf(chat).receiveResult(speech, Activity.RESULT_OK, result);
        assertTrue(answer(chat).contains("bees"));
        assertEquals("how do bees fly", shown(chat, 1));

        // With no free use left the microphone does nothing.
        PrefsManager.getInstance().putInt(AppConfig.freeChatNumKey, 0);
        chat.iv_chat_mac.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
    }
}
