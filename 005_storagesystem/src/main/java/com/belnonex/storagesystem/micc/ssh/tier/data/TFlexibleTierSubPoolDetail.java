/*
 * Extends one sub-pool's data for a detail result with a nearline value and the RAID groups listed
 * for it. The sub-pool object is set whole, while RAID groups are appended in call order to a list
 * the constructor creates.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Flexible Tier SubPool Detail
 */
public class TFlexibleTierSubPoolDetail
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible SubPool  detail
    private TFlexibleTierSubPool _flexibleTierSubPool;

    // Nearline
    private int _nearline;

    // RAID group list
    private List<TTierRaidGroup> _raidGroupList;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    /**
     * Constructor
     */
    public TFlexibleTierSubPoolDetail() {
        // Created empty so getRaidGroupList never returns null; the sub-pool field itself stays
        // null until set.
        _raidGroupList = new ArrayList<TTierRaidGroup>();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public TFlexibleTierSubPool getFlexibleTierSubPool() {
        return _flexibleTierSubPool;
    }
    public void setFlexibleTierSubPool( TFlexibleTierSubPool flexibleTierSubPool ) {
        _flexibleTierSubPool = flexibleTierSubPool;
    }

    public int getNearline() {
        return _nearline;
    }
    public void setNearline( int nearline ) {
        _nearline = nearline;
    }

    /**
     * Returns the internal list, not a copy, so changes made through it alter this object.
     */
    public List<TTierRaidGroup> getRaidGroupList() {
        return _raidGroupList;
    }
    public void addRaidGroup( TTierRaidGroup raidGroup ) {
        _raidGroupList.add( raidGroup );
    }
}
