/*
 * One key and value, put into a request by addRequestParams.
 */
package com.it0791.dudubus.api;

/**
 * 请求参数
 */
public class RequestParam {

    public String key;
    public String value;

    public RequestParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
