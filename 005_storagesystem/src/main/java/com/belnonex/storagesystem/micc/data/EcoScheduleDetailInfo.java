/*
 * Holds one EcoSchedule together with its list of EcoScheduleEvent entries, through plain getters
 * and setters that make no checks.
 */
package com.belnonex.storagesystem.micc.data;

import java.util.List;

/**
 * The class to store EcoScheduleDetailInfo information
 */
public class EcoScheduleDetailInfo {
    private EcoSchedule          _schedule;
    private List<EcoScheduleEvent> _eventList;

    public void setSchedule(EcoSchedule value) {
        _schedule = value;
    }

    public EcoSchedule getSchedule() {
        return _schedule;
    }

    public void setEventList(List<EcoScheduleEvent> event) {
        // The caller's list is kept by reference, so later changes to that list also show through
        // getEventList.
        _eventList = event;
    }

    public List<EcoScheduleEvent> getEventList() {
        return _eventList;
    }
}
