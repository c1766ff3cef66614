package core.lib.config.crash;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

/**
 * The reply type of the crash upload (an acknowledgement).
 */
public class CrashReportParser extends TypeReference<ApiResult<Object>> {
    public CrashReportParser(CrashReportApi api) {
    }
}
