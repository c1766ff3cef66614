/*
 * Defines ResultCallback, the success-or-error listener that the adapters in this package forward
 * to, and fetches the question list. fetchQuestions requests the queryQuestions path with a
 * fastjson type token, so the reply's data parses as a list of QuestionDO. An inline ApiCallback
 * then relays the outcome to the caller's listener.
 */
package app.user.api;

import app.net.api.base.ApiBaseService;
import app.net.api.base.ApiCallback;
import app.lib.net.http.ApiRequestFactory;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.QuestionDO;

import java.util.List;

public class QuestionApi extends ApiBaseService {
    /**
     * onError carries a numeric code, either from the server or -1 for a missing payload.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);
        void onError(int errCode, String msg);
    }

    /**
     * A null list on success is reported as error -1 rather than success, so listeners never
     * receive null; an empty list still counts as success. With a null callback, every outcome is
     * dropped.
     */
    public void fetchQuestions(ResultCallback<List<QuestionDO>> callback) {
        request(ApiRequestFactory.create("http://service.example/user" + "/queryQuestions"),
                new TypeReference<ApiResult<List<QuestionDO>>>() {
                },
                new ApiCallback<List<QuestionDO>>() {
                    @Override
                    public void onSuccess(List<QuestionDO> data) {
                        if (callback != null) {
                            if (data == null) {
                                callback.onError(-1, "数据为空");
                            } else {
                                callback.onSuccess(data);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onError(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onResult(ApiResult<List<QuestionDO>> result) {

                    }
                });
    }
}
