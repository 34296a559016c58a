/*
 * Shows a subscription paywall whose price labels are filled first from cached values and then
 * from live billing queries, and starts a purchase when the user commits to a plan. Every query
 * goes through the shared billingHelper and answers into BillingCallback. Depending on pricesOnly,
 * the callback either refreshes prices or launches the purchase flow for the first product
 * returned. Click handlers set subType, subPeriod, selectedPlan and lifetimePurchase before
 * querying, and the callback reads them later to pick analytics events. priceAmountMicros and
 * priceCurrencyCode are stored at launch and sent with each purchase token to the presenter, while
 * leaving before any plan is picked can open ChatSubDialog, which buys the one-time product vip_1
 * instead.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.ToastUtils;
import com.chat.mvp.chat_base.ChatBaseActivity;
import com.google.gson.Gson;

import free.chatgpt.aichat.bot.gpt3.R;
import free.chatgpt.aichat.bot.gpt3.chat_ui.chat_dialog.ChatSubDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdManager;
import unnamed.ChatAdType;
import unnamed.AppConfig;
import unnamed.BillingHelper;
import unnamed.BillingListener;
import unnamed.EventUtils;
import unnamed.PayPresenter;
import unnamed.PayView;
import unnamed.SpUtils;
import unnamed.StatusBarUtil;

//订阅界面
public class PaySubActivity02 extends ChatBaseActivity<PayPresenter> implements PayView {

    /**
     * Views are injected by ButterKnife from the paywall layout; ll_sub_free and ll_sub_year are
     * the two selectable cards whose backgrounds swap on click, and abut_pay commits whichever one
     * is selected.
     */
    @BindView(R.id.iv_sub_close)
    public ImageView iv_sub_close;
    @BindView(R.id.tv_sub_week_price)
    public TextView tv_sub_week_price;
    @BindView(R.id.ll_sub_week_month)
    public LinearLayout ll_sub_week_month;
    @BindView(R.id.tv_sub_month_price)
    public TextView tv_sub_month_price;
    @BindView(R.id.tv_sub_year_price)
    public TextView tv_sub_year_price;
    @BindView(R.id.fl_sub_year)
    public FrameLayout fl_sub_year;
    @BindView(R.id.abut_pay)
    public AppCompatButton abut_pay;
    @BindView(R.id.but_sub_pay)
    public Button but_sub_pay;
    @BindView(R.id.tv_sub_continue)
    public TextView tv_sub_continue;
    @BindView(R.id.tv_sub_free_price)
    public TextView tv_sub_free_price;
    @BindView(R.id.ll_sub_year)
    public LinearLayout ll_sub_year;
    @BindView(R.id.ll_sub_free)
    public LinearLayout ll_sub_free;
    @BindView(R.id.tv_sub_manage_subscriptions)
    public TextView tv_sub_manage_subscriptions;
    @BindView(R.id.tv_sub_terms_and_conditions)
    public TextView tv_sub_terms_and_conditions;
    @BindView(R.id.tv_sub_tip)
    public TextView tv_sub_tip;

    /**
     * Read by abut_pay to choose year_01 (0) or level_01 (1), and by onPurchasesUpdated to choose
     * the success event; it starts on the free card.
     */
    public int selectedPlan = 1;//1 周 0 年
    /**
     * Stays 0 until week, month or abut_pay sets it; handleExit treats 0 as no plan chosen and
     * shows the dialog, and a response code of 1 re-offers the dialog only when it is 1, 2 or 3.
     */
    public int subType = 0; // 1 周 2 月 3 年
    /**
     * Only the dialog's onSubscribe sets it to true, so pay_life_time_success is logged only after
     * the vip_1 path.
     */
    public boolean lifetimePurchase = false; //是否是终身
    /**
     * Picks which period success event onPurchasesUpdated logs; the initial -1 matches no branch
     * and logs none.
     */
    public int subPeriod = -1; // 周月年   0 周 1 月 2 年

    /**
     * Both are set from the chosen product right after a purchase is launched and are uploaded
     * with every purchase token; they stay null if no purchase was launched.
     */
    public String priceCurrencyCode;//币种
    public String priceAmountMicros;//价格
    /**
     * abut_pay and the dialog's onSubscribe set this to false, and nothing sets it back to true.
     * While it is true, every product response only refreshes prices and never launches a purchase.
     */
    public boolean pricesOnly = true; // 仅获取价格

    /**
     * When true, the close and continue buttons finish at once instead of going through
     * handleExit.
     */
    public boolean isBackAd = false;
    /**
     * When true, handleExit finishes directly instead of showing the retention dialog.
     */
    public boolean isFromBack = false;

    /**
     * One helper and one callback serve every query, so the callback must tell price refreshes
     * from purchase requests by pricesOnly and by product type.
     */
    public BillingHelper billingHelper = new BillingHelper();
    public BillingCallback billingListener = new BillingCallback();

    @Override
    public int getLayoutId() {
        return R.layout.talk_act_pay_vip02;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        // Extras are optional; without them both flags keep their false defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isBackAd = bundle.getBoolean("isBackAd", false);
            isFromBack = bundle.getBoolean("isFromBack", false);
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        // Subscriptions and the one-time vip_1 are queried separately, and both answer into
        // billingListener; an empty answer to either one finishes the activity.
        billingHelper.queryProducts(billingListener, "subs", "week_01", "month_01", "year_01", "level_01");
        billingHelper.queryProducts(billingListener, "inapp", "vip_1");

        // Prices cached by an earlier successful query fill the labels before the live answers
        // arrive; an empty cache leaves the layout's own text.
        String week_price = SpUtils.getInstance().getString(AppConfig.KEY_WEEK_PRICE, "");
        if (!TextUtils.isEmpty(week_price)) {
            tv_sub_week_price.setText(week_price + "/week");

        }

        String month_price = SpUtils.getInstance().getString(AppConfig.KEY_MONTH_PRICE, "");
        if (!TextUtils.isEmpty(month_price)) {
            tv_sub_month_price.setText(month_price + "/month");
        }

        String year_price = SpUtils.getInstance().getString(AppConfig.KEY_YEAR_PRICE, "");
        if (!TextUtils.isEmpty(year_price)) {
            tv_sub_year_price.setText(year_price);
            tv_sub_year_price.setText(year_price + " / YEAR");
        }
        String free_price = SpUtils.getInstance().getString( AppConfig.KEY_FREE_PRICE, "");
        if (!TextUtils.isEmpty(free_price)) {
            tv_sub_free_price.setText(free_price + " / WEEK");
        }

        // On later visits the close button appears only after 3000 ms. On the first visit it
        // appears at once, and the first-visit flag is cleared so every later visit takes the
        // delayed path.
        iv_sub_close.setVisibility(View.GONE);
        if (!SpUtils.getInstance().getBoolean(AppConfig.KEY_FIRST_IN_SUB, true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_sub_close.setVisibility(View.VISIBLE);
                }
            }, 3000);
        } else {
            EventUtils.logEvent(this, "first_in_sub_act");
            SpUtils.getInstance().putBoolean(AppConfig.KEY_FIRST_IN_SUB, false);
            iv_sub_close.setVisibility(View.VISIBLE);
        }

        // Joins the notice and the link text, then styles only the link part: if the notice is 30
        // characters, the underline and color run from index 30 to the end. A link found at index
        // 0 or not found (-1) leaves the text plain, and so does any exception.
        String str_sub_manage_subscriptions = getString(R.string.talk_subscriptions_will_be_auto_renew_cancel_anytime) + getString(R.string.talk_manage_subscriptions);
        try {
            int first_index = str_sub_manage_subscriptions.indexOf(getString(R.string.talk_manage_subscriptions));
            if (first_index > 0) {
                SpannableString ss = new SpannableString(str_sub_manage_subscriptions);  //富文本
                ss.setSpan(new UnderlineSpan(), first_index, str_sub_manage_subscriptions.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.talk_pay_tip02)), first_index, str_sub_manage_subscriptions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_sub_manage_subscriptions.setText(ss);
            } else {
                tv_sub_manage_subscriptions.setText(str_sub_manage_subscriptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_sub_manage_subscriptions.setText(str_sub_manage_subscriptions);
        }

        // Same link styling as above, applied to the terms text.
        String str_terms_and_conditions = getString(R.string.talk_by_subscribing_you_agree_to) + getString(R.string.talk_terms_and_conditions);
        try {
            int first_index = str_terms_and_conditions.indexOf(getString(R.string.talk_terms_and_conditions));
            if (first_index > 0) {
                SpannableString ss = new SpannableString(str_terms_and_conditions);  //富文本
                ss.setSpan(new UnderlineSpan(), first_index, str_terms_and_conditions.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.talk_pay_tip02)), first_index, str_terms_and_conditions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_sub_terms_and_conditions.setText(ss);
            } else {
                tv_sub_terms_and_conditions.setText(str_terms_and_conditions);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_sub_terms_and_conditions.setText(str_terms_and_conditions);
        }

        // The interstitial is preloaded only when none is already held by AdManager.
        if (AdManager.getInstance(context).getInterstitialAd(ChatAdType.CHAT_INSERT_AD) == null) {
            AdManager.getInstance(this).loadInterstitials(ChatAdType.CHAT_INSERT_AD);
        }
    }

    //处理退出
    public void handleExit() {
        // VIP users and screens opened from a back action leave directly. Otherwise the dialog
        // appears only if no plan was chosen yet, with isClose true so that closing it also
        // finishes the activity.
        if (AppConfig.isVip) {
            finish();
        } else {
            if (!isFromBack) {
                if (subType == 0) {
                    showSubDialog(true);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @OnClick({R.id.ll_sub_week, R.id.ll_sub_month, R.id.abut_pay, R.id.ll_sub_free,
            R.id.ll_sub_year, R.id.tv_privacy, R.id.tv_terms,
            R.id.tv_sub_continue, R.id.tv_sub_manage_subscriptions,
            R.id.tv_sub_terms_and_conditions,
            R.id.iv_sub_close, R.id.but_sub_pay})
    public void onViewClicked(View view) {
        // The card clicks only change the selection. abut_pay and the dialog clear pricesOnly, so
        // after either one, the answer to the next query launches a purchase.
        switch (view.getId()) {
            case R.id.ll_sub_free:
                // first_sub_free is logged once per install, guarded by a stored flag that is
                // cleared on the first tap.
                if (SpUtils.getInstance().getBoolean(AppConfig.KEY_FIRST_SUB_FREE, true)) {
                    SpUtils.getInstance().putBoolean(AppConfig.KEY_FIRST_SUB_FREE, false);
                    EventUtils.logEvent(this, "first_sub_free");
                }
                // Swaps the highlight between the two cards; selectedPlan 1 makes abut_pay buy
                // level_01.
                ll_sub_free.setBackgroundResource(R.mipmap.new_sub_type_01);
                ll_sub_year.setBackgroundResource(R.mipmap.new_sub_type_02);
                selectedPlan = 1;
                abut_pay.setText(getString(R.string.start_auto_renew));
                break;
            case R.id.ll_sub_week:
                // Week and month query a single product. While pricesOnly is still true, the
                // answer only refreshes that label; once pricesOnly has been cleared, the same
                // click launches the purchase.
                lifetimePurchase = false;
                subType = 1;
                subPeriod = 0;
                EventUtils.logEvent(this, "sub_pay_week");
                billingHelper.queryProducts(billingListener, "subs", "week_01");
                break;
            case R.id.ll_sub_month:
                lifetimePurchase = false;
                subType = 2;
                subPeriod = 1;
                EventUtils.logEvent(this, "sub_pay_month");
                billingHelper.queryProducts(billingListener, "subs", "month_01");
                break;
            case R.id.ll_sub_year:
                EventUtils.logEvent(this, "sub_click_year");
                ll_sub_year.setBackgroundResource(R.mipmap.new_sub_type_01);
                ll_sub_free.setBackgroundResource(R.mipmap.new_sub_type_02);
                selectedPlan = 0;
                abut_pay.setText(getString(R.string.go_on_pay));
                break;
            case R.id.abut_pay: {
                // Clearing pricesOnly here makes the answer to the query below launch the purchase
                // flow for its first product.
                pricesOnly = false;
                if (selectedPlan == 0) { // 1 周 0 年
                    lifetimePurchase = false;
                    subType = 3;
                    subPeriod = 2;
                    EventUtils.logEvent(this, "sub_pay_year");
                    billingHelper.queryProducts(billingListener, "subs", "year_01");
                } else {
                    lifetimePurchase = false;
                    subType = 1;
                    subPeriod = 0;
                    // The free card buys level_01 but records week values for subType and
                    // subPeriod, so a success logs the week event.
                    billingHelper.queryProducts(billingListener, "subs", "level_01");
                }
            }
            break;
            case R.id.tv_sub_manage_subscriptions:
                openSubscriptionManagement(this);
                break;
            case R.id.tv_sub_terms_and_conditions:
                startActivity(new Intent(this, WebActivity.class));
                break;
            case R.id.tv_privacy: {
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", 0);
                navigateTo(WebActivity.class, bundle);
            }
            break;
            case R.id.tv_terms:  {
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", 1);
                navigateTo(WebActivity.class, bundle);
            }
            break;
            case R.id.iv_sub_close:
            case R.id.tv_sub_continue: {
                if (!SpUtils.getInstance().getBoolean(AppConfig.KEY_FIRST_FREE_SUB_GO_HOME, true)) {
                    EventUtils.logEvent(this, "first_free_sub_go_home");
                    SpUtils.getInstance().putBoolean(AppConfig.KEY_FIRST_FREE_SUB_GO_HOME, false);
                }
                // Screens opened for a back ad close directly; all others go through handleExit.
                if (isBackAd) {
                    finish();
                } else {
                    handleExit();
                }
            }
            break;
            default:
                break;
        }
    }

    //打开管理订阅
    public static void openSubscriptionManagement(Context context) {
        // First tries the store's subscription page, pinned to the Play Store package. If that
        // throws, for example when no activity can handle it, it opens the app's own store listing
        // without a package pin. NEW_TASK is added because the context passed in need not be an
        // Activity.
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

    public final void reportPayFailure(int responseCode) {
        // Each listed billing response code maps to its own event name; for example 7 gives
        // pay_sub_fail_2. Code 0 and any unlisted code log nothing.
        if (responseCode == 1) {
            EventUtils.logEvent(this, "pay_sub_fail_1");
        } else if (responseCode == 7) {
            EventUtils.logEvent(this, "pay_sub_fail_2");
        } else if (responseCode == -3) {
            EventUtils.logEvent(this, "pay_sub_fail_3");
        } else if (responseCode == -2) {
            EventUtils.logEvent(this, "pay_sub_fail_4");
        } else if (responseCode == -1) {
            EventUtils.logEvent(this, "pay_sub_fail_5");
        } else if (responseCode == 2) {
            EventUtils.logEvent(this, "pay_sub_fail_6");
        } else if (responseCode == 3) {
            EventUtils.logEvent(this, "pay_sub_fail_7");
        } else if (responseCode == 4) {
            EventUtils.logEvent(this, "pay_sub_fail_8");
        } else if (responseCode == 5) {
            EventUtils.logEvent(this, "pay_sub_fail_9");
        } else if (responseCode == 6) {
            EventUtils.logEvent(this, "pay_sub_fail_10");
        } else if (responseCode == 8) {
            EventUtils.logEvent(this, "pay_sub_fail_11");
        }
    }

    /**
     * Receives every billing answer for this screen and works directly on the outer activity's
     * fields and views.
     */
    public class BillingCallback implements BillingListener {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Response 1 re-offers the dialog when a plan was chosen, with isClose false so that
            // closing it keeps the paywall open.
            int responseCode = billingResult.getResponseCode();
            if (responseCode == 1) {
                if (subType == 1 || subType == 2 || subType == 3) {
                    showSubDialog(false);
                }
            }


            // The period-specific success event is logged before the list check below, and a
            // second, plan-specific event follows once purchases are confirmed non-empty.
            if (responseCode == 0) {
                if (purchases != null) {
                    if (subPeriod == 0) {
                        EventUtils.logEvent(PaySubActivity02.this, "sub_pay_week_success");
                    } else if (subPeriod == 1) {
                        EventUtils.logEvent(PaySubActivity02.this, "sub_pay_month_success");
                    } else if (subPeriod == 2) {
                        EventUtils.logEvent(PaySubActivity02.this, "sub_pay_year_success");
                    }
                }
            }

            BillingListener.super.onPurchasesUpdated(billingResult, purchases);
            // A null or empty list counts as failure whatever the code, so a success code without
            // purchases still reports the failure and shows the toast.
            if (purchases == null || purchases.size() == 0) {
                reportPayFailure(responseCode);
                ToastUtils.showShort(getString(R.string.talk_payment_failed));
            } else {
                if (responseCode == 0) {
                    // selectedPlan reflects only the card selection, so a week, month or dialog
                    // purchase still logs one of these two events.
                    if (selectedPlan == 1) {
                        EventUtils.logEvent(PaySubActivity02.this, "free_sub_pay_success");
                    } else {
                        EventUtils.logEvent(PaySubActivity02.this, "sub_year_pay_success");
                    }

                    if (lifetimePurchase) {
                        EventUtils.logEvent(PaySubActivity02.this, "pay_life_time_success");
                    }

                    // The loading indicator is not dismissed on this path; in this class only
                    // onBillingError dismisses it.
                    showLoading();

                    // Each token is uploaded with the price captured at launch, then passed to the
                    // helper, in that order for every purchase.
                    for (Purchase purchase : purchases) {
                        String purchaseToken = purchase.getPurchaseToken();
                        presenter.uploadPurchase(purchaseToken, priceAmountMicros, priceCurrencyCode);
                        billingHelper.handlePurchase(this, purchase);
                    }
                } else {
                    // Failure reporting is guarded so an exception there still lets the toast
                    // show.
                    try {
                        reportPayFailure(responseCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showShort(getString(R.string.talk_payment_failed));
                }
            }
        }

        @Override
        public void hideSubViews() {
            // Hides both plan cards, the pay button and the continue link; the close icon is left
            // as it is.
            ll_sub_free.setVisibility(View.GONE);
            ll_sub_year.setVisibility(View.GONE);
            abut_pay.setVisibility(View.GONE);
            tv_sub_continue.setVisibility(View.GONE);
        }

        @Override
        public void onSkuDetailsResponse(List<SkuDetails> skuDetailsList, String type) {
            // The SkuDetails answer has the same split as onProductDetailsResponse: refresh
            // prices, or buy the first product. Any type other than "subs" is handled as a
            // one-time product.
            BillingListener.super.onSkuDetailsResponse(skuDetailsList, type);
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                if (type.equals("subs")) {
                    //订阅
                    if (pricesOnly) {//仅仅获取价格等信息
                        new Gson().toJson(skuDetailsList);
                        // Labels are updated through runOnUiThread so that views are touched on
                        // the main thread, whatever thread delivers this callback.
                        PaySubActivity02.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String getSku = skuDetails.getSku();
                                    if (getSku.equals("week_01")) {
                                        String price = skuDetails.getPrice();
                                        tv_sub_week_price.setText(price + "/week");
                                        SpUtils.getInstance().putString(AppConfig.KEY_WEEK_PRICE, price);
                                    }
                                    if (getSku.equals("month_01")) {
                                        String price = skuDetails.getPrice();
                                        tv_sub_month_price.setText(price + "/month");
                                        SpUtils.getInstance().putString(AppConfig.KEY_MONTH_PRICE, price);
                                    }
                                    if (getSku.equals("year_01")) {
                                        String price = skuDetails.getPrice();
                                        tv_sub_year_price.setText(price + " / YEAR");
                                        SpUtils.getInstance().putString(AppConfig.KEY_YEAR_PRICE, price);
                                    }
                                    if (getSku.equals("level_01")) {
                                        String price = skuDetails.getPrice();
                                        tv_sub_free_price.setText(price + " / WEEK");
                                        SpUtils.getInstance().putString(AppConfig.KEY_FREE_PRICE, price);
                                    }
                                }
                            }
                        });
                    } else {
                        // Only the first product is bought, which matches the single-id queries
                        // made by the click handlers and the dialog.
                        SkuDetails skuDetails = skuDetailsList.get(0);
                        billingHelper.launchSkuPurchase(this, PaySubActivity02.this, skuDetails);
                        priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                        // Integer division by 1,000,000 keeps whole units only: 4,990,000 micros
                        // is stored as "4".
                        priceAmountMicros = String.valueOf(skuDetails.getPriceAmountMicros() / 1000000L);
                    }
                } else {//一次性商品
                    try {
                        if (pricesOnly) {//仅仅获取价格等信息
                            PaySubActivity02.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        String getSku = skuDetails.getSku();
                                        // The vip_1 price, currency and micros are only stored; no
                                        // label on this screen shows them.
                                        if (getSku.equals("vip_1")) {//永久次数
                                            String price = skuDetails.getPrice();
                                            String priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                                            long priceAmountMicros = skuDetails.getPriceAmountMicros();
                                            SpUtils.getInstance().putString(AppConfig.KEY_VIP_PRICE, price);
                                            SpUtils.getInstance().putString(AppConfig.KEY_VIP_CURRENCY, priceCurrencyCode);
                                            SpUtils.getInstance().putLong(AppConfig.KEY_VIP_PRICE_MICROS, priceAmountMicros);
                                        }
                                    }
                                }
                            });
                        } else {
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            billingHelper.launchSkuPurchase(this, PaySubActivity02.this, skuDetails);
                            priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                            priceAmountMicros = String.valueOf(skuDetails.getPriceAmountMicros() / 1000000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //直接关闭
                PaySubActivity02.this.finish();
            }
        }

        @Override
        public void onProductDetailsResponse(List<ProductDetails> productDetailsList, String type) {
            // Same flow for ProductDetails. Subscription prices come from offers, and one-time
            // prices come from the one-time offer.
            BillingListener.super.onProductDetailsResponse(productDetailsList, type);
            if (productDetailsList != null && productDetailsList.size() > 0) {
                if (type.equals("subs")) {
                    if (pricesOnly) {//仅仅获取价格等信息
                        new Gson().toJson(productDetailsList);
                        PaySubActivity02.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (ProductDetails productDetails : productDetailsList) {
                                    // The price is taken from the first offer's last pricing
                                    // phase. For example, with phases of a free trial followed by
                                    // 9.99 a week, the label shows the 9.99 phase.
                                    List<ProductDetails.PricingPhase> pricingPhaseList = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();

                                    String getSku = productDetails.getProductId();
                                    if (getSku.equals("week_01")) {
                                        String formattedPrice = pricingPhaseList.get(pricingPhaseList.size() - 1).getFormattedPrice();
                                        tv_sub_week_price.setText(formattedPrice+ "/week");
                                        SpUtils.getInstance().putString(AppConfig.KEY_WEEK_PRICE, formattedPrice);
                                    }
                                    if (getSku.equals("month_01")) {
                                        String formattedPrice = pricingPhaseList.get(pricingPhaseList.size() - 1).getFormattedPrice();
                                        tv_sub_month_price.setText(formattedPrice + "/month");
                                        SpUtils.getInstance().putString(AppConfig.KEY_MONTH_PRICE, formattedPrice);
                                    }
                                    if (getSku.equals("year_01")) {
                                        String formattedPrice = pricingPhaseList.get(pricingPhaseList.size() - 1).getFormattedPrice();
                                        tv_sub_year_price.setText(formattedPrice + " / YEAR");
                                        SpUtils.getInstance().putString(AppConfig.KEY_YEAR_PRICE, formattedPrice);
                                    }
                                    if (getSku.equals("level_01")) {
                                        String formattedPrice = pricingPhaseList.get(pricingPhaseList.size() - 1).getFormattedPrice();
                                        SpUtils.getInstance().putString(AppConfig.KEY_FREE_PRICE, formattedPrice);
                                        tv_sub_free_price.setText(formattedPrice + " / WEEK");
                                    }
                                }
                            }
                        });
                    } else {
                        ProductDetails productDetail = productDetailsList.get(0);
                        // The same last-phase rule fixes the currency and amount that are uploaded
                        // with the purchase token.
                        List<ProductDetails.PricingPhase> pricingPhaseList = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                        billingHelper.launchSubscriptionPurchase(this, PaySubActivity02.this, productDetailsList.get(0));
                        priceCurrencyCode = pricingPhaseList.get(pricingPhaseList.size() - 1).getPriceCurrencyCode();
                        // 9,990,000 micros in the last phase becomes "9" after the whole-unit
                        // division.
                        priceAmountMicros = String.valueOf(pricingPhaseList.get(pricingPhaseList.size() - 1).getPriceAmountMicros() / 1000000L);
                    }
                } else {
                    try {
                        if (pricesOnly) {//仅仅获取价格等信息
                            PaySubActivity02.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ProductDetails productDetails : productDetailsList) {
                                        String getSku = productDetails.getProductId();
                                        if (getSku.equals("vip_1")) {//永久次数
                                            // A product without a one-time offer throws here; the
                                            // outer catch absorbs it and nothing is stored.
                                            String price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();//价格
                                            String priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                                            long priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                                            SpUtils.getInstance().putString(AppConfig.KEY_VIP_PRICE, price);
                                            SpUtils.getInstance().putString(AppConfig.KEY_VIP_CURRENCY, priceCurrencyCode);
                                            SpUtils.getInstance().putLong(AppConfig.KEY_VIP_PRICE_MICROS, priceAmountMicros);
                                        }
                                    }
                                }
                            });
                        } else {
                            ProductDetails productDetail = productDetailsList.get(0);
                            // The price capture is guarded separately, so a missing offer after
                            // the launch cannot reach the outer catch; the fields then keep their
                            // earlier values.
                            billingHelper.launchInAppPurchase(this, PaySubActivity02.this, productDetail);
                            try {
                                priceCurrencyCode = productDetail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                                priceAmountMicros = String.valueOf(productDetail.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //直接关闭
                PaySubActivity02.this.finish();
            }
        }

        @Override
        public void onBillingError(String errorDesc) {
            // Releases the helper, clears any loading indicator and closes the screen, so any
            // billing error ends this paywall.
            BillingListener.super.onBillingError(errorDesc);
            billingHelper.release();
            dismissLoading();
            finish();
        }
    }

    public final void showSubDialog(boolean isClose) {
        // The dialog receives subType, but its subscribe action queries vip_1 with pricesOnly
        // cleared whatever subType is, so the answer launches the one-time purchase.
        EventUtils.logEvent(PaySubActivity02.this, "show_sub_left_time");

        ChatSubDialog dialog = ChatSubDialog.newInstance(subType);
        dialog.setListener(new ChatSubDialog.SubDialogListener() {
            @Override
            public void onSubscribe() {

                // lifetimePurchase true makes a later successful purchase also log
                // pay_life_time_success.
                pricesOnly = false;
                lifetimePurchase = true;
                if (subType == 0) {
                    billingHelper.queryProducts(billingListener, "inapp", "vip_1");
                } else if (subType == 1) {
                    billingHelper.queryProducts(billingListener, "inapp", "vip_1");
                } else if (subType == 2) {
                    billingHelper.queryProducts(billingListener, "inapp", "vip_1");
                } else if (subType == 3) {
                    billingHelper.queryProducts(billingListener, "inapp", "vip_1");
                }
            }
            @Override
            public void onClose() {
                // isClose is true when the dialog comes from handleExit, so closing finishes the
                // activity; after a response-1 result it is false and the paywall stays.
                if (isClose) {
                    finish();
                }
            }
        });
        dialog.showWithGeneratedTag(getSupportFragmentManager());
    }

}
