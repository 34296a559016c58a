/*
 * Robolectric tests for the single weekly-trial subscription page. The first test uses the real
 * billing setup and checks that the cached weekly price appears in the trial tip. The second
 * injects a RecordingBillingHelper before onCreate and answers through billingListener. It then
 * walks through pay, the back key, the store and terms options, and continue. click idles the main
 * looper after each tap so posted work runs before the assertions.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import free.chatgpt.aichat.bot.gpt3.R;
import unnamed.AppConfig;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PaySubActivityTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCachedWeeklyTrialPriceAndClosesWhenBillingIsUnavailable() {
        // The price cached under weeklyPriceKey fills the talk_day_free_weekly text before any
        // store answer.
        PrefsManager.getInstance().putString(AppConfig.weeklyPriceKey, "$4.99");
        PaySubActivity activity = Robolectric.buildActivity(PaySubActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.talk_day_free_weekly, "$4.99"), activity.tv_pay_tip.getText().toString());
        // With no billing, the pay button is hidden and the page closes.
        assertEquals(View.GONE, activity.but_sub_pay.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payBuysTheWeeklyPlanBackIsBlockedAndCloseFinishes() throws Exception {
        ActivityController<PaySubActivity> controller = Robolectric.buildActivity(PaySubActivity.class);
        RecordingBillingHelper billing = new RecordingBillingHelper();
        controller.get().billingHelper = billing;
        PaySubActivity activity = controller.setup().get();
        // At startup the page queries only level_01, as a subs product.
        assertEquals(List.of("subs level_01"), billing.queries);

        click(activity.but_sub_pay);
        activity.billingListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("level_01", "subs", "$4.99", 4990000)), "subs");
        assertEquals(List.of("level_01"), billing.launched);

        // onKeyDown returns true, so the back key is consumed and does not close the page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        click(activity.tv_chat_manage_subscriptions);
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity.tv_chat_terms_and_conditions);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        click(activity.tv_chat_continue);
        // Continue is the exit that finishes the page.
        assertTrue(activity.isFinishing());
    }
}
