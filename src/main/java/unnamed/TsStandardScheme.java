/*
 * Id-tagged reader and writer for an H struct with one required field, id 1, read through x() when
 * its type code is 10. Reading fails with aZ if that field never arrived; writing always emits it
 * after calling f().
 */
package unnamed;

import u.aly.H;
import u.aly.aF;
import u.aly.aT;
import u.aly.aY;
import u.aly.aZ;

/**
 * ts 字段结构的 StandardScheme 解析类
 *
 */
public final class TsStandardScheme extends u.aly.bi {

	@Override
	public final void a(aY iprot, u.aly.az struct_)
		throws aF {
		
		H struct = (H) struct_;
		iprot.j();
		
		while (true) {
			aT schemeField = iprot.l();
			if (schemeField.b == 0) break;
			
			switch (schemeField.c) {
				case 1: // TS
					if (schemeField.b == 10) {
						struct.a = iprot.x();
						struct.a(true);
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
		// Checked only after k(), so any other fields before the end are passed to bb.a first.
		if (!struct.e()) {
			throw new aZ("Required field 'ts' was not found in serialized data! Struct: " + toString());
		}
		
		struct.f();
	}

	@Override
	public final void b(aY oprot, u.aly.az struct_) {
		H struct = (H) struct_;
		struct.f();
		
		oprot.a(H.h());
		oprot.a(H.i());
		oprot.a(struct.a);
		oprot.c();
		
		oprot.d();
		oprot.b();
	}

	private TsStandardScheme() {
	}

	TsStandardScheme(byte marker) {
		this();
	}
}
