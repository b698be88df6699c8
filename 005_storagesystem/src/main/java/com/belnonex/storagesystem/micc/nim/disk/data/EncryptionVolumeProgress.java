/*
 * Holds the encryption or decryption progress of one SLU: the SLU number as a PositiveInt and two
 * counts as BigInteger. No constructor sets defaults, so every field stays null until its setter
 * runs, and toString passes those nulls to the builder. The class does not relate the two counts
 * to each other; any ratio or check between them is left to the caller.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * Get Encryption/Decryption Volume Progress
 *
 */
public class EncryptionVolumeProgress {

    /** SLU No */
    private PositiveInt _sluNo;

    /** Encryption SLBA Count */
    private BigInteger _encryptionSLBACount;

    /** Total Encryption Count */
    private BigInteger _totalEncryptionCount;

    /**
     * @return the sluNo
     */
    public PositiveInt getSluNo() {
        // Null until setSluNo has been called.
        return _sluNo;
    }

    /**
     * @param sluNo Set sluNo
     */
    public void setSluNo(PositiveInt sluNo) {
        this._sluNo = sluNo;
    }

    /**
     * @return the encryptionSLBACount
     */
    public BigInteger getEncryptionSLBACount() {
        // BigInteger holds counts beyond the long range without overflow.
        return _encryptionSLBACount;
    }

    /**
     * @param encryptionSlbaCount Set encryptionSlbaCount
     */
    public void setEncryptionSLBACount(BigInteger encryptionSlbaCount) {
        // Stored as given, with no check against the total count or for null.
        this._encryptionSLBACount = encryptionSlbaCount;
    }

    /**
     * @return the totalEncryptionCount
     */
    public BigInteger getTotalEncryptionCount() {
        return _totalEncryptionCount;
    }

    /**
     * @param totalEncryptionCount Set totalEncryptionCount
     */
    public void setTotalEncryptionCount(BigInteger totalEncryptionCount) {
        // Like the other setters, this keeps the reference it is given and does not validate it.
        this._totalEncryptionCount = totalEncryptionCount;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        // The runtime simple name is used, so a subclass would print its own name.
        sb.appendStart(this.getClass().getSimpleName());
        // Fields go out in the order SLU number, encrypted count, total count.
        sb.append("SLU No", this._sluNo);
        sb.append("Encryption SLBA Count", this._encryptionSLBACount);
        sb.append("Total Encryption Count", this._totalEncryptionCount);
        sb.appendEnd();
        return sb.toString();
    }

}
