/*
 * Wraps a DataInputStream to read fixed-size integers in either byte order. Big-endian values come
 * straight from DataInputStream, and little-endian ones are the same read with the bytes reversed.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkInputStream
{
    private DataInputStream m_in;
    private boolean m_bBigEndian = true;

    /**
     * Despite the field's default of true, this constructor selects little-endian order.
     */
    public NetworkInputStream(InputStream in)
    {
        m_in = null;
        m_in = new DataInputStream(in);
        m_bBigEndian = false;
    }

    public NetworkInputStream(InputStream in, boolean bBigEndian)
    {
        m_in = null;
        m_in = new DataInputStream(in);
        m_bBigEndian = bBigEndian;
    }

    public byte readByte() throws IOException
    {
        return m_in.readByte();
    }

    public short readShort()
            throws IOException
    {
        if (m_bBigEndian)
        {
            return m_in.readShort();
        }
        // On the little-endian path the bytes 01 10 are first read as 0x0110 and then reversed to
        // 0x1001.
        return Short.reverseBytes(m_in.readShort());
    }

    public int readInt()
            throws IOException
    {
        if (m_bBigEndian)
        {
            return m_in.readInt();
        }

        return Integer.reverseBytes(m_in.readInt());
    }

    public byte[] readBuffer(int nLength)
            throws IOException
    {
        // A non-positive length returns null without reading; otherwise a stream that ends early
        // throws EOFException from readFully.
        if (nLength <= 0)
        {
            return null;
        }

        byte[] data = new byte[nLength];

        // Blocks until all nLength bytes have been read.
        m_in.readFully(data);

        return data;
    }

    public long readLong()
            throws IOException
    {
        if (m_bBigEndian)
        {
            return m_in.readLong();
        }
        return Long.reverseBytes(m_in.readLong());
    }

    /**
     * Blocks until data has been completely filled.
     */
    public void read(byte[] data)
            throws IOException
    {
        // An empty array returns at once.
        m_in.readFully(data);
    }

    public void close()
            throws IOException
    {
        m_in.close();
    }
}
