package stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the app server's user endpoints: VIP prices, the user action track and the common
 * questions of the feedback screen.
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
        stub.on("user/queryQuestions", request -> {
            if (stub.table("questions").isEmpty()) {
                throw new StubServer.ApiError(1, "暂无常见问题");
            }
            return stub.table("questions");
        });
    }
}
