/*
 * Reports whether the listed permissions are granted, through utilcode's PermissionUtils.
 */
package unnamed;

public class PermissionUtils {

    public static boolean hasPermissions(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }
}
