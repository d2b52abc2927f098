/*
 * City record; Gson maps the JSON keys request_url and request_name onto the camelCase fields
 * below.
 */
package com.it0791.dudubus.pojo;

import com.google.gson.annotations.SerializedName;

public class City extends BaseModel {

    public int provinceIndex;

    public String code;
    public String city;
    @SerializedName("request_url")
    public String requestUrl;
    @SerializedName("request_name")
    public String requestName;

    public int isNew;
    public int isBeta;
    public int status;
}
