/*
 * Outcome of one network request: an error code, a message, the msgpack "data" Value and a text
 * form of the reply. A new result counts as successful, with an empty message and null data, until
 * its setters are called.
 */
package ralrivia.gs.com.ralrivia.Model;

import org.msgpack.value.Value;

/**
 * 网络请求结果
 */
public class GSResult {
    /** 0 为成功 */
    private int mErrorCode = 0;
    private String mErrorMessage = "";
    /** 返回的 "data" 值 */
    private Value mData = null;
    /** 文本形式的返回内容 */
    private String mStringdata = null;

    public boolean isSuccess() {
        // Only the code is checked, so a successful result can still carry null data.
        return mErrorCode == 0;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public Value getData() {
        return mData;
    }

    public void setData(Value data) {
        this.mData = data;
    }

    public String getStringdata() {
        return mStringdata;
    }

    public void setStringdata(String stringdata) {
        this.mStringdata = stringdata;
    }
}
