/*
 * Runs one Alipay payment with the given order string and reports the outcome to the pay screen
 * reached through the listener.
 */
package app.pay.alipay;

import app.lib.util.ToastUtil;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.privevia.user.payment.ui.PayActivity;

import java.util.Map;

public class AlipayPayRunnable implements Runnable {
    public final String orderInfo;
    public final PayActivity.PayListener activity;

    public AlipayPayRunnable(PayActivity.PayListener listener, String order) {
        activity = listener;
        orderInfo = order;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity.payActivity.currentActivity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        String rc = result.get("resultStatus");
        // resultStatus 9000 reports success and 8000 only shows a waiting toast without reporting;
        // any other value, or a missing one, reports failure.
        if (TextUtils.equals(rc, "9000")) {
            activity.payActivity.onPayResult(true);
        } else if (TextUtils.equals(rc, "8000")) {
            // 支付处理中，结果待确认
            ToastUtil.showToast("正在支付请稍后!");
        } else {
            activity.payActivity.onPayResult(false);
        }
    }
}
