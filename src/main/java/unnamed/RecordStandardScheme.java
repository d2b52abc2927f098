package unnamed;

import u.aly.I;
import u.aly.aF;
import u.aly.aT;
import u.aly.aY;
import u.aly.aZ;

public final class RecordStandardScheme extends u.aly.bi {

	@Override
	public final void a(aY iprot, u.aly.az record)
		throws aF {

		I struct = (I) record;
		iprot.j();

		while (true) {
			aT schemeField = iprot.l();

			// Type code 0 ends the loop, before any switch or m() call.
			if (schemeField.b == 0) break;

			switch (schemeField.c) {
				case 1:
					if (schemeField.b == 11) {
						struct.a = iprot.z();
						struct.a(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 2:
					if (schemeField.b == 11) {
						struct.b = iprot.z();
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
				case 4:
					if (schemeField.b == 11) {
						struct.d = iprot.z();
						struct.d(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 5:
					if (schemeField.b == 8) {
						// Field 5 takes w()'s value through ac.a; writing reverses this through
						// e_2.a().
						struct.e_2 = u.aly.ac.a(iprot.w());
						struct.e(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 6:
					if (schemeField.b == 11) {
						struct.f = iprot.z();
						struct.f(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 7:
					if (schemeField.b == 11) {
						struct.g = iprot.z();
						struct.g(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 8:
					if (schemeField.b == 11) {
						struct.h = iprot.z();
						struct.h(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 9:
					if (schemeField.b == 11) {
						struct.i = iprot.z();
						struct.i(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				case 10:
					if (schemeField.b == 8) {
						struct.j = iprot.w();
						struct.j(true);

					} else {
						u.aly.bb.a(iprot, schemeField.b);
					}
					break;
				default:
					u.aly.bb.a(iprot, schemeField.b);
			}
			// m() closes each field handled, matched or not.
			iprot.m();
		}

		iprot.k();
		// H() runs once the whole struct is read; the writer calls it too before emitting
		// anything.
		struct.H();
	}

	@Override
	public final void b(aY oprot, u.aly.az struct)
		throws aZ {
		
		I record = (I) struct;
		record.H();
		
		oprot.a(I.I());
		if (record.a != null) {
			oprot.a(I.J());
			oprot.a(record.a);
			oprot.c();
		}
		// b is written only when it is non-null and i() is true; d, h and field i follow the same
		// pattern with o(), A() and D().
		if (record.b != null && record.i()) {
			oprot.a(I.K());
			oprot.a(record.b);
			oprot.c();
		}
		// c and j have no null check: they depend on l() and G() alone.
		if (record.l()) {
			oprot.a(I.L());
			oprot.a(record.c);
			oprot.c();
		}
		if (record.d != null && record.o()) {
			oprot.a(I.M());
			oprot.a(record.d);
			oprot.c();
		}
		if (record.e_2 != null) {
			oprot.a(I.N());
			oprot.a(record.e_2.a());
			oprot.c();
		}
		if (record.f != null) {
			oprot.a(I.O());
			oprot.a(record.f);
			oprot.c();
		}
		if (record.g != null) {
			oprot.a(I.P());
			oprot.a(record.g);
			oprot.c();
		}
		if (record.h != null && record.A()) {
			oprot.a(I.Q());
			oprot.a(record.h);
			oprot.c();
		}
		if (record.i != null && record.D()) {
			oprot.a(I.R());
			oprot.a(record.i);
			oprot.c();
		}
		if (record.G()) {
			oprot.a(I.S());
			oprot.a(record.j);
			oprot.c();
		}
		oprot.d();
		oprot.b();
	}

	private RecordStandardScheme() {
	}

	RecordStandardScheme(byte marker) {
		this();
	}
}
