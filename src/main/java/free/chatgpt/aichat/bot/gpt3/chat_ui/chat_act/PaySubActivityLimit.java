/*
 * Shows a one-time purchase offer for the product "vip_1" with a countdown timer, a price that is
 * either cached or freshly queried, and a struck-through higher price, and runs the purchase
 * through BillingHelper. initData starts the countdown, shows any price saved on an earlier visit
 * and asks BillingHelper for product details; the nested PurchaseListener receives every billing
 * callback. The flag showPrices decides what a details response does: while it is true the
 * response only fills in and caches the price, and once the pay button sets it false the next
 * response launches the purchase flow. Closing the page may show an interstitial ad first when the
 * launching intent asked for it.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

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

import org.greenrobot.eventbus.EventBus;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdSlot;
import unnamed.AppConfig;
import unnamed.Analytics;
import unnamed.BillingCallback;
import unnamed.BillingCallbacks;
import unnamed.BillingHelper;
import unnamed.ChatAdType;
import unnamed.ChatEvent;
import unnamed.PayView;
import unnamed.PaySubPresenter;
import unnamed.PrefsManager;

/**
 * Paid member page;
 */
public class PaySubActivityLimit extends ChatBaseActivity<PaySubPresenter> implements PayView {

    @BindView(R.id.iv_one_close)
    public ImageView iv_one_close;
    @BindView(R.id.tv_old_one_price)
    public TextView tv_old_one_price;
    @BindView(R.id.tv_one_price)
    public TextView tv_one_price;

    @BindView(R.id.tv_countdown)
    public CountdownView tv_countdown;

    @BindView(R.id.but_one_pay)
    public Button but_one_pay;
    @BindView(R.id.ll_one_pay_price)
    public LinearLayout ll_one_pay_price;

    /**
     * Currency code and whole-unit price of the product last launched for purchase; they are set
     * in the launch branches and passed to the presenter when a purchase succeeds.
     */
    public String priceAmount;
    public String currency;

    /**
     * True until the pay button is pressed; it switches details responses from display mode to
     * purchase mode. Only onViewClicked writes it, always to false, so once it is false every
     * later details response launches a purchase.
     */
    public boolean showPrices = true;
    /**
     * Read from the intent extra "isBackAd"; when true, closing the page tries to show an
     * interstitial first.
     */
    public boolean backAdEnabled = false;

