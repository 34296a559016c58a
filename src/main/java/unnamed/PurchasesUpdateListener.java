package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callback for purchase updates. The result is non-null, but the purchase list may be null and
 * must be checked before use.
 */
public interface PurchasesUpdateListener {
    /**
     * Called when purchases are updated.
     *
     * @param billingResult result of the operation.
     * @param list Purchases list updated in this transaction, may be null.
     */
    void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult billingResult,
            @Nullable List<Purchase> list);
}
