package ralrivia.gs.com.ralrivia.Widget.ListView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header stretches when pulled down at the top and springs back on release.
 */
public class PullScrollView extends ScrollView {

    private View mHeader;
    private OnTurnListener mTurnListener;
    /** Y where the pull started, -1 while not pulling. */
    private float mStartY = -1;
    private float mDownY;
    private int mHeaderHeight;
    private int mHeaderParamHeight;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeader(View header) {
        mHeader = header;
    }

    public void setOnTurnListener(OnTurnListener listener) {
        mTurnListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes a pull down at the top even when it starts on a clickable child, or when the
        // content is too short for ScrollView to intercept.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mHeader != null && getScrollY() == 0
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            if (mHeader == null || getScrollY() != 0) {
                mStartY = -1;
            } else {
                if (mStartY < 0) {
                    mStartY = ev.getY();
                    mHeaderHeight = mHeader.getHeight();
                    mHeaderParamHeight = mHeader.getLayoutParams().height;
                }
                float dy = ev.getY() - mStartY;
                if (dy > 0) {
                    // Half the finger's distance, so the header lags the finger.
                    setHeaderHeight(mHeaderHeight + (int) (dy / 2));
                    return true;
                }
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mStartY >= 0) {
            mStartY = -1;
            // Only a pull that stretched the header springs back and turns.
            if (mHeader.getLayoutParams().height > mHeaderHeight) {
                springBack();
                if (mTurnListener != null) {
                    mTurnListener.onTurn();
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(mHeader.getLayoutParams().height, mHeaderHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() < 1) {
                    setHeaderHeight((Integer) animation.getAnimatedValue());
                } else {
                    // Back to the layout's own height (e.g. wrap_content).
                    setHeaderHeight(mHeaderParamHeight);
                }
            }
        });
        animator.start();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        params.height = height;
        mHeader.setLayoutParams(params);
    }

    public interface OnTurnListener {
        void onTurn();
    }
}
