package unnamed;

import android.webkit.MimeTypeMap;

public class MimeUtils {

    /**
     * The MIME type for the path's extension, or null when it is not known.
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
