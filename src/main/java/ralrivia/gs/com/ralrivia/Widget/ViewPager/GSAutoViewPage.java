/*
 * A ViewPager that turns to the next page by itself after about three seconds without a touch.
 * Attaching to the window starts a background thread that ticks once a second, adds to a shared
 * counter and, once it reaches the delay, messages the handler, which advances the page on the
 * handler's thread. Touches reset the counter, visibility changes pause or resume it through a
 * volatile flag, and detaching clears the thread field so the loop ends.
 */
package ralrivia.gs.com.ralrivia.Widget.ViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 图片动态滚动页
 */
public class GSAutoViewPage extends ViewPager {

    private final String LOG_TAG = GSAutoViewPage.class.getName();

    //用于判断是否自动滚动
    private volatile boolean mIsAlive = false;
    // The scroll thread of the latest attach; an older one, or any after a detach, ends.
    private volatile Thread mThread = null;

    // 为一个Handler对象，完成线程和主线程通讯，用于UI的改变
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int nowIndex = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            int count = adapter.getCount();// 得到适配器中放图片的容器的长度（集合长度）

            // An empty adapter is skipped, so the modulo below never divides by zero.
            if (count >= 1) {// 集合不为空时，切换到下一页
                // For example, with 4 pages at index 3, (3 + 1) % 4 = 0 wraps back to the first
                // page.
                int nextIndex = (nowIndex + 1) % count;// 得到下一个index
                setCurrentItem(nextIndex, true);
            }
        }
    };
    //滚动延迟的时间
    private final int SCROLL_SLEEPTIME = 3000;
    private volatile int mSleepTime = 0;//已休眠时间

    public GSAutoViewPage(Context context) {
        this(context, null);
    }

    public GSAutoViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                int count = getAdapter().getCount();
                // When the last page settles with no offset, the pager jumps to page 0 without
                // animation.
                if ((position == count - 1) && (positionOffset == 0)) {
                    setCurrentItem(0, false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(LOG_TAG, "onPageSelected " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(LOG_TAG, "OnpageScrolled " + state);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each touch restarts the count, so the next turn waits a full delay after the user stops.
        mSleepTime = 0;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAlive = true;
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // 在循环体中，通过sleep完成线程的暂停功能。
                while (mThread == this) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    // While hidden it only waits, so showing the pager again resumes the turns.
                    if (!mIsAlive) {
                        continue;
                    }
                    // Three ticks of 1000 ms reach 3000, so one message goes out about every three
                    // seconds.
                    mSleepTime += 1000;
                    if (mSleepTime >= SCROLL_SLEEPTIME) {
                        // The handler is bound to the looper of the thread that built the view, so
                        // setCurrentItem runs there, not on this thread.
                        mHandler.sendEmptyMessage(0);
                        mSleepTime = 0;
                    }
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAlive = false;
        mThread = null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE resumes the ticks; INVISIBLE and GONE both pause them.
        if (visibility == VISIBLE) {
            mIsAlive = true;
        } else {
            mIsAlive = false;
        }
    }

}
