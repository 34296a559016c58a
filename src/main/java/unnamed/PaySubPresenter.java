package unnamed;

/**
 * PayPresenter of the other pay screens, which also call the upload reportPurchase.
 */
public class PaySubPresenter extends PayPresenter {

    public PaySubPresenter(PayView view) {
        super(view);
    }

    public void reportPurchase(String token, String price, String currency) {
        uploadPurchase(token, price, currency);
    }
}
