/*
 * Bus line record; Gson reads the snake_case keys city_code, line_code and line_name into these
 * fields.
 */
package com.it0791.dudubus.pojo;

import com.google.gson.annotations.SerializedName;

public class Line extends BaseModel {

    @SerializedName("city_code")
    public String cityCode;

    @SerializedName("line_code")
    public String lineCode;

    @SerializedName("line_name")
    public String lineName;
}
