/*
 * Compact form of the H struct: only field a is read with x() and written, with no header or
 * presence bits, so both sides must always carry it.
 */
package unnamed;

import u.aly.H;
import u.aly.aY;

/**
 * ts 字段结构的 TupleScheme 解析类
 *
 */
public final class TsTupleScheme extends u.aly.bj {
	
	@Override
	public final void a(aY prot, u.aly.az struct)
		throws u.aly.bn {
		
		u.aly.be iprot = (u.aly.be) prot;
		H struct_ = (H) struct;
		
		struct_.a = iprot.x();
		struct_.a(true);
	}

	@Override
	public final void b(aY prot, u.aly.az struct) {
		u.aly.be oprot = (u.aly.be) prot;
		H struct_ = (H) struct;
		
		oprot.a(struct_.a);
	}

	private TsTupleScheme() {
	}

	TsTupleScheme(byte marker) {
		this();
	}
}
