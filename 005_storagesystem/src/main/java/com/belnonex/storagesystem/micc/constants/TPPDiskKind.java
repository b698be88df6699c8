/*
 * Disk kinds, both plain and SED variants, each with a display label such as "NVMe SSD SED"; only
 * SED_FC uses a hyphen, in "SED-FC".
 */
package com.belnonex.storagesystem.micc.constants;

public enum TPPDiskKind
{
    ONLINE("Online HDD"),
    NEARLINE("Nearline HDD"),
    SSD("SAS SSD"),
    NVME_SSD("NVMe SSD"),
    SED_SAS("SAS SED"),
    SED_SSD("SAS SSD SED"),
    ONLINE_HDD_SED("Online HDD SED"),
    NEARLINE_HDD_SED("Nearline HDD SED"),
    NVME_SSD_SED("NVMe SSD SED"),
	SED_FC("SED-FC");

    private String _text;
    
	TPPDiskKind(String text)
    {
        _text = text;
    }
    
    @Override
    public String toString()
    {
        return _text;
    }
}
