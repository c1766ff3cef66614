/*
 * Logs a raw payment-info reply and parses it as WXPaymentInfoApiResult. It forwards data on code
 * 0, or msg otherwise, to a CallbackHost.StringCallback. Transport errors pass their message
 * through. callback must be non-null, as no path checks it.
 */
package app.user.api;

import app.lib.util.log.AppLog;
import app.net.api.base.RawCallback;

import com.alibaba.fastjson.JSON;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.payment.WXPaymentInfoApiResult;

public class WxPaymentCallback implements RawCallback {
    public final CallbackHost.StringCallback callback;


    public WxPaymentCallback(CallbackHost host, final CallbackHost.StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        AppLog.log(data);
        ApiResult result = JSON.parseObject(data, WXPaymentInfoApiResult.class);
        // Only code 0 counts as success; any other code goes to onError with the server's msg,
        // even when data is present.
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
