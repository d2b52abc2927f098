/*
 * Hands out a new RecordTupleScheme on each b() call; the byte argument is ignored.
 */
package unnamed;

public final class RecordTupleSchemeFactory implements u.aly.bh {

	@Override
	public final u.aly.bg b() {
		return new RecordTupleScheme((byte) 0);
	}

	private RecordTupleSchemeFactory() {
	}

	public RecordTupleSchemeFactory(byte marker) {
		this();
	}
}
