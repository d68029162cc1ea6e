/*
 * Hosts the app's main screen: a tab strip with one tab per EMainTitles entry, and a pager holding
 * a fragment for every tab except the add tab. Selecting a tab restyles it and switches the pager
 * and the toolbar title. Selecting the add tab instead reselects the previous tab and opens
 * AppendActivity. Swiping the pager selects the matching tab, and the two stay in step through
 * mLastTabIndex and an index shift around the add tab. The toolbar title decides whether the
 * community add button shows, and a second back press within two seconds closes the activity.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.Enum.EMainTitles;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.Append.AppendActivity;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.Login.GSUserTool;
import ralrivia.gs.com.ralrivia.UI.Login.LoginActivity;
import ralrivia.gs.com.ralrivia.UI.Main.Community.CommunityAppendActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends GSActivity {

    private final String LOG_TAG = MainActivity.class.getName();

    /**
     * Holds one fragment per non-add title, in tab order; the pager reads it by page index.
     */
    private ArrayList<GSFragment> mFragments = new ArrayList<GSFragment>();

    @Bind(R.id.main_tabLayout)
    TabLayout mLayout;
    @Bind(R.id.main_viewPage)
    ViewPager mViewPage;

    @Bind(R.id.community_addButton)
    ImageView mAddButton;

    /**
     * Index of the last tab that showed a page; the add tab never becomes this index.
     */
    private int mLastTabIndex = 0;

    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at four pages, so mFragments must hold at least four fragments.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Stored as each tab's tag so that the selection listeners can restyle the tab's icon and text
     * without looking up the views again.
     */
    private class TabItemHolder{
        public ImageView imageView;
        public TextView textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        refreshToolbar(this.getString(R.string.main_title_fridge));

        for(int i = 0 ; i < EMainTitles.MAINTITLESCOUNT; ++i){
            // The add tab has no page, so every page after it sits one index below its tab.
            if(i == EMainTitles.EPAGE_ADD.getId()) continue;
            mFragments.add(EMainTitles.getFragment(i,this));
        }

        for(int i=0;i<EMainTitles.MAINTITLESCOUNT;i++){
            TabLayout.Tab tab = mLayout.newTab();
            tab.setCustomView(R.layout.layout_main_tabitem);

            ImageView imageView = (ImageView)tab.getCustomView().findViewById(R.id.tab_image);
            TextView textView = (TextView)tab.getCustomView().findViewById(R.id.tab_text);

            TabItemHolder tabItemHolder = new TabItemHolder();
            tabItemHolder.imageView = imageView;
            tabItemHolder.textView = textView;

            imageView.setBackgroundResource(EMainTitles.getTitleIcon(this,i));
            String title = EMainTitles.getTitleString(this,i);
            if(!GSStringTool.isEmpty(title)){
                textView.setText(title);
                // The first tab is added already selected, before the listener below exists, so
                // its selected icon and colour are set here by hand.
                if(i==0){

                    imageView.setBackgroundResource(EMainTitles.getTitleIconSelect(this, i));
                    textView.setTextColor(getResources().getColor(R.color.home_tab_item_s));
                }
                else{
                   textView.setTextColor(getResources().getColor(R.color.home_tab_item_uns));
                }
            }

            else{
                // A tab without a title shows only its icon.
                textView.setVisibility(View.GONE);
            }

            tab.setTag(tabItemHolder);
            mLayout.addTab(tab,i == 0);
        }

        mViewPage.setAdapter(new MainPagerAdapter(this.getSupportFragmentManager()));
        mLayout.setSelectedTabIndicatorHeight(0);

        //Tab页切换后调用
        mLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(LOG_TAG,tab.getPosition() + "selected");
                TabItemHolder tabItemHolder = (TabItemHolder)tab.getTag();
                tabItemHolder.imageView.setBackgroundResource(EMainTitles.getTitleIconSelect(MainActivity.this,tab.getPosition()));
                tabItemHolder.textView.setTextColor(MainActivity.this.getResources().getColor(R.color.home_tab_item_s));
                int position = tab.getPosition();
                // Selecting the add tab switches back to the last real tab, which runs this
                // listener again for that tab and unselects the add tab. It then opens
                // AppendActivity, while the pager and mLastTabIndex stay as they were.
                if(position == EMainTitles.EPAGE_ADD.getId()){
                    mLayout.getTabAt(mLastTabIndex).select();
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,AppendActivity.class);
                    MainActivity.this.startActivity(intent);
                }else{
                    mLastTabIndex = position;
                    // Example: with the add tab at index 2, tab 4 shows page 3, while tabs 0 and 1
                    // show pages 0 and 1.
                    if(position > EMainTitles.EPAGE_ADD.getId()) position--;
                    mViewPage.setCurrentItem(position);
                    // The toolbar title comes from the tab's text, so refreshToolbar receives that
                    // title and toggles the add button.
                    refreshToolbar(tabItemHolder.textView.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabItemHolder tabItemHolder = (TabItemHolder)tab.getTag();
                tabItemHolder.imageView.setBackgroundResource(EMainTitles.getTitleIcon(MainActivity.this, tab.getPosition()));
                tabItemHolder.textView.setTextColor(MainActivity.this.getResources().getColor(R.color.home_tab_item_uns));
                Log.d(LOG_TAG,tab.getPosition() + "unselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d(LOG_TAG,tab.getPosition() + "reselected");
            }
        });

        mViewPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches unconsumed, so the pager still handles swipes.
                return false;
            }
        });
        // A swipe to another page selects its tab, as a tap on the tab would; page 2 is tab 3.
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mLayout.getTabAt(position >= EMainTitles.EPAGE_ADD.getId() ? position + 1 : position).select();
            }
        });

        // Every creation of this activity asks Umeng for an update check, with delta updates
        // turned off.
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void refreshToolbar(String text) {
        super.refreshToolbar(text);

        // The add button is visible only when the title equals this literal exactly. Any other
        // title makes it INVISIBLE, so it keeps its space in the layout.
        if(text.equals("社区")){
            mAddButton.setVisibility(View.VISIBLE);
        }
        else {
            mAddButton.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.community_addButton)
    protected void gotoAppendActivity(View v){
        // Posting requires a logged-in user; otherwise the login screen opens instead.
        if(GSUserTool.getIsLogin(this)){
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, CommunityAppendActivity.class);
            startActivity(intent);
        }
        else{
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mLastTime = 0;

    @Override
    public void onBackPressed() {

        long nowTime = System.currentTimeMillis();

        // Example: a press at 10,000 ms stores the time and shows the hint. Another press at
        // 11,500 ms is 1,500 ms later, within 2,000, so the activity finishes. A press at 12,500
        // ms would instead show the hint again and restart the window.
        if(nowTime - mLastTime <= 2000){
            finish();
        }
        else {
            mLastTime = nowTime;
            GSToastTool.ToastMessage(this, "再按一下退出程序");
        }


    }
}
