/*
 * Wraps one BillingClient that is shared across calls. Each public operation except handlePurchase
 * and the release methods goes through whenConnected. whenConnected creates the client on first
 * use and runs the operation at once if the client is ready. Otherwise it queues the operation and
 * starts a single connection attempt. When setup succeeds the queue runs in order; on failure or
 * disconnect the queue is dropped and the current listener gets the error. handlePurchase turns a
 * PURCHASED state into the paid flag, a VIP_CHANGED event and an acknowledgement.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.chat.mvp.chat_base.ChatBaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pay screens' link to Play Billing: connects on first use, queries products, launches the
 * purchase flow, and on a bought purchase sets the paid state and acknowledges it. Answers go to
 * the screen's BillingListener; purchase results go to the listener of the latest call.
 */
public class BillingHelper {

    /**
     * Null before the first call and again after endConnection; whenConnected creates a new client
     * when it finds none.
     */
    public BillingClient billingClient;
    public BillingListener listener;
    /**
     * True between startConnection and its answer, so a call made during that time only joins the
     * queue.
     */
    public boolean connecting = false;
    // Calls made while the connection is being set up; they run once it is ready.
    public List<Runnable> pending = new ArrayList<>();

    /**
     * Asks the store for the products of one type ("subs" or "inapp"); the answer comes as
     * onProductDetailsResponse, or onSkuDetailsResponse where the store lacks product details.
     */
    public void queryProducts(BillingListener listener, String type, String... productIds) {
        whenConnected(listener, new Runnable() {
            @Override
            public void run() {
                // With product details supported, one request covers every id under the same type.
                // Otherwise the older SKU query is used with the same ids.
                if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                    for (String productId : productIds) {
                        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build());
                    }
                    billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (billingResult, list) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            listener.onProductDetailsResponse(list, type);
                        } else {
                            listener.onBillingError(billingResult.getDebugMessage());
                        }
                    });
                } else {
                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(productIds)).setType(type).build();
                    billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            listener.onSkuDetailsResponse(list, type);
                        } else {
                            listener.onBillingError(billingResult.getDebugMessage());
                        }
                    });
                }
            }
        });
    }

    public void launchSkuPurchase(BillingListener listener, Activity activity, SkuDetails skuDetails) {
        launch(listener, activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /**
     * Buys a product; a subscription is bought with its first offer.
     */
    public void launchProductPurchase(BillingListener listener, Activity activity, ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
        // An in-app product has no subscription offers, so no offer token is set. For a
        // subscription with several offers, the one at index 0 is bought.
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            builder.setOfferToken(offers.get(0).getOfferToken());
        }
        launch(listener, activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(builder.build())).build());
    }

    /**
     * Same as launchInAppPurchase; the offer check in launchProductPurchase is what separates the
     * two kinds of product.
     */
    public void launchSubscriptionPurchase(BillingListener listener, Activity activity, ProductDetails productDetails) {
        launchProductPurchase(listener, activity, productDetails);
    }

    public void launchInAppPurchase(BillingListener listener, Activity activity, ProductDetails productDetails) {
        launchProductPurchase(listener, activity, productDetails);
    }

    /**
     * A bought purchase makes the user paid (every screen is told by VIP_CHANGED), then it is
     * acknowledged; a pending one waits for its next update.
     */
    public void handlePurchase(BillingListener listener, Purchase purchase) {
        // Pending and other states change nothing here. The purchase comes back through the
        // client's purchase listener when its state changes.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The paid flag is set before the acknowledgement is sent. A failed acknowledgement is
            // reported through onBillingError but does not clear the flag.
            AppConfig.setVip(true);
            EventBus.getDefault().post(new ChatEvent<>(ChatEvent.AppEventType.VIP_CHANGED));
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(listener, purchase);
            }
        }
    }

    public void acknowledgePurchase(BillingListener listener, Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Only a failed acknowledgement reaches the listener; success is silent.
        BillingResultListener answer = billingResult -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onBillingError(billingResult.getDebugMessage());
            }
        };
        whenConnected(listener, new Runnable() {
            @Override
            public void run() {
                // Because this goes through whenConnected, an acknowledgement requested while
                // disconnected waits in pending until the connection is set up.
                billingClient.acknowledgePurchase(params, answer::onBillingResult);
            }
        });
    }

    /**
     * Ends the connection and forgets the listener and the waiting calls.
     */
    public void release() {
        // The purchase listener and the disconnect callback skip a null listener, and setup skips
        // its listener calls. With the listener cleared, an answer still arriving from the ended
        // client reaches no screen.
        endConnection();
        listener = null;
    }

    public void endConnection() {
        // The queue is emptied first, so calls that use billingClient never run against the client
        // about to be set to null. A late setup answer then finds nothing to run.
        pending.clear();
        connecting = false;
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void launch(BillingListener listener, Activity activity, BillingFlowParams params) {
        whenConnected(listener, new Runnable() {
            @Override
            public void run() {
                billingClient.launchBillingFlow(activity, params);
            }
        });
    }

    /**
     * Runs the call now if the store is connected, else after the connection is set up. A failed
     * set-up is reported once: billing unavailable hides the buying views, then onBillingError.
     */
    public void whenConnected(BillingListener listener, Runnable call) {
        // Each call replaces the listener, so the most recent caller gets the setup result for
        // every queued call and every purchase update.
        this.listener = listener;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(ChatBaseApplication.getAppContext())
                    .setListener((billingResult, purchases) -> {
                        if (this.listener != null) {
                            this.listener.onPurchasesUpdated(billingResult, purchases);
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
        // When the client is ready, the call runs right away on the caller's thread and pending is
        // left untouched.
        if (billingClient.isReady()) {
            call.run();
            return;
        }
        pending.add(call);
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                connecting = false;
                // The queue is copied and emptied before any call runs, so the field can change
                // during the loop without disturbing it.
                List<Runnable> calls = new ArrayList<>(pending);
                pending.clear();
                BillingListener current = BillingHelper.this.listener;
                // Worked example: three queries made before setup give one onBillingConnected and
                // then the three calls in order. On failure none of them runs, and the error goes
                // once to whichever screen called last.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (current != null) {
                        current.onBillingConnected();
                    }
                    for (Runnable waiting : calls) {
                        waiting.run();
                    }
                } else if (current != null) {
                    // Only BILLING_UNAVAILABLE hides the buying views, and it does so before the
                    // error is sent. Any other failure code only reports the error.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        current.hideSubViews();
                    }
                    current.onBillingError(billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect drops queued calls without running them. billingClient is kept, so
                // the next call finds it not ready and starts a new connection.
                connecting = false;
                pending.clear();
                if (BillingHelper.this.listener != null) {
                    BillingHelper.this.listener.onBillingError("Billing service disconnected");
                }
            }
        });
    }
}
