/*
 * Volley GET request that hands back the raw response body as bytes. Volley calls
 * parseNetworkResponse off the main thread, which wraps response.data undecoded in a GSByteArray
 * with a cache entry from the headers. deliverResponse then passes it to the listener on the main
 * thread.
 */
package ralrivia.gs.com.ralrivia.Net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class GSByteArrayRequest extends Request<GSByteArray> {
    private final Response.Listener<GSByteArray> mListener;

    public GSByteArrayRequest(String url, Response.Listener<GSByteArray> listener,
                          Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mListener = listener;
    }

    @Override
    protected Response<GSByteArray> parseNetworkResponse(NetworkResponse response) {
        GSByteArray tempData = new GSByteArray();
        tempData.mBytes = response.data;
        return Response.success(tempData, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(GSByteArray response) {
        mListener.onResponse(response);
    }
}
