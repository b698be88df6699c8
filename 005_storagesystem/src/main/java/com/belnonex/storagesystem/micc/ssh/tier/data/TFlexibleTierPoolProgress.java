/*
 * Pairs one Flexible Tier pool's identity with the progress entries of its sub-pools. The identity
 * object is supplied from outside through the setter, and progress entries are appended to a list
 * that the constructor creates.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Flexible Tier Pool Progress
 */
public class TFlexibleTierPoolProgress
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible Pool information
    private TFlexibleTierPoolInfo _flexibleTierPoolInfo;

    // Flexible SubPool Progress list
    private List<TFlexibleTierSubPoolProgress> _flexibleTierSubPoolProgressList;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    /**
     * Constructor
     */
    public TFlexibleTierPoolProgress() {
        // Only the list is created here; unlike in TFlexibleTierPool, the pool info field stays
        // null until setFlexibleTierPoolInfo is called.
        _flexibleTierSubPoolProgressList = new ArrayList<TFlexibleTierSubPoolProgress>();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public TFlexibleTierPoolInfo getFlexibleTierPoolInfo() {
        return _flexibleTierPoolInfo;
    }
    public void setFlexibleTierPoolInfo( TFlexibleTierPoolInfo flexibleTierPoolInfo) {
        _flexibleTierPoolInfo = flexibleTierPoolInfo;
    }
    /**
     * Hands back the internal list itself, so changes made through it show up in this object; the
     * order follows the add calls.
     */
    public List<TFlexibleTierSubPoolProgress> getFlexibleTierSubPoolProgressList() {
        return _flexibleTierSubPoolProgressList;
    }
    public void addFlexibleTierSubPoolProgress( TFlexibleTierSubPoolProgress flexibleTierSubPoolProgress ) {
        _flexibleTierSubPoolProgressList.add( flexibleTierSubPoolProgress );
    }
}
