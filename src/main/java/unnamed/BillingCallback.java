package unnamed;

/**
 * The other pay screens' name for BillingListener; they call the store's "billing unavailable"
 * answer onBillingUnavailable.
 */
public interface BillingCallback extends BillingListener {

    default void onBillingUnavailable() {
    }

    @Override
    default void hideSubViews() {
        onBillingUnavailable();
    }
}
