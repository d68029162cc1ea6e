/*
 * Runs the add flow for one GSBagModel. A two-page pager holds a category grid and a sub-type
 * grid, and a fixed detail fragment shows buy date, expiry and price. Choosing a category calls
 * next, which stores it and loads its sub-types. Choosing a sub-type calls refresh with its
 * expiry, which redraws the details. Save asks the sub-type page to fill name and types. Then, on
 * a worker thread, the detail page adds price, date and expiry, the record is written, and the
 * activity finishes.
 */
package ralrivia.gs.com.ralrivia.UI.Append;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Data.GSCalendarData;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.Model.GSDirectoryModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

public class AppendActivity extends GSActivity {

    AppendFragment1 fragment1;
    AppendFragment2 fragment2;
    AppendFragment3 fragment3;
    private GSBagModel mBagModel;

    @Bind(R.id.switch_text)
    TextView mSwitchText;
    @Bind(R.id.append_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.append_viewswitch)
    ViewSwitcher mViewSwitch;

    private final Calendar mCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_append);
        ButterKnife.bind(this);
        mSwitchText.setText("正在保存");

        fragment1 = new AppendFragment1();
        fragment2 = new AppendFragment2();

        // The detail fragment is declared in the activity layout, so it is looked up by id rather
        // than created, and refresh below depends on it.
        fragment3 = (AppendFragment3) getSupportFragmentManager().findFragmentById(R.id.append_fragment3);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position but 0 maps to the sub-type page; getCount limits positions to 0 and
                // 1.
                return (position == 0) ? fragment1 : fragment2;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        refreshToolbar("添加食品");

        mBagModel = new GSBagModel(1);

        // Today is the default buy date; Calendar.MONTH is zero-based, so a January day stores
        // month 0.
        GSCalendarData calendarData = new GSCalendarData(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        mBagModel.setmBuyTime(calendarData);

        // Shows the default date with expiry 0 before any sub-type is chosen.
        refresh(0);
    }

    public void last() {
        mViewPager.setCurrentItem(0);
    }

    public void next(int typeb) {
        mBagModel.setmTypeb(typeb);
        mViewPager.setCurrentItem(1);
        fragment2.refresh(typeb);
    }

    public void refresh(GSDirectoryModel directoryModel) {
        refresh(directoryModel.getExpire());
    }

    public void refresh(int expire) {
        mBagModel.setmExpireTime(expire);
        fragment3.refresh(mBagModel);
    }

    @OnClick(R.id.toolbar_save)
    public void onSaveClick() {
        // The Handler is built on the UI thread, so the finish posted from the worker thread runs
        // there.
        final Handler handler = new Handler();

        // On false the sub-type page has already shown a toast, and nothing is switched or saved.
        boolean isSuccess = fragment2.save(mBagModel);

        if (isSuccess) {
            mViewSwitch.showNext();

            new Thread() {
                @Override
                public void run() {
                    super.run();

                    fragment3.save(mBagModel);

                    GSBagDBAdapter bagDBAdapter = GSApplication.getBagDBAdapter();

                    bagDBAdapter.addRecord(mBagModel);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Request code 1 matches the code the sub-type page uses to start AppendTypeActivity,
            // so when that activity returns OK the grid is reloaded for the stored category.
            fragment2.refresh(mBagModel.getmTypeb());
        }
    }

    @Override
    protected void onBackClick() {
        // On the sub-type page, back returns to the category page instead of leaving.
        if (mViewPager.getCurrentItem() == 0) {
            super.onBackClick();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }
}
