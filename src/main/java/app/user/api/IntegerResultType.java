/*
 * Fastjson type token for ApiResult carrying an Integer; argument unused.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

public class IntegerResultType extends TypeReference<ApiResult<Integer>> {
    public IntegerResultType(QuestionApi host) {

    }
}
