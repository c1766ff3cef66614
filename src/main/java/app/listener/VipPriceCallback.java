/*
 * Handles the reply to the VIP price request for the VIP centre. On failure it shows the message
 * and closes the screen. On success it stores the prices, preselects the long-term tier and fills
 * the current and original price labels of all five tiers. Because the callback is raw, the result
 * arrives as Object and is cast.
 */
package app.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.VipPriceDO;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import app.lib.util.ToastUtil;

public class VipPriceCallback implements Api.Callback {
    public final VipCenterActivity activity;
    public VipPriceCallback(VipCenterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFial(int code, String msg) {
        // activity.api's dismiss runs first on both paths, before any toast or label change.
        activity.api.dismiss();
        ToastUtil.showToast(msg);
        // Without prices the centre cannot offer a plan, so the screen closes.
        activity.finish();
    }
    @Override
    public void onSuccess(Object result) {
        // A result of any other type makes this cast throw ClassCastException.
        VipPriceDO vipPriceDO = (VipPriceDO)result;
        activity.api.dismiss();
        // A null result leaves the price labels unchanged and selects no tier.
        if(vipPriceDO != null){
            activity.priceList = vipPriceDO;
            // The prices are assigned before this click, so any click code that reads
            // activity.priceList sees the loaded prices.
            activity.longPriceLayout.performClick();

            // Each tier gets two labels. A nowPrice of "199" shows as "¥ 199", and an
            // originalPrice of "299" shows as "原价¥ 299".
            activity.longPriceText.setText(String.format("¥ %s", vipPriceDO.vip_long_year.nowPrice));
            activity.longOriginalPriceText.setText(String.format("原价¥ %s", vipPriceDO.vip_long_year.originalPrice));
            activity.threeYearPriceText.setText(String.format("¥ %s", vipPriceDO.vip_3_year.nowPrice));
            activity.threeYearOriginalPriceText.setText(String.format("原价¥ %s", vipPriceDO.vip_3_year.originalPrice));
            activity.twoYearPriceText.setText(String.format("¥ %s", vipPriceDO.vip_2_year.nowPrice));
            activity.twoYearOriginalPriceText.setText(String.format("原价¥ %s", vipPriceDO.vip_2_year.originalPrice));
            activity.oneYearPriceText.setText(String.format("¥ %s", vipPriceDO.vip_1_year.nowPrice));
            activity.oneYearOriginalPriceText.setText(String.format("原价¥ %s", vipPriceDO.vip_1_year.originalPrice));
            activity.oneMonthPriceText.setText(String.format("¥ %s", vipPriceDO.vip_1_month.nowPrice));
            activity.oneMonthOriginalPriceText.setText(String.format("原价¥ %s", vipPriceDO.vip_1_month.originalPrice));
        }
    }
}
