// Stand-in for Umeng's copy of Thrift (u.aly): base of the standard schemes (StandardScheme's role).
package u.aly;

public abstract class bi implements bg {
}
