package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app server's FFH (防封号) calling accounts: bind an account to a host number, unbind it, the account's info and
 * its web-dial line. Accounts come from ffh.json (ffh_accounts); binds are kept in ffh_binds.
 */
final class FfhEndpoints {
    private static final AtomicInteger NEXT_BIND_ID = new AtomicInteger(1);

    private FfhEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("yuntuoke/ffhBind", request -> {
            JSONObject account = account(stub, request.param("username"));
            List<JSONObject> binds = stub.table("ffh_binds");
            binds.removeIf(b -> account.getString("username").equals(b.getString("username")));
            JSONObject bind = new JSONObject(true);
            bind.put("bind_id", String.valueOf(NEXT_BIND_ID.getAndIncrement()));
            bind.put("provider", "yuntuoke");
            bind.put("username", account.getString("username"));
            bind.put("callee", request.param("callee"));
            binds.add(bind);
            return bind;
        });
        stub.on("yuntuoke/ffhUnBind", request -> {
            List<JSONObject> binds = stub.table("ffh_binds");
            boolean removed = binds.removeIf(b -> request.param("bind_id").equals(b.getString("bind_id"))
                    && request.param("provider").equals(b.getString("provider")));
            if (!removed) {
                throw new StubServer.ApiError(1, "绑定不存在");
            }
            return null;
        });
        stub.on("yuntuoke/ffhUserInfo", request -> {
            JSONObject account = boundAccount(stub, request.param("username"));
            JSONObject info = new JSONObject(true);
            info.put("expire_date", account.getString("expire_date"));
            info.put("company_name", account.getString("company_name"));
            info.put("real_name", account.getString("real_name"));
            return info;
        });
        stub.on("yuntuoke/fetchFfhWebDial", request -> {
            JSONObject account = boundAccount(stub, request.param("account"));
            JSONObject dial = new JSONObject(true);
            dial.put("dial_number", account.getString("dial_number"));
            return dial;
        });
    }

    private static JSONObject account(StubServer stub, String username) throws StubServer.ApiError {
        for (JSONObject account : stub.table("ffh_accounts")) {
            if (account.getString("username").equals(username)) {
                return account;
            }
        }
        throw new StubServer.ApiError(1, "账号不存在");
    }

    private static JSONObject boundAccount(StubServer stub, String username) throws StubServer.ApiError {
        JSONObject account = account(stub, username);
        for (JSONObject bind : stub.table("ffh_binds")) {
            if (username.equals(bind.getString("username"))) {
                return account;
            }
        }
        throw new StubServer.ApiError(2, "账号未绑定");
    }
}
