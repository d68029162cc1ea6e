/*
 * Loads bag records from the database on a new thread for a given list mode and type, sorts them
 * by cutdown and posts the list as message what 0 to the handler given to setHandler. state_all
 * reads every record in state 0. The other modes build a where clause, ordered by buy, for a date
 * match in state 0, all records of a type, state-0 records of a type, or state-1 records of a
 * type.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Expire;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class GSExpireTool {

    private Handler mHandler = null;
    // One load at a time, so the last list sent is read after the last change.
    private final ReentrantLock mLoadLock = new ReentrantLock();

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void loadData(final Context context, final int state, final int typeb) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Taken before the query and released only after the message is sent.
                mLoadLock.lock();
                List<GSBagModel> list = null;
                try {

                    Calendar calendar = Calendar.getInstance();
                    GSBagDBAdapter bgDBAdapter = GSApplication.getBagDBAdapter();


                    // Built from today's year, zero-based month and day of month; only state_quick
                    // uses it.
                    GSCalendarData calendarData = new GSCalendarData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    String sql = "";
                    if (state == GSExpireListAdapter.state_all) {
                        list = bgDBAdapter.getAllRecords("state = 0", null);
                    } else {

                        if (state == GSExpireListAdapter.state_quick) {
                            // Matches only records whose buy time plus expire days in ms equals
                            // calendarData.getDate() plus one day exactly. For example, expire 3
                            // adds 259200000.
                            long maxTime = calendarData.getDate() + 86400000L;
                            sql = "buy + expire * 86400000 = " + maxTime +" AND state = 0";

                        } else if (state == GSExpireListAdapter.state_report_cost) {
                            sql = "typeb = " + typeb;
                        }else if (state == GSExpireListAdapter.state_report_fridge) {
                            sql = "state = 0  AND typeb = " + typeb;
                        }else if (state == GSExpireListAdapter.state_report_waste) {
                            sql = "state = 1  AND typeb = " + typeb;
                        }

                        // A state that matches no branch leaves sql empty.
                        list = bgDBAdapter.getAllRecordsWithOrder(sql, null, "buy");
                    }

                    // Sorting comes after the buy ordering, and Collections.sort is stable, so
                    // records with equal cutdown keep their buy order.
                    Collections.sort(list, new SortByCutdown());
                } finally {
                    // Sent even when a step throws, in which case list may still be null.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = list;
                    mHandler.sendMessage(message);
                    mLoadLock.unlock();
                }
            }
        }.start();
    }

    class SortByCutdown implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            GSBagModel s1 = (GSBagModel) object1;
            GSBagModel s2 = (GSBagModel) object2;
            // Sorts descending by cutdown: with cutdowns -3 and 2, the record with 2 comes first,
            // so positive cutdowns lead.
            return s2.getmCutDown() - s1.getmCutDown();
        }
    }

}
