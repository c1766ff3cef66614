/*
 * Bridges ApiCallback to QuestionApi.ResultCallback for an Integer payload. Errors forward code
 * and message, and onResult is empty. A null listener receives nothing.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;

public class IntegerResultCallback implements ApiCallback {
    public final QuestionApi.ResultCallback callback;


    public IntegerResultCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult result) {

    }

    @Override
    public void onFail(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        Integer value = (Integer) data;
        // A null payload becomes 0, so a successful call always delivers a number; e.g. missing
        // data yields onSuccess(0). A non-Integer payload throws at the cast.
        if (value == null) {
            value = 0;
        }
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
