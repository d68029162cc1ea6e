package ralrivia.gs.com.ralrivia.UI;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Widget.SwipeBack.GSSwipeBackListener;
import ralrivia.gs.com.ralrivia.Widget.SwipeBack.GSSwipeBackManager;

/**
 * Base screen: a toolbar with a back button and a title, and swipe back from the left edge.
 */
public class GSActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Not every layout has the toolbar's back button.
        View backView = findViewById(R.id.toolbar_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
        // Swipe-back containers tag themselves with the manager's LOG_TAG.
        View swipeView = getWindow().getDecorView().findViewWithTag(GSSwipeBackManager.LOG_TAG);
        if (swipeView != null) {
            ((GSSwipeBackListener) swipeView).setActivity(this);
        }
    }

    protected void refreshToolbar(String text) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(text);
    }

    protected void onBackClick() {
        finish();
    }

    /** The device's back key goes where the toolbar's back button goes. */
    @Override
    public void onBackPressed() {
        onBackClick();
    }
}
