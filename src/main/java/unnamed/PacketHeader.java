package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public final class PacketHeader
    implements Serializable
{
    private byte protocolVersion;
    public byte entryCount;
    public ArrayList entries;
    
    public PacketHeader()
    {
        entryCount = 0;
        protocolVersion = 8;
        entries = new ArrayList();
    }
    
    protected final Boolean writeTo(DataOutputStream s)
    {
        Boolean success = false;
        try
        {
            s.writeByte(protocolVersion);
            s.writeByte(entryCount);
            // Only the first entryCount entries are written, so entryCount must not exceed the
            // list size.
            for (int i = 0; i < entryCount; i++)
            {
                PacketEntry pe = (PacketEntry)entries.get(i);
                s.write(pe.token);
                s.writeShort(pe.type);
                byte[] paybytes = com.aps.af.a(pe.payload, pe.payload.length);
                s.write(paybytes);
            }
            success = true;
        }
        catch (IOException e)
        {
        }
        return success;
    }
}
