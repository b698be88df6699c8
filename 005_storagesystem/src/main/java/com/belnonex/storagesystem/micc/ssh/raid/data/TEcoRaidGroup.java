/*
 * Pairs a TRaidGroup with its Eco-mode schedule state: the schedule number and name, the schedule
 * action and two raw status integers. The schedule number is kept as a PositiveInt so that
 * isExternalSchedule and isUnavalableSchedule can compare it with the two constants below.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TEcoRaidGroup {
    /**
     * Each constant is matched by exactly one of the two checks below; a schedule number equal to
     * neither makes both checks return false.
     */
    private static final PositiveInt EXTERNAL_SCHEDULE = new PositiveInt(128);
    private static final PositiveInt UNAVAILABLE_SCHEDULE = new PositiveInt(255);

    private TRaidGroup _raidGroup;
    private int _scheduleAction;
    private PositiveInt _scheduleNo;
    private String _scheduleName;
    private int _motorStatus;
    private int _controlStatus;

    public TRaidGroup getRaidGroup() {
        return _raidGroup;
    }

    public void setRaidGroup(TRaidGroup raidGroup) {
        _raidGroup = raidGroup;
    }

    public int getScheduleAction() {
        return _scheduleAction;
    }

    public void setScheduleAction(int scheduleAction) {
        _scheduleAction = scheduleAction;
    }

    public PositiveInt getScheduleNo() {
        return _scheduleNo;
    }

    /**
     * Needs setScheduleNo first: _scheduleNo starts null, so calling this or isUnavalableSchedule
     * earlier throws NullPointerException.
     */
    public boolean isExternalSchedule() {
        return _scheduleNo.equals(EXTERNAL_SCHEDULE);
    }

    public boolean isUnavalableSchedule() {
        return _scheduleNo.equals(UNAVAILABLE_SCHEDULE);
    }

    public void setScheduleNo(int scheduleNo) {
        _scheduleNo = PositiveInt.valueOf(scheduleNo);
    }

    public String getScheduleName() {
        return _scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        _scheduleName = scheduleName;
    }

    public int getMotorStatus() {
        return _motorStatus;
    }

    public void setMotorStatus(int motorStatus) {
        _motorStatus = motorStatus;
    }

    public int getControlStatus() {
        return _controlStatus;
    }

    public void setControlStatus(int controlStatus) {
        _controlStatus = controlStatus;
    }
}
