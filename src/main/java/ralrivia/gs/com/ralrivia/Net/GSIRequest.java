package ralrivia.gs.com.ralrivia.Net;

import ralrivia.gs.com.ralrivia.Model.GSResult;

/**
 * 请求接口类回调网络
 * @see GSRequest
 */
public interface GSIRequest {
    /**
     * 网络请求头
     * @return 返回完整的网络请求链接
     */
    public String onRequestStart();

    /**
     * 网络请求结束
     * @param result 网络返回结果
     */
    public void onRequestOver(GSResult result);
}
