package lib.common.user.sync;

import android.text.TextUtils;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.ui.MainActivity;

import app.lib.net.http.ApiRequestFactory;
import app.user.UserMarketHelper;
import app.user.api.QuestionApi;
import app.user.api.UserDoResultCallback;
import app.user.api.UserDoResultType;
import app.user.sync.UserSyncCallback;

/**
 * Refreshes the saved user from the server once (fetchUserInfo), the way MainActivity does on
 * resume; the manager's state tells whether it ran.
 */
public class SyncTask implements Runnable {
    public final SyncManager manager;
    public final MainActivity activity;

    public SyncTask(SyncManager manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        UserDO user = UserMarketHelper.getCurrentUser();
        if (manager.state != 0 || user == null || TextUtils.isEmpty(user.getToken())) {
            return;
        }
        manager.state = 1;
        final UserSyncCallback sync = new UserSyncCallback(new MainActivity.UserSyncListener(activity));
        ApiRequestFactory request = ApiRequestFactory.create("https://api.example/user/fetchUserInfo");
        request.addParam("user_id", String.valueOf(user.getId()));
        request.addParam("token", user.getToken());
        QuestionApi api = new QuestionApi();
        api.request(request, new UserDoResultType(api), new UserDoResultCallback(api, new QuestionApi.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                manager.state = 2;
                sync.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                manager.state = 2;
                sync.onError(code, msg);
            }
        }));
    }
}
