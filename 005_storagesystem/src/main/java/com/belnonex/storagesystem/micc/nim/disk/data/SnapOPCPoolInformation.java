package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

/**
 * SnapOPC+ pool information.
 */
public class SnapOPCPoolInformation {

    /**
     * _decryptePolicyStatus keeps its spelling in the field, the accessors and the toString label.
     * A rename has to change all of them together, or the printed label stops matching the
     * accessor name.
     */
    private int _sdpID = 0;

    /**
     * Neither policy status is interpreted here, and the raw value is kept as given.
     */
    private int _decryptePolicyStatus = 0;

    private int _encryptPolicyStatus = 0;

    /**
     * The decrypt and encrypt sides each carry a total, a host-allocation and a copy-allocation
     * block count. All start at ZERO, but the setters accept and store null. No relation between
     * the total and the two allocation counts is enforced here.
     */
    private BigInteger _decryptTotalBlockCount = BigInteger.ZERO;

    private BigInteger _decryptAllocHostBlockCount = BigInteger.ZERO;

    private BigInteger _decryptAllocCopyBlockCount = BigInteger.ZERO;

    private BigInteger _encryptTotalBlockCount = BigInteger.ZERO;

    private BigInteger _encryptAllocHostBlockCount = BigInteger.ZERO;

    private BigInteger _encryptAllocCopyBlockCount = BigInteger.ZERO;

    /**
     * Percentage held as an int, defaulting to 0. Nothing limits it to the range 0 to 100.
     */
    private int _freePoolCapacity = 0;

    /**
     * Gets SDP ID.
     * @return SDP ID
     */
    public int getSdpID() {
        return _sdpID;
    }

    /**
     * Sets SDP ID.
     * @param sdpID SDP ID
     */
    public void setSdpID(int sdpID) {
        this._sdpID = sdpID;
    }

    /**
     * Gets decrypt policy status.
     * @return decrypt policy status
     */
    public int getDecryptePolicyStatus() {
        return _decryptePolicyStatus;
    }

    /**
     * Sets decrypt policy status.
     * @param decryptePolicyStatus decrypt policy status
     */
    public void setDecryptePolicyStatus(int decryptePolicyStatus) {
        this._decryptePolicyStatus = decryptePolicyStatus;
    }

    /**
     * Gets Encrypt policy status.
     * @return Encrypt policy status
     */
    public int getEncryptPolicyStatus() {
        return _encryptPolicyStatus;
    }

    /**
     * Sets Encrypt policy status.
     * @param encryptPolicyStatus Encrypt policy status
     */
    public void setEncryptPolicyStatus(int encryptPolicyStatus) {
        this._encryptPolicyStatus = encryptPolicyStatus;
    }

    /**
     * Gets total block count of decrypt.
     * @return total block count of decrypt
     */
    public BigInteger getDecryptTotalBlockCount() {
        return _decryptTotalBlockCount;
    }

    /**
     * Sets total block count of decrypt.
     * @param decryptTotalBlockCount decrypt total block count
     */
    public void setDecryptTotalBlockCount(BigInteger decryptTotalBlockCount) {
        this._decryptTotalBlockCount = decryptTotalBlockCount;
    }

    /**
     * Gets Allocation block count of decrypt for host access.
     * @return Allocation block count of decrypt for host access
     */
    public BigInteger getDecryptAllocHostBlockCount() {
        return _decryptAllocHostBlockCount;
    }

    /**
     * Sets Allocation block count of decrypt for host access.
     * @param decryptAllocHostBlockCount Allocation block count of decrypt for host access
     */
    public void setDecryptAllocHostBlockCount(BigInteger decryptAllocHostBlockCount) {
        this._decryptAllocHostBlockCount = decryptAllocHostBlockCount;
    }

    /**
     * Gets Allocation block count of decrypt for copy access.
     * @return Allocation block count of decrypt for copy access
     */
    public BigInteger getDecryptAllocCopyBlockCount() {
        return _decryptAllocCopyBlockCount;
    }

    /**
     * Sets Allocation block count of decrypt for copy access.
     * @param decryptAllocCopyBlockCount Allocation block count of decrypt for copy access
     */
    public void setDecryptAllocCopyBlockCount(BigInteger decryptAllocCopyBlockCount) {
        this._decryptAllocCopyBlockCount = decryptAllocCopyBlockCount;
    }

    /**
     * Gets total block count of encrypt.
     * @return total block count of encrypt
     */
    public BigInteger getEncryptTotalBlockCount() {
        return _encryptTotalBlockCount;
    }

    /**
     * Sets total block count of encrypt.
     * @param encryptTotalBlockCount encrypt total block count
     */
    public void setEncryptTotalBlockCount(BigInteger encryptTotalBlockCount) {
        this._encryptTotalBlockCount = encryptTotalBlockCount;
    }

    /**
     * Gets Allocation block count of encrypt for host access.
     * @return Allocation block count of encrypt for host access
     */
    public BigInteger getEncryptAllocHostBlockCount() {
        return _encryptAllocHostBlockCount;
    }

    /**
     * Sets Allocation block count of encrypt for host access.
     * @param encryptAllocHostBlockCount Allocation block count of encrypt for host access
     */
    public void setEncryptAllocHostBlockCount(BigInteger encryptAllocHostBlockCount) {
        this._encryptAllocHostBlockCount = encryptAllocHostBlockCount;
    }

    /**
     * Gets Allocation block count of encrypt for copy access.
     * @return Allocation block count of encrypt for copy access
     */
    public BigInteger getEncryptAllocCopyBlockCount() {
        return _encryptAllocCopyBlockCount;
    }

    /**
     * Sets Allocation block count of encrypt for copy access.
     * @param encryptAllocCopyBlockCount Allocation block count of encrypt for copy access
     */
    public void setEncryptAllocCopyBlockCount(BigInteger encryptAllocCopyBlockCount) {
        this._encryptAllocCopyBlockCount = encryptAllocCopyBlockCount;
    }

    /**
     * Gets free pool capacity (%).
     * @return free pool capacity (%)
     */
    public int getFreePoolCapacity() {
        return _freePoolCapacity;
    }

    /**
     * Sets free pool capacity (%).
     * @param freePoolCapacity free pool capacity
     */
    public void setFreePoolCapacity(int freePoolCapacity) {
        this._freePoolCapacity = freePoolCapacity;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("SdpID", _sdpID);
        builder.append("DecryptePolicyStatus", _decryptePolicyStatus);
        builder.append("EncryptPolicyStatus", _encryptPolicyStatus);
        builder.append("DecryptTotalBlockCount", _decryptTotalBlockCount);
        builder.append("DecryptAllocHostBlockCount", _decryptAllocHostBlockCount);
        builder.append("DecryptAllocCopyBlockCount", _decryptAllocCopyBlockCount);
        builder.append("EncryptTotalBlockCount", _encryptTotalBlockCount);
        builder.append("EncryptAllocHostBlockCount", _encryptAllocHostBlockCount);
        builder.append("EncryptAllocCopyBlockCount", _encryptAllocCopyBlockCount);
        builder.append("FreePoolCapacity", _freePoolCapacity);
        builder.appendEnd();
        return builder.toString();
    }
}
