package com.privevia.user.api;

import com.privevia.network.api.smart.ApiResult;

/** Concrete ApiResult with a String payload, for JSON.parseObject(body, StringApiResult.class). */
public class StringApiResult extends ApiResult<String> {
}
