/*
 * Stores decoded protocol fields as boxed numbers or strings under single-byte keys, with typed
 * put and get methods; CommandHeader.decode fills one and CommandHeader.encode reads one back.
 * Each numeric getter casts to one exact box type, so a value must be read with the getter that
 * matches the put that stored it.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import java.util.HashMap;

public class ByteHashMap extends HashMap<Byte, Object>
{
    private String m_strCharset = CommandConstant.Charset;

    public void putLong(Byte byKey, long value)
    {
        super.put(byKey, new Long(value));
    }

    public void putInt(Byte byKey, int value)
    {
        super.put(byKey, new Integer(value));
    }

    /**
     * Stores a Long, not an Integer, so a value put here must be read with getLong, and getInt on
     * it throws ClassCastException; the short and byte overloads below likewise store Short and
     * Byte.
     */
    public void putInt(Byte byKey, long value)
    {
        putLong(byKey, value);
    }

    public void putInt(Byte byKey, short value)
    {
        putShort(byKey, value);
    }

    public void putInt(Byte byKey, byte value)
    {
        putByte(byKey, value);
    }


    public void putShort(Byte byKey, short value)
    {
        super.put(byKey, new Short(value));
    }

    public void putByte(Byte byKey, byte value)
    {
        super.put(byKey, new Byte(value));
    }

    /**
     * A null array stores an empty string; if decoding fails the exception is printed and the key
     * keeps whatever value it had before.
     */
    public void putString(Byte byKey, byte[] strValue)
    {
        try
        {
            String strString = (strValue != null ? new String(strValue, m_strCharset) : "");
            super.put(byKey, strString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void putString(Byte byKey, byte[] strValue, int offset, int length)
    {
        try
        {
            String strString = new String(strValue, offset, length, m_strCharset);
            super.put(byKey, strString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public byte getByte(Byte byKey)
    {
        Byte byValue = (Byte) super.get(byKey);
        // A missing key yields 0, so absence cannot be told apart from a stored zero; the other
        // numeric getters behave the same way.
        if (byValue == null)
        {
            return 0;
        }
        return byValue.byteValue();
    }

    public short getShort(Byte byKey)
    {
        Short shortValue = (Short) super.get(byKey);
        if (shortValue == null)
        {
            return 0;
        }
        return shortValue.shortValue();
    }

    public int getInt(Byte byKey)
    {
        Integer intValue = (Integer) super.get(byKey);
        if (intValue == null)
        {
            return 0;
        }
        return intValue.intValue();
    }

    public long getLong(Byte byKey)
    {
        Long longValue = (Long) super.get(byKey);
        if (longValue == null)
        {
            return 0;
        }
        return longValue.longValue();
    }

    public String getString(Byte byKey)
    {
        Object objValue = super.get(byKey);
        // Unlike the numeric getters, a missing key gives null here, and toString lets numeric
        // values be read as text.
        return objValue != null ? objValue.toString() : null;
    }
}
