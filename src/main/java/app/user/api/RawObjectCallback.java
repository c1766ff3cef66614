package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;

/**
 * Relays an untyped ApiCallback result to a raw QuestionApi.ResultCallback without any cast or
 * null substitution. Failures keep their code and message, onResult is empty, and a null listener
 * receives nothing.
 */
public class RawObjectCallback implements ApiCallback<Object> {
    public final QuestionApi.ResultCallback callback;


    public RawObjectCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult apiResult) {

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
