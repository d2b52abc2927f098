package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializes as a version byte, a 2-byte body length, then the body. The body is built in a buffer
 * first because its length has to be written ahead of it.
 */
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
   * Returns false only when an IOException is thrown, and nothing reaches the target stream until
   * the whole body is buffered. items must hold at least itemCount entries; otherwise get throws
   * IndexOutOfBoundsException, which is not caught here.
   */
  public final Boolean serialize(DataOutputStream paramDataOutputStream)
  {
    Boolean localBoolean = Boolean.valueOf(true);
    try
    {
      // header, key, iv, sequence, flags and mode take 16+16+16+2+2+1 = 53 bytes.
      ByteArrayOutputStream localByteArrayOutputStream1 = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream1 = new DataOutputStream(localByteArrayOutputStream1);
      localDataOutputStream1.flush();
      localDataOutputStream1.write(this.header);
      localDataOutputStream1.write(this.key);
      localDataOutputStream1.write(this.iv);
      localDataOutputStream1.writeShort(this.sequence);
      localDataOutputStream1.writeShort(this.flags);
      localDataOutputStream1.writeByte(this.mode);
      // Clears the last byte of the field itself, so calling serialize changes this packet's
      // digest. signature is treated the same way.
      this.digest[15] = 0;
      localDataOutputStream1.write(com.aps.af.a(this.digest, this.digest.length));
      this.signature[31] = 0;
      localDataOutputStream1.write(com.aps.af.a(this.signature, this.signature.length));
      localDataOutputStream1.writeShort(this.itemCount);
      // Items past itemCount are not written.
      for (short i = 0; i < this.itemCount; ++i)
      {
        ByteArrayOutputStream localByteArrayOutputStream2 = new ByteArrayOutputStream();
        DataOutputStream localDataOutputStream2 = new DataOutputStream(localByteArrayOutputStream2);
        localDataOutputStream2.flush();
        PacketItem localItem = (PacketItem)this.items.get(i);
        if ((localItem.firstRecord != null) && (!localItem.firstRecord.serialize(localDataOutputStream2).booleanValue()))
          Boolean.valueOf(false);
        if ((localItem.secondRecord != null) && (!localItem.secondRecord.serialize(localDataOutputStream2).booleanValue()))
          Boolean.valueOf(false);
        if ((localItem.thirdRecord != null) && (!localItem.thirdRecord.serialize(localDataOutputStream2).booleanValue()))
          Boolean.valueOf(false);
        if ((localItem.fourthRecord != null) && (!localItem.fourthRecord.serialize(localDataOutputStream2).booleanValue()))
          Boolean.valueOf(false);
        // item length includes the 4-byte length/type prefix
        localItem.length = Integer.valueOf(4 + localByteArrayOutputStream2.size()).shortValue();
        // Example: a 10-byte item body is written with length 14.
        localDataOutputStream1.writeShort(localItem.length);
        localDataOutputStream1.writeInt(localItem.type);
        localDataOutputStream1.write(localByteArrayOutputStream2.toByteArray());
      }
      // shortValue keeps only the low 16 bits, so a body over 32767 bytes is written with a
      // negative length.
      this.dataLength = Integer.valueOf(localByteArrayOutputStream1.size()).shortValue();
      paramDataOutputStream.writeByte(this.version);
      paramDataOutputStream.writeShort(this.dataLength);
      paramDataOutputStream.write(localByteArrayOutputStream1.toByteArray());
    }
    catch (IOException localIOException)
    {
      localBoolean = Boolean.valueOf(false);
    }
    return localBoolean;
  }
}
