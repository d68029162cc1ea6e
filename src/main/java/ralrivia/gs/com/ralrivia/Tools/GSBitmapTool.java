/*
 * Lazily created singleton that shows network images in ImageViews. Decoded bitmaps are kept in a
 * map keyed by URL and held through soft references, so the memory can be reclaimed. loadBitmap
 * serves an image from the map when it can. Otherwise it downloads on a worker thread and hands
 * the result back through a Handler, and a failure or a blank URL ends in the default drawable.
 */
package ralrivia.gs.com.ralrivia.Tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.R;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 按URL加载网络图片
 */
public final class GSBitmapTool {
    private final String LOG_TAG = GSBitmapTool.class.getName();
    private static GSBitmapTool sInstance = null;
    private int defResource = R.mipmap.home_56;//默认图片资源
    /**
     * Entries are never removed, and a collected bitmap leaves its key in place with an empty
     * reference.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;

    private GSBitmapTool() {
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public static GSBitmapTool getsInstance() {
        if (sInstance == null)
            sInstance = new GSBitmapTool();
        return sInstance;
    }

    /**
     * Shows the image at url in imageView. A blank url gets the default image and a cached bitmap
     * is shown at once; otherwise it is downloaded on a new thread and posted back through a
     * Handler on the calling thread, which also touches the cache.
     */
    public void loadBitmap(final String url, final ImageView imageView) {
        if (GSStringTool.isEmpty(url)) {
            setDefImage(imageView);
            return;
        }
        Bitmap bitmap = null;
        if (cache.containsKey(url)) {
            // A reference whose bitmap was collected yields null, so the image is downloaded again
            // and the entry replaced.
            bitmap = cache.get(url).get();
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so loadBitmap needs a
        // thread with a Looper, normally the main thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    imageView.setImageBitmap(bitmap);
                    cache.put(url, new SoftReference<>(bitmap));
                } else {
                    setDefImage(imageView);
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // A 20-second connect or read timeout throws into the catch below, and the
                    // view then gets the default image.
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    InputStream in = conn.getInputStream();
                    try {
                        // decodeStream returns null for data that is not an image, which also
                        // leads to the default image.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                } catch (Exception exception) {
                    Log.i(LOG_TAG, "获取图片失败 " + url);
                } finally {
                    // A null obj makes the view fall back to the default image.
                    Message message = Message.obtain();
                    message.obj = bitmap;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    public void setDefImage(ImageView image) {
        // Resources.getDrawable without a theme is deprecated from API 22 but still returns the
        // drawable.
        image.setImageDrawable(image.getContext().getResources().getDrawable(defResource));
    }
}
