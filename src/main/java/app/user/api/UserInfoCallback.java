/*
 * Bridges ApiCallback to QuestionApi.ResultCallback for a UserDO payload. Errors forward code and
 * message unchanged, onResult is empty, and a null callback suppresses all forwarding.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserInfoCallback implements ApiCallback {
    public final QuestionApi.ResultCallback callback;


    public UserInfoCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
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
        // A payload of another type throws at this cast; a null payload is delivered as null.
        UserDO userDO = (UserDO) data;
        if (callback != null) {
            callback.onSuccess(userDO);
        }
    }
}