    /**
     * Milliseconds left on the offer countdown, computed in initData from the stored end time.
     */
    public long countdownMillis = 0;
    public BillingHelper billingManager = new BillingHelper();
    public PurchaseListener purchaseListener = new PurchaseListener();

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_pay_vip03;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            backAdEnabled = extras.getBoolean("isBackAd", false);
        }
        Analytics.logEvent(context, "in_onetime_pay");
        AdHelper.setup(this,0,null);
        AdHelper.prepare(this);
        // The offer end time is stored on the first visit; the countdown runs 24 hours from there
        long time = PrefsManager.getInstance().getLong(AppConfig.KEY_COUNTDOWN_END, 0L);
        // First visit: the end time is set to now plus 86,400,000 ms (24 × 3600 × 1000) and saved,
        // so reopening the page continues the same countdown. Later visits compute what remains;
        // for example, an end time 3,600,000 ms ahead leaves one hour.
        if (time == 0) {
            countdownMillis = 24 * 3600 * 1000;
            PrefsManager.getInstance().putLong(AppConfig.KEY_COUNTDOWN_END, System.currentTimeMillis() + countdownMillis);
        } else {
            countdownMillis = time - System.currentTimeMillis();
        }

        if (countdownMillis > 0) {
            tv_countdown.start(countdownMillis);
        } else {
            // Once the saved end time has passed, the timer restarts at a full 24 hours for
            // display, but the stored end time is not rewritten, so every later visit takes this
            // branch again.
            countdownMillis = 24 * 3600 * 1000;
            tv_countdown.start(countdownMillis);
        }
        // Sent while showPrices is still true, so the answer only fills in and caches the price;
        // the cached texts set just below are overwritten when it arrives.
        billingManager.queryProducts(purchaseListener, "inapp", "vip_1");
        try {
            String price = PrefsManager.getInstance().getString(AppConfig.KEY_ONE_PRICE, "");
            String currencyCode = PrefsManager.getInstance().getString(AppConfig.KEY_ONE_CURRENCY, "");
            long priceMicros = PrefsManager.getInstance().getLong(AppConfig.KEY_ONE_PRICE_MICROS, 0L);
            // A cached price is used only when both the formatted text and a positive micros
            // amount were saved earlier; on a first visit nothing is stored, so the layout's own
            // texts stay.
            if (!TextUtils.isEmpty(price) && priceMicros > 0) {
                tv_one_price.setText(price);
                // Struck-through "old" price: ten times the whole-unit price
                tv_old_one_price.setText(currencyCode + (priceMicros / 1000000 * 10));
                tv_old_one_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } catch (Exception e) {
            // Any failure while reading the cache hides the price row and the pay button, leaving
            // the countdown and the close button.
            e.printStackTrace();
            ll_one_pay_price.setVisibility(View.GONE);
            but_one_pay.setVisibility(View.GONE);
        }

        // An interstitial is loaded only if none is already held, so the close path in
        // onViewClicked has one to show.
        if (AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD) == null) {
            AdManager.getInstance(PaySubActivityLimit.this).loadInterstitials(ChatAdType.CHAT_INSERT_AD);
        }
    }

    @Override
    public PaySubPresenter createPresenter() {
        return new PaySubPresenter(this);
    }

    /**
     * Receives every billing callback for this page; as an inner class it reads and writes the
     * activity's showPrices, priceAmount and currency fields directly.
     */
    public class PurchaseListener implements BillingCallback {
        @Override
        public void onBillingConnected() {

        }

        @Override
        public void onBillingError(String billingResult) {
            // Each callback first hands the event to BillingCallbacks, then does the page's own
            // handling.
            BillingCallbacks.onBillingError(this, billingResult);
            // A billing error ends the connection, sets AppConfig.billingHandled, posts a SHOW_ADS
            // event on the default EventBus, hides the loading dialog and closes the page.
            billingManager.endConnection();
            AppConfig.billingHandled = true;
            EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.SHOW_ADS));
            dismissLoading();

            finish();
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            BillingCallbacks.onPurchasesUpdated(this, billingResult, purchases);
            // An empty or missing purchase list counts as a failure whatever the response code,
            // and nothing is reported to the presenter.
            if (purchases == null || purchases.size() == 0) {
                trackPayFailure(responseCode);
                ToastUtils.showShort(getString(R.string.talk_payment_failed));
                return;
            }
            // Code 0 is the Play Billing OK result. Each purchase's JSON goes to the presenter
            // together with the price and currency recorded at launch, and is then passed to
            // BillingHelper.handlePurchase.
            if (responseCode == 0) {
                Analytics.logEvent(PaySubActivityLimit.this, "pay_lift_time_success");
                showCancellableLoading();
                for (Purchase purchase : purchases) {
                    String signedData = purchase.getOriginalJson();
                    ((PaySubPresenter) presenter).reportPurchase(signedData, priceAmount, currency);
                    billingManager.handlePurchase(this, purchase);
                }
            } else {
                // trackPayFailure only logs events, so this guard keeps a logging failure from
                // skipping the toast.
                try {
                    trackPayFailure(responseCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showShort(getString(R.string.talk_payment_failed));
            }
        }

        @Override
        public void onSkuDetailsResponse(List<SkuDetails> skuDetails, String billingResult) {
            BillingCallbacks.onSkuDetailsResponse(this, skuDetails, billingResult);
            // With no details for the queried product, the page closes itself in both display and
            // purchase mode.
            if (skuDetails == null || skuDetails.size() <= 0) {
                finish();
                return;
            }

            if (showPrices) {
                try {
                    Gson gson = new Gson();
                    gson.toJson(skuDetails);
                    // The text updates and the price cache run through runOnUiThread, so the views
                    // are touched on the UI thread whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (SkuDetails skuDetail : skuDetails) {
                                // Only the "vip_1" entry updates the texts; its price, currency
                                // and micros are saved so that the next initData can show them
                                // before billing answers.
                                if (skuDetail.getSku().equals("vip_1")) {
                                    String price = skuDetail.getPrice();
                                    String currencyCode = skuDetail.getPriceCurrencyCode();
                                    long priceMicros = skuDetail.getPriceAmountMicros();
                                    tv_one_price.setText(price);
                                    // Integer division drops the fraction first: 4,990,000 micros
                                    // with the code USD gives 4 × 10 = 40, shown as "USD40".
                                    tv_old_one_price.setText(currencyCode + (priceMicros / 1000000 * 10));
                                    tv_old_one_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    PrefsManager.getInstance().putString(AppConfig.KEY_ONE_PRICE, price);
                                    PrefsManager.getInstance().putString(AppConfig.KEY_ONE_CURRENCY, currencyCode);
                                    PrefsManager.getInstance().putLong(AppConfig.KEY_ONE_PRICE_MICROS, priceMicros);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_one_pay_price.setVisibility(View.GONE);
                    but_one_pay.setVisibility(View.GONE);
                }
            } else {
                // Purchase mode launches the first entry, and its currency and whole-unit price
                // (4,990,000 micros becomes "4") are kept for reporting in onPurchasesUpdated.
                SkuDetails detail = skuDetails.get(0);
                billingManager.launchSkuPurchase(this, PaySubActivityLimit.this, detail);

                currency = detail.getPriceCurrencyCode();
                priceAmount = String.valueOf(detail.getPriceAmountMicros() / 1000000);
            }
        }

        @Override
        public void onProductDetailsResponse(List<ProductDetails> productDetailsList, String billingResult) {
            BillingCallbacks.onProductDetailsResponse(this, productDetailsList, billingResult);
            if (productDetailsList == null || productDetailsList.size() <= 0) {
                finish();
                return;
            }
            if (showPrices) {
                Gson gson = new Gson();
                try {
                    gson.toJson(productDetailsList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (ProductDetails productDetail : productDetailsList) {
                                if (productDetail.getProductId().equals("vip_1")) {
                                    String price = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    String currencyCode = productDetail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                                    long priceMicros = productDetail.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                                    tv_one_price.setText(price);
                                    tv_old_one_price.setText(currencyCode + (priceMicros / 1000000 * 10));
                                    tv_old_one_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    PrefsManager.getInstance().putString(AppConfig.KEY_ONE_PRICE, price);
                                    PrefsManager.getInstance().putString(AppConfig.KEY_ONE_CURRENCY, currencyCode);
                                    PrefsManager.getInstance().putLong(AppConfig.KEY_ONE_PRICE_MICROS, priceMicros);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_one_pay_price.setVisibility(View.GONE);
                    but_one_pay.setVisibility(View.GONE);
                }
            } else {
                ProductDetails detail = productDetailsList.get(0);
                billingManager.launchProductPurchase(this, PaySubActivityLimit.this, detail);
                // Price capture has its own try block, so a failure here does not undo the
                // launched purchase flow; currency and priceAmount then keep their earlier values.
                try {
                    currency = detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    priceAmount = String.valueOf(detail.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Single handler for both bound clicks, told apart by view id.
     */
    @OnClick({R.id.iv_one_close, R.id.but_one_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one_close:
                // With back ads enabled and an interstitial held, the page finishes only from the
                // ad callback; in every other case it finishes at once.
                if (backAdEnabled) {
                    AdSlot mInterstitialAd = AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD);
                    if (mInterstitialAd != null) {
                        AdManager.getInstance(context).showInterstitial((Activity) context, mInterstitialAd, new AdManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialReady(InterstitialAd ad) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.but_one_pay:
                // Switching to purchase mode before the query makes its details response launch
                // the purchase instead of only updating the prices.
                showPrices = false;
                Analytics.logEvent(PaySubActivityLimit.this, "pay_lift_time");
                billingManager.queryProducts(this.purchaseListener, "inapp", "vip_1");
                break;
        }
    }

    /**
     * Maps a Play Billing response code to an analytics event name; for example, 1 (user canceled)
     * logs "pay_one_fail_1". Codes without a branch, including 0, log nothing.
     */
    public final void trackPayFailure(int responseCode) {
        if (responseCode == 1) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_1");
        } else if (responseCode == 7) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_sub_fail_2");
        } else if (responseCode == -3) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_3");
        } else if (responseCode == -2) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_4");
        } else if (responseCode == -1) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_5");
        } else if (responseCode == 2) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_6");
        } else if (responseCode == 3) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_7");
        } else if (responseCode == 4) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_8");
        } else if (responseCode == 5) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_9");
        } else if (responseCode == 6) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_10");
        } else if (responseCode == 8) {
            Analytics.logEvent(PaySubActivityLimit.this, "pay_one_fail_11");
        }
    }
}
