// Stand-in for AMap's location internals (com.aps.af): a byte-block transform, here a plain copy of the first length bytes.
package com.aps;

import java.util.Arrays;

public class af {

	public static byte[] a(byte[] data, int length) {
		return Arrays.copyOf(data, length);
	}
}
