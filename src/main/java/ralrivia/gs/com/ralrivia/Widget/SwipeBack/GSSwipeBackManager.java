/*
 * Turns a drag that starts at the left edge into a horizontal scroll of the view's container, and
 * finishes the Activity when the drag is released far enough. The owning view passes each touch
 * event to onTouchEvent, which finds the container on the first event and keeps it. A down records
 * the start x. A move scrolls the container by the travel so far once the finger has moved at
 * least the touch slop. A release either finishes the Activity or scrolls back to zero.
 */
package ralrivia.gs.com.ralrivia.Widget.SwipeBack;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class GSSwipeBackManager {

    public static final String LOG_TAG = GSSwipeBackManager.class.getName();
    private int mDownPx;
    private int mLastPx;
    /**
     * 判断结束的阀值
     */
    private int minFinishDistance = 0;

    /**
     * 速度的阈值
     */
    private int minVelocity = 0;
    /**
     * 判断移动的阀值
     */
    private int minMoveDistance = 0;

    private Activity mActivity = null;
    private View mView;
    private ViewGroup mParentView;

    public GSSwipeBackManager(Context context, ViewGroup view) {
        mView = view;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int displayw = dm.widthPixels;
        // Releasing past a third of the screen width finishes. On a 1080-pixel-wide display that
        // is 360 pixels.
        minFinishDistance = displayw / 3;
        minMoveDistance = configuration.getScaledTouchSlop();

    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 按下
     */
    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {

        if (mParentView == null) {
            if (mView instanceof WebView) {
                // A WebView is scrolled through its grandparent rather than its direct parent, so
                // the view must already have that parent, or grandparent, when the first event
                // arrives.
                mParentView = (ViewGroup) mView.getParent().getParent();
            } else {
                mParentView = (ViewGroup) mView.getParent();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // only swipes starting at the left edge are handled
            if (event.getX() > 20)
                return false;
            mDownPx = (int) event.getX();
            mLastPx = mDownPx;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Event x is local to the view, which moves with the scroll, so subtracting the
            // negative scrollX restores the finger's travel since the down. For example, a down at
            // 10, scrollX -100 and x 20 give 110.
            int diff = (int) event.getX() - mParentView.getScrollX() - mDownPx;
            if (Math.abs(event.getX() - mLastPx) >= minMoveDistance) {
                scroll(-diff);
                mLastPx = (int) event.getX();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Log.d(LOG_TAG, "up " + mParentView.getScrollX() + " " + minFinishDistance);
            if (-mParentView.getScrollX() >= minFinishDistance) {
                if (mActivity != null)
                    mActivity.finish();
            } else {
                scroll(0);
            }
        }
        return true;
    }


    public void scroll(int x) {
        // Only the horizontal scroll changes.
        mParentView.scrollTo(x, mParentView.getScrollY());
    }

}
