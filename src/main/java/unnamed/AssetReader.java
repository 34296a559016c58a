/*
 * Opens the named asset through the application context, copies its bytes into memory in 4096-byte
 * chunks and decodes the whole as UTF-8 text.
 */
package unnamed;

import com.chat.mvp.chat_base.ChatBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads an asset file of the app as UTF-8 text.
 */
public class AssetReader {

    public static String read(String name) throws IOException {
        try (InputStream in = ChatBaseApplication.getAppContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character whole even when it is split
            // across two reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
