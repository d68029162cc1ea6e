/*
 * Forwards every touch event of this LinearLayout to a GSSwipeBackManager, so a drag that starts
 * at the left edge slides the parent and can finish an Activity. Each constructor calls init,
 * which tags the view and builds the manager, and setActivity passes on the Activity to finish.
 */
package ralrivia.gs.com.ralrivia.Widget.SwipeBack;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class GSSwipeBackLineaLayout extends LinearLayout implements GSSwipeBackListener {
    private final String LOG_TAG = GSSwipeBackLineaLayout.class.getName();
    private GSSwipeBackManager manager = null;

    public GSSwipeBackLineaLayout(Context context) {
        super(context);
        init(context);
    }
    public GSSwipeBackLineaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public GSSwipeBackLineaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context)  {
        setTag(GSSwipeBackManager.LOG_TAG);
        manager = new GSSwipeBackManager(context, this);
    }
    public void setActivity(Activity activity) {
        manager.setActivity(activity);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The manager answers false only for a down away from the left edge, and the layout then
        // gets none of that gesture.
        return manager.onTouchEvent(event);
    }
}
