package lib.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.PersonSettingActivity;

import app.lib.util.ToastUtil;

/**
 * Long press on the version row: shows the version code and the distribution channel.
 */
public class VersionLongClickListener implements View.OnLongClickListener {
    public final PersonSettingActivity activity;

    public VersionLongClickListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtil.showToast("版本号：" + ToastUtil.getVersionCode(activity) + "  渠道：" + ToastUtil.getChannel(activity));
        return true;
    }
}
