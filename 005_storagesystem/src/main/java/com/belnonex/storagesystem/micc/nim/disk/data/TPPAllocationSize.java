package com.belnonex.storagesystem.micc.nim.disk.data;

import java.math.BigInteger;

/**
 * Thin Provisioning Pool allocation size.
 */
public class TPPAllocationSize {

    /**
     * Sentinel for an invalid used capacity. Only the used capacity is compared with it, never the
     * total.
     */
    private static final BigInteger INVALID_USED_CAPACITY = BigInteger.valueOf(-1);

    private int _rluNo;
    /**
     * Both capacities are in MB and have no initializer, so each stays null until set.
     */
    private BigInteger _usedCapacity;
    private BigInteger _totalCapacity;

    /**
     * Gets RLU No.
     * @return rluNo
     */
    public int getRluNo() {
        return _rluNo;
    }

    /**
     * Sets RLU No.
     * @param rluNo RLU No.
     */
    public void setRluNo(int rluNo) {
        this._rluNo = rluNo;
    }

    /**
     * Gets allocation size of the pool assigned to the RLU. (MB)
     * @return usedCapacity (MB)
     */
    public BigInteger getUsedCapacity() {
        return _usedCapacity;
    }

    /**
     * Invalid usedCapacity for Thin Provisioning.
     * @return true : invalid usedCapacity : false : valid
     */
    public boolean isInvalidUsedCapacity() {
        // Calling equals on the constant makes a null capacity return false rather than throw.
        // Only exactly -1 counts as invalid.
        return INVALID_USED_CAPACITY.equals(_usedCapacity);
    }

    /**
     * Sets allocation size of the pool assigned to the RLU. (MB)
     * @param usedCapacity usedCapacity (MB)
     */
    public void setUsedCapacity(BigInteger usedCapacity) {
        this._usedCapacity = usedCapacity;
    }

    /**
     * Gets total allocation size of the pool assigned to the RLU. (MB)
     * @return _totalCapacity (MB)
     */
    public BigInteger getTotalCapacity() {
        return _totalCapacity;
    }

    /**
     * Sets total allocation size of the pool assigned to the RLU. (MB)
     * @param totalCapacity totalCapacity (MB)
     */
    public void setTotalCapacity(BigInteger totalCapacity) {
        this._totalCapacity = totalCapacity;
    }
}
