/*
 * Forwards UserDO results from ApiCallback to QuestionApi.ResultCallback, and failures as code and
 * message. onResult does nothing, and no call is made when the listener is null.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserResultCallback implements ApiCallback {
    public final QuestionApi.ResultCallback callback;


    public UserResultCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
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

        // Throws ClassCastException for a non-UserDO payload; null passes through to the listener.
        UserDO userDO = (UserDO) data;
        if (callback != null) {
            callback.onSuccess(userDO);
        }
    }
}
