package core.lib.config.remote;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

/**
 * The reply type of appConfigEncrypt: the config values as one JSON object.
 */
public class AppConfigParser extends TypeReference<ApiResult<JSONObject>> {
    public AppConfigParser(AppConfigApi api) {
    }
}
