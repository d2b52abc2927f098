/*
 * Hands out a new RequestStatsStandardScheme on each b() call; the byte argument is ignored.
 */
package unnamed;

public final class RequestStatsSchemeFactory implements u.aly.bh {

	@Override
	public final u.aly.bg b() {
		return new RequestStatsStandardScheme((byte) 0);
	}

	private RequestStatsSchemeFactory() {
	}

	public RequestStatsSchemeFactory(byte marker) {
		this();
	}
}
