package stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the app server's user endpoints: VIP prices and the user action track.
 */
final class UserEndpoints {
    private UserEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("handkeyuan/fetchUserVipPrice", request -> stub.data.getJSONObject("vip_price"));
        stub.on("user/addUserTrack", request -> {
            stub.table("user_tracks").add(new JSONObject(new java.util.LinkedHashMap<>(request.params)));
            return null;
        });
    }
}
