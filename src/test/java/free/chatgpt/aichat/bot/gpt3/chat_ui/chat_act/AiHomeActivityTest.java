/*
 * Robolectric tests that build the real home activity, click its bottom tabs, list rows and
 * toolbar buttons, and check which activity each click would start and with which extras. setUp
 * fixes a known state: io work runs inline and the request count is set to 4, which the labels
 * show as free uses left. start() runs the activity to resumed and drains the main looper. Started
 * activities are never launched; next() reads back one recorded intent. tearDown destroys the
 * activity and resets the global vip flag, scheduler hooks and sticky events so one test cannot
 * leak into the next.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.Locale;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.CloseAppDialog;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.AiArtImgFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.AiTalkFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.CelebrityAnimFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.CelebrityFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.CelebrityListFragment;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_frag.TalkFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppConfig;
import unnamed.ChatEvent;
import unnamed.PrefsManager;

/** The home: its four tabs, the toolbar and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class AiHomeActivityTest {
    /**
     * Kept so tearDown can destroy the activity; it stays null if building failed.
     */
    private ActivityController<AiHomeActivity> controller;
    private AiHomeActivity home;

    @Before
    public void setUp() {
        // The topic list is read on the io scheduler; here it is read at once.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Four is the value the free-use labels assert: "4 times" on the toolbar and "You can chat
        // 4 more times" on the bots tab.
        PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, 4);
    }

    @After
    public void tearDown() {
        // controller is null when the activity was never built, so there is nothing to destroy.
        if (controller != null) controller.destroy();
        // The vip flag, RxJava hooks and EventBus sticky events are all process-wide; a sticky
        // ChatEvent left by a tab click would otherwise be seen by the next test's getStickyEvent.
        AppConfig.setVip(false);
        RxJavaPlugins.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private AiHomeActivity start() {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted, such as results observed on the main thread.
        controller = Robolectric.buildActivity(AiHomeActivity.class).setup();
        home = controller.get();
        idle();
        return home;
    }

    private static void idle() {
        // Runs every task due on the main looper now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickTab(int index) {
        // The tabs are children of this container in bottom-bar order, so child 2 is the third
        // tab.
        ViewGroup tabs = home.bottom_bar.findViewById(R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(index).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds rows only once measured and laid out; the tall exact box lets the
        // rows read here exist, since findViewHolderForAdapterPosition gives null for a row that
        // was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next() {
        // Takes one recorded start intent, or null when none is left; nothing is launched.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachTabShowsItsOwnList() {
        start();
        // fragments holds the four tab fragments in bottom-bar order, and only the first is shown
        // after start.
        TalkFragment talk = (TalkFragment) home.fragments[0];
        assertFalse(talk.isHidden());
        // The topics are already there because io work runs inline and start() idled the looper.
        assertEquals(7, talk.adapter.getItemCount());
        for (int tab = 1; tab < 4; tab++) {
            clickTab(tab);
            for (int i = 0; i < 4; i++) {
                // Exactly the clicked tab is visible: for tab 2, fragments 0, 1 and 3 are hidden
                // and fragment 2 is not.
                assertEquals(i != tab, home.fragments[i].isHidden());
            }
            // Each tab click leaves a sticky ChatEvent holding the one-based tab number, so index
            // 3 carries 4.
            assertEquals(tab + 1, EventBus.getDefault().getStickyEvent(ChatEvent.class).getData());
        }
        assertEquals(6, ((AiTalkFragment) home.fragments[1]).banner.getRealCount());
        assertEquals(14, ((AiArtImgFragment) home.fragments[2]).adapter.getItemCount());
        CelebrityListFragment famous = (CelebrityListFragment) home.fragments[3];
        assertEquals(6, ((CelebrityFragment) famous.fragmentList.get(0)).adapter.getItemCount());
    }

    @Test
    public void topicRowOpensTheTopicChat() {
        start();
        TalkFragment talk = (TalkFragment) home.fragments[0];
        View first = row(talk.rv_chat_topic, 0);
        View second = row(talk.rv_chat_topic, 1);
        assertEquals(talk.adapter.getItem(1).getTopicName(), ((TextView) second.findViewById(R.id.tv_topic_title)).getText().toString());
        // Only the first topic is free of the PRO badge.
        assertEquals(View.GONE, first.findViewById(R.id.iv_is_pro).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_is_pro).getVisibility());
        second.performClick();
        idle();
        // The click on row 1 stores that topic's head image in prefs alongside recording the
        // start.
        assertEquals(R.mipmap.talk_head02, PrefsManager.getInstance().getInt(AppConfig.TOPIC_HEAD_IMG_KEY));
        Intent intent = next();
        assertEquals(BotAiTopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(talk.adapter.getItem(1).getId(), intent.getIntExtra("topicId", -1));
        // topicPos is one-based, so row index 1 is sent as 2, while topicId is the bean's own id.
        assertEquals(2, intent.getIntExtra("topicPos", -1));
    }

    @Test
    public void carouselStartOpensTheChosenBot() {
        start();
        clickTab(1);
        AiTalkFragment bots = (AiTalkFragment) home.fragments[1];
        assertEquals("You can chat 4 more times", bots.tv_chat_free_num.getText().toString());
        // Next, next, previous leaves the carousel one step past where it began; the start intent
        // then carries aiIndex 8 and stores head image chat_rob_head02.
        bots.iv_next_ai.performClick();
        bots.iv_next_ai.performClick();
        bots.iv_pre_ai.performClick();
        idle();
        bots.ll_start_talk.performClick();
        idle();
        Intent intent = next();
        assertEquals(BotChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("aiIndex", -1));
        assertEquals(R.mipmap.chat_rob_head02, PrefsManager.getInstance().getInt(AppConfig.AI_INDEX_KEY));
    }

    @Test
    public void artCardAndItsButtonOpenTheArtScreen() {
        start();
        clickTab(2);
        AiArtImgFragment art = (AiArtImgFragment) home.fragments[2];
        row(art.rv_img_list, 0).performClick();
        idle();
        Intent intent = next();
        assertEquals(NewArtActivity.class.getName(), intent.getComponent().getClassName());
        // The card hands on its own art example under artExample, so the extra equals adapter item
        // 0.
        assertEquals(art.adapter.getItem(0), intent.getParcelableExtra("artExample"));
        // The do-art button on another card opens the same screen; its extras are not checked.
        row(art.rv_img_list, 3).findViewById(R.id.but_do_art).performClick();
        idle();
        assertEquals(NewArtActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void celebrityCardOpensItsPageAndStartOpensTheChat() {
        start();
        clickTab(3);
        CelebrityListFragment famous = (CelebrityListFragment) home.fragments[3];
        CelebrityFragment people = (CelebrityFragment) famous.fragmentList.get(0);
        // A card click opens the person's page with name and zero-based position 2; the card's
        // start button then opens the chat with that person's image id.
        row(people.rv_celebrity, 2).performClick();
        idle();
        Intent doc = next();
        assertEquals(FamousDocActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals(people.adapter.getItem(2).getName(), doc.getStringExtra("fName"));
        assertEquals(2, doc.getIntExtra("pos", -1));
        row(people.rv_celebrity, 2).findViewById(R.id.ll_ai_start).performClick();
        idle();
        Intent chat = next();
        assertEquals(FamousChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(people.adapter.getItem(2).getImg(), chat.getIntExtra("fImg", -1));

        // The second chip pages to the ten characters.
        row(famous.rv_01, 1).performClick();
        idle();
        // The chip click moves the pager to page 1 and marks chip 1 as clicked.
        assertEquals(1, famous.chat_viewpage.getCurrentItem());
        assertTrue(famous.titleAdapter.getItem(1).isClick());
        assertEquals(10, ((CelebrityAnimFragment) famous.fragmentList.get(1)).adapter.getItemCount());
        // The indicator's first title pages back, and the chips follow.
        ViewGroup navigator = (ViewGroup) famous.celebrity_mi.getChildAt(0);
        ((ViewGroup) navigator.getChildAt(navigator.getChildCount() - 1)).getChildAt(0).performClick();
        idle();
        assertEquals(0, famous.chat_viewpage.getCurrentItem());
        assertTrue(famous.titleAdapter.getItem(0).isClick());
    }

    @Test
    public void toolbarButtonsOpenTheirScreensAndShowTheFreeCount() {
        start();
        assertEquals("4 times", home.tv_chat_free_num.getText().toString());
        // These clicks start activities without any idle, so each intent is recorded before the
        // next line reads it.
        home.iv_go_set.performClick();
        assertEquals(SetActivity.class.getName(), next().getComponent().getClassName());
        home.iv_go_history.performClick();
        assertEquals(ChatHistoryActivity.class.getName(), next().getComponent().getClassName());
        home.ll_get_free.performClick();
        assertEquals(PaySubActivity02.class.getName(), next().getComponent().getClassName());

        // Another screen spending a free use updates the label.
        EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.FREE_COUNT_CHANGED, 3));
        // No idle is needed: the label is already updated when post returns.
        assertEquals("3 times", home.tv_chat_free_num.getText().toString());
    }

    @Test
    public void backOpensTheExitDialogWhoseExitFinishes() {
        start();
        // For a user who is not vip, back does not finish; it adds a CloseAppDialog, found by
        // scanning the fragment manager.
        home.onBackPressed();
        idle();
        CloseAppDialog dialog = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CloseAppDialog) dialog = (CloseAppDialog) fragment;
        }
        assertNotNull(dialog);
        assertFalse(home.isFinishing());
        // Exit ends the process after finishing: the test turns that System.exit into an exception
        // (a security manager, which Java 17 still allows).
        SecurityManager before = System.getSecurityManager();
        try {
            // checkPermission accepts everything so only exit is blocked and the test's ordinary
            // checks still pass.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            // JVMs that refuse setSecurityManager throw UnsupportedOperationException; the test is
            // then skipped, not failed.
            Assume.assumeNoException(e);
        }
        String exit = null;
        try {
            dialog.tv_exit_app.performClick();
        } catch (SecurityException e) {
            // The message carries the exit status, so "exit 0" shows a normal exit.
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void vipUserHasNoGiftAndLeavesWithoutTheDialog() {
        // Vip is set before start() so the home is built for a paying user.
        AppConfig.setVip(true);
        start();
        assertEquals(View.GONE, home.ll_get_free.getVisibility());
        home.ll_get_free.performClick();
        // The hidden gift button opens nothing even when clicked directly.
        assertNull(next());
        // A lapsed subscription brings the gift back.
        AppConfig.setVip(false);
        // VIP_CHANGED makes the home re-read the flag, which is why setVip comes first.
        EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.VIP_CHANGED));
        assertEquals(View.VISIBLE, home.ll_get_free.getVisibility());
        // Vip again, back finishes at once and no exit dialog is added.
        AppConfig.setVip(true);
        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof CloseAppDialog);
        }
    }

    @Test
    public void everyLanguageTheCodeNamesHasItsTopicList() {
        start();
        TalkFragment talk = (TalkFragment) home.fragments[0];
        Locale locale = Locale.getDefault();
        try {
            // These are the codes TopicChatPresenter tests in order; each must have its own topic
            // asset that parses to 7 topics.
            for (String lang : "es,in,ar,bn,de,fr,hi,it,ja,ko,ms,ne,pl,pt,ru,tl,ur,vi,th".split(",")) {
                // Changing the default locale steers loadTopics only while the app has no applied
                // language of its own.
                Locale.setDefault(new Locale(lang));
                // Clearing the list first means the count of 7 comes from this load and not the
                // previous one.
                talk.adapter.setList(null);
                talk.presenter.loadTopics();
                // Io work is inline, so only the main-thread delivery needs this idle.
                idle();
                // lang as the message names the language whose list failed.
                assertEquals(lang, 7, talk.adapter.getItemCount());
            }
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale);
        }
    }
}
