// Stand-in for Umeng's copy of Thrift (u.aly): a scheme (IScheme's role), a reads and b writes a struct.
package u.aly;

public interface bg {

	void a(aY protocol, az struct) throws bn;

	void b(aY protocol, az struct) throws bn;
}
