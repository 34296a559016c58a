/*
 * Copies text to the clipboard through utilcode's ClipboardUtils.
 */
package unnamed;

import com.blankj.utilcode.util.ClipboardUtils;

public class ClipboardUtil {

    public static void copyText(String text) {
        ClipboardUtils.copyText(text);
    }
}
