package com.privevia.user.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private final StubServer server = TestSupport.server();

    private PayActivity open(double money, String extra, AtomicReference<Boolean> outcome) {
        PayActivity.payCallback = outcome::set;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("key_money", money);
        intent.putExtra("key_des", "开通手机客源会员");
        intent.putExtra("key_extra", extra);
        intent.putExtra("key_dafault_paytype", 1);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void ordersThePlanAndAlipayAnswersUnpaid() {
        AtomicReference<Boolean> outcome = new AtomicReference<>();
        PayActivity pay = open(278.0, "{\"user_id\":71,\"is_long_vip\":0,\"vip_year\":1,\"vip_day\":-1,\"share_code\":\"VIP20\"}", outcome);
        assertEquals("¥ 278.0", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("开通手机客源会员", ((TextView) pay.findViewById(R.id.tv_pay_des)).getText().toString());
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        TestSupport.waitFor(() -> outcome.get() != null);
        assertFalse(outcome.get());
        assertTrue(pay.isFinishing());
        List<JSONObject> orders = server.table("vip_orders");
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(71, order.getIntValue("user_id"));
        assertEquals("VIP20", order.getJSONObject("extra").getString("share_code"));
        assertFalse(order.getBooleanValue("paid"));
    }

    @Test
    public void aWrongAmountIsRefusedByTheServer() {
        AtomicReference<Boolean> outcome = new AtomicReference<>();
        int before = server.table("vip_orders").size();
        PayActivity pay = open(1.0, "{\"user_id\":71,\"is_long_vip\":1,\"vip_year\":-1,\"vip_day\":-1}", outcome);
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        TestSupport.waitFor(() -> outcome.get() != null);
        assertFalse(outcome.get());
        assertEquals("订单金额不符", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("vip_orders").size());
    }
}
