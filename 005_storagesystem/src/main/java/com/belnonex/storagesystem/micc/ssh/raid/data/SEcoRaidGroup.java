package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Representts CLI's Eco-mode data.
 * 
 */
public class SEcoRaidGroup {
    /**
     * Schedule No 128 is used when the two-argument constructor is called. TEcoRaidGroup uses the
     * same number for its external schedule check.
     */
    private static PositiveInt SCHEDULE_NO_SOFTWARE = PositiveInt.valueOf(128);

    private List<PositiveInt> _rgNoList;
    private PositiveInt _scheduleNo;
    private EcoMode _action;

    /**
     * Creates an instance with Raid Group list and Eco-mode setting.
     * 
     * @param rgNoList  Raid Group list.
     * @param action  Eco-mode setting.
     */
    public SEcoRaidGroup(List<PositiveInt> rgNoList, EcoMode action) {
        // The list is stored as passed, not copied, so changes the caller makes to it later show
        // through getRaidGroupNoList.
        _rgNoList = rgNoList;
        _scheduleNo = SCHEDULE_NO_SOFTWARE;
        _action = action;
    }

    /**
     * Creates an instance with Raid Group list, Schedule No, and Eco-mode setting.
     * 
     * @param rgNoList  Raid Group list.
     * @param schduleNo Schedule No.
     * @param action  Eco-mode setting.
     */
    public SEcoRaidGroup(List<PositiveInt> rgNoList, PositiveInt schduleNo, EcoMode action) {
        // The schedule number is taken as given, and may be null. The 128 default applies only to
        // the other constructor.
        _rgNoList = rgNoList;
        _scheduleNo = schduleNo;
        _action = action;
    }

    /**
     * Gets Raid Group list.
     * 
     * @return Raid Group list.
     */
    public List<PositiveInt> getRaidGroupNoList() {
        return _rgNoList;
    }

    /**
     * Gets Schedule No.
     * 
     * @return Schedule No.
     */
    public PositiveInt getScheduleNo() {
        return _scheduleNo;
    }

    /**
     * Gets Eco-mode setting.
     * 
     * @return Eco-mode setting.
     */
    public EcoMode getAction() {
        return _action;
    }
}
