/*
 * Frame that hosts one draggable GSCropImageView at full width and wrap-content height. setBitmap
 * shows an image in it, and getBitmap turns the current drawable back into a bitmap and passes it
 * to GSImageTool.zoomBitmap with 100 by 100.
 */
package ralrivia.gs.com.ralrivia.Widget.Crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ralrivia.gs.com.ralrivia.Tools.GSImageTool;

public class GSCropView extends FrameLayout {
    private final String LOG_TAG = GSCropView.class.getName();

    GSCropImageView mImageView;

    final Handler handler = new Handler();

    public GSCropView(Context context) {
        super(context);
        init(context);
    }

    public GSCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mImageView = new GSCropImageView(context);
        // All three constructors run init, so the child exists before setBitmap or getBitmap can
        // be called.
        this.addView(mImageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setBitmap(final Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = GSImageTool.drawableToBitmap(mImageView.getDrawable());
        return GSImageTool.zoomBitmap(bitmap, 100, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches on the child are taken by its own onTouchEvent; what reaches the frame gets
        // plain FrameLayout handling.
        return super.onTouchEvent(event);
    }
}
