// Stand-in for Umeng's copy of Thrift (u.aly): generated struct RequestStats, a plain data class with three i32 fields.
package u.aly;

import org.apache.thrift.protocol.TStruct;

public class J implements az {

	// Field 3's name is not known; its Java name stands in.
	private static final TStruct STRUCT = new TStruct("RequestStats");
	private static final aT SUCCESSFUL_REQUESTS = new aT("successful_requests", (byte) 8, (short) 1);
	private static final aT FAILED_REQUESTS = new aT("failed_requests", (byte) 8, (short) 2);
	private static final aT C = new aT("c", (byte) 8, (short) 3);

	public int a;
	public int b;
	public int c;
	private boolean aSet;
	private boolean bSet;
	private boolean cSet;

	public void a(boolean set) {
		aSet = set;
	}

	public void b(boolean set) {
		bSet = set;
	}

	public void c(boolean set) {
		cSet = set;
	}

	public boolean e() {
		return aSet;
	}

	public boolean i() {
		return bSet;
	}

	public boolean l() {
		return cSet;
	}

	// Validate: nothing to check here, the standard scheme checks fields 1 and 2 on read.
	public void m() {
	}

	public static TStruct n() {
		return STRUCT;
	}

	public static aT o() {
		return SUCCESSFUL_REQUESTS;
	}

	public static aT p() {
		return FAILED_REQUESTS;
	}

	public static aT q() {
		return C;
	}
}
