package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app server's VIP endpoints: coupons (table "coupons"), Alipay orders for a plan (table "vip_orders", each
 * keeping its VipExtraDO) and the user's VIP record, granted only by orders marked paid. Nothing
 * here marks an order paid (the payment service is not rebuilt).
 */
final class VipEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private VipEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("handkeyuan/useCoupon", request -> coupon(stub, request.param("code")));
        stub.on("handkeyuan/createAlipayOrder", request -> {
            JSONObject extra;
            try {
                extra = JSON.parseObject(request.param("extra"));
            } catch (RuntimeException e) {
                extra = null;
            }
            if (extra == null) {
                throw new StubServer.ApiError(1, "订单参数错误");
            }
            JSONObject plan = plan(stub, extra);
            double price = plan.getDoubleValue("nowPrice");
            String code = extra.getString("share_code");
            if (code != null && !code.isEmpty()) {
                price -= coupon(stub, code).getDoubleValue("money");
            }
            double money;
            try {
                money = Double.parseDouble(request.param("money"));
            } catch (NumberFormatException e) {
                money = -1;
            }
            if (price <= 0 || Math.abs(price - money) > 0.001) {
                throw new StubServer.ApiError(1, "订单金额不符");
            }
            String orderNo = UUID.randomUUID().toString().replace("-", "");
            JSONObject order = new JSONObject(true);
            order.put("order_no", orderNo);
            order.put("user_id", extra.getIntValue("user_id"));
            order.put("money", money);
            order.put("des", request.param("des"));
            order.put("pay_type", request.intParam("pay_type", 1));
            order.put("extra", extra);
            order.put("paid", false);
            order.put("create_time", LocalDateTime.now().format(TIME));
            stub.table("vip_orders").add(order);
            return "out_trade_no=" + orderNo + "&total_amount=" + money + "&subject=" + request.param("des");
        });
        stub.on("handkeyuan/fetchUserVipInfo", request -> vipInfo(stub, request.intParam("user_id", -1)));
    }

    private static JSONObject coupon(StubServer stub, String code) throws StubServer.ApiError {
        for (JSONObject coupon : stub.table("coupons")) {
            if (coupon.getString("code").equalsIgnoreCase(code.trim())) {
                return coupon;
            }
        }
        throw new StubServer.ApiError(1, "优惠码不存在或已失效");
    }

    /** The price entry of the plan the VipExtraDO names. */
    private static JSONObject plan(StubServer stub, JSONObject extra) throws StubServer.ApiError {
        JSONObject prices = stub.data.getJSONObject("vip_price");
        String key = null;
        if (extra.getIntValue("is_long_vip") == 1) {
            key = "vip_long_year";
        } else if (extra.getIntValue("vip_day") == 30) {
            key = "vip_1_month";
        } else if (extra.getIntValue("vip_year") >= 1 && extra.getIntValue("vip_year") <= 3) {
            key = "vip_" + extra.getIntValue("vip_year") + "_year";
        }
        if (key == null || prices.getJSONObject(key) == null) {
            throw new StubServer.ApiError(1, "会员套餐不存在");
        }
        return prices.getJSONObject(key);
    }

    /** The user's paid orders, oldest first, each extending the term from its time or the term's end. */
    static JSONObject vipInfo(StubServer stub, int userId) {
        boolean lifetime = false;
        LocalDateTime end = null;
        List<JSONObject> orders = stub.table("vip_orders");
        for (JSONObject order : orders) {
            if (order.getIntValue("user_id") != userId || !order.getBooleanValue("paid")) {
                continue;
            }
            JSONObject extra = order.getJSONObject("extra");
            if (extra.getIntValue("is_long_vip") == 1) {
                lifetime = true;
                continue;
            }
            LocalDateTime paidAt = LocalDateTime.parse(order.getString("create_time"), TIME);
            LocalDateTime start = end != null && end.isAfter(paidAt) ? end : paidAt;
            end = extra.getIntValue("vip_day") > 0 ? start.plusDays(extra.getIntValue("vip_day"))
                    : start.plusYears(Math.max(0, extra.getIntValue("vip_year")));
        }
        boolean vip = lifetime || (end != null && end.isAfter(LocalDateTime.now()));
        JSONObject info = new JSONObject(true);
        info.put("user_id", userId);
        info.put("vip", vip ? 1 : 0);
        info.put("is_long_vip", lifetime ? 1 : 0);
        info.put("vip_end_time", vip && !lifetime ? end.toLocalDate().toString() : "");
        return info;
    }
}
