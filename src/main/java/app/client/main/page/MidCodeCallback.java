package app.client.main.page;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.MobileMidDO;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

import java.util.List;

import app.lib.util.ToastUtil;

/**
 * Middle segments for the chosen start segment: shows them in a picker; the choice becomes the
 * activity's midCode.
 */
public class MidCodeCallback implements Api.Callback<MobileMidDO> {
    public final MobileSearchNewActivity activity;

    public MidCodeCallback(MobileSearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MobileMidDO result) {
        activity.loadingDialog.dismiss();
        final List<String> codes = result == null ? null : result.list;
        if (codes == null || codes.isEmpty()) {
            ToastUtil.showToast("暂无可选的号码段");
            return;
        }
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = activity;
        options.textContentTitle = "中间号码段";
        options.optionsSelectListener = (options1, options2, options3, v) -> {
            activity.midCode = codes.get(options1);
            activity.midCodeView.setText(activity.midCode);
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
