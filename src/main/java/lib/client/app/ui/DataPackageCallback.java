package lib.client.app.ui;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.DataPackegeDO;
import com.taltazo.hand_keyuan.ui.JrdkActivity;

import app.lib.util.ToastUtil;

/** The loan-industry packages' reply: closes the loading dialog and lists them, or tells the failure. */
public class DataPackageCallback implements Api.Callback<DataPackegeDO> {
    public final JrdkActivity activity;

    public DataPackageCallback(JrdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataPackegeDO result) {
        activity.loadingDialog.dismiss();
        activity.adapter.setDataList(result.getList());
    }

    @Override
    public void onFial(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
    }
}
