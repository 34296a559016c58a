package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import appserver.ChatStandInServer;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import unnamed.AppConfig;
import unnamed.DeviceInfo;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    /** The splash asks the server for the user config and stores total minus used as the free count. */
    @Test
    public void splashStoresTheFreeCountTheServerCounted() throws Exception {
        for (int i = 0; i < 3; i++) {
            ask("act=completions&prompt=hello&phoneId=" + DeviceInfo.getPhoneId());
        }
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        while (PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT) != 7 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ChatStandInServer.DEFAULT_TOTAL_REQUESTS - 3, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
        splash.destroy();
    }

    /** An unpaid user sees the open ad, then the home with the subscription page on top. */
    @Test
    public void unpaidUserGetsHomeThenSubscriptionPage() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.SECONDS);
        // Robolectric hands the started activities back newest first.
        Intent pay = shadowOf(splash).getNextStartedActivity();
        assertEquals(PaySubActivity02.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isBackAd", false));
        assertEquals(AiHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A paid user gets no open ad: the bar runs to 100 and only the home opens. */
    @Test
    public void paidUserBarReachesHundredThenHome() {
        AppConfig.setVip(true);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.SECONDS);
        assertEquals(100, splash.my_chat_progress.getProgress());
        assertEquals(AiHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A splash left while the bar runs, or while it waits for the open ad, opens nothing afterwards. */
    @Test
    public void leftSplashOpensNothingLater() {
        // Only created, the splash is left with its bar still running.
        leave(Robolectric.buildActivity(StartActivity.class).create());
        // Set up, the bar has run to 80 and the splash is left during the wait for the open ad.
        ActivityController<StartActivity> waiting = Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(80, waiting.get().progress);
        leave(waiting);
    }

    private static void leave(ActivityController<StartActivity> splash) {
        splash.get().finish();
        splash.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** The first launch of a day resets the daily counters; a later launch that day keeps them. */
    @Test
    public void firstLaunchOfTheDayResetsDailyCounters() {
        PrefsManager prefs = PrefsManager.getInstance();
        prefs.putLong("dayTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        prefs.putInt(AppConfig.KEY_DAY_REQUESTS, 4);
        prefs.putInt(AppConfig.KEY_DAY_VIDEOS, 2);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(0, prefs.getInt(AppConfig.KEY_DAY_REQUESTS));
        assertEquals(0, prefs.getInt(AppConfig.KEY_DAY_VIDEOS));

        prefs.putInt(AppConfig.KEY_DAY_REQUESTS, 4);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(4, prefs.getInt(AppConfig.KEY_DAY_REQUESTS));
    }

    private void ask(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stand.server().url() + "api").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
        c.disconnect();
    }
}
