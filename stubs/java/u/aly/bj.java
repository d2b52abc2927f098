// Stand-in for Umeng's copy of Thrift (u.aly): base of the tuple schemes (TupleScheme's role).
package u.aly;

public abstract class bj implements bg {
}
