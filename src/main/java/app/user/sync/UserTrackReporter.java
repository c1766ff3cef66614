/*
 * Reports a named user action to the server along with the current user's id, phone, registration
 * time, VIP value, a timestamp and the app package. Nothing is sent when no user is logged in, and
 * the server's reply is only logged.
 */
package app.user.sync;

import lib.kit.app.util.AppUtils;
import app.lib.net.http.ApiRequestFactory;
import app.user.UserMarketHelper;
import app.user.api.QuestionApi;
import app.user.api.RawObjectCallback;
import app.user.api.VoidResultType;
import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import app.lib.util.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserTrackReporter {
    public static void trackUserAction(final String action) {
        // This guard comes before every getCurrentUser() call below, each of which is dereferenced
        // directly.
        if (!UserMarketHelper.isLoggedIn()) {
            return;
        }
        final QuestionApi api = new QuestionApi();
        final QuestionApi.ResultCallback callback = new QuestionApi.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                AppLog.debug(AppUtils.newBuilder("addUserTrack success:").append(action).toString());
            }

            @Override
            public void onError(int code, String err) {
                AppLog.debug("addUserTrack error:" + err);
            }
        };
        final String url = "https://api.example/user/addUserTrack";
        ApiRequestFactory factory = ApiRequestFactory.create(url);
        Date date = new Date();
        // Device-local time, formatted as year-month-day and 24-hour time to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        factory.addParam("user_id", String.valueOf(UserMarketHelper.getCurrentUser().getId()));
        factory.addParam("user_phone", UserMarketHelper.getCurrentUser().getPhone());
        factory.addParam("user_reg_time", UserMarketHelper.getCurrentUser().getCreate_time());
        factory.addParam("user_vip", String.valueOf(UserMarketHelper.getCurrentUser().vip));
        factory.addParam("track_type", action);
        factory.addParam("track_time", time);
        factory.addParam("app_package", ToastUtil.getPackageName(AppContext.context));
        factory.build();
        // The response body is not used; both outcomes only write a debug log naming the action or
        // the error.
        api.request(factory, new VoidResultType(api), new RawObjectCallback(api, callback));
    }
}
