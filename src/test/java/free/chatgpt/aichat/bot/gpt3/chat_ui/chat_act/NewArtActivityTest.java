/*
 * Robolectric tests for the art request screen. Each test opens it with a sample art bean, types
 * or omits a description, and taps but_get_art. It then checks the free-use counter in
 * PrefsManager, which screen is started next, and how many requests the rule's server logged for
 * this device id. setUp grants two free uses, so one request leaves one, and a count of zero takes
 * the paywall path. awaitStarted waits out the screen's asynchronous fetch until the detail launch
 * appears.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_bean.GotArtImgBean;
import unnamed.AppConfig;
import unnamed.DeviceInfo;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class NewArtActivityTest {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        // Two free uses: the success test expects 2 - 1 = 1 afterwards and "1 times" on screen.
        PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, 2);
    }

    private NewArtActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewArtActivity.class)
                .putExtra("artExample", new GotArtImgBean(R.mipmap.talk_art_cover01, "Anime", "@art", "8.5k", "a cat", "a dog"));
        return Robolectric.buildActivity(NewArtActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the screen starts another one, for at most about ten seconds. */
    static Intent awaitStarted(android.app.Activity activity) throws InterruptedException {
        Intent started = null;
        // 500 rounds of a 20 ms sleep plus idle time give the ten-second bound; the loop stops at
        // the first started intent.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                // Sleeping gives work off the main thread time to post its result; idle alone
                // returns at once while the queue is still empty.
                Thread.sleep(20);
            }
        }
        return started;
    }

    @Test
    public void emptyDescriptionIsIgnored() throws Exception {
        NewArtActivity activity = open();
        activity.but_get_art.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty description nothing is started, no use is spent and the server sees no
        // request.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
        assertEquals(0, stand.server().requestCount(DeviceInfo.getPhoneId()));
    }

    /** A description spends one free use and opens the detail screen with the stand-in's images. */
    @Test
    public void descriptionOpensDetailWithTheServersImages() throws Exception {
        NewArtActivity activity = open();
        activity.et_art_dec.setText("a red fox in the snow");
        activity.but_get_art.performClick();
        // The use is spent on the click itself, before the server answers.
        assertEquals(1, PrefsManager.getInstance().getInt(AppConfig.KEY_REQUEST_COUNT));
        assertEquals("1 times", activity.tv_chat_free_num.getText().toString());
        Intent detail = awaitStarted(activity);
        assertNotNull(detail);
        assertEquals(ArtImgDetailActivity.class.getName(), detail.getComponent().getClassName());
        List<String> imgList = detail.getStringArrayListExtra("imgList");
        assertEquals(4, imgList.size());
        for (String url : imgList) {
            // Each image url must lie under the rule server's img/ path, which shows the list came
            // from that server.
            assertTrue(url, url.startsWith(stand.server().url() + "img/"));
        }
        assertEquals(1, stand.server().requestCount(DeviceInfo.getPhoneId()));
    }

    @Test
    public void noFreeUseLeftOpensPaywallWithoutAsking() throws Exception {
        // Overrides setUp so the screen opens with no uses left.
        PrefsManager.getInstance().putInt(AppConfig.KEY_REQUEST_COUNT, 0);
        NewArtActivity activity = open();
        activity.et_art_dec.setText("a red fox");
        activity.but_get_art.performClick();
        assertEquals(PaySubActivity02.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server saw no request, so the paywall is chosen on the device.
        assertEquals(0, stand.server().requestCount(DeviceInfo.getPhoneId()));
    }
}
