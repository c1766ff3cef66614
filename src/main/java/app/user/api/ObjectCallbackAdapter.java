/*
 * Forwards an untyped ApiCallback payload to QuestionApi.ResultCallback unchanged, with no cast or
 * null substitution. Failures pass code and message through, onResult does nothing, and a null
 * listener receives no calls.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;

public class ObjectCallbackAdapter implements ApiCallback<Object> {
    public final QuestionApi.ResultCallback callback;


    public ObjectCallbackAdapter(QuestionApi host, final QuestionApi.ResultCallback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<Object> result) {

    }

    @Override
    public void onFail(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
