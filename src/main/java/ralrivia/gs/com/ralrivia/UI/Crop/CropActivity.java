/*
 * Lets the user crop an image file and uploads the result as the user's head image. onCreate
 * decodes the file named by the "fn" extra on a worker thread, then on the main thread hands the
 * bitmap to the crop view and flips the switcher to its other child. save shows a saving hint and
 * flips the switcher back. On a worker thread it then scales the crop to 100 by 100, caches it
 * under the encoded user name and posts it as Base64 PNG. It finishes the activity whether or not
 * the post threw.
 */
package ralrivia.gs.com.ralrivia.UI.Crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSHeadTool;
import ralrivia.gs.com.ralrivia.Tools.GSImageTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.Login.GSUserTool;
import ralrivia.gs.com.ralrivia.Widget.Crop.GSCropView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayOutputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class CropActivity extends GSActivity {

    @Bind(R.id.crop_layout)
    GSCropView mCropView;

    @Bind(R.id.crop_switch)
    ViewSwitcher mSwitch;

    @Bind(R.id.crop_text)
    TextView mHintText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        ButterKnife.bind(this);

        // The "fn" extra holds the image path and goes straight to GSImageTool.getBitmapByPath.
        final String fileName = getIntent().getStringExtra("fn");

        // The handler is created on the UI thread in onCreate, so Runnables posted to it run on
        // the main thread, where the views may be touched.
        final Handler handler = new Handler();
        Thread t = new Thread(){
            @Override
            public void run() {
                super.run();

                // Decoding runs off the main thread, so a large file does not block the UI while
                // it loads.
                final Bitmap bitmap = GSImageTool.getBitmapByPath(fileName);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCropView.setBitmap(bitmap);
                        // A ViewSwitcher holds at most two children, so showNext here moves to the
                        // second child, and the showNext in save returns to the first.
                        mSwitch.showNext();
                    }
                });
            }
        };

        t.start();

        // The toolbar title is set right away, while the decode may still be running.
        refreshToolbar("选择图片");
    }

    @OnClick(R.id.toolbar_save)
    public void save(){

        // The hint text is set before switching, so the first child already shows it when it
        // appears.
        mHintText.setText("正在保存...");
        mSwitch.showNext();

        final Handler handler = new Handler();

        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bm = mCropView.getBitmap();

                // The crop is scaled to a fixed 100 by 100 before both caching and upload, so the
                // cache and the server get the same image.
                int width = 100;
                int height = 100;

                bm = GSImageTool.zoomBitmap(bm, width, height);

                // The URL-encoded name is both the GSHeadTool cache key and the name query value,
                // so the two stay in step; for a stored name "a b", both use "a+b".
                String name = GSUserTool.getUserNameEncode(CropActivity.this);
                GSHeadTool.getsInstance().addBitmap(name, bm);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

                byte[] arr = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines of at most 76 characters, and the
                // whole string is sent as the "img" form parameter.
                String imageB64 = Base64.encodeToString(arr, Base64.DEFAULT);

                try {
                    HttpClient httpclient = new HttpClient();
                    // The server root comes from the "ralrivia.server" system property, with a
                    // fixed default when it is unset; id=9 and the encoded name are appended as
                    // query parameters.
                    PostMethod httppost = new PostMethod(System.getProperty("ralrivia.server", "http://203.0.113.10:82/") + "?id=9&name=" + name);

                    try {
                        httppost.addParameter("img", imageB64);
                        httpclient.executeMethod(httppost);
                    } finally {
                        // releaseConnection runs in finally, so the connection is returned whether
                        // executeMethod completes or throws.
                        httppost.releaseConnection();
                    }

                } catch (Exception e) {
                    // Only a thrown exception reaches this branch; it is logged and the failure
                    // toast is posted to the main thread.
                    Log.e("log_tag", "Error in http connection " + e.toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GSToastTool.ToastMessage(CropActivity.this, "头像上传失败");
                        }
                    });
                }

                // This is posted after any failure toast on the same handler, so the toast is
                // queued first and the activity closes in both outcomes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
        t.start();
    }

}
