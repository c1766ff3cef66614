package lib.app.core.ui.ffh;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.lib.util.ToastUtil;
import lib.app.core.account.UserSession;
import lib.core.common.loading.LoadingDialog;
import lib.core.common.widget.dialog.ConfirmDialog;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.FfhUserInfoDO;
import com.taltazo.hand_keyuan.ui.ffh.FfhBindAccountActivity;
import com.taltazo.hand_keyuan.ui.ffh.FfhPersonalActivity;

/**
 * Bind-status row: with no account bound it opens the bind screen; with one bound it asks, then
 * unbinds it (ffhUnBind) and the screen shows 未绑定.
 */
public class BindStatusClickListener implements View.OnClickListener {
    public final FfhPersonalActivity activity;

    public BindStatusClickListener(FfhPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(UserSession.getAccount())) {
            activity.startActivity(new Intent(activity, FfhBindAccountActivity.class));
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.title = "解除绑定";
        dialog.message = "确定解除绑定账号 " + UserSession.getAccount() + " 吗？";
        dialog.positiveText = "解绑";
        dialog.negativeText = "取消";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                unbind();
            }
        };
        dialog.show();
    }

    void unbind() {
        new Api(new LoadingDialog(activity)).ffhUnBind(UserSession.getBindId(), UserSession.getProvider(),
                new Api.Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        UserSession.clearAccount();
                        activity.userInfo = new FfhUserInfoDO();
                        activity.refreshUserInfo();
                        ToastUtil.showToast("已解除绑定");
                    }

                    @Override
                    public void onFial(int errorCode, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
