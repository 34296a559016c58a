package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What BillingHelper reports to a pay screen. Each method has a default, so a screen overrides
 * only what it handles; the defaults are the bodies in BillingCallbacks.
 */
public interface BillingListener extends PurchasesUpdateListener {

    /**
     * The connection to the store is set up; the pending queries follow.
     */
    default void onBillingConnected() {
    }

    /**
     * The store reports billing unavailable: the views that buy something are hidden.
     */
    default void hideSubViews() {
    }

    /**
     * type is the queried product type, "subs" or "inapp".
     */
    default void onSkuDetailsResponse(List<SkuDetails> skuDetailsList, String type) {
        BillingCallbacks.onSkuDetailsResponse(this, skuDetailsList, type);
    }

    default void onProductDetailsResponse(List<ProductDetails> productDetailsList, String type) {
        BillingCallbacks.onProductDetailsResponse(this, productDetailsList, type);
    }

    @Override
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingCallbacks.onPurchasesUpdated(this, billingResult, purchases);
    }

    default void onBillingError(String errorDesc) {
        BillingCallbacks.onBillingError(this, errorDesc);
    }
}
