/*
 * Hands out a new RecordStandardScheme on each b() call; the byte argument is ignored.
 */
package unnamed;

public final class RecordSchemeFactory implements u.aly.bh {

	@Override
	public final u.aly.bg b() {
		return new RecordStandardScheme((byte) 0);
	}

	private RecordSchemeFactory() {
	}

	public RecordSchemeFactory(byte marker) {
		this();
	}
}
