package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.RaidLevel;

/**
 * RaidLevel converter between DST RaidLevel useing in STXS and Nim value. 
 *
 *
 */
public class NimCodeConverter {
    
    /** NIM value for RAID10 */
    public static final int RAID10_VALUE = 0x001C;
    
    /** NIM value for RAID5 */
    public static final int RAID5_VALUE = 0x0001;
    
    /** NIM value for RAID5_ORCA2 */
    public static final int RAID5_ORCA2_VALUE = 0x0011;
    
    /** NIM value for RAID6 */
    public static final int RAID6_VALUE = 0x0003;
    
    /** NIM value for RAID6_ORCA2 */
    public static final int RAID6_ORCA2_VALUE = 0x0013;
    
    /** NIM value for RAID0 */
    public static final int RAID0_VALUE = 0x0008;
    
    /** NIM value for RAID1 */
    public static final int RAID1_VALUE = 0x0004;
    
    /** NIM value for RAID50 */
    public static final int RAID50_VALUE = 0x0019;

    /**
     * Returns the NIM value for the given RaidLevel.
     * @param raidLevel raidLevel
     * @param deviceInfo DeviceInfo
     * @return the NIM value
     */
    public static int getRaidLevel(RaidLevel raidLevel, DeviceInfo deviceInfo) {
        
        // A null raidLevel makes the enum switch throw NullPointerException. deviceInfo is read
        // only for RAID5 and RAID6.
        switch(raidLevel) {
        case RAID5:
            if (deviceInfo.getModelInformation().isOrca2()) {
                return RAID5_ORCA2_VALUE;
            }
            return RAID5_VALUE;
        case RAID6:
            if (deviceInfo.getModelInformation().isOrca2()) {
                return RAID6_ORCA2_VALUE;
            }
            return RAID6_VALUE;
        case RAID10:
            return RAID10_VALUE;
        case RAID0:
            return RAID0_VALUE;
        case RAID1:
            return RAID1_VALUE;
        case RAID50:
            return RAID50_VALUE;
        // Any other level gives 0. None of the constants above is 0, so toRaidLevel rejects that
        // result.
        default:
            return 0;
        }
    }




    /**
     * Returns the RaidLevel for the given NIM value.
     * @param raidValue raidValue
     * @return RaidLevel
     */
    public static RaidLevel toRaidLevel(int raidValue) {
        // Two codes map to each of RAID5 and RAID6, so the round trip is not one-to-one. For
        // example, RAID5 on Orca2 gives 0x0011, and both 0x0011 and 0x0001 give back RAID5.
        switch (raidValue) {
        case RAID5_VALUE: return RaidLevel.RAID5;
        case RAID5_ORCA2_VALUE: return RaidLevel.RAID5;
        case RAID6_VALUE: return RaidLevel.RAID6;
        case RAID6_ORCA2_VALUE: return RaidLevel.RAID6;
        case RAID0_VALUE: return RaidLevel.RAID0;
        case RAID1_VALUE: return RaidLevel.RAID1;
        case RAID10_VALUE: return RaidLevel.RAID10;
        case RAID50_VALUE: return RaidLevel.RAID50;
        // The message holds the value in decimal, so 0x0010 is reported as "16".
        default: throw new IllegalArgumentException(String.valueOf(raidValue));
        }
    }

}
