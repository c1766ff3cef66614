/*
 * Fastjson type token for ApiResult carrying a list of FeedbackDo; the constructor ignores its
 * QuestionApi argument.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.FeedbackDo;

import java.util.List;

public class FeedbackListType extends TypeReference<ApiResult<List<FeedbackDo>>> {
    public FeedbackListType(QuestionApi host) {

    }
}
