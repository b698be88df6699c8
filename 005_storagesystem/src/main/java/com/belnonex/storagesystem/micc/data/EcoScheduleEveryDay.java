package com.belnonex.storagesystem.micc.data;

/**
 * The class to store EcoScheduleEveryDay information
 */
public class EcoScheduleEveryDay {
    /**
     * References are kept as passed, with no copy. All fields are null until set, and nothing here
     * checks that start comes before end.
     */
    private PositiveInt      _eventNo;
    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * Get EventNo
     * 
     * @return EventNo
     */
    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * Set EventNo
     * 
     * @param eventNo
     */
    public void setEventNo(PositiveInt eventNo) {
        _eventNo = eventNo;
    }

    /**
     * Get StartEcoScheduleTime
     * 
     * @return _from
     */
    public EcoScheduleTime getStartEcoScheduleTime() {
        return _from;
    }

    /**
     * Set StartEcoScheduleTime
     * 
     * @param eventTime
     */
    public void setStartEcoScheduleTime(EcoScheduleTime eventTime) {
        _from = eventTime;
    }

    /**
     * Get EndEcoScheduleTime
     * 
     * @return endTime
     */
    public EcoScheduleTime getEndEcoScheduleTime() {
        return _to;
    }

    /**
     * Set EndEcoScheduleTime
     * 
     * @param endTime
     */
    public void setEndEcoScheduleTime(EcoScheduleTime endTime) {
        _to = endTime;
    }
}
