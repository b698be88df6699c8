/*
 * Top-level container for a pool-detail result: one available logical capacity value plus a list
 * of per-pool details, each pairing a pool with its sub-pools. Details are appended in call order
 * to a list created by the constructor.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Class containing Flexible Pool Detail information
 */
public class TFlexibleTierPoolDetailInfo
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Available logical capacity
    private BigInteger _availableLogicalCapacity;

    // Flexible Pool Detail list
    private List<TFlexibleTierPoolDetail> _flexibleTierPoolDetailList;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    /**
     * Constructor
     */
    public TFlexibleTierPoolDetailInfo() {
        // Created empty so the list getter never yields null, even when no pool detail has been
        // added.
        _flexibleTierPoolDetailList = new ArrayList<TFlexibleTierPoolDetail>();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public BigInteger getAvailableLogicalCapacity() {
        // Null until setAvailableLogicalCapacity is called.
        return _availableLogicalCapacity;
    }
    public void setAvailableLogicalCapacity( BigInteger availableLogicalCapacity ) {
        _availableLogicalCapacity = availableLogicalCapacity;
    }
    /**
     * The internal list is returned, not a copy; entries keep the order of the
     * addFlexibleTierPoolDetail calls.
     */
    public List<TFlexibleTierPoolDetail> getFlexibleTierPoolDetailList() {
        return _flexibleTierPoolDetailList;
    }
    public void addFlexibleTierPoolDetail( TFlexibleTierPoolDetail flexibleTierPoolDetail) {
        _flexibleTierPoolDetailList.add( flexibleTierPoolDetail );
    }
}
