package com.taltazo.hand_keyuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.taltazo.hand_keyuan.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final StubServer server = TestSupport.server();

    @After
    public void restore() {
        server.on("handkeyuan/fetchUserVipPrice", request -> server.data.getJSONObject("vip_price"));
    }

    @Test
    public void vipPricesArriveOnTheMainThread() {
        AtomicReference<VipPriceDO> prices = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        new Api().fetchUserVipPrice(new Api.Callback<VipPriceDO>() {
            @Override
            public void onSuccess(VipPriceDO data) {
                thread.set(Thread.currentThread());
                prices.set(data);
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
            }
        });
        TestSupport.waitFor(() -> prices.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertEquals(298.0, prices.get().vip_1_year.nowPrice, 0.001);
        assertEquals(68.0, prices.get().vip_1_month.nowPrice, 0.001);
    }

    @Test
    public void nonZeroCodeAndBrokenReplyReachOnFial() {
        server.on("handkeyuan/fetchUserVipPrice", request -> {
            throw new StubServer.ApiError(3, "暂无价格");
        });
        AtomicReference<String> failure = new AtomicReference<>();
        Api.Callback<VipPriceDO> callback = new Api.Callback<VipPriceDO>() {
            @Override
            public void onSuccess(VipPriceDO data) {
                failure.set("success");
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                failure.set(errorCode + ":" + errorMsg);
            }
        };
        new Api().fetchUserVipPrice(callback);
        TestSupport.waitFor(() -> failure.get() != null);
        assertEquals("3:暂无价格", failure.get());

        server.on("handkeyuan/fetchUserVipPrice", request -> {
            throw new IllegalStateException("server error");
        });
        failure.set(null);
        new Api().fetchUserVipPrice(callback);
        TestSupport.waitFor(() -> failure.get() != null);
        assertEquals("-1", failure.get().split(":")[0]);
    }
}
