/*
 * Lets each swipe-back view take the Activity a completed swipe finishes.
 */
package ralrivia.gs.com.ralrivia.Widget.SwipeBack;

import android.app.Activity;

public interface GSSwipeBackListener {

    public void setActivity(Activity activity);
}
