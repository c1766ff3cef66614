/*
 * Bridges ApiCallback to QuestionApi.ResultCallback for a raw List payload. Failures forward code
 * and message, and onResult ignores the wrapper. Every forward is skipped when callback is null.
 */
package app.user.api;

import app.net.api.base.ApiCallback;

import com.privevia.network.api.smart.ApiResult;

import java.util.List;

public class ListCallback implements ApiCallback {
    public final QuestionApi.ResultCallback callback;


    public ListCallback(QuestionApi host, final QuestionApi.ResultCallback callback) {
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
        // A null payload casts fine and reaches the listener as null; a non-List payload throws
        // ClassCastException.
        List list = (List) data;
        if (callback != null) {
            callback.onSuccess(list);
        }
    }
}
