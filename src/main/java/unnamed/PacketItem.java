package unnamed;

import java.io.Serializable;

/**
 * One item of a ProtocolPacket: its length and type prefix, and up to four records serialized in
 * order.
 */
public final class PacketItem
  implements Serializable
{
  public short length = 0;
  public int type = 0;
  public ProtocolPacket firstRecord;
  public ProtocolPacket secondRecord;
  public ProtocolPacket thirdRecord;
  public ProtocolPacket fourthRecord;
}
