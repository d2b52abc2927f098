// Stand-in for Umeng's copy of Thrift (u.aly): generated struct Ts, a plain data class with one required i64 ts (id 1).
package u.aly;

import org.apache.thrift.protocol.TStruct;

public class H implements az {

	private static final TStruct STRUCT = new TStruct("Ts");
	private static final aT TS = new aT("ts", (byte) 10, (short) 1);

	public long a;
	private boolean aSet;

	public void a(boolean set) {
		aSet = set;
	}

	public boolean e() {
		return aSet;
	}

	// Validate: nothing to check here, the standard scheme checks ts on read.
	public void f() {
	}

	public static TStruct h() {
		return STRUCT;
	}

	public static aT i() {
		return TS;
	}
}
