/*
 * Robolectric tests for the topic chat screen against the rule's local server. `open` and `ready`
 * start the screen from a topic intent and wait for the examples and then the intro row. `waitFor`
 * polls in real time for work done on other threads, such as the server's answer or the database,
 * while `idle` moves the main looper's clock for timed steps such as the typing effect and the
 * rating check. `row` lays the list out in a large fixed frame so rows have view holders, `dialog`
 * finds shown dialogs, and `stored` reads a saved chat off the main thread. Tests set the paid
 * flag, rating preferences or server state before opening a screen.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static free.chatgpt.aichat.bot.gpt3.StandInServerRule.allowClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import appserver.StandInModel;
import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDatabase;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GiveStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.GoStarDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TalkErrorDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.TipsBottomSheetDialog02;
import unnamed.AppConfig;
import unnamed.DeviceInfo;
import unnamed.PrefsManager;

/**
 * The topic chat against the stand-in server, on topic 1 ("Essay Writer": max_tokens 500, three
 * examples) unless said otherwise. Rows: 0 is the intro, then question and answer pairs.
 */
@RunWith(RobolectricTestRunner.class)
public class BotAiTopicActivityTest {
    /**
     * Third example of topic 1, used both as a picked tip and as a question.
     */
    private static final String TOPIC1_EX3 = "Write an opening paragraph about city life";
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    @Before
    public void setUp() {
        // Five uses per test, so one answered question leaves four.
        PrefsManager.getInstance().putInt(AppConfig.freeCountKey, 5);
    }

    @Test
    public void topicSettingsAndExamplesLoadAndAnExampleFillsTheInput() throws Exception {
        BotAiTopicActivity a = open(topic(1, 1));
        // Topic 1's settings come from the server: 500 tokens and a temperature of exactly 0.7
        // (delta 0).
        assertEquals(500, a.maxTokens);
        assertEquals(0.7, a.temperature, 0);
        assertEquals(TOPIC1_EX3, a.exampleAdapter.getData().get(2));
        // Row 1 of the example list is the second example.
        click(row(a.rv_msg_example, 1));
        assertEquals("Give me an outline for an essay on friendship", a.et_chat.getText().toString());

        // 600 ms of looper time lets the intro row be posted; the examples panel is then hidden
        // and row 0 has role 2 with the intro tip.
        idle(600);
        assertEquals(View.GONE, a.ll_ex_msg.getVisibility());
        assertEquals(2, a.chatAdapter.getData().get(0).getRole());
        assertEquals(a.getString(R.string.talk_ai_tip01), a.chatAdapter.getData().get(0).getChatMsg());
    }

    @Test
    public void sendShowsTheTypedAnswerAndUsesOneFreeUse() throws Exception {
        BotAiTopicActivity a = ready(topic(1, 1));
        a.et_chat.setText("  What is rain?  ");
        allowClicks();
        // performClick is called without idling, so the trimmed question row and the cleared input
        // can be checked before anything the click posted runs.
        a.iv_send_msg.performClick();
        assertEquals("What is rain?", a.chatAdapter.getData().get(1).getChatMsg());
        assertEquals("", a.et_chat.getText().toString());
        // Row 2 is the answer row, and it shows progress while the answer is awaited.
        assertEquals(View.VISIBLE, row(a.rv_msg_list, 2).findViewById(R.id.skv_progress).getVisibility());

        // StandInModel.reply gives the answer the server returns for this question and token
        // limit.
        String answer = StandInModel.reply("What is rain?", 500);
        // The row's data holds the whole answer before the view has shown it.
        waitFor(() -> answer.equals(last(a).getChatMsg()));
        idle(100);
        TextView typed = row(a.rv_msg_list, 2).findViewById(R.id.tv_talk_msg);
        // After 100 ms only part of the answer has been typed, and the stop button is showing.
        assertTrue(typed.getText().length() < answer.length());
        assertEquals(View.VISIBLE, row(a.rv_msg_list, 2).findViewById(R.id.iv_stop_talk).getVisibility());
        // 30 s of looper time is enough for the typing to finish.
        idle(30000);
        assertEquals(answer, typed.getText().toString());
        // Exactly one request for this device, and 5 uses became 4.
        assertEquals(1, stand.server().requestCount(DeviceInfo.getPhoneId()));
        assertEquals(4, PrefsManager.getInstance().getInt(AppConfig.freeCountKey));
        assertEquals("4 times", a.tv_chat_free_num.getText().toString());
    }

