/*
 * Reads the app's versionName from the package manager for the running package.
 */
package ralrivia.gs.com.ralrivia.Tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public final class GSVersionTool {

    private GSVersionTool() {
        throw new RuntimeException("不能实例化GSVersionTool");
    }

    /** 清单中的 versionName，读取失败时为 "" */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details, since only versionName is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
