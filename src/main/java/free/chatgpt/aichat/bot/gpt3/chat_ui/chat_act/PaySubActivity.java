/*
 * Shows the subscription paywall and runs the purchase of the "level_01" subscription through
 * BillingHelper. initData shows a price cached in preferences, starts a product query and preloads
 * an interstitial ad. The payAvailable flag routes each details response in BillingListener. While
 * it is true, a response only refreshes and caches the price text. The pay button clears the flag,
 * so later responses launch the purchase and record the price and currency. onPurchasesUpdated
 * then uploads those with each order through the presenter. Close and continue show the
 * interstitial when one is loaded and then finish; the back key is swallowed.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.blankj.utilcode.util.ToastUtils;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;

import free.chatgpt.aichat.bot.gpt3.R;

import java.util.List;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BillingCallback;
import unnamed.BillingCallbacks;
import unnamed.BillingHelper;
import unnamed.ChatAdType;
import unnamed.PayView;
import unnamed.PaySubPresenter;
import unnamed.PrefsManager;

public class PaySubActivity
        extends ChatBaseActivity<PaySubPresenter>
        implements PayView {

    @BindView(R.id.iv_sub_close)
    public ImageView iv_sub_close;
    @BindView(R.id.but_sub_pay)
    public Button but_sub_pay;
    @BindView(R.id.tv_pay_tip)
    public TextView tv_pay_tip;

    @BindView(R.id.tv_chat_continue)
    public TextView tv_chat_continue;
    @BindView(R.id.tv_chat_manage_subscriptions)
    public TextView tv_chat_manage_subscriptions;
    @BindView(R.id.tv_chat_terms_and_conditions)
    public TextView tv_chat_terms_and_conditions;

    /**
     * Currency code and whole-unit price of the product whose purchase was launched. They are set
     * only in BillingListener's launch branch, so they stay null until a purchase starts; after
     * that they are sent with each uploaded order.
     */
    public String priceCurrencyCode;
    public String priceAmount;

    public BillingListener billingListener = new BillingListener();
    /**
     * While true, details responses only update the displayed price. The pay button sets it to
     * false so the next response starts a purchase; nothing sets it back to true.
     */
    public boolean payAvailable = true;
    public BillingHelper billingHelper = new BillingHelper();

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBoolean("isBackAd", false);
        }

        AdHelper.prepare(this, 0, null);

        AdHelper.attach(this);

        // This first query runs while payAvailable is still true, so its result only refreshes the
        // price text.
        this.billingHelper.queryProducts(billingListener, "subs", "level_01");

        // A price stored by an earlier response is shown at once, before the query returns; if
        // none is stored, the layout's default text stays.
        String tv_pay_tip_s = PrefsManager.getInstance().getString(AppConfig.weeklyPriceKey, "");
        if (!TextUtils.isEmpty(tv_pay_tip_s)) {
            tv_pay_tip.setText(String.format(getString(R.string.talk_day_free_weekly), tv_pay_tip_s));
        }

        if (!PrefsManager.getInstance().getBoolean(AppConfig.showContinueKey, true)) {
            tv_chat_continue.setVisibility(View.VISIBLE);
        } else {
            tv_chat_continue.setVisibility(View.VISIBLE);
        }

        // Joins the notice and the link label, then underlines and recolours from the label's
        // start to the end of the string. Example: a 16-character notice followed by the label
        // gives startIndex 16, styled up to the string's length. If the label is found at index 0
        // or not at all (-1), plain text is set instead.
        String manageSubscriptions = getString(R.string.talk_subscriptions_will_be_auto_renew_cancel_anytime)
                + getString(R.string.talk_manage_subscriptions);
        try {
            int startIndex = manageSubscriptions.indexOf(getString(R.string.talk_manage_subscriptions));
            if (startIndex > 0) {
                SpannableString spannableString = new SpannableString(manageSubscriptions);
                spannableString.setSpan(new UnderlineSpan(), startIndex, manageSubscriptions.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.talk_pay_tip02)), startIndex, manageSubscriptions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_chat_manage_subscriptions.setText(spannableString);
            } else {
                tv_chat_manage_subscriptions.setText(manageSubscriptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_chat_manage_subscriptions.setText(manageSubscriptions);
        }

        // Same styling as the block above, applied to the terms label.
        String termsConditions = getString(R.string.talk_by_subscribing_you_agree_to)
                + getString(R.string.talk_terms_and_conditions);
        try {
            int startIndex = termsConditions.indexOf(getString(R.string.talk_terms_and_conditions));
            if (startIndex > 0) {
                SpannableString spannableString = new SpannableString(termsConditions);
                spannableString.setSpan(new UnderlineSpan(), startIndex, termsConditions.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.talk_pay_tip02)), startIndex, termsConditions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_chat_terms_and_conditions.setText(spannableString);
            } else {
                tv_chat_terms_and_conditions.setText(termsConditions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_chat_terms_and_conditions.setText(termsConditions);
        }

        // Preloads the interstitial only when none is cached, so the close or continue controls
        // can show one.
        if (AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD) == null) {
            AdManager.getInstance(this).loadInterstitials(ChatAdType.CHAT_INSERT_AD);
        }
    }

    @Override
    public PaySubPresenter createPresenter() {
        // The presenter receives this activity as its PayView and is later used to upload
        // purchases.
        return new PaySubPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_pay_vip;
    }

    public boolean useBanner() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored, so the screen closes only through the close or continue
        // controls or through a billing outcome.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_sub_close, R.id.but_sub_pay,
            R.id.tv_chat_continue, R.id.tv_chat_manage_subscriptions, R.id.tv_chat_terms_and_conditions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both controls share one path: log an event, then show the cached interstitial and
            // finish when its callback fires, or finish at once if no ad is loaded.
            case R.id.iv_sub_close:
            case R.id.tv_chat_continue:
                Analytics.logEvent(this, "first_pay_go_lang");
                AdSlot adSlot = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                if (adSlot != null) {
                    AdManager.getInstance(context).showInterstitial((Activity) context, adSlot, new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialReady(InterstitialAd interstitialAd) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.but_sub_pay:
                // A fresh query is issued and the flag is cleared right after it, so the response
                // handled after this point takes the launch branch.
                this.billingHelper.queryProducts(billingListener, "subs", "level_01");
                payAvailable = false;
                break;

            case R.id.tv_chat_manage_subscriptions:
                PaySubActivity.openSubscriptionsPage(this);
                break;
            case R.id.tv_chat_terms_and_conditions:
                startActivity(new Intent(this, WebActivity.class));
                break;
        }
    }

    /**
     * Receives billing results from BillingHelper; each callback first forwards to
     * BillingCallbacks and then reacts on this screen.
     */
    public class BillingListener implements BillingCallback {

        @Override
        public void onSkuDetailsResponse(List<SkuDetails> list, String json) {
            BillingCallbacks.onSkuDetailsResponse(this, list, json);
            if (list != null && list.size() > 0) {
                if (payAvailable) {
                    new Gson().toJson(list);
                    // runOnUiThread runs the view changes on the main thread, whatever thread
                    // delivered the callback.
                    PaySubActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (SkuDetails skuDetails : list) {
                                if (skuDetails.getSku().equals("level_01")) {
                                    String priceAmount = skuDetails.getPrice();
                                    // A non-empty price is cached for the next visit and formatted
                                    // into the tip; an empty one hides both the tip and the pay
                                    // button.
                                    if (!TextUtils.isEmpty(priceAmount)) {
                                        PrefsManager.getInstance().putString(AppConfig.weeklyPriceKey, priceAmount);
                                        tv_pay_tip.setText(String.format(getString(R.string.talk_day_free_weekly), priceAmount));
                                    } else {
                                        tv_pay_tip.setVisibility(View.GONE);
                                        but_sub_pay.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // The launch branch buys the first returned entry; the query names only
                    // "level_01".
                    SkuDetails skuDetails = list.get(0);
                    billingHelper.launchSkuPurchase(this, PaySubActivity.this, skuDetails);
                    // The price string keeps whole units only: 4990000 micros divides to "4", and
                    // the fraction is dropped.
                    priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                    // price is reported in micros
                    priceAmount = String.valueOf(skuDetails.getPriceAmountMicros() / 1000000L);
                }
            } else {
                finish();
            }
        }

        @Override
        public void onProductDetailsResponse(List<ProductDetails> list, String json) {
            BillingCallbacks.onProductDetailsResponse(this, list, json);
            if (list != null && list.size() > 0) {
                if (payAvailable) {
                    new Gson().toJson(list);
                    PaySubActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (ProductDetails productDetails : list) {
                                // Each product's price comes from the last pricing phase of its
                                // first subscription offer. In an offer with a trial phase
                                // followed by a recurring phase, that is the recurring price; with
                                // two phases it is index 1.
                                List<ProductDetails.PricingPhase> pricingPhases = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                                if (productDetails.getProductId().equals("level_01")) {
                                    String formattedPrice = pricingPhases.get(pricingPhases.size() - 1).getFormattedPrice();
                                    PrefsManager.getInstance().putString(AppConfig.weeklyPriceKey, formattedPrice);
                                    tv_pay_tip.setText(String.format(getString(R.string.talk_day_free_weekly), formattedPrice));
                                }
                            }
                        }
                    });
                } else {
                    // The launch branch buys the first product and records the currency and
                    // whole-unit price from that same last phase; for example, 2990000 micros
                    // gives "2".
                    List<ProductDetails.PricingPhase> pricingPhases = list.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                    billingHelper.launchProductPurchase(this, PaySubActivity.this, list.get(0));
                    priceCurrencyCode = pricingPhases.get(pricingPhases.size() - 1).getPriceCurrencyCode();
                    priceAmount = String.valueOf(pricingPhases.get(pricingPhases.size() - 1).getPriceAmountMicros() / 1000000L);
                }
            } else {
                finish();
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // Response code 0 is the Play Billing OK code. Only then is each purchase uploaded
            // with the recorded price and currency and passed to the helper for handling. A null
            // or empty list does nothing, and any other code shows a failure toast.
            int responseCode = billingResult.getResponseCode();
            BillingCallbacks.onPurchasesUpdated(this, billingResult, list);
            if (list != null && list.size() != 0) {
                if (responseCode == 0) {
                    Analytics.logEvent(PaySubActivity.this, "free_sub_pay_success");

                    showLoading();
                    for (Purchase purchase : list) {
                        String orderId = purchase.getOrderId();
                        ((PaySubPresenter) presenter).uploadPurchase(orderId, priceAmount, priceCurrencyCode);
                        billingHelper.handlePurchase(this, purchase);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.talk_payment_failed));
                }
            }
        }

        @Override
        public void onBillingUnavailable() {
            tv_pay_tip.setVisibility(View.GONE);
            but_sub_pay.setVisibility(View.GONE);
        }

        @Override
        public void onBillingError(String s) {
            BillingCallbacks.onBillingError(this, s);
            PaySubActivity.this.billingHelper.release();

            dismissLoading();
            finish();
        }
    }

    /**
     * Opens the store's subscription management page in the Play Store app; FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start it. If that start throws, for example because the store
     * app is absent, this app's store listing is opened instead, with no fixed target package.
     */
    public static void openSubscriptionsPage(Context context) {
        try {
            if (context.getPackageName() != null) {
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
