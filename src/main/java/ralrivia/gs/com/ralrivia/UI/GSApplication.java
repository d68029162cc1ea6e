/*
 * Sets up process-wide state when the application starts. It opens the database through
 * GSDBHelper, builds the directory and bag adapters on that one handle, registers GSBroadCast for
 * the GSBZQAction broadcast, and initializes GSRequestTool. The static getters return null until
 * onCreate has run.
 */
package ralrivia.gs.com.ralrivia.UI;

import android.app.Application;
import android.content.IntentFilter;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.DB.GSDBHelper;
import ralrivia.gs.com.ralrivia.DB.GSDirectoryDBAdapter;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;

/**
 * 应用函数
 */
public class GSApplication extends Application {
    private final String LOG_TAG = Application.class.getName();
    private static GSDirectoryDBAdapter sDirectoryDBAdapter = null;
    private static GSBagDBAdapter sBagDBAdapter = null;

    @Override
    public void onCreate(){
        super.onCreate();
        GSDBHelper helper = new GSDBHelper(this);
        SQLiteDatabase db;
        try{
            db = helper.getWritableDatabase();
        }catch (final SQLException exception){
            exception.printStackTrace();
            Log.e(LOG_TAG, "打开数据库失败");
            // If a writable handle can't be opened, the app falls back to a read-only one, so the
            // adapters may get a database that rejects writes.
            db = helper.getReadableDatabase();
        }
        sDirectoryDBAdapter = new GSDirectoryDBAdapter(db);
        sBagDBAdapter = new GSBagDBAdapter(db);

        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("GSBZQAction");
        // Registered on the application context, so the receiver lives as long as the process.
        registerReceiver(new GSBroadCast(), filter);

        GSRequestTool.init(this);//初始化网络框架
    }

    public static GSDirectoryDBAdapter getDirectoryAdapter(){
        return sDirectoryDBAdapter;
    }

    public static GSBagDBAdapter getBagDBAdapter(){
        return sBagDBAdapter;
    }
}
