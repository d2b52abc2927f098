// Stand-in for Umeng's copy of Thrift (u.aly): marker of a generated struct (TBase's role).
package u.aly;

public interface az {
}
