// Stand-in for AMap's location internals (com.aps.a): the cell state that CellStateListener reports into.
package com.aps;

import android.telephony.CellLocation;

import java.util.ArrayList;
import java.util.List;

public class a {

	private final int phoneType;
	private CellLocation cellLocation;
	private long cellTime;
	private int signal = -113;
	private final List<Object> cells = new ArrayList<Object>();

	// phoneType: a TelephonyManager.PHONE_TYPE_* value.
	public a(int phoneType) {
		this.phoneType = phoneType;
	}

	// True would skip the cell update; the stand-in never skips.
	public static boolean a(a locator) {
		return false;
	}

	public static void a(a locator, CellLocation location) {
		locator.cellLocation = location;
	}

	public static void a(a locator, long time) {
		locator.cellTime = time;
	}

	public static int b(a locator) {
		return locator.phoneType;
	}

	// Signal strength in dBm.
	public static void a(a locator, int signal) {
		locator.signal = signal;
	}

	public static List<Object> c(a locator) {
		return locator.cells;
	}

	// Out of service: forgets the cell.
	public static void d(a locator) {
		locator.cellLocation = null;
		locator.cellTime = 0;
		locator.signal = -113;
	}
}