    @Test
    public void emptyInputSendsNothing() throws Exception {
        BotAiTopicActivity a = ready(topic(1, 1));
        a.et_chat.setText("   ");
        click(a.iv_send_msg);
        idle(1000);
        // Only the intro row, no request and no use spent.
        assertEquals(1, a.chatAdapter.getData().size());
        assertEquals(0, stand.server().requestCount(DeviceInfo.getPhoneId()));
        assertEquals(5, PrefsManager.getInstance().getInt(AppConfig.freeCountKey));
    }

    /** At 0 free uses: no request, the notice row, then the subscription page; voice input does not start. */
    @Test
    public void noFreeUsesShowsTheNoticeThenTheSubscriptionPage() throws Exception {
        PrefsManager.getInstance().putInt(AppConfig.freeCountKey, 0);
        BotAiTopicActivity a = ready(topic(1, 1));
        // At zero uses the microphone click starts no activity.
        click(a.iv_chat_mac);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.et_chat.setText("Hello");
        click(a.iv_send_msg);
        // The last row is the notice row with role 3.
        assertEquals(3, last(a).getRole());
        assertEquals(a.getString(R.string.new_chat_error_tips), last(a).getChatMsg());
        // After 10 s of looper time the notice row's button is visible and the subscription page
        // has been started.
        idle(10000);
        assertEquals(View.VISIBLE, row(a.rv_msg_list, 1).findViewById(R.id.but_go_ad).getVisibility());
        assertEquals(PaySubActivity02.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, stand.server().requestCount(DeviceInfo.getPhoneId()));
    }

    /** Topics past the first are paid: an unpaid user goes to the subscription page, a paid one chats free of charge. */
    @Test
    public void laterTopicsNeedAPaidUser() throws Exception {
        // Topic 2 at position 2 with an unpaid user: the subscription page opens and no question
        // row is added.
        BotAiTopicActivity a = ready(topic(2, 2));
        a.et_chat.setText("Write an email");
        click(a.iv_send_msg);
        assertEquals(PaySubActivity02.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, a.chatAdapter.getData().size());

        // The paid flag is set before the second screen opens; its request is the only one
        // counted, since the first screen sent none, and the free count stays at 5.
        AppConfig.setVip(true);
        BotAiTopicActivity paid = ready(topic(2, 2));
        send(paid, "Write an email");
        assertNull(shadowOf(paid).getNextStartedActivity());
        assertEquals(1, stand.server().requestCount(DeviceInfo.getPhoneId()));
        assertEquals(5, PrefsManager.getInstance().getInt(AppConfig.freeCountKey));
    }

    @Test
    public void conversationIsSavedUpdatedAndReopened() throws Exception {
        BotAiTopicActivity a = ready(topic(1, 1));
        send(a, "First question");
        // chatId stays -1 until the first save; the later sends then update that same record.
        waitFor(() -> a.chatId != -1);
        long chatId = a.chatId;
        send(a, "Second question");
        waitFor(() -> stored(chatId).getMsgJson().contains("Second question"));
        GotChatHistoryBean saved = stored(chatId);
        assertEquals(1, saved.getAiType());
        assertEquals(1, saved.getTopicId());

        // Reopened with only chatId and topicId, the screen loads the saved rows: four rows for
        // two pairs, with no intro row, so row 0 is the first question.
        BotAiTopicActivity again = ready(new Intent().putExtra("chatId", chatId).putExtra("topicId", 1));
        waitFor(() -> again.chatAdapter.getData().size() == 4);
        assertEquals("First question", again.chatAdapter.getData().get(0).getChatMsg());
        TextView answer = row(again.rv_msg_list, 3).findViewById(R.id.tv_talk_msg);
        // The loaded answer shows its whole text once the rows are there.
        assertEquals(StandInModel.reply("Second question", 500), answer.getText().toString());
        send(again, "Third question");
        waitFor(() -> stored(chatId).getMsgJson().contains("Third question"));
    }

