/*
 * Groups one Flexible Tier pool with the sub-pools that belong to it in a detail result. The pool
 * object is set as a whole, while sub-pools are appended one by one to a list the constructor
 * creates.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Flexible Tier Pool Detail
 */
public class TFlexibleTierPoolDetail
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible Pool detail
    private TFlexibleTierPool _flexibleTierPool;

    // Flexible SubPool list
    private List<TFlexibleTierSubPool> _flexibleTierSubPoolList;


    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    /**
     * Constructor
     */
    public TFlexibleTierPoolDetail() {
        // Created empty here so getFlexibleTierSubPoolList never returns null and
        // addFlexibleTierSubPool can append at once.
        _flexibleTierSubPoolList = new ArrayList<TFlexibleTierSubPool>();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public TFlexibleTierPool getFlexibleTierPool() {
        // Null until setFlexibleTierPool is called.
        return _flexibleTierPool;
    }
    public void setFlexibleTierPool( TFlexibleTierPool flexibleTierPool ) {
        _flexibleTierPool = flexibleTierPool;
    }
    /**
     * Returns the internal list itself rather than a copy, so changes made through it alter this
     * object.
     */
    public List<TFlexibleTierSubPool> getFlexibleTierSubPoolList() {
        return _flexibleTierSubPoolList;
    }
    public void addFlexibleTierSubPool( TFlexibleTierSubPool flexibleTierSubPool ) {
        _flexibleTierSubPoolList.add( flexibleTierSubPool );
    }
}
