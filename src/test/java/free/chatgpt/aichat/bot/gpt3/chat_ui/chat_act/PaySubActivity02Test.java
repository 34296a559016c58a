/*
 * Robolectric tests for the subscription page with three plans and a lifetime item. start plugs a
 * RecordingBillingHelper into the activity before onCreate, so each product query and launch is
 * recorded as text instead of going to the store. The tests then act as the store by calling the
 * activity's billingListener directly with sku details or purchase results. click idles the main
 * looper, and offer finds the ChatSubDialog the page adds to push the lifetime deal. Purchases are
 * checked against the upload the rule's server records and the static VIP flags in AppConfig.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.StandInServerRule;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.ChatSubDialog;
import unnamed.AppConfig;
import unnamed.ChatEvent;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class PaySubActivity02Test {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    /**
     * Replaced on each start call, so it records for the most recently started activity.
     */
    private RecordingBillingHelper billing;

    @Before
    public void setUp() {
        // VIP state is static, so it is cleared before each test to keep a purchase test from
        // leaving a paid user for the others.
        AppConfig.setVip(false);
    }

    /** Starts the screen with a test billing answer that records and answers nothing. */
    private PaySubActivity02 start(boolean isBackAd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySubActivity02.class);
        intent.putExtra("isBackAd", isBackAd);
        // The activity is built but not yet created, so the helper field can be set before
        // onCreate starts the product queries.
        ActivityController<PaySubActivity02> controller = Robolectric.buildActivity(PaySubActivity02.class, intent);
        billing = new RecordingBillingHelper();
        controller.get().billingHelper = billing;
        return controller.setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idles so work a click posts to the main looper, such as showing a dialog, runs before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatSubDialog offer(PaySubActivity02 activity) {
        // Returns the first ChatSubDialog among the activity's fragments, or null when the offer
        // was never shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatSubDialog) {
                return (ChatSubDialog) fragment;
            }
        }
        return null;
    }

    private static BillingResult result(int code) {
        // The listener calls in these tests depend only on the response code; no debug message is
        // set.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void showsCachedPricesAndClosesWhenBillingIsUnavailable() {
        SpUtils.getInstance().putString(AppConfig.KEY_FREE_PRICE, "$4.99");
        SpUtils.getInstance().putString(AppConfig.KEY_YEAR_PRICE, "$29.99");
        // Built without start, so the real billing helper runs against Robolectric's environment.
        PaySubActivity02 activity = Robolectric.buildActivity(PaySubActivity02.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The cached prices appear at creation, before any store answer, with the period suffix
        // added.
        assertEquals("$4.99 / WEEK", activity.tv_sub_free_price.getText().toString());
        assertEquals("$29.99 / YEAR", activity.tv_sub_year_price.getText().toString());
        // Play Billing has no store here: it answers unavailable, the buying views hide, the page closes.
        assertEquals(View.GONE, activity.abut_pay.getVisibility());
        assertTrue(activity.isFinishing());
        assertFalse(AppConfig.isVip);
    }

    @Test
    public void asksBillingForEveryPlanAndClosesWhenItGivesNone() throws Exception {
        PaySubActivity02 activity = start(false);
        // Each query is recorded as the product type followed by the ids: one subs query for the
        // four plans and one inapp query for the lifetime item.
        assertEquals(List.of("subs week_01 month_01 year_01 level_01", "inapp vip_1"), billing.queries);

        // A detail for level_01 updates the weekly row's text and caches its price under
        // KEY_FREE_PRICE.
        activity.billingListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("level_01", "subs", "$5.99", 5990000)), "subs");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$5.99 / WEEK", activity.tv_sub_free_price.getText().toString());
        assertEquals("$5.99", SpUtils.getInstance().getString(AppConfig.KEY_FREE_PRICE));
        // An answer to the page's own startup query only refreshes prices and launches nothing.
        assertTrue(billing.launched.isEmpty());

        // An empty detail list closes the page.
        activity.billingListener.onSkuDetailsResponse(new ArrayList<>(), "subs");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void planRowsSetTheButtonAndPayLaunchesTheSelectedPlan() throws Exception {
        PaySubActivity02 activity = start(false);

        click(activity.ll_sub_year);
        // Choosing the year row sets the button to go_on_pay; the free row sets start_auto_renew
        // instead.
        assertEquals(activity.getString(R.string.go_on_pay), activity.abut_pay.getText().toString());
        click(activity.abut_pay);
        // Pay asks only for the selected plan's details, then launches that plan when they arrive.
        assertEquals("subs year_01", billing.queries.get(billing.queries.size() - 1));
        activity.billingListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("year_01", "subs", "$29.99", 29990000)), "subs");
        assertEquals(List.of("year_01"), billing.launched);
        // From 29990000 micros the test expects "29": whole currency units with the .99 dropped.
        assertEquals("29", activity.priceAmountMicros);

        click(activity.ll_sub_free);
        assertEquals(activity.getString(R.string.start_auto_renew), activity.abut_pay.getText().toString());
        click(activity.abut_pay);
        assertEquals("subs level_01", billing.queries.get(billing.queries.size() - 1));
        // The week row queries week_01 as soon as it is tapped, without a tap on pay.
        click(activity.findViewById(R.id.ll_sub_week));
        assertEquals("subs week_01", billing.queries.get(billing.queries.size() - 1));
    }

    @Test
    public void manageSubscriptionsOpensTheStoreAndTermsOpenTheWebPage() {
        PaySubActivity02 activity = start(false);

        click(activity.tv_sub_manage_subscriptions);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The manage option opens a view intent on the store's subscription page, aimed at the
        // store app's package.
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        click(activity.tv_sub_terms_and_conditions);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_privacy));
        // fromType tells WebActivity which page to show: 0 for privacy, 1 for terms.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("fromType", -1));
        click(activity.findViewById(R.id.tv_terms));
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(1, terms.getIntExtra("fromType", -1));
    }

    @Test
    public void closeFinishesWithBackAdOrAfterAPlanElseOffersTheLifetimeDeal() throws Exception {
        // Three ways out: back-ad mode closes at once, a plan chosen through pay closes on
        // continue, and otherwise continue shows the lifetime offer.
        PaySubActivity02 backAd = start(true);
        click(backAd.iv_sub_close);
        assertTrue(backAd.isFinishing());
        assertNull(offer(backAd));

        PaySubActivity02 planChosen = start(false);
        // Tapping pay alone counts as choosing a plan, even though no purchase follows.
        click(planChosen.abut_pay);
        click(planChosen.tv_sub_continue);
        assertTrue(planChosen.isFinishing());
        assertNull(offer(planChosen));

        PaySubActivity02 activity = start(false);
        // The lifetime price the page caches is the one the offer shows.
        activity.billingListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("vip_1", "inapp", "$19.99", 19990000)), "inapp");
        click(activity.tv_sub_continue);
        ChatSubDialog dialog = offer(activity);
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        // The offer shows the lifetime price the page received, labelled unlimited.
        assertEquals("$19.99", dialog.tv_sub_price.getText().toString());
        assertEquals(activity.getString(R.string.unlimited), dialog.tv_sub_type.getText().toString());

        click(dialog.but_go_sub);
        // The offer's buy button queries the lifetime item, and the details that come back launch
        // the purchase.
        assertEquals("inapp vip_1", billing.queries.get(billing.queries.size() - 1));
        activity.billingListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("vip_1", "inapp", "$19.99", 19990000)), "inapp");
        assertEquals(List.of("vip_1"), billing.launched);

        PaySubActivity02 closing = start(false);
        click(closing.iv_sub_close);
        // Closing the offer also closes the page.
        click(offer(closing).iv_dialog_close);
        assertTrue(closing.isFinishing());
    }

    /**
     * Collects each ChatEvent posted on the default EventBus; it is public and static so EventBus
     * can call it and other test classes can reuse it.
     */
    public static class VipEvents {
        public final List<ChatEvent<?>> events = new ArrayList<>();

        @Subscribe
        public void onEvent(ChatEvent<?> event) {
            events.add(event);
        }
    }

    @Test
    public void successfulPurchaseUploadsTheTokenAndMakesTheUserPaid() throws Exception {
        VipEvents vipEvents = new VipEvents();
        // Registered before the page starts so the VIP event is not missed; the finally block
        // unregisters it so the shared default bus does not keep it for later tests.
        EventBus.getDefault().register(vipEvents);
        try {
            PaySubActivity02 activity = start(false);
            // Pay comes first, so the purchase matches a selected plan whose price the upload
            // reports.
            click(activity.abut_pay);
            activity.billingListener.onSkuDetailsResponse(List.of(RecordingBillingHelper.sku("level_01", "subs", "$5.99", 5990000)), "subs");

            // Test code only: the store's answer to a bought plan.
            Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"level_01\",\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":false}", "signature");
            // An OK result carrying one purchase starts the token upload to the rule's server.
            activity.billingListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(purchase));
            // The upload is asynchronous, so this polls up to 500 times, sleeping 10 ms and idling
            // the looper each round, until the server holds a record.
            for (int i = 0; i < 500 && stand.server().purchases().isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            Map<String, String> upload = stand.server().purchases().get(0);
            assertEquals("token-1", upload.get("token"));
            // 5990000 micros gives "5": whole units with the cents dropped, as with
            // priceAmountMicros.
            assertEquals("5", upload.get("price"));
            assertEquals("USD", upload.get("currency"));
            // A successful purchase sets all five VIP flags and posts VIP_CHANGED first.
            assertTrue(AppConfig.isVip && AppConfig.IS_VIP && AppConfig.isPaid && AppConfig.isSub && AppConfig.vip);
            assertEquals(ChatEvent.AppEventType.VIP_CHANGED, vipEvents.events.get(0).getType());

            // A paid user leaves without the offer.
            click(activity.tv_sub_continue);
            assertTrue(activity.isFinishing());
            assertNull(offer(activity));
        } finally {
            EventBus.getDefault().unregister(vipEvents);
        }
    }

    @Test
    public void failedPurchaseShowsPaymentFailedAndACancelledPlanShowsTheOffer() {
        PaySubActivity02 activity = start(false);
        // An error code with a null list must show the payment-failed toast and must not bring up
        // the offer.
        activity.billingListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's toast shows its text in its own view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.talk_payment_failed), toast.getText().toString());
        assertNull(offer(activity));

        // A cancel after choosing a plan brings up the lifetime offer and leaves the user unpaid.
        click(activity.abut_pay);
        activity.billingListener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(offer(activity));
        assertFalse(AppConfig.isVip);
    }
}
