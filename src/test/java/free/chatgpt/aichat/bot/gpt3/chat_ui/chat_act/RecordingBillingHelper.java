/*
 * Subclasses BillingHelper so a Robolectric test can see which product queries and purchase
 * launches a screen makes. Each override only appends a string to one of the two public lists and
 * never calls the listener, so no product details or purchase results reach the screen unless the
 * test supplies them itself.
 */
package free.chatgpt.aichat.bot.gpt3.chat_ui.chat_act;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BillingHelper;
import unnamed.BillingListener;

/**
 * Test-only billing answer: records what a screen asks and launches, answers nothing by itself.
 */
public class RecordingBillingHelper extends BillingHelper {
    public final List<String> queries = new ArrayList<>();
    public final List<String> launched = new ArrayList<>();

    @Override
    public void queryProducts(BillingListener listener, String type, String... productIds) {
        // Each query is stored as the type, then the ids separated by spaces; type "subs" with ids
        // "a" and "b" gives "subs a b".
        queries.add(type + " " + String.join(" ", Arrays.asList(productIds)));
    }

    @Override
    public void launchSkuPurchase(BillingListener listener, Activity activity, SkuDetails skuDetails) {
        launched.add(skuDetails.getSku());
    }

    @Override
    public void launchProductPurchase(BillingListener listener, Activity activity, ProductDetails productDetails) {
        launched.add(productDetails.getProductId());
    }

    /**
     * Builds SkuDetails from a hand-made JSON string priced in USD; the arguments are pasted in
     * unescaped, so they must not contain quotes.
     */
    public static SkuDetails sku(String id, String type, String price, long micros) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\"}");
    }
}
