/*
 * Image view that follows the finger: each move shifts its own x and y by the touch delta and
 * tells an optional listener. getW and getH report a fixed 400.
 */
package ralrivia.gs.com.ralrivia.Widget.Crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class GSCropImageView extends ImageView {

    public GSCropImageView(Context context) {
        super(context);
        init();
    }

    public GSCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GSCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private GSCropMoveListener mListener = null;
    public void setmListener(GSCropMoveListener listener) {
        mListener = listener;
    }

    float lastX = 0;
    float lastY = 0;

    public int getW() {
        return 400;
    }

    public int getH() {
        return 400;
    }

    public void init() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // lastX and lastY are set only on ACTION_DOWN; event coordinates are relative to the view,
        // so moving the view keeps them valid, e.g. down at x 50, finger moves 10 right reads 60,
        // the view shifts 10, and the same finger point then reads 50 again.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                this.setX(this.getX() + currentX - lastX);
                this.setY(this.getY() + currentY - lastY);
                if(mListener != null) {
                    mListener.onMove();
                }
                break;
        }
        // Returning true for every event, DOWN included, keeps the following MOVE events coming to
        // this view.
        return true;
    }


    public interface GSCropMoveListener {
        public void onMove();
    }
}
