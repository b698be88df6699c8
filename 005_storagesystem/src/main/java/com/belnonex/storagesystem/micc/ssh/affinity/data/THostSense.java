package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Host Sense schema.
 */
public class THostSense
{
    /**
     * Stays null until setHostSenseNo is called; the int fields start at 0.
     */
    private PositiveInt   _hostSenseNo;

    /**
     * ShowHostSenseParser fills the four original* fields and then the four converted* fields, in
     * the column order of one setting line.
     */
    private int           _originalConvertBit;

    private int           _originalSenseKey;

    private int           _originalSenseCode;

    private int           _originalSubSenseCode;

    private int           _convertedCovertBit;

    private int           _convertedSenseKey;

    private int           _convertedSenseCode;

    private int           _convertedSubSenseCode;

    /**
     * Constructor.
     */
    public THostSense()
    {

    }

    /**
     * Set Host Sense Number.
     * 
     * @param no
     *            Host Sense Number
     */
    public void setHostSenseNo(int no)
    {
        // The raw int is wrapped here, so callers get a PositiveInt back, not the int that was
        // passed in.
        _hostSenseNo = new PositiveInt(no);
    }

    /**
     * Get Host Sense Number.
     * 
     * @return
     */
    public PositiveInt getHostSenseNo()
    {
        // Returns null if setHostSenseNo was never called.
        return _hostSenseNo;
    }

    /**
     * Original Convert Bit
     * @param bit Original Convert Bit
     */
    public void setOriginalConvertBit(int bit)
    {
        _originalConvertBit = bit;
    }

    /**
     * Original Convert Bit
     * @return Original Convert Bit
     */
    public int getOriginalConvertBit()
    {
        return _originalConvertBit;
    }

    /**
     * Original SenseKey
     * @param key Original SenseKey
     */
    public void setOriginalSenseKey(int key)
    {
        _originalSenseKey = key;
    }

    /**
     * Original SenseKey
     * @return Original SenseKey
     */
    public int getOriginalSenseKey()
    {
        return _originalSenseKey;
    }

    /**
     * Original SenseCode
     * @param code Original SenseCode
     */
    public void setOriginalSenseCode(int code)
    {
        _originalSenseCode = code;
    }

    /**
     * Original SenseCode
     * @return Original SenseCode
     */
    public int getOriginalSenseCode()
    {
        return _originalSenseCode;
    }

    /**
     * Original SubSenseCode
     * @param code Original SubSenseCode
     */
    public void setOriginalSubSenseCode(int code)
    {
        _originalSubSenseCode = code;
    }

    /**
     * Original SubSenseCode
     * @return Original SubSenseCode
     */
    public int getOriginalSubSenseCode()
    {
        return _originalSubSenseCode;
    }

    /**
     * Converted Convert Bit
     * @param bit Converted Convert Bit
     */
    public void setConvertedConvertBit(int bit)
    {
        // This field is read back through getConvertedConverBit, so search for that name when
        // tracing its uses.
        _convertedCovertBit = bit;
    }

    /**
     * Converted Convert Bit
     * @return Converted Convert Bit
     */
    public int getConvertedConverBit()
    {
        // Returns the value stored by setConvertedConvertBit.
        return _convertedCovertBit;
    }

    /**
     * Converted SenseKey
     * @param key Converted SenseKey
     */
    public void setConvertedSenseKey(int key)
    {
        _convertedSenseKey = key;
    }

    /**
     * Converted SenseKey
     * @return Converted SenseKey
     */
    public int getConvertedSenseKey()
    {
        return _convertedSenseKey;
    }

    /**
     * Converted SenseCode
     * @param code Converted SenseCode
     */
    public void setConvertedSenseCode(int code)
    {
        _convertedSenseCode = code;
    }

    /**
     * Converted SenseCode
     * @return Converted SenseCode
     */
    public int getConvertedSenseCode()
    {
        return _convertedSenseCode;
    }

    /**
     * Converted SubSenseCode
     * @param code Converted SubSenseCode
     */
    public void setConvertedSubSenseCode(int code)
    {
        _convertedSubSenseCode = code;
    }

    /**
     * Converted SubSenseCode
     * @return Converted SubSenseCode
     */
    public int getConvertedSubSenseCode()
    {
        return _convertedSubSenseCode;
    }

}
