package ralrivia.gs.com.ralrivia.Tools;

import android.content.Context;

import ralrivia.gs.com.ralrivia.Data.GSPreferenceTool;

import java.util.UUID;

/**
 * 设备信息
 */
public final class GSDeviceTool {

    private static final String DEVICE_KEY = "DEVICE_KEY";

    private GSDeviceTool() {
        throw new RuntimeException("不能实例化GSDeviceTool");
    }

    /**
     * A random key made on first use and kept in the preferences, so it stays the same on this
     * device until the app's data is wiped.
     */
    public static String getUniqueKey(Context context) {
        String key = GSPreferenceTool.getString(context, DEVICE_KEY);
        if (GSStringTool.isEmpty(key)) {
            key = UUID.randomUUID().toString().replace("-", "");
            GSPreferenceTool.putString(context, DEVICE_KEY, key);
        }
        return key;
    }
}
