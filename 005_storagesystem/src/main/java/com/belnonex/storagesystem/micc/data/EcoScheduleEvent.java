package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.EcoScheduleEventType;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.constants.Week;

/**
 * The class to store EcoScheduleEvent information
 */
public class EcoScheduleEvent {
    /**
     * These fields cover all four event types. Which ones matter depends on _eventType, and each
     * getEcoSchedule* view below copies only its own subset.
     */
    private PositiveInt            _eventNo;
    private EcoScheduleEventType _eventType; // event type
    private EcoScheduleTime      _from; // start time
    private EcoScheduleTime      _to; // end time
    /**
     * Not passed into any of the type-specific views built below.
     */
    private EcoScheduleTime      _operationTime; // operation time
    private DayOfWeek            _fromDayOfWeek;
    private DayOfWeek            _toDayOfWeek;
    private EventMonth           _month;
    /**
     * Exposed here as FromDay, but getEcoScheduleSpecificDay passes it to setDay.
     */
    private Day                  _day;
    private PositiveInt            _operationDay;
    private Week                 _week;

    /**
     * Set EventNo
     * 
     * @param eventNo
     */
    public void setEventNo(PositiveInt eventNo) {
        _eventNo = eventNo;
    }

    /**
     * Get EventNo
     * 
     * @return EventNo
     */
    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * Set EventType
     * 
     * @param eventType
     */
    public void setEventType(EcoScheduleEventType eventType) {
        _eventType = eventType;
    }

    /**
     * Get EventType
     * 
     * @return EventType
     */
    public EcoScheduleEventType getEventType() {
        return _eventType;
    }

    /**
     * Set StartTime
     * 
     * @param startTime
     */
    public void setStartTime(EcoScheduleTime startTime) {
        _from = startTime;
    }

    /**
     * Get StartTime
     * 
     * @return StartTime
     */
    public EcoScheduleTime getStartTime() {
        return _from;
    }

    /**
     * Set EndTime
     * 
     * @param endTime
     */
    public void setEndTime(EcoScheduleTime endTime) {
        _to = endTime;
    }

    /**
     * Get EndTime
     * 
     * @return EndTime
     */
    public EcoScheduleTime getEndTime() {
        return _to;
    }

    /**
     * Set OperationTime
     * 
     * @param operationTime
     */
    @Deprecated
    public void setOperationTime(EcoScheduleTime operationTime) {
        _operationTime = operationTime;
    }

    /**
     * Get OperationTime
     * 
     * @return OperationTime
     */
    @Deprecated
    public EcoScheduleTime getOperationTime() {
        return _operationTime;
    }
    
    /**
     * Set StartDayOfWeek
     * 
     * @param dayOfWeek
     */
    public void setStartDayOfWeek(DayOfWeek dayOfWeek){
        _fromDayOfWeek = dayOfWeek;
    }
    
    /**
     * Get StartDayOfWeek
     * 
     * @return DayOfWeek
     */
    public DayOfWeek getStartDayOfWeek(){
        return _fromDayOfWeek;
    }
    
    /**
     * Set EndDayOfWeek
     * 
     * @param dayOfWeek
     */
    public void setEndDayOfWeek(DayOfWeek dayOfWeek){
        _toDayOfWeek = dayOfWeek;
    }
    
    /**
     * Get EndDayOfWeek
     * 
     * @return DayOfWeek
     */
    public DayOfWeek getEndDayOfWeek(){
        return _toDayOfWeek;
    }
    
    /**
     * Set Month
     * 
     * @param eventMonth
     */
    public void setMonth(EventMonth eventMonth){
        _month = eventMonth;
    }
    
    /**
     * Get Month
     * 
     * @return EventMonth
     */
    public EventMonth getMonth(){
        return _month;
    }
    
    /**
     * Set FromDay
     * 
     * @param day
     */
    public void setFromDay(Day day){
        _day = day;
    }
    
    /**
     * Get FromDay
     * @return Day
     */
    public Day getFromDay(){
        return _day;
    }
    
    /**
     * Set OperationDay
     * 
     * @param day
     */
    public void setOperationDay(PositiveInt day){
        _operationDay = day;
    }
    
    /**
     * Get OperationDay
     * 
     * @return OperationDay
     */
    public PositiveInt getOperationDay(){
        return _operationDay;
    }
    
    /**
     * Set Week
     * 
     * @param week
     */
    public void setWeek(Week week){
        _week = week;
    }
    
    /**
     * Get Week
     * 
     * @return Week
     */
    public Week getWeek(){
        return _week;
    }
    
