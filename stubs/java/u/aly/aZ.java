// Stand-in for Umeng's copy of Thrift (u.aly): a protocol exception (TProtocolException's role).
package u.aly;

public class aZ extends aF {

	public aZ(String message) {
		super(message);
	}
}
