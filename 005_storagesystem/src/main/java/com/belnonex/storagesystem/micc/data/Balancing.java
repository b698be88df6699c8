package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.BalancingLevel;

import java.math.BigInteger;

/**
 * 
 * Data structure of balancing function.
 *
 */
public class Balancing {

    /* Balancing number. */
    private PositiveInt _no;

    /* Balancing name. */
    private String _name;

    /* Balancing status. */
    private String _status;

    /* Balancing level. */
    private BalancingLevel _balancingLevel;

    /* TPP capacity. */
    private BigInteger _logicalCapacity;

    /* Source TPP No. */
    private PositiveInt _tppNo;

    /**
     * Get Balancing number.
     * 
     * @return Balancing number.
     */

    public PositiveInt getNo() {
        // Object fields start null until set, and the setters do no checks.
        return _no;
    }

    /**
     * Set Balancing number.
     * 
     * @param no
     *            Balancing number.
     */
    public void setNo(PositiveInt no) {
        this._no = no;
    }

    /**
     * Get Balancing name.
     * 
     * @return _name
     *            Balancing name.
     */

    public String getName() {
        return _name;
    }

    /**
     * Set Balancing name.
     * 
     * @param name
     *            Balancing name.
     */

    public void setName(String name) {
        this._name = name;
    }

    /**
     * Get Balancing status.
     * 
     * @return Balancing status.
     */
    public String getStatus() {
        return _status;
    }

    /**
     * Set Balancing status.
     * 
     * @param status
     *            Balancing status.
     */
    public void setStatus(String status) {
        // Status is free text, stored as given and never parsed here.
        this._status = status;
    }

    /**
     * Get balancing level.
     * 
     * @return _balancingLevel
     *            balancing level.
     */
    public BalancingLevel getBalancingLevel() {
        return _balancingLevel;
    }

    /**
     * Set balancing level.
     * 
     * @param balancingLevel
     *            balancing level.
     */

    public void setBalancingLevel(BalancingLevel balancingLevel) {
        // The level is stored as given, and null means not set.
        this._balancingLevel = balancingLevel;
    }

    /**
     * Get TPP capacity.
     * 
     * @return TPP capacity.
     */
    public BigInteger getLogicalCapacity() {
        return _logicalCapacity;
    }

    /**
     * Set TPP capacity.
     * 
     * @param logicalCapacity
     *            TPP capacity.
     */
    public void setLogicalCapacity(BigInteger logicalCapacity) {
        // BigInteger holds capacities of any size. No unit or sign is checked here.
        this._logicalCapacity = logicalCapacity;
    }

    /**
     * Get TPP number which is balancing source.
     * 
     * @return _tppNo
     *            TPP number which is balancing source.
     */

    public PositiveInt getTppNo() {
        return _tppNo;
    }

    /**
     * Set TPP number which is balancing source.
     * 
     * @param tppNo
     *            TPP number which is balancing source.
     */

    public void setTppNo(PositiveInt tppNo) {
        // This is the source TPP of the balancing, stored as given.
        this._tppNo = tppNo;
    }

}
