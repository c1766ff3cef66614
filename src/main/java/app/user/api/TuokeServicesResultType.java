/*
 * Fastjson type token for ApiResult carrying a list of TuokeServicesDO; the QuestionApi
 * constructor argument is not used.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.TuokeServicesDO;

import java.util.List;

public class TuokeServicesResultType extends TypeReference<ApiResult<List<TuokeServicesDO>>> {
    public TuokeServicesResultType(QuestionApi host) {

    }
}
