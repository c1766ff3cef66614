/*
 * Fastjson type token for ApiResult carrying a UserDO; the argument is ignored.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;

public class UserSessionResultType extends TypeReference<ApiResult<UserDO>> {
    public UserSessionResultType(QuestionApi host) {

    }
}
