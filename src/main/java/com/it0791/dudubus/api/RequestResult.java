package com.it0791.dudubus.api;

/**
 * 接口返回结果, code 0 成功, 1 未登录
 */
public class RequestResult<T> {

    public int code;
    public String message;
    public T data;
}
