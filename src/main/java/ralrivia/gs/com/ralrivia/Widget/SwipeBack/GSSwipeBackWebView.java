/*
 * Sends each touch sequence either to a GSSwipeBackManager or to WebView's own handling, choosing
 * once per gesture on its down event. The manager accepts only downs near the left edge. In that
 * case the whole gesture drives the swipe-back scroll of this view's grandparent, and otherwise
 * every event goes to the WebView's own onTouchEvent.
 */
package ralrivia.gs.com.ralrivia.Widget.SwipeBack;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class GSSwipeBackWebView extends WebView implements GSSwipeBackListener {
    private GSSwipeBackManager manager = null;

    public GSSwipeBackWebView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GSSwipeBackWebView(Context context) {
        // All constructors end in the three-argument one, so init runs once.
        this(context, null);
    }

    public GSSwipeBackWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void init(Context context) {
        setTag(GSSwipeBackManager.LOG_TAG);
        manager = new GSSwipeBackManager(context, this);
    }

    public void setActivity(Activity activity) {
        manager.setActivity(activity);
    }

    /**
     * Set on each down and read for the rest of that gesture.
     */
    boolean isHorizontal = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (manager.onTouchEvent(event)) {
                isHorizontal = true;
            } else {
                isHorizontal = false;
                result = super.onTouchEvent(event);
            }
        } else {
            if (isHorizontal) {
                result = manager.onTouchEvent(event);
            } else {
                result = super.onTouchEvent(event);
            }
        }
        return result;
    }

}
