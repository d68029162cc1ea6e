/*
 * Fetches one URL with a GET on an AsyncTask worker and reports a GSResult back on the UI thread.
 * doInBackground stores the first GSIRequest argument in mInterface, takes the URL from it and, on
 * HTTP 200, reads the whole body. onPostExecute then hands the result to that same callback. A
 * non-200 status or an I/O failure yields an error result instead.
 */
package ralrivia.gs.com.ralrivia.Net;

import android.os.AsyncTask;
import android.util.Log;

import ralrivia.gs.com.ralrivia.Model.GSResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求类
 * @see AsyncTask
 * item:
 * 只能简单的获取网络数据
 */
@Deprecated
public class GSRequest extends AsyncTask<GSIRequest, String, GSResult> {
    private final String LOG_TAG = GSRequest.class.getName();

    /**
     * 回调对象
     */
    private GSIRequest mInterface = null;

    public GSRequest() {

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(GSResult result) {
        super.onPostExecute(result);
        // mInterface is assigned in doInBackground, which runs before this on the same task.
        if (mInterface != null) {
            // 回调
            mInterface.onRequestOver(result);
        } else {
            Log.e(LOG_TAG, "interface is null");
        }
    }

    @Override
    protected GSResult doInBackground(GSIRequest... params) {
        // 回调赋值
        mInterface = params[0];
        // onRequestStart is called on the background thread, not the caller's.
        String urlString = mInterface.onRequestStart();

        // 网络请求
        int response = 0;
        GSResult tempResult = null;
        URL url;
        HttpURLConnection conn = null;

        try {
            url = new URL(urlString);

            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(20000);
            int resultCode = conn.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK) {

                InputStream in = null;
                BufferedInputStream bis = null;
                try {
                    in = conn.getInputStream();
                    bis = new BufferedInputStream(in);
                    //缓存一下
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    int r;
                    // Reads byte by byte through the buffer into memory, so the whole body is held
                    // before decoding.
                    while ((r = bis.read()) != -1) {
                        bytes.write(r);
                    }
                    // The body goes to the caller as text.
                    tempResult = new GSResult();
                    tempResult.setStringdata(bytes.toString("UTF-8"));
                    response = resultCode;

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                }
            } else {
                Log.e(LOG_TAG, "http request is not sucess,code is" + resultCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Reached after a non-200 status or an exception while connecting or reading. The
            // result becomes error code 1 with a network-error message, replacing any partial
            // result.
            if (response == 0) {
                tempResult = new GSResult();
                tempResult.setErrorCode(1);
                tempResult.setErrorMessage("网络异常");
            }
            // 任何异常都不再抛出,始终返回结果
            return tempResult;
        }
    }


}
