/*
 * Reveals a confirm button when the content of this horizontal scroll view is dragged left. The
 * down x is stored. While dragging, the button shows once the finger is more than 5 pixels left of
 * that x and hides otherwise. On release, a drag of 20 pixels or more keeps it visible and scrolls
 * by its width, while a shorter one hides it and scrolls back. mOkButton must be set before a move
 * arrives.
 */
package ralrivia.gs.com.ralrivia.Widget.SwipeDelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

public class SwipeDeleteLayout extends HorizontalScrollView {

    public SwipeDeleteLayout(Context context) {
        this(context, null);
    }

    public SwipeDeleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDeleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {

    }

    Button mOkButton;

    float mTouchX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:

                if (ev.getX() - mTouchX < -5) {
                    if (mOkButton.getVisibility() == View.GONE) {
                        mOkButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    mOkButton.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A down at 200 and an up at 170 give -30, so the row stays open. An up at 190
                // gives -10, and it closes.
                if (ev.getX() - mTouchX <= -20) {
                    mOkButton.setVisibility(VISIBLE);
                    scrollTo(mOkButton.getRight() - mOkButton.getLeft(), 0);
                } else {
                    mOkButton.setVisibility(GONE);
                    scrollTo(0, 0);
                }
                break;

        }


        return super.onTouchEvent(ev);
    }
}
