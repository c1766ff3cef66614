package core.lib.config.remote;

import com.alibaba.fastjson.JSONObject;
import com.privevia.network.api.smart.ApiResult;

import app.lib.util.log.AppLog;
import app.net.api.base.ApiCallback;
import lib.core.util.net.url.ConfigStore;

/**
 * Saves the config reply in ConfigStore, the one store every config getter reads, then tells the
 * optional callback. A failed request keeps the values of the last reply.
 */
public class AppConfigCallback implements ApiCallback<JSONObject> {
    public final ApiCallback<JSONObject> callback;

    public AppConfigCallback(AppConfigApi api, ApiCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<JSONObject> result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        AppLog.debug("loadAppConfig fail: " + errorMsg);
        if (callback != null) {
            callback.onFail(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (data != null) {
            ConfigStore.putAll(data);
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
