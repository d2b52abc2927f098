/*
 * Hands out a new TsTupleScheme on each b() call; the byte argument is ignored.
 */
package unnamed;

/**
 * ts 字段结构的 TupleSchemeFactory 工厂类
 *
 */
public final class TsTupleSchemeFactory implements u.aly.bh {

	@Override
	public final u.aly.bg b() {
		return new TsTupleScheme((byte) 0);
	}

	private TsTupleSchemeFactory() {
	}

	public TsTupleSchemeFactory(byte marker) {
		this();
	}
}
