// Stand-in for Umeng's copy of Thrift (u.aly): the enum of I's field 5; its real constants are not known, three stand in.
package u.aly;

public enum ac {
	a(0), b(1), c(2);

	private final int value;

	ac(int value) {
		this.value = value;
	}

	public int a() {
		return value;
	}

	// Null for a value that names no constant.
	public static ac a(int value) {
		for (ac item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
}
