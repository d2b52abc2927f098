// Stand-in for Umeng's copy of Thrift (u.aly): the exception that reading a struct throws.
package u.aly;

public class aF extends bn {

	public aF(String message) {
		super(message);
	}

	public aF(Throwable cause) {
		super(cause);
	}
}
