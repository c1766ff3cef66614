package app.common.user.api;

import app.common.user.api.model.FeedInfo;
import app.common.user.api.model.FriendUserInfo;
import app.lib.net.http.ApiRequestFactory;
import app.net.api.base.ApiBaseService;
import app.net.api.base.ApiCallback;
import lib.common.user.LoginChecker;
import lib.core.common.loading.LoadingDialog;
import lib.core.util.net.url.ConfigStore;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

import java.util.List;

/**
 * Friend-circle requests: the feed page by page, a user's profile, likes and new posts.
 */
public class FriendApi extends ApiBaseService {
    private static final String BASE = "http://matrix.fingerplay.cn/handkeyuan/";

    public FriendApi() {
    }

    /** Shows the dialog while a request runs. */
    public FriendApi(LoadingDialog loadingDialog) {
        super(loadingDialog);
    }

    public interface Callback<T> {
        void onFail(int code, String msg);

        void onSuccess(T data);
    }

    /** page counts from 0. */
    public void requestFeedList(String appCode, String page, Callback<List<FeedInfo>> callback) {
        ApiRequestFactory factory = new ApiRequestFactory(ConfigStore.resolveUrl(BASE + "fetchFriendFeedList"), ApiRequestFactory.POST);
        factory.addParam("app_code", appCode);
        factory.addParam("page_index", page);
        request(factory, new TypeReference<ApiResult<List<FeedInfo>>>() {
        }, wrap(callback));
    }

    public void requestUserInfo(String userId, String appCode, Callback<FriendUserInfo> callback) {
        ApiRequestFactory factory = new ApiRequestFactory(ConfigStore.resolveUrl(BASE + "fetchFriendUserInfo"), ApiRequestFactory.POST);
        factory.addParam("user_id", userId);
        factory.addParam("app_code", appCode);
        request(factory, new TypeReference<ApiResult<FriendUserInfo>>() {
        }, wrap(callback));
    }

    /** Likes the post id as the logged-in user; the reply's data is the post's new like count. */
    public void requestLike(String id, Callback<Object> callback) {
        ApiRequestFactory factory = new ApiRequestFactory(ConfigStore.resolveUrl(BASE + "likeFriendFeed"), ApiRequestFactory.POST);
        factory.addParam("feed_id", id);
        factory.addParam("user_id", currentUserId());
        request(factory, new TypeReference<ApiResult<Object>>() {
        }, wrap(callback));
    }

    /** Posts a new text with its label as the logged-in user. */
    public void requestAddFeed(String appCode, String content, String label, Callback<FeedInfo> callback) {
        ApiRequestFactory factory = new ApiRequestFactory(ConfigStore.resolveUrl(BASE + "addFriendFeed"), ApiRequestFactory.POST);
        factory.addParam("app_code", appCode);
        factory.addParam("user_id", currentUserId());
        factory.addParam("content", content);
        factory.addParam("label", label);
        request(factory, new TypeReference<ApiResult<FeedInfo>>() {
        }, wrap(callback));
    }

    private static String currentUserId() {
        UserDO user = LoginChecker.getUser();
        return user == null ? null : String.valueOf(user.getId());
    }

    private static <T> ApiCallback<T> wrap(final Callback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onResult(ApiResult<T> result) {
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                callback.onFail(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }
        };
    }
}
