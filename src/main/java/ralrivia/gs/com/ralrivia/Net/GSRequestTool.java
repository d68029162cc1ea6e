/*
 * Wraps one Volley request queue behind a static instance; init must run once with a Context
 * before getsInstance, which throws otherwise. startRequest downloads the body as bytes and reads
 * it as MessagePack, turning the reply's code, data and msg fields into a GSResult.
 * startRequestString passes the body text through unchecked. In both, the GSIRequest supplies the
 * URL and receives the result on success or failure.
 */
package ralrivia.gs.com.ralrivia.Net;

import android.content.Context;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Tools.GSMsgpackTool;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Iterator;
import java.util.Map;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.ImmutableMapValue;
import org.msgpack.value.ImmutableValue;
import org.msgpack.value.Value;

/**
 * volley的简单封装
 * item:
 * 网络请求工具类
 */
public class GSRequestTool {
    private static GSRequestTool sInstance = null;
    private final String LOG_TAG = GSRequestTool.class.getSimpleName();

    // 消息队列
    private RequestQueue mQueue = null;

    private GSRequestTool() {

    }

    /**
     * Only the first call creates the queue from its context; later calls return the same instance
     * and ignore their context.
     */
    public static GSRequestTool init(Context context) {
        if (sInstance == null) {
            sInstance = new GSRequestTool();
            sInstance.mQueue = Volley.newRequestQueue(context);
        }
        return sInstance;
    }

    public static GSRequestTool getsInstance() {
        if (sInstance == null) {
            throw new RuntimeException("还未初始化GSRequestTool");
        }
        return sInstance;
    }

    public void startRequest(GSIRequest face) {

        final GSResult resultObject = new GSResult();
        // The URL is taken from face right away, on the calling thread, before the request is
        // queued.
        GSByteArrayRequest request = new GSByteArrayRequest(face.onRequestStart(), new Response.Listener<GSByteArray>() {

            @Override
            public void onResponse(GSByteArray response) {
                try {
                    MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(response.mBytes);
                    // Every top-level value in the body is read; each map found is applied in turn
                    // to the same result object, and other value types are skipped.
                    while (unpacker.hasNext()) {
                        ImmutableValue value = unpacker.unpackValue();
                        if (value instanceof ImmutableMapValue) {
                            ImmutableMapValue map = value.asMapValue();
                            Value tempValue = GSMsgpackTool.getMapValue(map, "code");
                            if (tempValue == null) {
                                continue;
                            }
                            // The code is parsed from the value's text. Code 0 copies "data" into
                            // the result; any other code becomes the error code with "msg" as its
                            // message, e.g. code 3 with msg "x" gives error 3 and message "x". A
                            // non-numeric code throws and ends parsing.
                            int code = Integer.parseInt(tempValue.toString());
                            if (code == 0) {
                                tempValue = GSMsgpackTool.getMapValue(map, "data");
                                if (tempValue != null) {
                                    resultObject.setData(tempValue);
                                }
                            } else {
                                resultObject.setErrorCode(code);
                                tempValue = GSMsgpackTool.getMapValue(map, "msg");
                                if (tempValue != null) {
                                    resultObject.setErrorMessage(tempValue.toString());
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing fails, so the callback always gets the result,
                    // holding whatever was set before the failure.
                    face.onRequestOver(resultObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are reported as error code 1, the same code GSRequest uses
                // for network failure.
                resultObject.setErrorCode(1);
                resultObject.setErrorMessage("网络错误");
                face.onRequestOver(resultObject);
            }
        });
        mQueue.add(request);
    }

    public void startRequestString(GSIRequest face) {

        final GSResult resultObject = new GSResult();
        StringRequest request = new StringRequest(face.onRequestStart(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is passed through as-is, with no code or msg handling.
                resultObject.setStringdata(response);
                face.onRequestOver(resultObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultObject.setErrorCode(1);
                resultObject.setErrorMessage("网络错误");
                face.onRequestOver(resultObject);
            }
        });
        mQueue.add(request);
    }

    /**
     * 根据传递值生成网络连接
     *
     * @param values 传递的参数
     * @return 完整的网络链接
     */
    public static String createURL(Map<String, String> values) {
        // Keys and values are joined as key=value pairs separated by &, in the map's key iteration
        // order and without URL encoding; a null value becomes the text "null". For {a=1, b=2} in
        // that order the query is "a=1&b=2".
        String url = "";

        boolean isFirst = true;
        Iterator<String> iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            if (!isFirst) {
                url += "&";
            } else {
                isFirst = false;
            }

            String key = iterator.next();
            String value = values.get(key);
            String temp = key + "=" + value;
            url += temp;
        }

        // The server's base URL comes from the ralrivia.server property; an empty map yields the
        // base alone, ending in '?'.
        url = System.getProperty("ralrivia.server", "http://203.0.113.10:82/") + "?" + url;


        return url;
    }

}
