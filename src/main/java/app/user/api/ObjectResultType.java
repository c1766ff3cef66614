package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

/**
 * Captures ApiResult<Object> for fastjson; the host argument is ignored.
 */
public class ObjectResultType extends TypeReference<ApiResult<Object>> {
    public ObjectResultType(QuestionApi host) {

    }
}
