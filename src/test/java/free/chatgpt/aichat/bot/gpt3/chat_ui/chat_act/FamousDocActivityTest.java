/*
 * Robolectric tests that open the famous-person page through start, read the name, short text and
 * detail it binds from its data file, and check the chat screen that a tap on ll_go_chat launches.
 * setUp swaps the io scheduler for the trampoline before any activity exists, so the file read
 * runs on the calling thread. start then idles the main looper so the posted result reaches the
 * views. The controller field links start to tearDown, which destroys the screen and clears the Rx
 * hooks.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import free.chatgpt.aichat.bot.gpt3.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppConfig;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class FamousDocActivityTest {
    /**
     * Set only by start, and tearDown destroys it without a null check, so each test must call
     * start before it ends.
     */
    private ActivityController<FamousDocActivity> controller;

    @Before
    public void setUp() {
        // The data file is read on the io scheduler; run it in place so idling the looper delivers it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Reset after destroy so later tests get the default io scheduler back.
        RxJavaPlugins.reset();
    }

    private FamousDocActivity start(Intent intent) {
        // setup runs create, start and resume, so the views exist before the looper is idled.
        controller = Robolectric.buildActivity(FamousDocActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A card's person opens with their name, short text and detail from the data file; "Start" opens their chat. */
    @Test
    public void showsThePersonThenOpensTheirChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamousDocActivity.class)
                .putExtra("fName", "Bruce Lee").putExtra("pos", 2).putExtra("type", 1);
        FamousDocActivity doc = start(intent);
        assertEquals("Bruce Lee", doc.tv_name_top.getText().toString());
        assertEquals("Bruce Lee", doc.tv_f_name.getText().toString());
        assertEquals("Martial artist and actor", doc.tv_f_doc.getText().toString());
        assertEquals("Bruce Lee was a martial artist and film actor who brought kung fu films to audiences around the world. "
                + "Ask him about martial arts and discipline.", doc.tv_f_detail.getText().toString());

        doc.ll_go_chat.performClick();
        // getNextStartedActivity removes the recorded intent it returns, so each launch is seen
        // once.
        Intent chat = shadowOf(doc).getNextStartedActivity();
        assertEquals(FamousChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Bruce Lee", chat.getStringExtra("fName"));
        assertEquals(R.mipmap.talk_ai_03, chat.getIntExtra("fImg", 0));
    }

    /** Opened with no name, the page shows the person the grid saved last (a character: no cover, so fImg 0). */
    @Test
    public void withoutANameTheSavedPersonIsShown() {
        // Stored before start because the page falls back to this saved name when the intent
        // carries no name extra.
        PrefsManager.getInstance().putString(AppConfig.FAMOUS_NAME_KEY, "Hatsune Miku");
        FamousDocActivity doc = start(new Intent(RuntimeEnvironment.getApplication(), FamousDocActivity.class));
        assertEquals("Hatsune Miku", doc.tv_name_top.getText().toString());
        assertEquals("Hatsune Miku", doc.tv_f_name.getText().toString());
        assertEquals("Virtual singer", doc.tv_f_doc.getText().toString());

        doc.ll_go_chat.performClick();
        Intent chat = shadowOf(doc).getNextStartedActivity();
        assertEquals("Hatsune Miku", chat.getStringExtra("fName"));
        // The default of -1 separates a missing extra from the expected 0.
        assertEquals(0, chat.getIntExtra("fImg", -1));
    }
}
