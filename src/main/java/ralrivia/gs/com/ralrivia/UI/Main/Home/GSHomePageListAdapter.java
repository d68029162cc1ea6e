/*
 * Supplies the pages of an ad carousel shown in a ViewPager, with a row of dots in a TabLayout.
 * The constructor keeps the activity and both parent views, then requests the ads with id 7. When
 * the response arrives, each ad is parsed into mURLS and one dot tab is added per ad. The first ad
 * is then appended again at the end, and the pager is notified. Pages are inflated once, added to
 * the container, and never removed. Tapping a page opens WebActivity with that ad's href in the
 * "URL" extra.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import ralrivia.gs.com.ralrivia.UI.Web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.value.ImmutableArrayValue;
import org.msgpack.value.ImmutableMapValue;

public class GSHomePageListAdapter extends PagerAdapter {

    private final String LOG_TAG = GSHomePageListAdapter.class.getName();
    private List<GSADData> mURLS = new ArrayList<>();  //  广告中的URLs
    private Activity mActivity;  //  父Activity
    private LayoutInflater mLayoutInflater;
    private TabLayout mTabLayout;  //  父TabLayout
    ViewPager mViewPager;

    /**
     * 带参数的构造函数,提供父容器TabLayout,来动态添加点
     *
     * @param context 父Activity
     * @param layout  父TabLayout
     */
    public GSHomePageListAdapter(Activity context, TabLayout layout, ViewPager root) {
        Log.i(LOG_TAG, "construct");
        mActivity = context;
        mLayoutInflater = LayoutInflater.from(context);
        mTabLayout = layout;
        mViewPager = root;

        //  请求图片
        GSIRequest request = new GSIRequest() {
            @Override
            public String onRequestStart() {
                Map<String, String> params = new HashMap<>();
                params.put("id", "7");
                return GSRequestTool.createURL(params);
            }

            @Override
            public void onRequestOver(GSResult result) {

                // With no data, mURLS stays empty: no dots are added, the first ad is not copied,
                // and the notify reports zero pages.
                if (result.getData() != null) {
                    ImmutableArrayValue resultObject = (ImmutableArrayValue) result.getData();
                    for (int i = 0; i < resultObject.size(); i++) {
                        ImmutableMapValue data = (ImmutableMapValue) resultObject.get(i);
                        GSADData adData = new GSADData();
                        adData.image = GSMsgpackTool.getMapStringValue(data, "image");
                        adData.url = GSMsgpackTool.getMapStringValue(data, "href");
                        mURLS.add(adData);//  给本实例添加一条数据
                    }
                }
                //  根据个数调整点数
                for (int i = 0; i < mURLS.size(); i++) {
                    // Dots are added before the first ad is copied, so 3 ads give 3 dots but 4
                    // pages. Only the dot at index 0 starts with the selected icon.
                    TabLayout.Tab tab = mTabLayout.newTab();
                    if (i == 0) {
                        tab.setIcon(R.drawable.main_oval_select);
                    } else {
                        tab.setIcon(R.drawable.main_oval);
                    }
                    mTabLayout.addTab(tab, i);
                }
                // The appended page is the same GSADData object as the first page. The isEmpty
                // check is needed because get(0) would throw on an empty list.
                if (!mURLS.isEmpty()) {
                    mURLS.add(mURLS.get(0));
                }
                notifyDataSetChanged();
            }
        };
        GSRequestTool.getsInstance().startRequest(request);
    }

    /**
     * @return 使用广告链接的长度
     */
    @Override
    public int getCount() {
        // The count is 0 until the response arrives, and then becomes the number of ads plus one.
        return mURLS.size();
    }

    /**
     * 判断view和obj是否是一对
     *
     * @param view 一个PagerAdapter中的布局
     * @param obj  instantiateItem中返回的布局
     * @return 是否是一对
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * 产生PagerWindows中的一页
     *
     * @param container 父容器
     * @param position  当前索引的页
     * @return 新页
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // destroyItem leaves pages attached, so a page already in the container is returned as it
        // is. Because addView appends, a child's index equals its position only while pages are
        // first created in order 0, 1, 2 and so on.
        View view = container.getChildAt(position);  //  获取原页面
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.layout_main_display, null);  //  不再需要container
            container.addView(view);
            ImageView image = (ImageView) view.findViewById(R.id.maind_diaplay_image);
            // The image is loaded only when the page is first inflated; a page that is reused
            // keeps the image it already has.
            GSBitmapTool.getsInstance().loadBitmap(mURLS.get(position).image, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, WebActivity.class);
                    // The captured position is read again at click time, so the page at index n
                    // opens the href that mURLS holds at index n at that moment.
                    intent.putExtra("URL", mURLS.get(position).url);
                    mActivity.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * 删除一页,页面会被保留
     *
     * @param container 父容器
     * @param position  索引
     * @param object    指向的obj
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
