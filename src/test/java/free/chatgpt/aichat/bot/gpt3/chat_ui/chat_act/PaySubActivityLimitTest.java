/*
 * Robolectric tests for the limited-time lifetime offer page, which counts down to an end time
 * stored in PrefsManager under KEY_COUNTDOWN_END. start injects a RecordingBillingHelper as
 * billingManager before onCreate so queries and launches are recorded, and the tests answer
 * through purchaseListener. The countdown tests write the stored end before starting the page and
 * then read the view's remaining time. The unavailable-billing test uses the real billing setup
 * and listens on EventBus with the VipEvents collector from PaySubActivity02Test.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act.PaySubActivity02Test.VipEvents;
import unnamed.AppConfig;
import unnamed.ChatEvent;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PaySubActivityLimitTest {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, one day; the L makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private RecordingBillingHelper billing;

    @After
    public void tearDown() {
        // billingHandled is static and set when billing is unavailable, so it is cleared to keep
        // that state out of later tests.
        AppConfig.billingHandled = false;
    }

    private PaySubActivityLimit start() {
        ActivityController<PaySubActivityLimit> controller = Robolectric.buildActivity(PaySubActivityLimit.class);
        billing = new RecordingBillingHelper();
        // Set on the activity before it is created so onCreate uses the recorder.
        controller.get().billingManager = billing;
        return controller.setup().get();
    }

    // The view counts down from when it starts.
    private static void assertAbout24Hours(long remain) {
        // Allows up to one minute of elapsed test time: more than 86,340,000 ms and at most
        // 86,400,000 ms.
        assertTrue(remain > DAY - 60 * 1000L && remain <= DAY);
    }

    @Test
    public void firstVisitStartsA24HourOfferWithTheCachedPrice() throws Exception {
        PrefsManager.getInstance().putString(AppConfig.KEY_ONE_PRICE, "$9.99");
        PrefsManager.getInstance().putString(AppConfig.KEY_ONE_CURRENCY, "USD");
        // Price text, currency and micros are all cached so the page can show both prices before
        // the store answers.
        PrefsManager.getInstance().putLong(AppConfig.KEY_ONE_PRICE_MICROS, 9990000L);
        long before = System.currentTimeMillis();
        PaySubActivityLimit activity = start();

        assertAbout24Hours(activity.tv_countdown.getRemainTime());
        long end = PrefsManager.getInstance().getLong(AppConfig.KEY_COUNTDOWN_END, 0L);
        // The stored end must be one day after some moment between before and now.
        assertTrue(end >= before + DAY && end <= System.currentTimeMillis() + DAY);
        assertEquals("$9.99", activity.tv_one_price.getText().toString());
        // The old price shows the cached currency code followed by a whole amount.
        assertEquals("USD90", activity.tv_old_one_price.getText().toString());
        assertEquals(View.VISIBLE, activity.but_one_pay.getVisibility());
        // Only the lifetime item is queried, in one inapp query.
        assertEquals(List.of("inapp vip_1"), billing.queries);

        activity.onViewClicked(activity.but_one_pay);
        activity.purchaseListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("vip_1", "inapp", "$9.99", 9990000)), "inapp");
        assertEquals(List.of("vip_1"), billing.launched);

        activity.onViewClicked(activity.iv_one_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterVisitsCountDownToTheStoredEndAndAnExpiredOfferShows24Hours() {
        PrefsManager.getInstance().putLong(AppConfig.KEY_COUNTDOWN_END, System.currentTimeMillis() + 3600 * 1000L);
        long left = start().tv_countdown.getRemainTime();
        // An end one hour ahead must give a countdown between 3500 s and 3600 s, allowing 100 s of
        // test time.
        assertTrue(left > 3500 * 1000L && left <= 3600 * 1000L);

        PrefsManager.getInstance().putLong(AppConfig.KEY_COUNTDOWN_END, System.currentTimeMillis() - 1000L);
        // An end already past starts a full day again instead of showing zero.
        assertAbout24Hours(start().tv_countdown.getRemainTime());
    }

    @Test
    public void closesWhenBillingIsUnavailable() {
        VipEvents events = new VipEvents();
        EventBus.getDefault().register(events);
        try {
            // Built without start, so the page uses the real billing client with no store
            // available.
            PaySubActivityLimit activity = Robolectric.buildActivity(PaySubActivityLimit.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertTrue(AppConfig.billingHandled);
            // The first event posted on the bus is SHOW_ADS.
            assertEquals(ChatEvent.AppEventType.SHOW_ADS, events.events.get(0).getType());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
