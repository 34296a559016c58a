/*
 * Builds a toast and, through reflection, replaces the handler inside Toast's private mTN object
 * with a SafeHandler that wraps the original handler. Any reflective failure is ignored, and the
 * toast then keeps its own handler.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast whose internal handler swallows WindowManager.BadTokenException.
 */
public final class SafeToast extends BaseToast {

    public SafeToast(Application application) {
        super(application);
        try {
            Field sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Object sTN = sField_TN.get(this);
            Field sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
            Handler sHandler = (Handler) sField_TN_Handler.get(sTN);
            sField_TN_Handler.set(sTN, new SafeHandler(sHandler));
        } catch (Exception e) {
            // do nothing
        }
    }

    public static final class SafeHandler extends Handler {
        // hold the original Handler
        public Handler delegate;

        public SafeHandler(Handler handler) {
            delegate = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Messages carrying a Runnable run directly in Handler's dispatch; the others reach
            // handleMessage below, which forwards them to the delegate.
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Only BadTokenException is swallowed; any other exception from the delegate
                // propagates.
                delegate.handleMessage(msg);
            } catch (WindowManager.BadTokenException t) {
                // do nothing
            }
        }
    }
}
