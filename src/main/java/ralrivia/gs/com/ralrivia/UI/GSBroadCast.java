package ralrivia.gs.com.ralrivia.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;

import java.util.List;

/**
 * 保质期提醒: on "GSBZQAction" tells how many stored items are expired or about to be.
 */
public class GSBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        List<GSBagModel> list = GSApplication.getBagDBAdapter().getAllRecords("state = ?", new String[]{"0"});
        int count = 0;
        for (GSBagModel model : list) {
            // Expired, or at most two days left: the rows GSExpireListAdapter draws as urgent.
            if (model.getmCutDown() > -3) {
                count++;
            }
        }
        if (count > 0) {
            GSToastTool.ToastMessage(context, "有" + count + "件食品已过期或即将过期");
        }
    }
}
