/*
 * Converts between an 8-byte message header and a ByteHashMap: a two-byte flag, a two-byte command
 * code, one byte each for main and sub version, and a two-byte body length. Both directions use
 * little-endian order, since decode passes false to NetworkInputStream and encode uses
 * NetworkOutputStream's one-argument constructor. As a result, encoding a decoded map reproduces
 * the first eight bytes when the flag is two ASCII characters.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

//协议头编解码
public class CommandHeader
{
    //协议头
    public static final class Enum_Command_Header
    {
        /**
         * Map keys start at 1 and follow the field order on the wire.
         */
        public static final byte Flag = 1;
        public static final byte Cmd = 2;
        public static final byte MainVersion = 3;
        public static final byte SubVersion = 4;
        public static final byte BodyLength = 5;
    }

    public static final int HEADER_SIZE = 8;

    public static ByteHashMap decode(byte[] byBuffer)
            throws IOException, EOFException
    {
        // Short buffers give null rather than an exception, and bytes past the eighth are ignored,
        // so a buffer holding both header and body can be passed whole.
        if ((byBuffer == null) || (byBuffer.length < 8))
        {
            return null;
        }
        ByteHashMap map = new ByteHashMap();
        ByteArrayInputStream bis = new ByteArrayInputStream(byBuffer);
        NetworkInputStream in = new NetworkInputStream(bis, false);
        // The flag is stored as its two bytes of text, as encode reads it with getString.
        map.putString(Enum_Command_Header.Flag, in.readBuffer(2));
        map.putShort(Enum_Command_Header.Cmd, in.readShort());
        map.putByte(Enum_Command_Header.MainVersion, in.readByte());
        map.putByte(Enum_Command_Header.SubVersion, in.readByte());
        map.putShort(Enum_Command_Header.BodyLength, in.readShort());
        return map;
    }

    public static byte[] encode(ByteHashMap map)
            throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        NetworkOutputStream out = new NetworkOutputStream(bos);

        String strStart = map.getString(Enum_Command_Header.Flag);
        if (strStart == null)
        {
            // A missing flag still writes two zero bytes, keeping the command field at offset 2; a
            // cmd of 0x1001 then encodes as 00 00 01 10.
            out.writeShort((short) 0);
        }
        else
        {
            out.write(strStart.getBytes());
        }

        out.writeShort(map.getShort(Enum_Command_Header.Cmd));
        out.writeByte(map.getByte(Enum_Command_Header.MainVersion));
        out.writeByte(map.getByte(Enum_Command_Header.SubVersion));
        out.writeShort(map.getShort(Enum_Command_Header.BodyLength));

        byte[] Data = bos.toByteArray();
        out.close();
        bos.close();

        System.gc();

        return Data;
    }

}
