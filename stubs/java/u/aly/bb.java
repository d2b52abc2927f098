// Stand-in for Umeng's copy of Thrift (u.aly): protocol helpers, handing on to libthrift's TProtocolUtil.
package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

public final class bb {

	// Skips a value of the given type.
	public static void a(aY protocol, byte type) throws aF {
		try {
			TProtocolUtil.skip(protocol.protocol, type);
		} catch (TException e) {
			throw new aF(e);
		}
	}
}
