package unnamed;

/**
 * View of PayPresenter and PaySubPresenter; the pay screens need only the base view contract.
 */
public interface PayView extends BaseListener {
}
