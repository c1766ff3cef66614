package com.privevia.user.payment;

import com.privevia.network.api.smart.ApiResult;

/**
 * Reply of a WeChat payment order; its data is handed on as parsed.
 */
public class WXPaymentInfoApiResult extends ApiResult<Object> {
}
