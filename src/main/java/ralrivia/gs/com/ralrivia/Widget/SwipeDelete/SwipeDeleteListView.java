/*
 * Slides a visible row of this ListView out to the left through delete, then reports the row's
 * position to a DeleteCallback. The list changes no data itself. Removing the item is left to the
 * callback set through setmDeleteCallback, which runs when the slide ends. The slide time is the
 * platform's short animation duration, read in the constructor.
 */
package ralrivia.gs.com.ralrivia.Widget.SwipeDelete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

public class SwipeDeleteListView extends ListView {

    private int mSlop = 32;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private long mAnimationTime;
    private DeleteCallback mDeleteCallback;

    public void setmDeleteCallback(DeleteCallback mDeleteCallback) {
        this.mDeleteCallback = mDeleteCallback;
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor these values are not read and stay zero.
        if (!isInEditMode()) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            mMinFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
            mMaxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
            mAnimationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
    }

    public SwipeDeleteListView(Context context) {
        this(context, null);
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public static interface DeleteCallback {
        void onDelete(SwipeDeleteListView listview, int position);
    }

    public void delete(int position) {
        // Valid positions run from 0 to getCount() - 1, and anything else throws.
        if (position < 0 || position >= getCount()) {
            throw new IndexOutOfBoundsException("尝试删除" + position);
        }
        // The adapter position minus the first visible position gives the child index, and a row
        // off screen yields null.
        View childView = getChildAt(position - getFirstVisiblePosition());
        slideOutView(childView, position, true);
    }

    private void slideOutView(View view, final int position,
                               final boolean toRightSide) {
        // The row is drawn moving left by the full list width. The animation changes only drawing,
        // not the row's layout position.
        TranslateAnimation animation = new TranslateAnimation(0, -this.getWidth(), 0, 0);
        animation.setDuration(mAnimationTime);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDeleteCallback != null) {
                    mDeleteCallback.onDelete(SwipeDeleteListView.this, position);
                }
            }
        });

        // With no child view no animation starts, so the callback never runs for that position.
        if (view != null) {
            view.startAnimation(animation);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
