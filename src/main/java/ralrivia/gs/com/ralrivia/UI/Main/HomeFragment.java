/*
 * Builds the home screen: a paged tab carousel, an expiring-items list, a row of linked tiles
 * filled from a network request, and a news list. init inflates the layout, binds the views, wires
 * the adapters and listeners, starts the tile request and loads the expiring list. A
 * DataSetObserver on the shared bag database calls refresh to reload that list when the data set
 * is invalidated. The lists sit inside a ScrollView, so after each adapter refresh
 * setListViewHeight sizes the list to its rows and scrolls back to the top. Tapping an item opens
 * the detail or web activity, and long-pressing an expiring item edits its database record.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Model.GSADData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSBitmapTool;
import ralrivia.gs.com.ralrivia.Tools.GSMsgpackTool;
import ralrivia.gs.com.ralrivia.Tools.GSRefreshBaseAdapter;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.ExpireDetailActivity;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.GSExpireListAdapter;
import ralrivia.gs.com.ralrivia.UI.Main.Home.GSHomeExpireListAdapter;
import ralrivia.gs.com.ralrivia.UI.Main.Home.GSHomeNewsListAdapter;
import ralrivia.gs.com.ralrivia.UI.Main.Home.GSHomePageListAdapter;
import ralrivia.gs.com.ralrivia.UI.Web.WebActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.ImmutableArrayValue;
import org.msgpack.value.ImmutableMapValue;

public class HomeFragment extends GSFragment {
    @Bind(R.id.home_tablayout)
    TabLayout mTabLayout;

    @Bind(R.id.home_viewPage)
    ViewPager mViewPager;

    @Bind(R.id.home_gridview)
    ListView mGridView;

    @Bind(R.id.home_bg_scroll)
    ScrollView mBgScrollView;

    @Bind(R.id.home_shilinglayout)
    LinearLayout mShilingLayout;

    @Bind(R.id.home_listView)
    ListView mHomeListView;

    /**
     * Declared as the expire-list type but given the home expire adapter in init. refresh calls
     * through it, so it stays null until init has run.
     */
    private GSExpireListAdapter mAdapter = null;

    @Override
    public void init(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_main_home,null,false);
        ButterKnife.bind(this,mView);
        // An indicator height of 0 hides the strip; the selected tab is shown by its icon instead,
        // which the tab listener below swaps.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mViewPager.setAdapter(new GSHomePageListAdapter((Activity) context,mTabLayout,mViewPager));

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout){
            @Override
            public void onPageSelected(int position) {
                // On the last page the strip is told that page 0 was selected. For example, with
                // four pages, page 3 lights tab 0, and pages 0 to 2 light their own tabs.
                if(position == mViewPager.getAdapter().getCount() - 1){
                    super.onPageSelected(0);
                }
                else{
                    super.onPageSelected(position);
                }
            }
        });


        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.main_oval_select);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.main_oval);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mAdapter = new GSHomeExpireListAdapter(context);
        mGridView.setAdapter(mAdapter);

        mAdapter.setmListener(new GSRefreshBaseAdapter.ListFinishRefreshListener() {
            @Override
            public void onRefresh(int count) {
                // An empty list hides the list's parent container. Otherwise the container is
                // shown and the list is resized to all of its rows in one column.
                if(count == 0){
                    ((View)mGridView.getParent()).setVisibility(View.GONE);
                }
                else{
                    ((View)mGridView.getParent()).setVisibility(View.VISIBLE);
                    setListViewHeight(mGridView, 1);
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ExpireDetailActivity.class);
                // Items of this adapter are GSBagModel objects, passed to the detail screen under
                // the "BAGMODEL" key.
                GSBagModel model= (GSBagModel) mAdapter.getItem(position);
                intent.putExtra("BAGMODEL", model);
                startActivity(intent);
            }
        });

        mGridView.setLongClickable(true);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                PopupMenu popMenu = new PopupMenu(getContext(),view);
                popMenu.inflate(R.menu.expire_detial_menu);
                popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        GSBagDBAdapter bagDBAdapter = GSApplication.getBagDBAdapter();

                        // The model is fetched when the menu item is clicked, from the current
                        // adapter at the long-pressed position, not at long-press time.
                        GSBagModel model= (GSBagModel)mGridView.getAdapter().getItem(position);


                        switch (item.getItemId()){
                            case R.id.menu_delete:
                                // Changes go straight to the shared database adapter. The list is
                                // redrawn only if that adapter notifies its observers, such as
                                // mDataSetObserver below.
                                bagDBAdapter.deleteRecord(model.getmId());
                                break;
                            case R.id.menu_ok:
                                //save
                                model.setmState(2);
                                bagDBAdapter.updateRecord(model);
                            case R.id.menu_save:
                                //save
                                bagDBAdapter.updateRecord(model);
                                break;
                            case R.id.menu_drop:
                                model.setmState(1);
                                bagDBAdapter.updateRecord(model);
                                break;
                            default:
                                break;
                        }
                        // Returning false reports the menu click as not handled; the switch has
                        // already done the work.
                        return false;
                    }
                });
                // The save entry is removed before the menu is shown, so only the remaining
                // entries can reach the switch.
                popMenu.getMenu().removeItem(R.id.menu_save);
                popMenu.show();
                // Returning true consumes the long press, so a normal item click does not also
                // fire.
                return true;
            }
        });

        GSRequestTool.getsInstance().startRequest(new GSIRequest() {
            @Override
            public String onRequestStart() {
                Map<String,String>data = new HashMap<String, String>();
                // The parameter id=13 is turned into the request URL by GSRequestTool.createURL.
                data.put("id","13");
                return GSRequestTool.createURL(data);
            }

            @Override
            public void onRequestOver(GSResult result) {
                // The reply is read as a MessagePack array of maps with href, name and image keys.
                // A null array leaves the tiles untouched.
                ImmutableArrayValue resultObject = (ImmutableArrayValue) result.getData();
                if(resultObject != null){
                    for(int i = 0 ; i<resultObject.size(); i++){
                        ImmutableMapValue data = (ImmutableMapValue) resultObject.get(i);
                        // url is final so that each tile's click listener keeps its own link.
                        final String url = GSMsgpackTool.getMapStringValue(data,"href");
                        String name = GSMsgpackTool.getMapStringValue(data,"name");
                        String image = GSMsgpackTool.getMapStringValue(data,"image");

                        // Entry i fills child i of mShilingLayout, so the layout needs a child
                        // with the text and image views for every returned entry.
                        View viewHolder = mShilingLayout.getChildAt(i);
                        TextView textView = (TextView) viewHolder.findViewById(R.id.home_food_text);
                        ImageView imageView = (ImageView) viewHolder.findViewById(R.id.home_food_image);

                        textView.setText(name);
                        GSBitmapTool.getsInstance().loadBitmap(image ,imageView);

                        viewHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("URL",url);
                                intent.setClass(getContext(), WebActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });

        final GSHomeNewsListAdapter homeNewsAdapter = new GSHomeNewsListAdapter(context);
        mHomeListView.setAdapter(homeNewsAdapter);
        mHomeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // News items are GSADData objects; their url goes to WebActivity under "URL", the
                // same key the tiles use.
                GSADData gsadData = (GSADData)homeNewsAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("URL", gsadData.url);
                intent.setClass(getContext(), WebActivity.class);
                startActivity(intent);
            }
        });

        homeNewsAdapter.setmListener(new GSRefreshBaseAdapter.ListFinishRefreshListener() {
            @Override
            public void onRefresh(int count) {
                // Resizes the news list to its row count after every refresh, including when it is
                // empty.
                setListViewHeight(mHomeListView,1);
            }
        });

        // Loads the expiring list through mAdapter, which must already have been created above.
        refresh();
    }

    /**
     * Watches the bag database. Only invalidation reloads the list; a plain change does nothing
     * beyond the default behaviour.
     */
    DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            refresh();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered here and removed in onDestroy, so the database adapter stops
        // calling back once the fragment is destroyed. The callback's refresh needs mAdapter,
        // which init creates.
        GSApplication.getBagDBAdapter().registerDataSetObserver(mDataSetObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSApplication.getBagDBAdapter().unregisterDataSetObserver(mDataSetObserver);
    }

    public void refresh(){
        this.mAdapter.refresh(getContext());
    }

    /**
     * Sets the list's height so that all of its rows fit inside the outer ScrollView. Only row 0
     * is measured, and every row is assumed to be that tall. An xCount of 2 halves the row count,
     * rounding up; any other value keeps one row per item.
     */
    public void setListViewHeight(AbsListView listView, int xCount) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to size, so the layout params stay as they are.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        if (listAdapter.getCount() > 0) { // 只测量第一项, 其余子项按同样高度计算
            View listItem = listAdapter.getView(0, null, listView);
            // measure(0, 0) passes UNSPECIFIED for width and height, so the row reports its
            // natural size rather than its size at the list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int len = listAdapter.getCount();
        if(xCount == 2){
            len = (listAdapter.getCount() + 1) / xCount;
        }

        // 根据行数计算总高度, 另加每行12的间隔
        params.height = totalHeight * len + (len + 2) * 12;
        listView.setLayoutParams(params);
        // Each resize also resets the outer scroll view to its top.
        this.mBgScrollView.setScrollY(0);
    }
}
