/*
 * Fills a list with ad images fetched from the server. The constructor starts one request with id
 * 15. When the response arrives, each map in the returned msgpack array becomes a GSADData holding
 * its "image" and "href" strings and is appended to mDatas. The adapter then notifies its views
 * and, if mListener is set, reports the new size to it. getView only loads an entry's image into
 * the row, and the list stays empty until the response comes back.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.Model.GSADData;
import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSBitmapTool;
import ralrivia.gs.com.ralrivia.Tools.GSMsgpackTool;
import ralrivia.gs.com.ralrivia.Tools.GSRefreshBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.ImmutableArrayValue;
import org.msgpack.value.ImmutableMapValue;

public class GSHomeNewsListAdapter extends GSRefreshBaseAdapter {

    /**
     * 构造函数,在此完成了多个数据的收集
     *
     * @param context 上下文
     */
    public GSHomeNewsListAdapter(Context context) {
        // The inflater is set before the request starts, because getView needs it as soon as any
        // data arrives.
        mInflater = LayoutInflater.from(context);  //  获取填充器

        final GSIRequest request = new GSIRequest() {  //  请求广告
            @Override
            public String onRequestStart() {
                Map<String, String> params = new HashMap<>();
                params.put("id", "15");
                return GSRequestTool.createURL(params);
            }

            @Override
            public void onRequestOver(GSResult result) {
                // When the result has no data the list is left as it is, but the adapter still
                // notifies and the listener still receives the current size, which is 0 on the
                // first load.
                if (result.getData() != null) {
                    // The casts assume the payload is an array of maps; any other shape throws
                    // ClassCastException inside the callback.
                    ImmutableArrayValue resultObject = (ImmutableArrayValue) result.getData();
                    for (int i = 0; i < resultObject.size(); i++) {
                        ImmutableMapValue data = (ImmutableMapValue) resultObject.get(i);
                        GSADData adData = new GSADData();
                        adData.image = GSMsgpackTool.getMapStringValue(data, "image");
                        adData.url = GSMsgpackTool.getMapStringValue(data, "href");
                        // Entries are appended rather than replacing the list, so each completed
                        // response adds to what is already there.
                        mDatas.add(adData);//  给本列表添加一条数据
                    }
                }
                notifyDataSetChanged();

                if (mListener != null) mListener.onRefresh(mDatas.size());
            }
        };
        GSRequestTool.getsInstance().startRequest(request);
    }

    /**
     * Field initializers run before the constructor body, so mDatas already exists when the
     * request callback adds to it, even though it is declared below the constructor.
     */
    private ArrayList<GSADData> mDatas = new ArrayList<>();  //  数据列表,包含了所有的广告
    private LayoutInflater mInflater;

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old image until loadBitmap below assigns the image for
        // this position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_main_news_display, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.maind_diaplay_image);
        GSBitmapTool.getsInstance().loadBitmap(mDatas.get(position).image, image);
        //  给图片赋值相应的
        return convertView;
    }
}
