/*
 * Keeps the logged-in user name in preferences under USER_NAME_KEY. save writes it and getUserName
 * reads it back. getIsLogin treats a non-empty stored name as logged in, and getUserNameEncode
 * returns the URL-encoded form used in request URLs.
 */
package ralrivia.gs.com.ralrivia.UI.Login;

import android.content.Context;

import ralrivia.gs.com.ralrivia.Data.GSPreferenceTool;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;

import java.net.URLEncoder;

public final class GSUserTool {

    private GSUserTool() {

        // The constructor throws rather than just being private, which also stops instantiation
        // through reflection.
        throw new RuntimeException("不能实例化GSUserTool");
    }

    public static final String USER_NAME_KEY = "USER_NAME";

    /**
     * 获取用户名
     * @param context 上下文
     * @return 用户名字符串
     */
    public static String getUserName(Context context){
        return GSPreferenceTool.getString(context, USER_NAME_KEY);
    }

    /**
     * 获取已经编码的用户名
     * @param context 上下文
     * @return 编码过的用户名
     */
    public static String getUserNameEncode(Context context){
        String name = getUserName(context);

        try {
            // If encode throws, the name read from preferences is returned unchanged.
            name = URLEncoder.encode(name, "utf-8");
        } catch (Exception e) {}

        return name;
    }

    /**
     * 判断用户是否已经登录
     * @param context 上下文
     * @return 是否已经登录
     */
    public static boolean getIsLogin(Context context){

        String userName = getUserName(context);
        // Being logged in here means only that some name is stored; nothing is checked with the
        // server.
        if (GSStringTool.isEmpty(userName)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 保存用户名
     *
     * @param context 上下文
     * @param name    用户名
     */
    public static void save(Context context, String name) {
        GSPreferenceTool.putString(context, USER_NAME_KEY, name);
    }
}
