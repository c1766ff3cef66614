package core.lib.config.crash;

import com.privevia.network.api.smart.ApiResult;

import app.net.api.base.ApiCallback;

/**
 * Passes the crash upload's outcome to its listener.
 */
public class CrashReportCallback implements ApiCallback<Object> {
    public final CrashUploadListener listener;

    public CrashReportCallback(CrashReportApi api, CrashUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResult<Object> result) {
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        listener.onFail(errorMsg);
    }

    @Override
    public void onSuccess(Object data) {
        listener.onSuccess();
    }
}
