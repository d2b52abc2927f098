/*
 * Hands out a new TsStandardScheme on each b() call; the byte argument is ignored.
 */
package unnamed;

/**
 * ts 字段结构的 SchemeFactory 工厂类
 *
 */
public final class TsSchemeFactory implements u.aly.bh {

	@Override
	public final u.aly.bg b() {
		return new TsStandardScheme((byte) 0);
	}

	private TsSchemeFactory() {
	}

	public TsSchemeFactory(byte marker) {
		this();
	}
}
