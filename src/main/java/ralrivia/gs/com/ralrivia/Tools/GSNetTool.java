/*
 * Reads the active connection from the system ConnectivityManager and classifies it.
 * isNetworkConnected reports true even while the link is still connecting, and getNetWorkType maps
 * the connection type onto NetWorkType.
 */
package ralrivia.gs.com.ralrivia.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取网络相关信息
 */
public final class GSNetTool {
    private static final String LOG_TAG = GSNetTool.class.getName();

    public enum NetWorkType{
        NO_NETWORK,
        WIFI_NETWORK,
        WAP_NETWORK,
        NET_NETWORK
    }

    private GSNetTool(){ throw new RuntimeException("不能初始化GSNetTool"); }

    public static ConnectivityManager getConnectivityManager(Context context){
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return (info != null) && info.isConnectedOrConnecting();
    }

    public static NetWorkType getNetWorkType(Context context){
        NetWorkType type= NetWorkType.NO_NETWORK;
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return type;
        int nType = info.getType();
        // Mobile links are split by their extra info: cmnet in any letter case gives NET_NETWORK,
        // any other non-blank value gives WAP_NETWORK, and blank extra info leaves NO_NETWORK.
        if (nType == ConnectivityManager.TYPE_MOBILE){
            String extraInfo = info.getExtraInfo();
            if (!GSStringTool.isEmpty(extraInfo)){
                if (extraInfo.toLowerCase().equals("cmnet"))
                    type = NetWorkType.NET_NETWORK;
                else
                    type = NetWorkType.WAP_NETWORK;
            }
        }else if (nType == ConnectivityManager.TYPE_WIFI){
            // Connection types other than mobile and Wi-Fi also fall through to NO_NETWORK.
            type = NetWorkType.WIFI_NETWORK;
        }
        return type;
    }
}
