/*
 * Checks ChatHistoryActivity against conversations written straight into AiHistoryDatabase. setUp
 * empties the table, so each test sees only the records it saves, and save writes one question and
 * answer in the JSON form the chat screens store. openHistory waits until the list adapter holds
 * the expected number of rows. The tests check order by time, the type label and the time format,
 * and that tapping a row starts BotChatActivity or BotAiTopicActivity with the record id and the
 * matching avatar stored in PrefsManager.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static free.chatgpt.aichat.bot.gpt3.StandInServerRule.allowClicks;
import static free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.BotChatActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDao;
import free.chatgpt.aichat.bot.gpt3.chat_Dataase.AiHistoryDatabase;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatHistoryBean;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotChatListBean;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppConfig;
import unnamed.PrefsManager;

/** The saved conversations, newest first, each reopening its own screen with its rows. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {
    private AiHistoryDao dao;

    @Before
    public void setUp() throws Exception {
        allowClicks();
        dao = AiHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
        // Each delete blocks until done, so the table is empty before any test saves.
        for (GotChatHistoryBean bean : dao.getAll().subscribeOn(Schedulers.io()).blockingGet()) {
            dao.delete(bean).subscribeOn(Schedulers.io()).blockingAwait();
        }
    }

    /** Stores a conversation of one question and its answer, as the chat screens write it. */
    private long save(String question, String answer, long time, int aiType, int topicId) {
        // Role 0 is the user's question and role 1 the answer, both stamped with the same time.
        String json = new Gson().toJson(Arrays.asList(new GotChatListBean(0, question, time),
                new GotChatListBean(1, answer, time, true)));
        // insert returns the new record id, which the tests compare with the chatId extra of the
        // started screen.
        return dao.insert(new GotChatHistoryBean(json, time, aiType, topicId)).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is scrolled into view and the looper idled first, because only laid-out rows
        // have a view holder.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** What a chat screen's list shows, row by row. */
    private static List<String> rows(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row counts as the user's own when ll_my_root is visible; this reads the screen and
            // not the data, so the same helper serves both chat screens.
            boolean mine = row.findViewById(R.id.ll_my_root).getVisibility() == View.VISIBLE;
            shown.add(((TextView) row.findViewById(mine ? R.id.tv_my_msg : R.id.tv_talk_msg)).getText().toString());
        }
        return shown;
    }

    private ChatHistoryActivity openHistory(int rows) throws InterruptedException {
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        // The history loads asynchronously, so the test waits for the adapter to reach the
        // expected size.
        waitFor(() -> history.adapter.getData().size() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    @Test
    public void listsEveryConversationNewestFirst() throws Exception {
        long now = System.currentTimeMillis();
        // aiType 1 with topicId 2 makes a topic chat saved an hour earlier; aiType 8 with topicId
        // 0 makes a bot chat saved now.
        save("Write an email asking for a day off", "Dear Sam, may I take Friday off?", now - 3600000, 1, 2);
        save("what is rain", "Rain is water falling from clouds.", now, 8, 0);

        ChatHistoryActivity history = openHistory(2);
        SimpleDateFormat time = new SimpleDateFormat("MM/dd,HH:mm", Locale.getDefault());
        // The newer bot chat comes first and is labelled "AI"; the topic chat below it takes the
        // ai_name02 label.
        assertEquals("AI", text(history.rv_history, 0, R.id.tv_type));
        assertEquals("Rain is water falling from clouds.", text(history.rv_history, 0, R.id.tv_ai_h_msg));
        // Times are shown as month/day, hours:minutes in the default locale, so the expected text
        // is built with the same pattern.
        assertEquals(time.format(new Date(now)), text(history.rv_history, 0, R.id.tv_h_time));
        assertEquals(history.getString(R.string.ai_name02), text(history.rv_history, 1, R.id.tv_type));
        assertEquals("Dear Sam, may I take Friday off?", text(history.rv_history, 1, R.id.tv_ai_h_msg));
        assertEquals(time.format(new Date(now - 3600000)), text(history.rv_history, 1, R.id.tv_h_time));
    }

    @Test
    public void eachRowReopensItsConversation() throws Exception {
        long now = System.currentTimeMillis();
        long topicChat = save("Write an email asking for a day off", "Dear Sam, may I take Friday off?", now - 3600000, 1, 2);
        long botChat = save("what is rain", "Rain is water falling from clouds.", now, 8, 0);
        ChatHistoryActivity history = openHistory(2);

        // Row 0 is the newer bot chat.
        history.rv_history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent bot = shadowOf(history).getNextStartedActivity();
        assertEquals(BotChatActivity.class.getName(), bot.getComponent().getClassName());
        assertEquals(botChat, bot.getLongExtra("chatId", -1));
        // Only topic chats get a topicId extra.
        assertFalse(bot.hasExtra("topicId"));
        // The avatar is stored in prefs before the start; the bot screen then shows it through its
        // adapter.
        assertEquals(R.mipmap.chat_rob_head02, PrefsManager.getInstance().getInt(AppConfig.KEY_AI_AVATAR));
        BotChatActivity botScreen = Robolectric.buildActivity(BotChatActivity.class, bot).setup().get();
        waitFor(() -> botScreen.talkAdapter.getData().size() == 2);
        assertEquals(R.mipmap.chat_rob_head02, botScreen.talkAdapter.aiAvatarRes);
        assertEquals(Arrays.asList("what is rain", "Rain is water falling from clouds."), rows(botScreen.rv_msg_list));

        // Row 1 is the older topic chat, which opens BotAiTopicActivity with topicId 2 and its own
        // avatar.
        history.rv_history.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent topic = shadowOf(history).getNextStartedActivity();
        assertEquals(BotAiTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(topicChat, topic.getLongExtra("chatId", -1));
        assertEquals(2, topic.getIntExtra("topicId", -1));
        assertEquals(R.mipmap.talk_head02, PrefsManager.getInstance().getInt(AppConfig.KEY_AI_AVATAR));
        BotAiTopicActivity topicScreen = Robolectric.buildActivity(BotAiTopicActivity.class, topic).setup().get();
        waitFor(() -> topicScreen.chatAdapter.getData().size() == 2);
        assertEquals(Arrays.asList("Write an email asking for a day off", "Dear Sam, may I take Friday off?"),
                rows(topicScreen.rv_msg_list));
    }

    @Test
    public void noSavedConversationShowsAnEmptyList() throws Exception {
        ChatHistoryActivity history = openHistory(0);
        // A further second of looper time catches any delayed work; the list stays empty, the
        // screen stays open and nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0, history.rv_history.getChildCount());
        assertFalse(history.isFinishing());
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
