package com.privevia.network.api.smart;

/**
 * The server's reply envelope; code 0 is success.
 */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;
}
