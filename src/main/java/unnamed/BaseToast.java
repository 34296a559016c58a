package unnamed;

import android.app.Application;
import android.widget.Toast;

/**
 * A Toast made on the application context.
 */
public class BaseToast extends Toast {

    public BaseToast(Application application) {
        super(application);
    }
}
