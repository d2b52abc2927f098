// Stand-in for AMap's location internals (com.aps.t): time and signal helpers.
package com.aps;

public class t {

	public static long a() {
		return System.currentTimeMillis();
	}

	// GSM signal in ASU (0-31, 99 unknown) to dBm.
	public static int a(int asu) {
		if (asu == 99) {
			return -113;
		}
		return -113 + 2 * asu;
	}
}
