/*
 * Fetches community posts and delivers them as a GSCommunityList, in a message with what 0, to the
 * handler given to setHandler; that handler must be set before any load. With a connection it
 * builds a request whose id selects a full load, newer posts or older posts. It then parses the
 * msgpack array reply into GSCommutinyData rows on a new thread. On a nonzero error code, on a
 * parse failure before the list exists, or with no connection, it sends the object cached under
 * "tweet" instead.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.Tools.GSCacheTool;
import ralrivia.gs.com.ralrivia.Tools.GSMsgpackTool;
import ralrivia.gs.com.ralrivia.Tools.GSNetTool;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.ImmutableArrayValue;
import org.msgpack.value.ImmutableMapValue;

public class GSCommunityTool {

    private final String LOG_TAG = GSCommunityTool.class.getName();

    private Handler mHandler = null;

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Full load: startIndex 0 with isMore false selects request id 4.
     */
    final void loadData(Context context) {
        loadData(context, false, 0);
    }

    public void loadData(Context context, int startIndex) {
        loadData(context, false, startIndex);
    }

    /**
     * Asks for posts older than startIndex with request id 11.
     */
    public void loadDataMore(Context context, int startIndex) {
        loadData(context, true, startIndex);
    }

    /**
     * 加载数据
     */
    public void loadData(final Context context, final boolean isMore, final int startIndex) {
        //判断网络，请求网络
        if (GSNetTool.isNetworkConnected(context)){
            // All three overloads end here, and isMore and startIndex pick the request id. isMore
            // gives id 11 with the index, startIndex 0 gives id 4 with no index, and anything else
            // gives id 12 with the index. A startIndex of 0 therefore always means a full load
            // unless isMore is set.
            GSRequestTool.getsInstance().startRequest(new GSIRequest() {
                @Override
                public String onRequestStart() {
                    Map<String, String> data = new HashMap<String, String>();

                    if (isMore){
                        data.put("id","11");
                        data.put("index","" + startIndex);
                    }else {
                        if (startIndex == 0) {
                            //加载全部
                            data.put("id", "4");
                        }else{

                            //加载最新
                            data.put("id","12");
                            data.put("index", "" + startIndex);
                        }
                    }
                    return GSRequestTool.createURL(data);
                }

                @Override
                public void onRequestOver(final GSResult result) {
                    // Parsing runs on its own thread, and the result goes back through mHandler so
                    // the adapter changes its rows on its own thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            GSCommunityList list = null;
                            try {
                                // Only error code 0 creates a list. Any other code leaves it null,
                                // so the finally block falls back to the cache.
                                if (result.getErrorCode() == 0) {
                                    list = new GSCommunityList();
                                    ImmutableArrayValue resultObject = (ImmutableArrayValue) result.getData();
                                    // A null data array leaves an empty list, which is sent as is
                                    // and not replaced by the cache.
                                    if (resultObject != null){
                                        for (int i =0;i<resultObject.size();i++){
                                            ImmutableMapValue data = (ImmutableMapValue) resultObject.get(i);
                                            GSCommutinyData commutinyData = new GSCommutinyData();
                                            String author = GSMsgpackTool.getMapStringValue(data, "pid");
                                            try {
                                                // A failed decode keeps the raw text; body and title
                                                // below are handled the same way.
                                                author = URLDecoder.decode(author, "utf-8");
                                            } catch (Exception e) {

                                            }
                                            commutinyData.setAuthor(author);
                                            String id = GSMsgpackTool.getMapStringValue(data, "_id");
                                            // "_id" must be numeric. Otherwise
                                            // NumberFormatException leaves the loop, and the
                                            // catch below keeps it in this thread.
                                            commutinyData.setIndex(Integer.parseInt(id));
                                            String body = GSMsgpackTool.getMapStringValue(data, "content");
                                            try {
                                                body = URLDecoder.decode(body, "utf-8");
                                            } catch (Exception e) {

                                            }
                                            commutinyData.setBody(body);
                                            String title = GSMsgpackTool.getMapStringValue(data, "title");
                                            try {
                                                title = URLDecoder.decode(title, "utf-8");
                                            } catch (Exception e) {

                                            }
                                            commutinyData.setTitle(title);

                                            String dateStr = GSMsgpackTool.getMapStringValue(data, "time");
                                            // time is in seconds and is scaled to milliseconds, so
                                            // "86400" becomes 86400000.
                                            long time = Long.parseLong(dateStr) * 1000L;

                                            Date date = new Date(time);
                                            // The default Calendar uses the device time zone. Week
                                            // (1 is Sunday), zero-based month and day of month
                                            // therefore follow local time.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(date);
                                            commutinyData.setWeek(calendar.get(Calendar.DAY_OF_WEEK));
                                            commutinyData.setMonth(calendar.get(Calendar.MONTH));
                                            commutinyData.setDay(calendar.get(Calendar.DATE));
                                            list.add(commutinyData);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                // Once the list exists, an exception leaves the rows parsed so far
                                // in it; those rows are sent and the cache is not read.
                                e.printStackTrace();
                            }
                            finally {
                                // Null only after a nonzero error code or an exception thrown
                                // before the list was made.
                                if (list == null) {
                                    //加载缓存
                                    list = (GSCommunityList) GSCacheTool.readObject(context, "tweet");
                                }
                                // Sent from finally so the adapter always gets an answer and can
                                // end its refresh.
                                Message message = new Message();
                                message.what = 0;
                                message.obj = list;
                                mHandler.sendMessage(message);
                            }
                        }
                    }.start();

                }
            });
        } else {
            // Without a network connection nothing is requested, and the cached list is sent.
            Message message = new Message();
            message.what = 0;
            // If this is null, the adapter only ends its refresh.
            message.obj = GSCacheTool.readObject(context, "tweet");
            mHandler.sendMessage(message);
        }

    }
}
