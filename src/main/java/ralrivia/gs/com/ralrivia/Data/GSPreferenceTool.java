/*
 * Thin static wrappers over the app's default SharedPreferences. The preferences are fetched again
 * from the given context on every call.
 */
package ralrivia.gs.com.ralrivia.Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences
 */
public final class GSPreferenceTool {

    private GSPreferenceTool() {
        throw new RuntimeException("不能实例化GSPreferenceTool");
    }

    public static SharedPreferences getInstance(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** A missing key reads as "". */
    public static String getString(Context context, String key) {
        // A key that was stored as an empty string reads the same as a key that was never written.
        return getInstance(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the write finishes. Its
        // boolean result is dropped.
        getInstance(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getInstance(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getInstance(context).edit().putBoolean(key, value).commit();
    }
}
