// Stand-in for Umeng's copy of Thrift (u.aly): the tuple protocol, handing on to libthrift's TTupleProtocol.
package u.aly;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;

public class be extends aY {

	public be(TTupleProtocol protocol) {
		super(protocol);
	}

	public void a(BitSet bits, int count) {
		try {
			((TTupleProtocol) protocol).writeBitSet(bits, count);
		} catch (TException e) {
			throw new RuntimeException(e);
		}
	}

	public BitSet b(int count) throws aF {
		try {
			return ((TTupleProtocol) protocol).readBitSet(count);
		} catch (TException e) {
			throw new aF(e);
		}
	}
}
