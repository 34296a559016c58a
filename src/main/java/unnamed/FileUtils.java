/*
 * Copies a file from one path to another through utilcode and reports success as a boolean.
 */
package unnamed;

public class FileUtils {

    public static boolean copyFile(String srcPath, String destPath) {
        return com.blankj.utilcode.util.FileUtils.copy(srcPath, destPath);
    }
}
