/*
 * Static, log-only bodies for the BillingListener defaults. A listener that overrides a method can
 * still call the matching method here to keep its log line. Every entry logs under the tag
 * "BillingHelper", counts a null list as 0, and does not read the listener argument.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * The default bodies of BillingListener, callable from an implementation that overrides them:
 * each writes the answer to the log.
 */
public class BillingCallbacks {
    public static final String TAG = "BillingHelper";

    public static void onSkuDetailsResponse(BillingListener listener, List<SkuDetails> skuDetailsList, String type) {
        Log.d(TAG, "sku details " + type + ": " + (skuDetailsList == null ? 0 : skuDetailsList.size()));
    }

    public static void onProductDetailsResponse(BillingListener listener, List<ProductDetails> productDetailsList, String type) {
        Log.d(TAG, "product details " + type + ": " + (productDetailsList == null ? 0 : productDetailsList.size()));
    }

    public static void onPurchasesUpdated(BillingListener listener, BillingResult billingResult, List<Purchase> purchases) {
        // The result is dereferenced without a check, so callers must pass a non-null
        // billingResult.
        Log.d(TAG, "purchases updated: " + billingResult.getResponseCode() + ", " + (purchases == null ? 0 : purchases.size()));
    }

    public static void onBillingError(BillingListener listener, String errorDesc) {
        Log.d(TAG, "billing error: " + errorDesc);
    }
}
