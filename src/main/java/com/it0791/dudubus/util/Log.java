/*
 * Gates android.util.Log.d behind Constants.DEBUG_MODE, so with the flag off a call costs only the
 * check.
 */
package com.it0791.dudubus.util;

import com.it0791.dudubus.Constants;

/**
 * 调试模式下才输出的日志
 */
public final class Log {

    private Log(){}

    public static void d(String tag, String msg) {
        if (Constants.DEBUG_MODE) {
            android.util.Log.d(tag, msg);
        }
    }
}
