// Stand-in for Umeng's copy of Thrift (u.aly): a field header (libthrift TField): a name, b type, c id.
package u.aly;

public final class aT {

	public final String a;
	public final byte b;
	public final short c;

	public aT(String name, byte type, short id) {
		a = name;
		b = type;
		c = id;
	}
}
