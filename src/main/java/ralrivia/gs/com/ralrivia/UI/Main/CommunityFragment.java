/*
 * Builds the community tab. init inflates the layout into the inherited mView, binds the list and
 * ad image, and gives the list an adapter that is also handed the list itself. It then starts one
 * request whose reply sets the ad image. Because the base class simply returns mView from
 * onCreateView, init must run before the fragment's view is created, or there is no view to show.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSBitmapTool;
import ralrivia.gs.com.ralrivia.Tools.GSMsgpackTool;
import ralrivia.gs.com.ralrivia.UI.Main.Community.GSCommunityListAdapter;
import ralrivia.gs.com.ralrivia.Widget.ListView.GSPullToRefreshListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.ImmutableArrayValue;
import org.msgpack.value.ImmutableMapValue;

/**
 * 社区
 */
public class CommunityFragment extends GSFragment {
    @Bind(R.id.community_list)
    GSPullToRefreshListView mListView;

    @Bind(R.id.community_ad)
    ImageView mImageView;

    private GSCommunityListAdapter mAdapter = null;

    /**
     * 初始化
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // The layout is inflated with no parent, and the view is placed in a container only later,
        // when onCreateView returns it.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_main_community, null, false);
        ButterKnife.bind(this, mView);

        // The adapter is given the list as well as the context, and is set on the list right after
        // binding, so mListView is already non-null here.
        mAdapter = new GSCommunityListAdapter(context, mListView);
        mListView.setAdapter(mAdapter);

        GSRequestTool.getsInstance().startRequest(new GSIRequest() {
            /**
             * 请求开始，构造请求内容
             */
            @Override
            public String onRequestStart() {
                Map<String, String> data = new HashMap<>();
                // The request carries only the type id, which createURL turns into the request
                // URL.
                data.put("id", "14");

                return GSRequestTool.createURL(data);
            }

            /**
             * 请求结束
             *
             * @param result 请求处理结果
             */
            @Override
            public void onRequestOver(GSResult result) {
                // Only the first element of the returned array is read, and it must be a map. Its
                // "image" entry is loaded into the ad view. An error, null data or an empty array
                // leaves the ad image unchanged.
                if (result.isSuccess() && result.getData() != null
                        && ((ImmutableArrayValue) result.getData()).size() > 0) {
                    ImmutableArrayValue array = (ImmutableArrayValue) result.getData();
                    ImmutableMapValue val = (ImmutableMapValue) array.get(0);
                    String imageUrl = GSMsgpackTool.getMapStringValue(val, "image");
                    GSBitmapTool.getsInstance().loadBitmap(imageUrl, mImageView);
                }
            }
        });
    }
}
