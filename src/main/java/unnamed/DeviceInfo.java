package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.chat.mvp.chat_base.ChatBaseApplication;

import java.util.UUID;

/**
 * The device id the server knows this phone by: ANDROID_ID, or where there is none an id made
 * once and kept in preferences.
 */
public class DeviceInfo {

    public static String getPhoneId() {
        Context context = ChatBaseApplication.getAppContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
            id = sp.getString("phoneId", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("phoneId", id).apply();
            }
        }
        return id;
    }
}
