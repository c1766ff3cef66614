package app.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.VipPriceDO;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import app.lib.util.ToastUtil;

/**
 * Loads the VIP prices into the VIP center page. On failure it shows the message and closes the
 * page.
 */
public class VipPriceCallback implements Api.Callback {
    public final VipCenterActivity activity;
    public VipPriceCallback(VipCenterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFial(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(msg);
        activity.finish();
    }
    @Override
    public void onSuccess(Object result) {
        VipPriceDO vipPriceDO = (VipPriceDO)result;
        activity.loadingDialog.dismiss();
        // A null result only dismisses the loading dialog and leaves the price views unchanged.
        if(vipPriceDO != null){
            activity.vipPriceDO = vipPriceDO;
            // The prices are assigned before this click, so any click code that reads
            // activity.vipPriceDO sees the loaded prices.
            activity.defaultPlanView.performClick();

            // Formats each price as "¥ " plus the value, e.g. 199 gives "¥ 199". Original prices
            // get the "原价" prefix.
            activity.longYearPriceView.setText(String.format("¥ %s", vipPriceDO.vip_long_year.nowPrice));
            activity.longYearOriginalView.setText(String.format("原价¥ %s", vipPriceDO.vip_long_year.originalPrice));
            activity.threeYearPriceView.setText(String.format("¥ %s", vipPriceDO.vip_3_year.nowPrice));
            activity.threeYearOriginalView.setText(String.format("原价¥ %s", vipPriceDO.vip_3_year.originalPrice));
            activity.twoYearPriceView.setText(String.format("¥ %s", vipPriceDO.vip_2_year.nowPrice));
            activity.twoYearOriginalView.setText(String.format("原价¥ %s", vipPriceDO.vip_2_year.originalPrice));
            activity.oneYearPriceView.setText(String.format("¥ %s", vipPriceDO.vip_1_year.nowPrice));
            activity.oneYearOriginalView.setText(String.format("原价¥ %s", vipPriceDO.vip_1_year.originalPrice));
        }
    }
}
