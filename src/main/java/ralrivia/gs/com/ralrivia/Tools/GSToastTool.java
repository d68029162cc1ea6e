/*
 * Shows a message as a short-duration toast through a static helper; the constructor throws so the
 * class is never instantiated.
 */
package ralrivia.gs.com.ralrivia.Tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public final class GSToastTool {

    private GSToastTool() {
        throw new RuntimeException("不能实例化GSToasTool");
    }

    public static void ToastMessage(Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
