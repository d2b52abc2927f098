// Stand-in for Umeng's copy of Thrift (u.aly): its base exception, a libthrift TException.
package u.aly;

import org.apache.thrift.TException;

public class bn extends TException {

	public bn(String message) {
		super(message);
	}

	public bn(Throwable cause) {
		super(cause);
	}
}
