/*
 * Shared id, time and sort fields for the Serializable model classes.
 */
package com.it0791.dudubus.pojo;

import java.io.Serializable;

/**
 * 基础数据
 */
public class BaseModel implements Serializable {

    public long id;
    public long createTime;
    public long updateTime;
    public long sortIndex;
}