    /**
     * Get true if EventTpe = EVERYDAY
     * 
     * @return True if EventTpe = EVERYDAY
     */
    public boolean isEveryday(){
        // Calling equals on the constant keeps this null-safe. With no event type set, all four
        // is* checks return false and every view getter returns null.
        return EcoScheduleEventType.EVERYDAY.equals(_eventType);
    }
    
    /**
     * Get true if EventTpe = EVERYWEEK
     * 
     * @return True if EventTpe = EVERYWEEK
     */
    public boolean isEveryweek(){
        return EcoScheduleEventType.EVERYWEEK.equals(_eventType);
    }
    
    /**
     * Get true if EventTpe = SPECIFICDAY
     * 
     * @return True if EventTpe = SPECIFICDAY
     */
    public boolean isSpecificDay(){
        return EcoScheduleEventType.SPECIFICDAY.equals(_eventType);
    }
    
    /**
     * Get true if EventTpe = SPECIFICWEEK
     * 
     * @return True if EventTpe = SPECIFICWEEK
     */
    public boolean isSpecificWeek(){
        return EcoScheduleEventType.SPECIFICWEEK.equals(_eventType);
    }
    
    /**
     * Get EcoScheduleEveryDay
     * 
     * @return null if EventType != EVERYDAY <br />
     *         else EcoScheduleEveryDay
     */
    public EcoScheduleEveryDay getEcoScheduleEveryDay(){
        // A type mismatch returns null rather than throwing. Because _eventType holds one value,
        // at most one of the four view getters returns non-null.
        if(!isEveryday()){
            return null;
        }
        
        // A new view is built on each call. It holds the same EcoScheduleTime objects as this
        // event, so setTime through either one changes both.
        EcoScheduleEveryDay everyDay = new EcoScheduleEveryDay();
        everyDay.setEventNo(_eventNo);
        everyDay.setStartEcoScheduleTime(_from);
        everyDay.setEndEcoScheduleTime(_to);
        return everyDay;
    }
    
    /**
     * Get EcoScheduleEveryWeek
     * 
     * @return null if EventType != EVERYWEEK <br />
     *         else EcoScheduleEveryWeek
     */
    public EcoScheduleEveryWeek getEcoScheduleEveryWeek(){
        if(!isEveryweek()){
            return null;
        }
        
        // Only the day-of-week pair and the times are carried over. Month, day, operation day and
        // week do not exist in this view.
        EcoScheduleEveryWeek everyWeek = new EcoScheduleEveryWeek();
        everyWeek.setEventNo(_eventNo);
        everyWeek.setStartDayOfWeek(_fromDayOfWeek);
        everyWeek.setEndDayOfWeek(_toDayOfWeek);
        everyWeek.setStartEcoScheduleTime(_from);
        everyWeek.setEndEcoScheduleTime(_to);
        return everyWeek;
    }
    
    /**
     * Get EcoScheduleSpecificDay
     * 
     * @return null if EventType != SPECIFICDAY <br />
     *         else EcoScheduleSpecificDay
     */
    public EcoScheduleSpecificDay getEcoScheduleSpecificDay(){
        if(!isSpecificDay()){
            return null;
        }
        
        // Takes month, day and operation day, but not the days of week or the week.
        EcoScheduleSpecificDay specificDay = new EcoScheduleSpecificDay();
        specificDay.setEventNo(_eventNo);
        specificDay.setMonth(_month);
        specificDay.setDay(_day);
        specificDay.setOperationDay(_operationDay);
        specificDay.setStartEcoScheduleTime(_from);
        specificDay.setEndEcoScheduleTime(_to);
        
        return specificDay;
    }
    
    /**
     * Get EcoScheduleSpecificWeek
     * 
     * @return null if EventType != SPECIFICWEEK <br />
     *         else EcoScheduleSpecificWeek
     */
    public EcoScheduleSpecificWeek getEcoScheduleSpecificWeek(){
        if(!isSpecificWeek()){
            return null;
        }
        
        // The only view that carries _week. Day and operation day are left out.
        EcoScheduleSpecificWeek specificWeek = new EcoScheduleSpecificWeek();
        specificWeek.setEventNo(_eventNo);
        specificWeek.setMonth(_month);
        specificWeek.setWeek(_week);
        specificWeek.setStartDayOfWeek(_fromDayOfWeek);
        specificWeek.setEndDayOfWeek(_toDayOfWeek);
        specificWeek.setStartEcoScheduleTime(_from);
        specificWeek.setEndEcoScheduleTime(_to);
        
        return specificWeek;
    }
}
