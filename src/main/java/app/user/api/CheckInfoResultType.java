/*
 * Fastjson type token for ApiResult carrying a CheckDO; the QuestionApi argument is unused.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.CheckDO;

public class CheckInfoResultType extends TypeReference<ApiResult<CheckDO>> {
    public CheckInfoResultType(QuestionApi host) {

    }
}
