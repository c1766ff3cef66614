package lib.app.core.ui.ffh;

import android.Manifest;
import android.content.DialogInterface;
import android.provider.CallLog;
import android.view.View;

import app.lib.common.permission.PermissionCallback;
import app.lib.util.ToastUtil;
import lib.common.base.PermissionUtil;
import lib.core.common.widget.dialog.ConfirmDialog;

import com.taltazo.hand_keyuan.ui.ffh.FfhPersonalActivity;

/** Clear-call-records row: after confirming and the call-log permission, empties the call log. */
public class ClearCallRecordListener implements View.OnClickListener, PermissionCallback {
    public final FfhPersonalActivity activity;

    public ClearCallRecordListener(FfhPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.title = "清除通话记录";
        dialog.message = "确定清除手机上的全部通话记录吗？";
        dialog.positiveText = "清除";
        dialog.negativeText = "取消";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                PermissionUtil.requestPermissions(activity, ClearCallRecordListener.this,
                        Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
            }
        };
        dialog.show();
    }

    @Override
    public void onPermissionGranted() {
        int count = activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
        ToastUtil.showToast("已清除" + count + "条通话记录");
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showToast("需要通话记录权限才能清除");
    }
}
