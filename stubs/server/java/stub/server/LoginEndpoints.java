package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app server's login endpoints, over the "users" table (id, phone, token, nickname, headimg, create_time, vip,
 * gold): one-key login (the token names the phone number), login codes sent for a phone number
 * (kept in "login_codes"), login by phone and code, and the user refresh (code 7 when the token is
 * not the user's latest). Each login gives the user a fresh token; a new phone number gets a new
 * user.
 */
public final class LoginEndpoints {
    private static final Random RANDOM = new Random();

    private LoginEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("user/loginByOneKey", request -> {
            String phone = null;
            try {
                String text = new String(Base64.getDecoder().decode(request.param("phone_token")), StandardCharsets.UTF_8);
                if (text.startsWith("onekey:")) {
                    phone = text.substring("onekey:".length());
                }
            } catch (IllegalArgumentException e) {
                // not a token of the auth service
            }
            if (phone == null || phone.isEmpty()) {
                throw new StubServer.ApiError(1, "一键登录验证失败，请使用其他方式登录");
            }
            return login(stub, phone);
        });
        stub.on("user/sendLoginCode", request -> {
            String phone = request.param("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.ApiError(1, "请输入正确的手机号");
            }
            JSONObject row = new JSONObject();
            row.put("phone", phone);
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            stub.table("login_codes").add(row);
            return null;
        });
        stub.on("user/loginByCode", request -> {
            String phone = request.param("phone");
            JSONObject sent = latestCode(stub, phone);
            if (sent == null || !sent.getString("code").equals(request.param("code"))) {
                throw new StubServer.ApiError(1, "验证码错误");
            }
            stub.table("login_codes").remove(sent);
            return login(stub, phone);
        });
        stub.on("user/fetchUserInfo", request -> {
            JSONObject user = null;
            for (JSONObject row : stub.table("users")) {
                if (request.param("user_id").equals(row.getString("id"))) {
                    user = row;
                }
            }
            if (user == null) {
                throw new StubServer.ApiError(1, "用户不存在");
            }
            if (!request.param("token").equals(user.getString("token"))) {
                throw new StubServer.ApiError(7, "该账号已经被其他设备登录");
            }
            JSONObject reply = (JSONObject) user.clone();
            // a paid VIP order makes the user a member (VipEndpoints keeps the orders)
            if (VipEndpoints.vipInfo(stub, user.getIntValue("id")).getIntValue("vip") == 1) {
                reply.put("vip", 1);
            }
            return reply;
        });
    }

    /** The newest code sent to the phone number, or null. */
    public static JSONObject latestCode(StubServer stub, String phone) {
        JSONObject found = null;
        for (JSONObject row : stub.table("login_codes")) {
            if (phone.equals(row.getString("phone"))) {
                found = row;
            }
        }
        return found;
    }

    /** Logs the phone number's user in (created the first time) with a fresh token; a copy of the row. */
    public static synchronized JSONObject login(StubServer stub, String phone) {
        JSONObject user = null;
        int maxId = 0;
        for (JSONObject row : stub.table("users")) {
            maxId = Math.max(maxId, row.getIntValue("id"));
            if (phone.equals(row.getString("phone"))) {
                user = row;
            }
        }
        if (user == null) {
            user = new JSONObject(true);
            user.put("id", maxId + 1);
            user.put("phone", phone);
            user.put("nickname", "");
            user.put("headimg", "");
            user.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            user.put("vip", 0);
            user.put("gold", 0);
            stub.table("users").add(user);
        }
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        return (JSONObject) user.clone();
    }
}
