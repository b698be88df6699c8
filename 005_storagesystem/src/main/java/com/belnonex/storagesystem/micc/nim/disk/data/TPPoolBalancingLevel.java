package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * The balancing Level of the Pool.
 */
public class TPPoolBalancingLevel {

    private int _poolNo;
    /**
     * Raw level value. This class defines no constants for it, and the default is 0.
     */
    private int _balancingLevel;

    /**
     * Gets pool No.
     * @return poolNo
     */
    public int getPoolNo() {
        return _poolNo;
    }

    /**
     * Sets pool No.
     * @param poolNo pool No.
     */
    public void setPoolNo(int poolNo) {
        this._poolNo = poolNo;
    }

    /**
     * Gets balancing level of the pool.
     * @return balancingLevel
     */
    public int getBalancingLevel() {
        return _balancingLevel;
    }

    /**
     * Sets balancing level of the pool.
     * @param balancingLevel balancing level
     */
    public void setBalancingLevel(int balancingLevel) {
        this._balancingLevel = balancingLevel;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("PoolNo", _poolNo);
        builder.append("BalancingLevel", _balancingLevel);
        builder.appendEnd();
        return builder.toString();
    }
}
