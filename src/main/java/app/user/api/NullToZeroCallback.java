/*
 * Adapts ApiCallback to QuestionApi.ResultCallback, forwarding errors as code and message and
 * ignoring onResult.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;

public class NullToZeroCallback implements ApiCallback<Object> {
    public final QuestionApi.ResultCallback callback;
    public NullToZeroCallback(QuestionApi host, final QuestionApi.ResultCallback<Object> callback) {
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
        // Only null is replaced, by Integer 0; any other payload is forwarded as is, without a
        // cast or type check. For example, a null payload gives onSuccess(0).
        if (data == null) {
            data = 0;
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
