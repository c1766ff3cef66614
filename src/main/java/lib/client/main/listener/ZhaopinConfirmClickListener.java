package lib.client.main.listener;

import android.view.View;

import com.taltazo.hand_keyuan.api.ZhaopinParamDO;
import com.taltazo.hand_keyuan.ui.ZhaopinActivity;
import com.taltazo.hand_keyuan.ui.ZhaopinResultActivity;

import app.lib.util.ToastUtil;
import lib.core.common.data.cache.CacheStore;

/**
 * The form's search button: needs a city; keeps company, job and city (cached under "ZhaopinDO" to
 * fill the form next time) and opens the matching recruitments.
 */
public class ZhaopinConfirmClickListener implements View.OnClickListener {
    public final ZhaopinActivity activity;

    public ZhaopinConfirmClickListener(ZhaopinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.companyValue = activity.companyEdit.getText().toString().trim();
        activity.jobValue = activity.jobEdit.getText().toString().trim();
        activity.cityValue = activity.cityText.getText().toString().trim();
        if (activity.cityValue.isEmpty()) {
            ToastUtil.showToast("请选择城市");
            return;
        }
        ZhaopinParamDO param = new ZhaopinParamDO();
        param.company = activity.companyValue;
        param.job = activity.jobValue;
        param.city = activity.cityValue;
        CacheStore.Holder.INSTANCE.put("ZhaopinDO", param);
        ZhaopinResultActivity.start(activity, param);
    }
}
