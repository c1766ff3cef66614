package app.net.api.base;

import com.privevia.network.api.smart.ApiResult;

/**
 * Typed reply of a request. onResult sees every parsed reply; then code 0 goes to onSuccess and
 * any other code, or a failed request, to onFail. All three run on the main thread.
 */
public interface ApiCallback<T> {
    void onResult(ApiResult<T> result);

    void onFail(int errorCode, String errorMsg);

    void onSuccess(T data);
}
