package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeToastTest {

    /** A toast message whose window token has gone: the bad-token error stays inside the toast's handler. */
    @Test
    public void badTokenStaysInTheHandler() {
        Handler toastHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                throw new WindowManager.BadTokenException("token gone");
            }
        };
        new SafeToast.SafeHandler(toastHandler).dispatchMessage(Message.obtain());
    }
}
