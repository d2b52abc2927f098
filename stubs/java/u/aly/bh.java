// Stand-in for Umeng's copy of Thrift (u.aly): a scheme factory (SchemeFactory's role).
package u.aly;

public interface bh {

	bg b();
}
