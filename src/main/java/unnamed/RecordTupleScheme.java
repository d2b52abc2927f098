package unnamed;

import java.util.BitSet;

import u.aly.I;
import u.aly.aF;
import u.aly.aY;

public final class RecordTupleScheme extends u.aly.bj {

	@Override
	public final void a(aY prot, u.aly.az struct_)
		throws aF {

		I struct = (I) struct_;
		u.aly.be iprot = (u.aly.be) prot;

		struct.a = iprot.z();
		struct.a(true);

		struct.e_2 = u.aly.ac.a(iprot.w());
		struct.e(true);

		struct.f = iprot.z();
		struct.f(true);

		struct.g = iprot.z();
		struct.g(true);

		// 可选字段的存在标记
		BitSet incoming = iprot.b(6);
		
		if (incoming.get(0)) {
			struct.b = iprot.z();
			struct.b(true);
		}
		if (incoming.get(1)) {
			struct.c = iprot.w();
			struct.c(true);
		}
		if (incoming.get(2)) {
			struct.d = iprot.z();
			struct.d(true);
		}
		if (incoming.get(3)) {
			struct.h = iprot.z();
			struct.h(true);
		}
		if (incoming.get(4)) {
			struct.i = iprot.z();
			struct.i(true);
		}
		if (incoming.get(5)) {
			struct.j = iprot.w();
			struct.j(true);
		}
	}

	@Override
	public final void b(aY prot, u.aly.az struct_) {

		I struct = (I) struct_;
		u.aly.be oprot = (u.aly.be) prot;

		oprot.a(struct.a);
		oprot.a(struct.e_2.a());
		oprot.a(struct.f);
		oprot.a(struct.g);

		// E.g. with only l() and D() true, bits 1 and 4 are set, and just c then i are written
		// after the set.
		BitSet optionals = new BitSet();
		
		if (struct.i()) {
			optionals.set(0);
		}
		if (struct.l()) {
			optionals.set(1);
		}
		if (struct.o()) {
			optionals.set(2);
		}
		if (struct.A()) {
			optionals.set(3);
		}
		if (struct.D()) {
			optionals.set(4);
		}
		if (struct.G()) {
			optionals.set(5);
		}
		oprot.a(optionals, 6);
		
		// Same checks as the bit set, so each set bit has exactly one value after it.
		if (struct.i()) {
			oprot.a(struct.b);
		}
		if (struct.l()) {
			oprot.a(struct.c);
		}
		if (struct.o()) {
			oprot.a(struct.d);
		}
		if (struct.A()) {
			oprot.a(struct.h);
		}
		if (struct.D()) {
			oprot.a(struct.i);
		}
		if (struct.G()) {
			oprot.a(struct.j);
		}
	}

	private RecordTupleScheme() {
	}

	RecordTupleScheme(byte marker) {
		this();
	}
}
