package lib.app.core.ui.ffh;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import app.common.dialog.MessageDialog;
import app.lib.common.permission.PermissionCallback;
import app.lib.util.ToastUtil;
import lib.common.base.PermissionUtil;

import com.taltazo.hand_keyuan.ui.ffh.FfhPersonalActivity;

/** SIM row: after the phone permission, shows the device's SIM information. */
public class SimRowClickListener implements View.OnClickListener, PermissionCallback {
    public final FfhPersonalActivity activity;

    public SimRowClickListener(FfhPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionUtil.requestPermissions(activity, this, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onPermissionGranted() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "SIM卡信息";
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            dialog.message = "未检测到SIM卡";
        } else {
            dialog.message = "运营商：" + tm.getSimOperatorName()
                    + "\n运营商代码：" + tm.getSimOperator()
                    + "\n国家：" + tm.getSimCountryIso()
                    + "\n号码：" + tm.getLine1Number();
        }
        dialog.show();
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showToast("需要电话权限才能查看SIM卡信息");
    }
}
