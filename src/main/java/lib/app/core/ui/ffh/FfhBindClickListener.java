package lib.app.core.ui.ffh;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.lib.util.ToastUtil;
import app.user.UserMarketHelper;
import lib.app.core.account.UserSession;
import lib.core.common.loading.LoadingDialog;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.FfhBindDO;
import com.taltazo.hand_keyuan.ui.ffh.FfhBindAccountActivity;
import com.taltazo.hand_keyuan.ui.ffh.FfhPersonalActivity;

/**
 * Bind button: binds the typed account to the logged-in user's phone (the host number, callee),
 * stores the bind in UserSession and opens the account screen.
 */
public class FfhBindClickListener implements View.OnClickListener {
    public final FfhBindAccountActivity activity;

    public FfhBindClickListener(FfhBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String username = activity.usernameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("请输入防封号账号");
            return;
        }
        UserDO user = UserMarketHelper.getCurrentUser();
        String callee = user == null ? "" : user.getPhone();
        new Api(new LoadingDialog(activity)).ffhBind(username, callee, new Api.Callback<FfhBindDO>() {
            @Override
            public void onSuccess(FfhBindDO bind) {
                UserSession.saveAccount(username, bind);
                ToastUtil.showToast("绑定成功");
                activity.startActivity(new Intent(activity, FfhPersonalActivity.class));
                activity.finish();
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
