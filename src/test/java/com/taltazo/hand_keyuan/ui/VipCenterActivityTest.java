package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.payment.ui.PayActivity;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;
import lib.core.util.net.url.ConfigStore;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    private final StubServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE).edit()
                .putString("year_vip_desc", "年度会员：全部导出").putString("long_vip_desc", "终身会员：永久使用").apply();
        CacheStore.Holder.INSTANCE.remove("VIP_NFO");
    }

    private UserDO logIn(int id) {
        UserDO user = new UserDO();
        user.id = id;
        user.phone = "13800000000";
        user.nickname = "小王";
        UserMarketHelper.saveCurrentUser(user);
        return user;
    }

    /** Opens the centre the way the other screens do and waits for the prices. */
    private VipCenterActivity openCentre() {
        VipCenterActivity.openVipCenter(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), intent.getComponent().getClassName());
        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> centre.priceList != null);
        return centre;
    }

    private static String text(VipCenterActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutStartsLoginInstead() {
        UserMarketHelper.resetLoginCache();
        VipCenterActivity.openVipCenter(app);
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotEquals(VipCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void plansShowServerPricesAndATapSelectsOne() {
        logIn(401);
        VipCenterActivity centre = openCentre();
        assertEquals("购买会员", text(centre, R.id.tv_title));
        assertEquals("¥ 998.0", text(centre, R.id.tv_vip_price_long));
        assertEquals("¥ 598.0", text(centre, R.id.tv_vip_price_3_year));
        assertEquals("¥ 498.0", text(centre, R.id.tv_vip_price_2_year));
        assertEquals("¥ 298.0", text(centre, R.id.tv_vip_price_1_year));
        assertEquals("¥ 68.0", text(centre, R.id.tv_vip_price_1_month));
        assertEquals("原价¥ 98.0", text(centre, R.id.tv_vip_unprice_1_month));
        // the lifetime plan is chosen on load
        assertEquals("立即开通(998.0)", centre.payButton.getText().toString());
        centre.findViewById(R.id.rl_vip_price_1_year).performClick();
        assertEquals("立即开通(298.0)", centre.payButton.getText().toString());
        assertEquals("年度会员：全部导出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, centre.vipYears);
    }

    private void enterCoupon(VipCenterActivity centre, String code) {
        centre.couponButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCouponLowersThePriceAndAnUnknownOneIsRefused() {
        logIn(402);
        VipCenterActivity centre = openCentre();
        enterCoupon(centre, "NOSUCH");
        TestSupport.waitFor(() -> "优惠码不存在或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即开通(998.0)", centre.payButton.getText().toString());
        enterCoupon(centre, "VIP20");
        TestSupport.waitFor(() -> centre.coupon != null);
        assertEquals("立即开通(978.0)", centre.payButton.getText().toString());
        assertEquals(View.VISIBLE, centre.couponTextLayout.getVisibility());
        assertEquals("VIP20", text(centre, R.id.tv_coupon_code));
    }

    /** Pays the 1-year plan from the centre; Alipay (the stand-in) always answers unpaid. */
    private void payOneYear(VipCenterActivity centre) {
        centre.findViewById(R.id.rl_vip_price_1_year).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(298.0, intent.getDoubleExtra("key_money", 0), 0.001);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("开通手机客源会员", ((TextView) pay.findViewById(R.id.tv_pay_des)).getText().toString());
        ShadowToast.reset();
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        TestSupport.waitFor(() -> pay.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void anUnpaidOrderLeavesTheUserNonVipAndAPaidOneMakesAMember() {
        logIn(403);
        VipCenterActivity centre = openCentre();
        payOneYear(centre);
        assertEquals("支付未完成，会员未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(UserMarketHelper.getCurrentUser().isVip());

        // test code plays the payment service: the order is marked paid
        List<JSONObject> orders = server.table("vip_orders");
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(403, order.getIntValue("user_id"));
        order.put("paid", true);

        payOneYear(centre);
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserMarketHelper.getCurrentUser().isVip());
        VipCenterActivity shown = openCentre();
        assertEquals("会员中心", text(shown, R.id.tv_title));
        TestSupport.waitFor(() -> shown.userVip != null);
        assertTrue(text(shown, R.id.tv_vip_desc).startsWith("会员到期时间："));
    }

    @Test
    public void aLifetimeMemberSeesNoPricesOnceTheRecordIsKnown() {
        UserDO user = logIn(405);
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        JSONObject order = new JSONObject();
        order.put("user_id", 405);
        order.put("paid", true);
        order.put("create_time", "2024-01-01 10:00:00");
        order.put("extra", JSONObject.parseObject("{\"is_long_vip\":1,\"vip_year\":-1,\"vip_day\":-1}"));
        server.table("vip_orders").add(order);

        VipCenterActivity first = openCentre();
        assertEquals(View.VISIBLE, first.priceLayout.getVisibility());
        assertEquals(View.GONE, first.dayOrYearVipLayout.getVisibility());
        TestSupport.waitFor(() -> first.userVip != null);
        assertEquals("终身会员", text(first, R.id.tv_vip_desc));

        VipCenterActivity again = openCentre();
        assertEquals("会员中心", text(again, R.id.tv_title));
        assertEquals(View.GONE, again.priceLayout.getVisibility());
        assertEquals(View.GONE, again.payButton.getVisibility());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        logIn(404);
        VipCenterActivity centre = openCentre();
        centre.findViewById(R.id.tv_vip_agreement).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), intent.getComponent().getClassName());
        H5WebviewActivity web = Robolectric.buildActivity(H5WebviewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_content);
        assertEquals(server.baseUrl() + "/index.php/home/index/page.html?id=53", shadowOf(view).getLastLoadedUrl());
        assertTrue(TestSupport.fetch(shadowOf(view).getLastLoadedUrl()).contains("<h1>会员服务协议</h1>"));
    }
}
