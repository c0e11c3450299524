/*
 * Writes integers to a ByteArrayOutputStream in a chosen byte order, mirroring NetworkInputStream,
 * so each value can be read back with the matching read and the same order flag.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NetworkOutputStream
{
    private DataOutputStream m_out;
    private boolean m_bBigEndian = true;

    /**
     * Like NetworkInputStream's one-argument constructor, this one selects little-endian order,
     * which CommandHeader.encode relies on to match decode.
     */
    public NetworkOutputStream(ByteArrayOutputStream out)
    {
        m_out = null;
        m_out = new DataOutputStream(out);
        m_bBigEndian = false;
    }

    public NetworkOutputStream(ByteArrayOutputStream out, boolean bBigEndian)
    {
        m_out = null;
        m_out = new DataOutputStream(out);
        m_bBigEndian = bBigEndian;
    }

    /**
     * Raw bytes are written as given; byte order applies only to the multi-byte writes.
     */
    public void write(byte[] data) throws IOException
    {
        m_out.write(data);
    }

    public void writeByte(byte Data) throws IOException
    {
        m_out.writeByte(Data);
    }

    public void writeShort(short Data) throws IOException
    {
        if (m_bBigEndian)
        {
            m_out.writeShort(Data);
            return;
        }
        // Reversing first makes DataOutputStream emit the low byte first, so 0x1001 becomes 01 10.
        m_out.writeShort(Short.reverseBytes(Data));
    }

    public void writeInt(int Data) throws IOException
    {
        if (m_bBigEndian)
        {
            m_out.writeInt(Data);
            return;
        }
        m_out.writeInt(Integer.reverseBytes(Data));
    }

    public void writeLong(long Data) throws IOException
    {
        if (m_bBigEndian)
        {
            m_out.writeLong(Data);
            return;
        }
        m_out.writeLong(Long.reverseBytes(Data));
    }

    public void close() throws IOException
    {
        m_out.close();
    }
}
