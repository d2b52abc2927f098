/*
 * Encodes a versioned packet into a DataOutputStream. The header, key and iv arrays come first,
 * then the sequence, flags and mode fields, then the digest and signature buffers passed through
 * com.aps.af.a, then itemCount length-prefixed items built from each item's non-null records. The
 * body is assembled in memory first so its size can be written ahead of it; the output is the
 * version byte, a two-byte body length and the body. DataOutputStream writes shorts and ints
 * big-endian.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public final class ProtocolPacket
  implements Serializable
{
  private byte version = 4;
  private short dataLength = 0;
  public byte[] header = new byte[16];
  public byte[] key = new byte[16];
  public byte[] iv = new byte[16];
  public short sequence = 0;
  public short flags = 0;
  public byte mode = 0;
  public byte[] digest = new byte[16];
  public byte[] signature = new byte[32];
  public short itemCount = 0;
  public ArrayList<PacketItem> items = new ArrayList();

  /**
   * Returns false when a write throws IOException, and true otherwise.
   */
  public final Boolean serialize(DataOutputStream out)
  {
    Boolean success = Boolean.valueOf(true);
    try
    {
      ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
      DataOutputStream bodyOut = new DataOutputStream(bodyBuffer);
      bodyOut.flush();
      bodyOut.write(this.header);
      bodyOut.write(this.key);
      bodyOut.write(this.iv);
      bodyOut.writeShort(this.sequence);
      bodyOut.writeShort(this.flags);
      bodyOut.writeByte(this.mode);
      // The last byte of each buffer is set to zero before the buffer is passed with its full
      // length to com.aps.af.a, so the caller's arrays are changed in place.
      this.digest[15] = 0;
      bodyOut.write(com.aps.af.a(this.digest, this.digest.length));
      this.signature[31] = 0;
      bodyOut.write(com.aps.af.a(this.signature, this.signature.length));
      bodyOut.writeShort(this.itemCount);
      // The loop runs to itemCount, not items.size(), so itemCount must not exceed the list size
      // or get throws IndexOutOfBoundsException.
      for (short i = 0; i < this.itemCount; ++i)
      {
        // Each item's records go into their own buffer so the item's size is known before its
        // length and type are written. Example: records totalling 10 bytes give length 14.
        ByteArrayOutputStream itemBuffer = new ByteArrayOutputStream();
        DataOutputStream itemOut = new DataOutputStream(itemBuffer);
        itemOut.flush();
        PacketItem item = this.items.get(i);
        if ((item.firstRecord != null) && (!item.firstRecord.serialize(itemOut).booleanValue()))
          Boolean.valueOf(false);
        if ((item.secondRecord != null) && (!item.secondRecord.serialize(itemOut).booleanValue()))
          Boolean.valueOf(false);
        if ((item.thirdRecord != null) && (!item.thirdRecord.serialize(itemOut).booleanValue()))
          Boolean.valueOf(false);
        if ((item.fourthRecord != null) && (!item.fourthRecord.serialize(itemOut).booleanValue()))
          Boolean.valueOf(false);
        // item length includes the 4-byte length/type prefix
        item.length = Integer.valueOf(4 + itemBuffer.size()).shortValue();
        bodyOut.writeShort(item.length);
        bodyOut.writeInt(item.type);
        bodyOut.write(itemBuffer.toByteArray());
      }
      // dataLength counts only the body, not the version byte or the length field itself; sizes
      // above 32767 wrap when narrowed to short.
      this.dataLength = Integer.valueOf(bodyBuffer.size()).shortValue();
      out.writeByte(this.version);
      out.writeShort(this.dataLength);
      out.write(bodyBuffer.toByteArray());
    }
    catch (IOException e)
    {
      success = Boolean.valueOf(false);
    }
    return success;
  }
}
