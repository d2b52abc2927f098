/*
 * Gson target for a paged list reply: code, message, items and paging counts.
 */
package com.it0791.dudubus.api;

import java.util.ArrayList;

/**
 * 分页列表返回结果
 */
public class RequestListResult<T> {

    public int code;
    public String message;
    public ArrayList<T> data;
    public int page;
    public int pageSize;
    public int totalCount;
}
