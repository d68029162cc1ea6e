/*
 * Runs one-off app setup on construction: starts a one-second watchdog timer, fills the shared
 * GSData.CategoryColors table from ten color resources, opens and closes the database helper, then
 * counts two finished tasks. Reaching the count of two calls initOver(true), which cancels the
 * timer and reports onSuccess to the listener before the constructor returns. The timer reports
 * onFailed through the handler only if its final run comes first.
 */
package ralrivia.gs.com.ralrivia.UI.Splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ralrivia.gs.com.ralrivia.DB.GSDBHelper;
import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.R;

import java.util.Timer;
import java.util.TimerTask;

public final class GSInit {

    private final String LOG_TAG = GSInit.class.getName();

    private GSIInit mInterface;
    /**
     * Number of finished setup groups; initOver(true) runs once this reaches 2.
     */
    private int mTaskFinishTag = 0;
    final Timer mTimer = new Timer();

    /**
     * Created without a looper argument, so it delivers to the looper of the thread that builds
     * GSInit; this moves the timeout from the Timer's background thread to that thread before
     * onFailed runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initOver(false);
        }
    };

    /**
     * The listener must be stored before initApplication, because success is reported
     * synchronously from inside it.
     */
    public GSInit(Context context, GSIInit init) {
        mInterface = init;
        initApplication(context);
    }

    /**
     * 初始化app数据
     */
    public void initApplication(Context context) {

        //定时器 检查app是否初始化成功
        mTimer.schedule(new TimerTask() {
            // The first run is at 1 s and then every 1 s. failCount is 0 on the 21st run, about 21
            // s in, and only that run sends the failure message.
            int failCount = 20;
            @Override
            public void run() {
                if (failCount == 0) {
                    handler.sendEmptyMessage(0);
                }
                failCount--;
            }
        }, 1000, 1000);

        //预设类别的颜色
        GSData.CategoryColors = new int[10];
        GSData.CategoryColors[0] = context.getResources().getColor(R.color.typeb_1);
        GSData.CategoryColors[1] = context.getResources().getColor(R.color.typeb_2);
        GSData.CategoryColors[2] = context.getResources().getColor(R.color.typeb_3);
        GSData.CategoryColors[3] = context.getResources().getColor(R.color.typeb_4);
        GSData.CategoryColors[4] = context.getResources().getColor(R.color.typeb_5);
        GSData.CategoryColors[5] = context.getResources().getColor(R.color.typeb_6);
        GSData.CategoryColors[6] = context.getResources().getColor(R.color.typeb_7);
        GSData.CategoryColors[7] = context.getResources().getColor(R.color.typeb_8);
        GSData.CategoryColors[8] = context.getResources().getColor(R.color.typeb_9);
        GSData.CategoryColors[9] = context.getResources().getColor(R.color.typeb_10);

        GSDBHelper dbHelper = new GSDBHelper(context);
        dbHelper.close();

        // The two calls stand for the two task groups; the second raises the count to 2 and
        // triggers success.
        onTaskFinish();
        onTaskFinish();

    }

    /**
     * 每完成一组app初始化任务将会调用此方法
     */
    public void onTaskFinish() {
        mTaskFinishTag++;
        if(mTaskFinishTag >= 2) {
            initOver(true);
        }
    }

    /**
     * 初始化代码执行完毕
     */
    public void initOver(boolean isSuccess) {
        // Cancelling first stops the scheduled timeout from later reporting failure after a
        // success has been reported.
        mTimer.cancel();
        if(isSuccess) {
            mInterface.onSuccess();
        } else {
            mInterface.onFailed();
        }
    }

    public interface GSIInit {
        /**
         * 当初始化完毕时调用
         * 回调函数
         */
        public void onSuccess();

        /**
         * 初始化失败,超时
         */
        public void onFailed();
    }
}
