package app.net.api.base;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.lib.net.http.ApiRequestFactory;
import lib.core.common.loading.LoadingDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends requests with OkHttp and hands the replies to the callbacks on the main thread. A service
 * made with a LoadingDialog shows it while a request runs.
 */
public class ApiBaseService {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final LoadingDialog loadingDialog;

    public ApiBaseService() {
        this(null);
    }

    public ApiBaseService(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public <T> void request(ApiRequestFactory factory, final TypeReference<ApiResult<T>> type, final ApiCallback<T> callback) {
        send(factory, new RawCallback() {
            @Override
            public void onSuccess(String body) {
                ApiResult<T> result;
                try {
                    result = JSON.parseObject(body, type.getType());
                } catch (Exception e) {
                    callback.onFail(ERROR_PARSE, "数据解析失败");
                    return;
                }
                if (result == null) {
                    callback.onFail(ERROR_PARSE, "数据解析失败");
                    return;
                }
                callback.onResult(result);
                if (result.code == 0) {
                    callback.onSuccess(result.data);
                } else {
                    callback.onFail(result.code, result.msg);
                }
            }

            @Override
            public void onError(String msg) {
                callback.onFail(ERROR_NETWORK, msg);
            }
        });
    }

    public void requestOriginal(ApiRequestFactory factory, RawCallback callback) {
        send(factory, callback);
    }

    /**
     * Runs on the calling thread; null when the request fails or the body does not parse.
     */
    public <T> ApiResult<T> execute(ApiRequestFactory factory, TypeReference<ApiResult<T>> type, ApiCallback<T> unused) {
        try (Response response = CLIENT.newCall(factory.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return JSON.parseObject(response.body().string(), type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private void send(ApiRequestFactory factory, final RawCallback callback) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        CLIENT.newCall(factory.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        deliver(callback, null, "网络请求失败(" + response.code() + ")");
                    } else {
                        deliver(callback, response.body().string(), null);
                    }
                } catch (IOException e) {
                    deliver(callback, null, "网络请求失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final RawCallback callback, final String body, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(body);
                }
            }
        });
    }
}
