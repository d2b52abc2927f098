/*
 * Serializable holder of a short, an int and a byte, all zero initially.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {

	public short shortValue = 0;
	public int intValue = 0;
	public byte byteValue = 0;
}
