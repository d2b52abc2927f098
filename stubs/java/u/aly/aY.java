// Stand-in for Umeng's copy of Thrift (u.aly): a protocol, handing on to a libthrift TProtocol.
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * Only struct, field, i32, i64 and string calls are wrapped here, while Thrift's TProtocol, whose
 * role this class takes, also reads and writes bools, bytes, i16s, doubles, binaries, lists, sets
 * and maps.
 */
public class aY {

	final TProtocol protocol;

	public aY(TProtocol protocol) {
		this.protocol = protocol;
	}

	// Write failures are rethrown unchecked: the schemes' write methods declare none.

	public void a(TStruct struct) {
		try {
			protocol.writeStructBegin(struct);
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void b() {
		try {
			protocol.writeStructEnd();
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void a(aT field) {
		try {
			protocol.writeFieldBegin(new TField(field.a, field.b, field.c));
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void c() {
		try {
			protocol.writeFieldEnd();
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void d() {
		try {
			protocol.writeFieldStop();
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void a(int value) {
		try {
			protocol.writeI32(value);
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void a(long value) {
		try {
			protocol.writeI64(value);
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void a(String value) {
		try {
			protocol.writeString(value);
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public void j() throws aF {
		try {
			protocol.readStructBegin();
		} catch (TException e) {
			throw new aF(e);
		}
	}

	public void k() throws aF {
		try {
			protocol.readStructEnd();
		} catch (TException e) {
			throw new aF(e);
		}
	}

	public aT l() throws aF {
		try {
			TField field = protocol.readFieldBegin();
			return new aT(field.name, field.type, field.id);
		} catch (TException e) {
			throw new aF(e);
		}
	}

	public void m() throws aF {
		try {
			protocol.readFieldEnd();
		} catch (TException e) {
			throw new aF(e);
		}
	}

	public int w() throws aF {
		try {
			return protocol.readI32();
		} catch (TException e) {
			throw new aF(e);
		}
	}

	public long x() throws aF {
		try {
			return protocol.readI64();
		} catch (TException e) {
			throw new aF(e);
		}
	}

	public String z() throws aF {
		try {
			return protocol.readString();
		} catch (TException e) {
			throw new aF(e);
		}
	}
}
