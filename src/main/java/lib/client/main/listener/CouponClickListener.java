package lib.client.main.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CouponDO;
import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import app.lib.util.ToastUtil;
import lib.kit.app.util.AppUtils;

/**
 * The coupon button: asks for a code and has the server check it; an accepted coupon is kept on
 * the VIP center, shown, and taken off the price.
 */
public class CouponClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;

    public CouponClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final EditText input = new EditText(activity);
        input.setHint("请输入优惠码");
        new AlertDialog.Builder(activity)
                .setTitle("使用优惠码")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        useCoupon(input.getText().toString().trim());
                    }
                })
                .show();
    }

    public void useCoupon(String code) {
        AppUtils.createApi(activity.api).useCoupon(code, new Api.Callback<CouponDO>() {
            @Override
            public void onSuccess(CouponDO couponDO) {
                activity.coupon = couponDO;
                activity.couponCodeText.setText(couponDO.getCode());
                activity.couponMoneyText.setText("-¥ " + couponDO.money);
                activity.couponTextLayout.setVisibility(View.VISIBLE);
                activity.updatePrice();
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
