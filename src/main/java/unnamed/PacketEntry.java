package unnamed;

import java.io.Serializable;

/**
 * Defaults: a 16-byte token, type 0 and a 32-byte payload. The whole token array is written.
 */
public final class PacketEntry implements Serializable
{
    public byte[] token = new byte[16];
    public short type = 0;
    public byte[] payload = new byte[32];
}
