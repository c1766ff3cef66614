/*
 * Bridges ApiCallback to QuestionApi.ResultCallback for CheckDO results. onFail passes code and
 * message through, onSuccess casts the payload and forwards it, and onResult is a no-op. A null
 * listener silences every outcome.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.CheckDO;

public class CheckResultCallback implements ApiCallback {
    public final QuestionApi.ResultCallback callback;


    public CheckResultCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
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
        // A non-CheckDO payload throws here; a null payload reaches the listener as null.
        CheckDO checkDO = (CheckDO) data;
        if (callback != null) {
            callback.onSuccess(checkDO);
        }

    }
}
