/*
 * Serializable triple linking a city code, a line code and a display name.
 */
package com.it0791.dudubus.pojo;

import java.io.Serializable;

public class CityLine implements Serializable {

    public String cityCode;
    public String lineCode;
    public String lineItemName;
}
