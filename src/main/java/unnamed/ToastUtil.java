/*
 * init hands the Application to the library's Utils; show then posts a short toast through
 * ToastUtils.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

public class ToastUtil {

    public static void init(Application application) {
        Utils.init(application);
    }

    public static void show(String message) {
        ToastUtils.showShort(message);
    }
}
