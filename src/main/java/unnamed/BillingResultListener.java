package unnamed;

import androidx.annotation.NonNull;

/**
 * Single-method callback that receives the non-null result of a billing call.
 */
public interface BillingResultListener {
    /**
     * Called with the result of a billing call.
     *
     * @param billingResult result of the call
     */
    void onBillingResult(@NonNull com.android.billingclient.api.BillingResult billingResult);
}
