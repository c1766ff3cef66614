package stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Start-up endpoints: the remote app config of a package and key, and the crash report upload.
 */
final class ConfigEndpoints {
    private ConfigEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("api/appConfigEncrypt", request -> {
            for (JSONObject row : stub.table("app_configs")) {
                if (row.getString("package").equals(request.param("package"))
                        && row.getString("key").equals(request.param("key"))) {
                    return row.getJSONObject("values");
                }
            }
            throw new StubServer.ApiError(1, "没有该应用的配置");
        });
        stub.on("api/uploadCrashInfo", request -> {
            if (request.param("crash_info").isEmpty()) {
                throw new StubServer.ApiError(1, "crash_info 为空");
            }
            stub.table("crash_reports").add(new JSONObject(new java.util.LinkedHashMap<>(request.params)));
            return null;
        });
    }
}
