/*
 * Shows a user's head image in an ImageView, keyed by the URL-encoded name. loadBitmap first looks
 * in a map of soft references. On a miss it asks GSRequestTool for the image, decodes the Base64
 * reply on a worker thread, and hands the bitmap back through a Handler on the calling thread,
 * which sets it on the view and stores it with addBitmap. A blank name, an empty reply or a decode
 * failure each end in setDefImage. The single instance and its cache are shared by every caller.
 */
package ralrivia.gs.com.ralrivia.Tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;

import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户头像
 */
public final class GSHeadTool {
    private final String LOG_TAG = GSHeadTool.class.getName();
    /**
     * Created on the first getsInstance call and kept for the life of the process, so the cache
     * outlives any one screen.
     */
    private static GSHeadTool sInstance = null;
    private int defResource = R.mipmap.home_56;//默认图片资源
    /**
     * Soft references let the runtime drop bitmaps under memory pressure; a cleared entry reads
     * back as null and triggers a new request.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;

    private GSHeadTool(){
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public static GSHeadTool getsInstance(){
        if (sInstance == null)
            sInstance = new GSHeadTool();
        return sInstance;
    }

    public void loadBitmap(final String nameStr, final ImageView imageView){
        if (GSStringTool.isEmpty(nameStr)){
            setDefImage(imageView);
        }
        else{
            String nameTemp = "";
            try{
                nameTemp = URLEncoder.encode(nameStr, "utf-8");
            }catch (Exception exception) {}
            final String name = nameTemp;
            Bitmap head = null;
            // The key can be present while its bitmap has already been dropped, so head may still
            // be null here and fall through to the network path.
            if (cache.containsKey(name)){//缓存中存在图像
                head = cache.get(name).get();
            }
            if (head != null){
                imageView.setImageBitmap(head);
            }else{
                // With no Looper argument the Handler binds to the calling thread's Looper, so
                // loadBitmap must run on a thread that has one, such as the main thread, where
                // touching the view is allowed.
                final Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.obj != null){
                            Bitmap bitmap = (Bitmap)msg.obj;
                            imageView.setImageBitmap(bitmap);
                            addBitmap(name, bitmap);
                        }else{
                            setDefImage(imageView);
                        }
                    }
                };
                GSRequestTool.getsInstance().startRequestString(new GSIRequest(){
                    @Override
                    public String onRequestStart() {
                        final Map<String, String> datas = new HashMap<>();
                        datas.put("id", "10");
                        datas.put("name", name);
                        return GSRequestTool.createURL(datas);
                    }

                    @Override
                    public void onRequestOver(final GSResult result) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String head64 = result.getStringdata();
                                Bitmap head = null;
                                try {
                                    if (!GSStringTool.isEmpty(head64)) {
                                        final byte[] bitmapArray = Base64.decode(head64, Base64.DEFAULT);
                                        head = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                                    }
                                }catch (Exception exception){
                                    Log.i(LOG_TAG, "获取头像失败");
                                }
                                finally {
                                    // Sent in finally so the handler always runs; head is null for
                                    // an empty reply or a failed decode, and the handler then
                                    // shows the default image.
                                    Message message = Message.obtain();
                                    message.obj = head;
                                    handler.sendMessage(message);
                                }
                            }
                        }.start();
                    }
                });
            }
        }
    }

    public void addBitmap(String name, Bitmap bitmap){
        // Replaces any earlier entry for the same name.
        cache.put(name, new SoftReference<>(bitmap));
    }

    public void setDefImage(ImageView image){
        image.setImageDrawable(image.getContext().getResources().getDrawable(defResource));
    }
}
