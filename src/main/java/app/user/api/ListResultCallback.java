/*
 * Forwards a List payload from ApiCallback to QuestionApi.ResultCallback, and failures as code and
 * message. onResult does nothing, and a null listener gets no calls.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;

import java.util.List;

public class ListResultCallback implements ApiCallback {
    public final QuestionApi.ResultCallback callback;


    public ListResultCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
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
        // The unchecked cast lets null through unchanged; any non-List payload throws here.
        List list = (List) data;
        if (callback != null) {
            callback.onSuccess(list);
        }
    }
}
