/*
 * Wraps android.util.Log so that output stays silent until enable() is called. After that, each
 * level forwards to the matching Log method.
 */
package com.calnenix.android.imagecachelib;

import android.util.Log;

public final class CacheLog {

	/** 是否拥有打日志权限 */
	private static boolean enabled = false;

	private CacheLog() {
	}

	/** 调用此方法开启日志输出 */
	public static void enable() {
		// The flag stays on for the life of the process, since nothing here resets it.
		enabled = true;
	}

	public static int v(String tag, Object message) {
		// -1 marks a skipped call. Otherwise Log's return value passes through, and String.valueOf
		// turns a null message into the text "null".
		if(!enabled) {
			return -1;
		}
		return Log.v(tag, String.valueOf(message));
	}

	public static int d(String tag, Object message) {
		if(!enabled) {
			return -1;
		}
		return Log.d(tag, String.valueOf(message));
	}

	public static int i(String tag, Object message) {
		if(!enabled) {
			return -1;
		}
		return Log.i(tag, String.valueOf(message));
	}

	public static int w(String tag, Object message) {
		if(!enabled) {
			return -1;
		}
		return Log.w(tag, String.valueOf(message));
	}

	public static int e(String tag, Object message) {
		if(!enabled) {
			return -1;
		}
		return Log.e(tag, String.valueOf(message));
	}
}
