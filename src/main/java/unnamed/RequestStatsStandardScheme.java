/*
 * Id-tagged reader and writer for a J struct: fields 1 and 2 (successful and failed requests) are
 * required, and field 3 is optional. Reading stops at type code 0 and fails with aZ if either
 * required field was absent. Writing always emits the first two fields, and the third only when
 * l() is true.
 */
package unnamed;

import u.aly.J;
import u.aly.aF;
import u.aly.aT;
import u.aly.aY;
import u.aly.aZ;

public final class RequestStatsStandardScheme extends u.aly.bi {

	@Override
	public final void a(aY iprot, u.aly.az struct_)
		throws aF {
		
		J struct = (J) struct_;
		iprot.j();
		
		while (true) {
			aT schemeField = iprot.l();
			if (schemeField.b == 0) break;
			
			switch (schemeField.c) {
				case 1: // SUCCESSFUL_REQUESTS
					if (schemeField.b == 8) {
						struct.a = iprot.w();
						struct.a(true);
						
					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 2: // FAILED_REQUESTS
					if (schemeField.b == 8) {
						struct.b = iprot.w();
						struct.b(true);
						
					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 3:
					if (schemeField.b == 8) {
						struct.c = iprot.w();
						struct.c(true);
						
					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				default:
					u.aly.bb.a(iprot, schemeField.b);
			}
			iprot.m();
		}
		
		iprot.k();
		// The check runs after k(), so a struct missing field 1 or 2 is rejected only once the
		// whole input is consumed.
		if (!struct.e()) {
			throw new aZ("Required field 'successful_requests' was not found in serialized data! Struct: " + toString());
		}
		if (!struct.i()) {
			throw new aZ("Required field 'failed_requests' was not found in serialized data! Struct: " + toString());
		}
		struct.m();
	}

	@Override
	public final void b(aY oprot, u.aly.az struct_) {
		J struct = (J) struct_;
		// m() runs before any output, as it does at the end of reading.
		struct.m();
		
		oprot.a(J.n());
		oprot.a(J.o());
		oprot.a(struct.a);
		oprot.c();
		oprot.a(J.p());
		oprot.a(struct.b);
		oprot.c();
		
		if (struct.l()) {
			oprot.a(J.q());
			oprot.a(struct.c);
			oprot.c();
		}
		oprot.d();
		oprot.b();
	}

	private RequestStatsStandardScheme() {
	}

	RequestStatsStandardScheme(byte marker) {
		this();
	}
}
