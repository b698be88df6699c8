/*
 * Reliability levels with display labels, where the RAID constants print descriptive names such as
 * "Mirroring". RAID6 and RAID6_FR both print "High Reliability", so toString alone cannot tell
 * them apart.
 */
package com.belnonex.storagesystem.micc.constants;

public enum TPPReliability
{
    HIGH("High"),
    MEDIUM("Medium"),
    MEDIUM_HIGH_CAPACITY("Medium (High Capacity)"),
    NONE("None"),
    RAID0("Striping"),
    RAID1("Mirroring"),
    RAID10("High Performance"),
    RAID5("High Capacity"),
    RAID6("High Reliability"),
    RAID6_FR("High Reliability");
    
    private String	_text;
    
    TPPReliability(String text)
    {
        _text = text;
    }
    
    @Override
    public String toString()
    {
        return _text;
    }
}
