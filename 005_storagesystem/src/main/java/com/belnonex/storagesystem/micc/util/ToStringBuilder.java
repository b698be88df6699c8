package com.belnonex.storagesystem.micc.util;

/**
 * Builds text such as "Name {k=v, k2=v2}". Braces are written only by appendStart and appendEnd,
 * so callers must pair them.
 */
public class ToStringBuilder
{
    private StringBuilder sb = new StringBuilder();
    /**
     * This becomes true after the first key/value pair, so ", " precedes every later pair. Nothing
     * resets it, including appendStart.
     */
    private boolean valid = false;


    /**
     * Constructor.
     */
    public ToStringBuilder()
    {
    }

    /**
     * Insert start of String.
     *
     * @param name String
     */
    public void appendStart(String name)
    {
        sb.append(String.format("%s {", name));
    }

    /**
     * Insert start of String.
     *
     * @param cls class
     */
    public void appendStart(Class<?> cls)
    {
        sb.append(String.format("%s {", cls.getSimpleName()));
    }

    /**
     * Insert end of String.
     */
    public void appendEnd()
    {
        sb.append(String.format("}"));
    }

    /**
     * Append String(key and value set).
     *
     * @param key String
     * @param value String
     */
    public void append(String key, String value)
    {
        if (valid)
        {
            sb.append(String.format(", %s=%s", key, value));
        }
        else
        {
            sb.append(String.format("%s=%s", key, value));
            valid = true;
        }
    }

    /**
     * Append String.
     *
     * @param key String
     * @param format2 String
     * @param value String
     */
    public void append(String key, String format2, String value)
    {
        append(key, String.format(format2, value));
    }

    /**
     * Append Object.
     *
     * @param key String
     * @param format2 String
     * @param value Object
     */
    public void append(String key, String format2, Object value)
    {
        // format2 is applied to the value only. For example, ("id", "%04d", 7) appends "id=0007".
        append(key, String.format(format2, value));
    }

    /**
     * Append Object.
     *
     * @param key String
     * @param value Object
     */
    public void append(String key, Object value)
    {
        String strVal = "null";
        if (value != null)
        {
            strVal = value.toString();
        }
        append(key, strVal);
    }

    /**
     * Append Mask String.
     *
     * @param key String
     * @param value String
     */
    public void appendMask(String key, String value)
    {
        String strVal = "null";
        if (value != null)
        {
            // "." matches every character except line terminators. "abc" becomes "***", so the
            // length stays visible.
            strVal = value.toString().replaceAll(".", "*");
        }
        append(key, strVal);
    }

    /**
     * Append String.
     *
     * @param key String
     * @param value int
     */
    public void append(String key, int value)
    {
        append(key, Integer.valueOf(value));
    }

    /**
     * Append hex String.
     *
     * @param key String
     * @param value int
     */
    public void appendHex(String key, int value)
    {
        // Negative values show in two's complement lowercase, so -1 gives "0xffffffff".
        append(key, "0x" + Integer.toHexString(value));
    }

    /**
     * Append boolean.
     *
     * @param key String
     * @param value boolean
     */
    public void append(String key, boolean value)
    {
        append(key, Boolean.valueOf(value));
    }

    /**
     * Append byte array.
     *
     * @param key String
     * @param value byte[]
     */
    public void append(String key, byte[] value)
    {
        String strVal = "null";
        if (value != null)
        {
            strVal = java.util.Arrays.toString(value);
        }
        append(key, strVal);
    }

    /**
     * Append key String.
     *
     * @param key String
     */
    public void append(String key)
    {
        String strVal = "null";
        if (key != null)
        {
            strVal = key.toString();
        }
        // This writes raw text with no separator and does not change valid.
        sb.append(strVal);
    }

    /**
     * Append key Object.
     *
     * @param key Object
     */
    public void append(Object key)
    {
        String strVal = "null";
        if (key != null)
        {
            strVal = key.toString();
        }
        sb.append(strVal);
    }

    @Override
    public String toString()
    {
        return sb.toString();
    }
}