    /** Tips on the intro row fill the input; on an answer: stop ends the typing, copy and share take its text. */
    @Test
    public void rowActionsTipsStopCopyAndShare() throws Exception {
        BotAiTopicActivity a = ready(topic(1, 1));
        // The tips button on the intro row opens the bottom sheet; picking its row 2 fills the
        // input and closes the sheet.
        click(row(a.rv_msg_list, 0).findViewById(R.id.ll_tips));
        TipsBottomSheetDialog02 tips = dialog(a, TipsBottomSheetDialog02.class);
        click(row(tips.rv_02, 2));
        assertEquals(TOPIC1_EX3, a.et_chat.getText().toString());
        assertNull(dialog(a, TipsBottomSheetDialog02.class));

        click(a.iv_send_msg);
        String answer = StandInModel.reply(TOPIC1_EX3, 500);
        waitFor(() -> answer.equals(last(a).getChatMsg()));
        idle(100);
        // Stopping while the answer is typed shows the whole text at once, hides the stop button
        // and brings back the send button.
        click(row(a.rv_msg_list, 2).findViewById(R.id.iv_stop_talk));
        View answerRow = row(a.rv_msg_list, 2);
        assertEquals(answer, ((TextView) answerRow.findViewById(R.id.tv_talk_msg)).getText().toString());
        assertEquals(View.GONE, answerRow.findViewById(R.id.iv_stop_talk).getVisibility());
        assertEquals(View.VISIBLE, a.iv_send_msg.getVisibility());

        // Copy puts the answer on the clipboard; share starts a chooser whose wrapped intent
        // carries it as EXTRA_TEXT.
        click(answerRow.findViewById(R.id.iv_msg_copy));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(answerRow.findViewById(R.id.iv_msg_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(answer, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voiceInputSendsTheFirstResult() throws Exception {
        BotAiTopicActivity a = ready(topic(1, 1));
        click(a.iv_chat_mac);
        // The microphone starts speech recognition for a result; of the two results handed back,
        // only the first becomes the question.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Tell me a joke", "Tell me a yolk")));
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, heard);
        assertEquals("Tell me a joke", a.chatAdapter.getData().get(1).getChatMsg());
        waitFor(() -> StandInModel.reply("Tell me a joke", 500).equals(last(a).getChatMsg()));
    }

    /** A refused question (error_code 100) shows the limit texts; a failed request the plain error dialog. */
    @Test
    public void refusedOrFailedAnswerOpensTheErrorDialog() throws Exception {
        stand.start(0);
        BotAiTopicActivity a = ready(topic(1, 1));
        a.et_chat.setText("Hello");
        click(a.iv_send_msg);
        waitFor(() -> dialog(a, TalkErrorDialog.class) != null);
        TalkErrorDialog limit = dialog(a, TalkErrorDialog.class);
        // The refusal shows the limit title and tips, and the last row gets the apology text.
        assertEquals(a.getString(R.string.talk_limit_tip_03), limit.tv_error_title.getText().toString());
        assertEquals(a.getString(R.string.talk_limit_tip_01), limit.tv_error_tips.getText().toString());
        assertEquals("Sorry, please provide more information", last(a).getChatMsg());
        click(limit.iv_dialog_close);
        assertNull(dialog(a, TalkErrorDialog.class));

        // With the server stopped the request fails; the dialog then has `limited` false and the
        // row gets the same apology.
        stand.server().stop();
        a.et_chat.setText("Hello again");
        click(a.iv_send_msg);
        waitFor(() -> dialog(a, TalkErrorDialog.class) != null);
        assertFalse(dialog(a, TalkErrorDialog.class).limited);
        assertEquals("Sorry, please provide more information", last(a).getChatMsg());
    }

    @Test
    public void ratingPromptAfterTheFirstAnswer() throws Exception {
        BotAiTopicActivity a = ready(topic(1, 1));
        send(a, "Hello");
        // send idles 30 s, which covers the 2 s rating check, so the prompt is up and adShownKey
        // has been stored.
        assertNotNull(dialog(a, GoStarDialog.class));
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.adShownKey, false));
        // The happy answer closes the prompt, opens GiveStarDialog and stores GO_STAR_HAPPY.
        click(dialog(a, GoStarDialog.class).but_chat_happy);
        assertNull(dialog(a, GoStarDialog.class));
        assertNotNull(dialog(a, GiveStarDialog.class));
        assertTrue(PrefsManager.getInstance().getBoolean(AppConfig.GO_STAR_HAPPY, false));
    }

    /** After a low rating the prompt comes back once 3 days have passed since it, not before. */
    @Test
    public void ratingPromptReturnsThreeDaysAfterALowRating() throws Exception {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putBoolean(AppConfig.adShownKey, true);
        prefs.putBoolean(AppConfig.GO_STAR_HAPPY, true);
        // Prefs as if the prompt was already shown and answered, with GIVE_STAR_TIME one day ago:
        // the prompt stays away.
        prefs.putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        BotAiTopicActivity early = ready(topic(1, 1));
        send(early, "Hello");
        assertNull(dialog(early, GoStarDialog.class));

        // Four days ago is past three, so the prompt shows again.
        prefs.putLong(AppConfig.GIVE_STAR_TIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        BotAiTopicActivity later = ready(topic(1, 1));
        send(later, "Hello");
        assertNotNull(dialog(later, GoStarDialog.class));
    }

    private static Intent topic(int topicId, int topicPos) {
        return new Intent().putExtra("topicId", topicId).putExtra("topicPos", topicPos);
    }

    /** Starts the screen and waits for the topic's examples. */
    private static BotAiTopicActivity open(Intent intent) throws Exception {
        BotAiTopicActivity a = Robolectric.buildActivity(BotAiTopicActivity.class, intent).setup().get();
        // Fails the test if the examples have not come within waitFor's ten seconds.
        waitFor(() -> a.exampleAdapter.getData().size() > 0);
        return a;
    }

    /** Starts the screen and lets the intro row come. */
    private static BotAiTopicActivity ready(Intent intent) throws Exception {
        BotAiTopicActivity a = open(intent);
        // 600 ms of looper time for the intro row to be posted.
        idle(600);
        return a;
    }

    /** Types the question, sends it, waits for the answer and lets it be typed out (and the 2 s rating check run). */
    private static void send(BotAiTopicActivity a, String question) throws Exception {
        a.et_chat.setText(question);
        click(a.iv_send_msg);
        // Waits until the answer text is not empty, then gives the typing effect 30 s of looper
        // time.
        waitFor(() -> !last(a).getChatMsg().isEmpty());
        idle(30000);
    }

    /** Clicks and runs what the click posted. */
    private static void click(View view) throws Exception {
        allowClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GotChatListBean last(BotAiTopicActivity a) {
        List<GotChatListBean> rows = a.chatAdapter.getData();
        return rows.get(rows.size() - 1);
    }

    private static View row(RecyclerView list, int position) {
        // A 1080 by 20000 exact frame lays out every row of these short chats; a row outside the
        // laid-out area would have no holder and the lookup below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T dialog(BotAiTopicActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only dialogs still added and not being removed count, so a dismissed one yields
            // null.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static GotChatHistoryBean stored(long chatId) throws Exception {
        // Room refuses the main thread.
        return CompletableFuture.supplyAsync(() -> AiHistoryDatabase.getInstance(
                RuntimeEnvironment.getApplication()).historyDao().queryById(chatId).get(0)).get();
    }

    private static void idle(long millis) {
        // idleFor moves the looper's clock, running delayed tasks without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the server's answer (or the database) has come back. */
    private static void waitFor(Check done) throws Exception {
        // Replies come on other threads, so the deadline is ten real seconds; the assert below
        // fails the test if the check never held.
        long end = System.currentTimeMillis() + 10000;
        while (!done.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.holds());
    }

    /**
     * Unlike Runnable-style checks, this one may throw, which `stored` needs.
     */
    private interface Check {
        boolean holds() throws Exception;
    }
}
