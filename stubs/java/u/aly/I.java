// Stand-in for Umeng's copy of Thrift (u.aly): generated struct Record, a plain data class with ten fields (1, 5, 6, 7 required).
package u.aly;

import org.apache.thrift.protocol.TStruct;

public class I implements az {

	// The fields' names are not known; their Java names stand in.
	private static final TStruct STRUCT = new TStruct("Record");
	private static final aT FIELD_A = new aT("a", (byte) 11, (short) 1);
	private static final aT FIELD_B = new aT("b", (byte) 11, (short) 2);
	private static final aT FIELD_C = new aT("c", (byte) 8, (short) 3);
	private static final aT FIELD_D = new aT("d", (byte) 11, (short) 4);
	private static final aT FIELD_E = new aT("e", (byte) 8, (short) 5);
	private static final aT FIELD_F = new aT("f", (byte) 11, (short) 6);
	private static final aT FIELD_G = new aT("g", (byte) 11, (short) 7);
	private static final aT FIELD_H = new aT("h", (byte) 11, (short) 8);
	private static final aT FIELD_I = new aT("i", (byte) 11, (short) 9);
	private static final aT FIELD_J = new aT("j", (byte) 8, (short) 10);

	public String a;
	public String b;
	public int c;
	public String d;
	public ac e_2;
	public String f;
	public String g;
	public String h;
	public String i;
	public int j;
	private boolean cSet;
	private boolean jSet;

	// Setters of the isSet flags: an object field is set when it is not null.

	public void a(boolean set) {
		if (!set) a = null;
	}

	public void b(boolean set) {
		if (!set) b = null;
	}

	public void c(boolean set) {
		cSet = set;
	}

	public void d(boolean set) {
		if (!set) d = null;
	}

	public void e(boolean set) {
		if (!set) e_2 = null;
	}

	public void f(boolean set) {
		if (!set) f = null;
	}

	public void g(boolean set) {
		if (!set) g = null;
	}

	public void h(boolean set) {
		if (!set) h = null;
	}

	public void i(boolean set) {
		if (!set) i = null;
	}

	public void j(boolean set) {
		jSet = set;
	}

	public boolean i() {
		return b != null;
	}

	public boolean l() {
		return cSet;
	}

	public boolean o() {
		return d != null;
	}

	public boolean A() {
		return h != null;
	}

	public boolean D() {
		return i != null;
	}

	public boolean G() {
		return jSet;
	}

	// Validate: nothing is checked, the schemes read every field as optional.
	public void H() {
	}

	public static TStruct I() {
		return STRUCT;
	}

	public static aT J() {
		return FIELD_A;
	}

	public static aT K() {
		return FIELD_B;
	}

	public static aT L() {
		return FIELD_C;
	}

	public static aT M() {
		return FIELD_D;
	}

	public static aT N() {
		return FIELD_E;
	}

	public static aT O() {
		return FIELD_F;
	}

	public static aT P() {
		return FIELD_G;
	}

	public static aT Q() {
		return FIELD_H;
	}

	public static aT R() {
		return FIELD_I;
	}

	public static aT S() {
		return FIELD_J;
	}
}
