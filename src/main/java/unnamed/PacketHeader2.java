/*
 * Header of a message packet, written field by field in big-endian order through DataOutputStream:
 * 1+4+4+2+2+4+1 = 18 bytes. The field order in write fixes the byte layout. write returns true
 * only when every field is written; an IOException is caught and yields false.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

//消息包的头部.
	public final class PacketHeader2 implements Serializable {
		
		private byte version = 4;	//版本号
		public int timestamp = 0;	//时间戳
		public int flags = 0;		//标识码
		public short length = 0;	//头部的长度
		public short reserved = 0;	//预留
		public int size = 0;		//包体的大小
		public byte kind = 0;		//回复的标识
		
		protected final Boolean write(final DataOutputStream out){
			Boolean success = false;
			try {
				out.writeByte(version);
				out.writeInt(timestamp);
				out.writeInt(flags);
				out.writeShort(length);
				out.writeShort(reserved);
				out.writeInt(size);
				out.writeByte(kind);
				success = true;
			} catch (final IOException e) {
			}
			return success;
		}		
	}
