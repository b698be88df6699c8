/*
 * Holds one configuration record decoded by the TPPE response parser: a valid flag, a module id,
 * two unit numbers and two LBAs. The isInvalid methods test each value against an all-ones marker
 * rather than the valid flag.
 */
package com.belnonex.storagesystem.micc.norca.nim.data;

import java.math.BigInteger;

public class TPPEConfigurationInformation {

    private int _validFlag;
    private int _cmCpuModuleId;
    private int _rluNumber;
    private int _oluNumber;
    /**
     * Both LBAs start at zero, so the getters return non-null unless a setter is given null.
     */
    private BigInteger _rluLba = BigInteger.ZERO;
    private BigInteger _oluLba = BigInteger.ZERO;

    public int getValidFlag(){
        return _validFlag;
    };

    public void setValidFlag(int validFlag)
    {
        _validFlag = validFlag;
    }

    public int getCmCpuModuleId(){
        return _cmCpuModuleId;
    };

    public void setCmCpuModuleId(int cmCpuModuleId)
    {
        _cmCpuModuleId = cmCpuModuleId;
    }

    public int getRluNumber(){
        return _rluNumber;
    };

    /**
     * True only for exactly 0xFFFF (65535); any other value, including -1, counts as valid.
     */
    public boolean isInvalidRluNumber(){
        return _rluNumber == 0xFFFF;
    }

    public void setRluNumber(int rluNumber)
    {
        _rluNumber = rluNumber;
    }

    public int getOluNumber(){
        return _oluNumber;
    };

    public boolean isInvalidOluNumber(){
        return _oluNumber == 0xFFFF;
    }

    public void setOluNumber(int oluNumber)
    {
        _oluNumber = oluNumber;
    }

    public BigInteger getRluLba(){
        return _rluLba;
    };

    public boolean isInvalidRluLba(){
        // The 17-digit string parses to 2^64 − 1, the all-ones 64-bit value. A new BigInteger is
        // built on each call and compared by value.
        return _rluLba.equals(new BigInteger("0FFFFFFFFFFFFFFFF", 16));
    }

    public void setRluLba(BigInteger rluLba)
    {
        _rluLba = rluLba;
    }

    public BigInteger getOluLba(){
        return _oluLba;
    };

    public boolean isInvalidOluLba(){
        return _oluLba.equals(new BigInteger("0FFFFFFFFFFFFFFFF", 16));
    }

    public void setOluLba(BigInteger oluLba)
    {
        _oluLba = oluLba;
    }
}
