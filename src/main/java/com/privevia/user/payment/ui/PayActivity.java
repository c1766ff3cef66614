package com.privevia.user.payment.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

import app.lib.net.http.ApiRequestFactory;
import app.lib.util.ToastUtil;
import app.pay.alipay.AlipayPayRunnable;
import app.user.api.CallbackHost;
import app.user.api.StringResultCallback;
import lib.core.util.net.url.ConfigStore;

/**
 * Pays an order: shows the amount (key_money) and the order text (key_des); the pay button asks the
 * server for an Alipay order for the plan in key_extra (JSON VipExtraDO), pays it through
 * AlipayPayRunnable on a worker thread, and tells the static payCallback the outcome.
 */
public class PayActivity extends AppCompatActivity {

    /** Told the outcome of the payment; set by the opener before it starts this screen. */
    public static PayCallback payCallback;

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    /** Receives the order string from the server and pays it on a worker thread. */
    public static class PayListener implements CallbackHost.StringCallback<String> {
        public final PayActivity payActivity;

        public PayListener(PayActivity payActivity) {
            this.payActivity = payActivity;
        }

        @Override
        public void onSuccess(String order) {
            new Thread(new AlipayPayRunnable(this, order)).start();
        }

        @Override
        public void onError(String msg) {
            ToastUtil.showToast(msg);
            payActivity.onPayResult(false);
        }
    }

    public Activity currentActivity;
    public double money;
    public String des;
    public String extra;
    public int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        currentActivity = this;
        money = getIntent().getDoubleExtra("key_money", 0);
        des = getIntent().getStringExtra("key_des");
        extra = getIntent().getStringExtra("key_extra");
        payType = getIntent().getIntExtra("key_dafault_paytype", 1);
        ((TextView) findViewById(R.id.tv_pay_money)).setText("¥ " + money);
        ((TextView) findViewById(R.id.tv_pay_des)).setText(des);
        findViewById(R.id.iv_pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_pay_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrder();
            }
        });
    }

    public void requestOrder() {
        String url = ConfigStore.resolveUrl("http://matrix.fingerplay.cn/handkeyuan/createAlipayOrder");
        ApiRequestFactory factory = new ApiRequestFactory(url, ApiRequestFactory.POST);
        factory.addParam("money", String.valueOf(money));
        factory.addParam("des", des);
        factory.addParam("extra", extra);
        factory.addParam("pay_type", String.valueOf(payType));
        CallbackHost host = new CallbackHost();
        host.requestOriginal(factory, new StringResultCallback(host, new PayListener(this)));
    }

    /** May be called from the payment worker thread; the callback runs on the main thread. */
    public void onPayResult(final boolean paid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payCallback != null) {
                    payCallback.onPayResult(paid);
                }
                finish();
            }
        });
    }
}
