/*
 * Logged-in user record, serialized to a cache file by SettingsManager.
 */
package com.it0791.dudubus.pojo;

public class User extends BaseModel {

    public int status;

    // Login

    public String lastLoginTime;
    public String phone;
    public String passwordMd5;
    public String nickname;

    public int sex;
}
