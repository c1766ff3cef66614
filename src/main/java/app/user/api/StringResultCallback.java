/*
 * Parses a raw JSON reply as StringApiResult and reports data on code 0, otherwise the server's
 * msg, to a CallbackHost.StringCallback. Transport errors forward their message. callback must be
 * non-null, since no path checks it.
 */
package app.user.api;

import app.net.api.base.RawCallback;

import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.StringApiResult;

public class StringResultCallback implements RawCallback {
    public final CallbackHost.StringCallback callback;


    public StringResultCallback(CallbackHost host, final CallbackHost.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        // A malformed reply makes the parse throw out of onSuccess, so neither listener method is
        // called.
        ApiResult result = JSON.parseObject(data, StringApiResult.class);
        if (result.code == 0) {
            callback.onSuccess(result.data);
        } else {
            callback.onError(result.msg);
        }
    }

    @Override
    public void onError(String msg) {
        callback.onError(msg);
    }
}
