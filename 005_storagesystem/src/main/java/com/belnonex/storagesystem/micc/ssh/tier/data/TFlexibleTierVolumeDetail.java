/*
 * Describes one Flexible Tier volume for a volume-detail result: its number and name plus its RAID
 * groups, each a TRaidGroupOfFTV with a used capacity. RAID groups are appended in call order to a
 * list the constructor creates.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Flexible Tier Volume Detail
 */
public class TFlexibleTierVolumeDetail
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // FTV number
    private PositiveInt _ftvNo;

    // FTV name
    private String _ftvName;

    // RAID group list
    private List<TRaidGroupOfFTV> _raidGroupList;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////

    /**
     * Constructor
     */
    public TFlexibleTierVolumeDetail() {
        // Created empty so getRaidList never returns null; the number and name stay null until
        // set.
        _raidGroupList = new ArrayList<TRaidGroupOfFTV>();
    }

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public PositiveInt getFtvNo() {
        return _ftvNo;
    }
    /**
     * The int is wrapped through PositiveInt.valueOf before it is stored.
     */
    public void setFtvNo( int ftvNo ) {
        _ftvNo = PositiveInt.valueOf( ftvNo );
    }

    public String getFtvName() {
        return _ftvName;
    }
    public void setFtvName( String ftvName ) {
        _ftvName = ftvName;
    }

    /**
     * Returns the list filled by addRaidGroup itself, not a copy.
     */
    public List<TRaidGroupOfFTV> getRaidList() {
        return _raidGroupList;
    }
    public void addRaidGroup( TRaidGroupOfFTV raidGroupOfFTV ) {
        _raidGroupList.add( raidGroupOfFTV );
    }
}
