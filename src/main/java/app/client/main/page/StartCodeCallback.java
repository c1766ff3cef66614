package app.client.main.page;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.MobileBeginDO;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

import java.util.List;

import app.lib.util.ToastUtil;

/**
 * Start segments for the chosen city and operator: shows them in a picker; the choice becomes the
 * activity's startCode and clears the middle segment, which depends on it.
 */
public class StartCodeCallback implements Api.Callback<MobileBeginDO> {
    public final MobileSearchNewActivity activity;

    public StartCodeCallback(MobileSearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MobileBeginDO result) {
        activity.loadingDialog.dismiss();
        final List<String> codes = result == null ? null : result.list;
        if (codes == null || codes.isEmpty()) {
            ToastUtil.showToast("暂无可选的号码段");
            return;
        }
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = activity;
        options.textContentTitle = "开始号码段";
        options.optionsSelectListener = (options1, options2, options3, v) -> {
            activity.startCode = codes.get(options1);
            activity.startCodeView.setText(activity.startCode);
            activity.midCode = "";
            activity.midCodeView.setText("请选择中间号码段");
        };
        OptionsPickerView<String> picker = new OptionsPickerView<>(options);
        picker.setPicker(codes, null, null);
        picker.show();
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
