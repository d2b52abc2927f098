/*
 * Validates phone input with one precompiled regex, e.g. 12345678901 passes and 123456789012
 * fails.
 */
package com.it0791.dudubus.util;

import java.util.regex.Pattern;

public final class Validator {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private Validator(){}

    /**
     * 手机号码: 1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
