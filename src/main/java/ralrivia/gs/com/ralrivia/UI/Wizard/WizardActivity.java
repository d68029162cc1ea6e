/*
 * Four-page intro that SplashActivity shows on the first launch of a version; each page holds one
 * wizard image, and a row of tab icons serves as page dots. Tabs and pager drive each other:
 * tapping a dot turns the pager, and turning the pager selects the matching dot. The start image
 * appears only on the last page, and start() opens MainActivity either on its click or when the
 * user drags against the end of the last page.
 */
package ralrivia.gs.com.ralrivia.UI.Wizard;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WizardActivity extends GSActivity {
    @Bind(R.id.wizard_viewpager) ViewPager mViewPager;
    @Bind(R.id.wizard_tablayout) TabLayout mTabLayout;
    @Bind(R.id.wizard_start) ImageView mStartButton;
    /**
     * False only while a drag is under way that has not settled onto another page; read at
     * SCROLL_STATE_IDLE to tell a drag past the last page from a page change.
     */
    private boolean misScrolled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        ButterKnife.bind(this);

        final LayoutInflater layoutInflater = LayoutInflater.from(this);

        //布局设置
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Reuses the container child whose index equals position and inflates a new page
                // only when none is there; destroyItem removes nothing, so pages once added stay
                // in the container.
                View childView = container.getChildAt(position);
                if(childView == null) {
                    childView = layoutInflater.inflate(R.layout.layout_main_display, null);
                    container.addView(childView);
                }
                ImageView imageView = (ImageView) childView.findViewById(R.id.maind_diaplay_image);
                int imageRes = -1;
                // getCount returns 4, so position runs from 0 to 3 and one of the four images is
                // chosen.
                if(position == 0) {
                    imageRes = R.mipmap.wizard1;
                } else if(position == 1) {
                    imageRes = R.mipmap.wizard2;
                } else if(position == 2) {
                    imageRes = R.mipmap.wizard3;
                } else if(position == 3) {
                    imageRes = R.mipmap.wizard4;
                }
                imageView.setImageDrawable(getResources().getDrawable(imageRes));
                return childView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });

        //indicator设置
        for(int i=0; i<4; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // The first dot starts selected to match page 0, which the pager shows first.
            if (i == 0) {
                tab.setIcon(R.drawable.main_oval_select);
            } else {
                tab.setIcon(R.drawable.main_oval);
            }
            mTabLayout.addTab(tab, i);
        }
        // A zero-height indicator hides the tab underline, leaving the icons as the only marker.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.main_oval_select);
                // A tapped dot turns to its page; a swipe already stands there.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(R.drawable.main_oval);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Forwards page changes to the tabs so swiping selects the matching dot; the listener set
        // on the next line is held separately and also receives the events.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {});
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The start image shows only on the last page, index getCount() - 1 = 3.
                if(position == mViewPager.getAdapter().getCount() - 1) {
                    mStartButton.setVisibility(View.VISIBLE);
                } else {
                    mStartButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch(state) {
                    // Example: dragging from page 2 to 3 passes DRAGGING, SETTLING, IDLE, so the
                    // flag is true at IDLE and nothing starts; dragging on page 3 toward a page
                    // that does not exist goes DRAGGING then IDLE with no settle, the flag stays
                    // false and start() runs.
                    case ViewPager.SCROLL_STATE_IDLE:
                        if(mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() -1) {
                            if(!misScrolled) {
                                start();
                            }
                        }
                        // Set after the check so a later IDLE without a new drag does not run
                        // start again.
                        misScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:

                        misScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:

                        misScrolled = true;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.wizard_start)
    public void start() {
        // Finishing removes the wizard so Back from MainActivity does not return to it.
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
}
