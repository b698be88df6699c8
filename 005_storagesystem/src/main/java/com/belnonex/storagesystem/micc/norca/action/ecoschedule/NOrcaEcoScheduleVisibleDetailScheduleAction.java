/*
 * Reads eco schedules and their events over an SSH session and builds display objects from them.
 * The result is sorted by schedule number, and each schedule's events are sorted by event number.
 * When a number is given, only that schedule is requested. Otherwise the schedule numbers listed
 * by the RAID accessor are collected first, and all their events are fetched in one call. The
 * session is started before any RAID access and ended in a finally block, so it is closed when a
 * lookup fails or the requested schedule is not found.
 */
package com.belnonex.storagesystem.micc.norca.action.ecoschedule;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecoschedule.EcoScheduleVisibleDetailScheduleAction;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.data.EcoSchedule;
import com.belnonex.storagesystem.micc.data.EcoScheduleDetailInfo;
import com.belnonex.storagesystem.micc.data.EcoScheduleEvent;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaEcoScheduleConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoSchedule;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoScheduleEvent;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Eco Schedule情報表示の機能を提供します。
 */
public class NOrcaEcoScheduleVisibleDetailScheduleAction extends NOrcaBaseAction implements EcoScheduleVisibleDetailScheduleAction {

    /** パラメータが不正の場合、用いるパラメータ名。 */
    private static final String PRAM_NUMBER = "number";

    /** {@inheritDoc} */
    public List<EcoScheduleDetailInfo> visibleDetailSchedule(PositiveInt number) throws ETLException {
        // MethodName is used only to build the exception thrown when the requested schedule does
        // not resolve to exactly one entry.
        MethodName methodName = new MethodName(this.getClass(), "visibleDetailSchedule");

        MiccSshAccessor accessor = getMiccSshAccessor();
        NOrcaEcoScheduleConverter converter = new NOrcaEcoScheduleConverter();
        List<EcoScheduleDetailInfo> infoList = new ArrayList<EcoScheduleDetailInfo>();

        try {
            // The session must be started before the RaidInfoAccessorImpl below is used; the
            // matching end call is in the finally block.
            accessor.start();

            RaidInfoAccessor raid = new RaidInfoAccessorImpl(accessor);

            // Holds the schedule numbers to query: only the given number, or every number returned
            // by getEcoSchedules when number is null.
            List<PositiveInt> tmpNumberList = new ArrayList<PositiveInt>();
            if (number != null) {
                tmpNumberList.add(number);
            } else {
                for (TEcoSchedule ecoSchedule : raid.getEcoSchedules()) {
                    tmpNumberList.add(ecoSchedule.getScheduleNo());
                }
            }

            List<TEcoSchedule> ecoScheduleList = null;
            // getEcoScheduleEvents is never called with an empty list; when there are no schedules
            // the loop below does nothing and an empty list is returned.
            if (!tmpNumberList.isEmpty()) {
                ecoScheduleList = raid.getEcoScheduleEvents(tmpNumberList);
            } else {
                // 0件の場合特に処理はしない
                ecoScheduleList = new ArrayList<TEcoSchedule>();
            }

            // A given number must resolve to exactly one schedule; zero results or more than one
            // throw the CD_4154 error with the parameter name and value, and finally still ends
            // the session.
            if (number != null && ecoScheduleList.size() != 1) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4154, new Object[]{PRAM_NUMBER, number});
            }

            for (TEcoSchedule ecoSchedule : ecoScheduleList) {
                EcoScheduleDetailInfo info = new EcoScheduleDetailInfo();
                // The info is added to the result before it is filled; the list holds the
                // reference, so the setters below still apply to it.
                infoList.add(info);

                EcoSchedule schedule = new EcoSchedule();
                info.setSchedule(schedule);
                schedule.setNo(ecoSchedule.getScheduleNo());
                schedule.setName(ecoSchedule.getScheduleName());

                List<EcoScheduleEvent> eventList = new ArrayList<EcoScheduleEvent>();
                info.setEventList(eventList);

                for (TEcoScheduleEvent ecoEvent : ecoSchedule.getEcoShceduleEventList()) {
                    EcoScheduleEvent event = new EcoScheduleEvent();
                    eventList.add(event);
                    event.setEventNo(ecoEvent.getEventNo());
                    event.setEventType(ecoEvent.getEventType());

                    EcoScheduleTime startTime = new EcoScheduleTime();
                    startTime.setTime(ecoEvent.getStartHour(), ecoEvent.getStartMinute());
                    event.setStartTime(startTime);

                    EcoScheduleTime endTime = new EcoScheduleTime();
                    // endTime stays an empty EcoScheduleTime unless the range check below passes;
                    // the event still receives it.
                    EcoScheduleTime operationTime = new EcoScheduleTime();
                    operationTime.setTime(ecoEvent.getOperationHour(), ecoEvent.getOperationMinute());

                    // The end time is computed only when all four parts of start and operation
                    // time are non-null and accepted by Hour.exists or Minute.exists.
                    if (startTime.getHour() != null && Hour.exists(startTime.getHour().intValue()) && startTime.getMinute() != null
                            && Minute.exists(startTime.getMinute().intValue()) && operationTime.getHour() != null
                            && Hour.exists(operationTime.getHour().intValue()) && operationTime.getMinute() != null && Minute.exists(operationTime.getMinute().intValue())) {
                        // Minutes from midnight at which the event ends; the modulo below drops
                        // whole days. For example, start 22:30 plus operation 3:45 gives 1350 +
                        // 225 = 1575, and 1575 % 1440 = 135, so the end is hour 2, minute 15.
                        int minute = startTime.getHour().intValue() * 60 + startTime.getMinute().intValue() + operationTime.getHour().intValue() * 60 + operationTime.getMinute().intValue();
                        int endHour = (minute % (24 * 60)) / 60;
                        int endMinute = (minute % (24 * 60)) % 60;
                        endTime.setTime(Hour.valueOf(endHour), Minute.valueOf(endMinute));
                    }
                    event.setEndTime(endTime);
                    event.setOperationTime(operationTime);

                    // Which day fields are copied depends on the event kind. Every-day events need
                    // none. Weekly events take start and end weekdays. Specific-day events take
                    // month, start day and operation day. Specific-week events take month, week
                    // and weekdays. An event matching none of these gets no day fields.
                    if (event.isEveryday()) {
                        /* 処理なし */
                    } else if (event.isEveryweek()) {
                        event.setStartDayOfWeek(converter.getDayOfWeek(ecoEvent.getStartDayOfWeek()));
                        event.setEndDayOfWeek(converter.getDayOfWeek(ecoEvent.getEndDayOfWeek()));
                    } else if (event.isSpecificDay()) {
                        event.setMonth(converter.getMonth(ecoEvent.getStartMonth()));
                        event.setFromDay(converter.getDay(ecoEvent.getStartDay()));
                        event.setOperationDay(ecoEvent.getOperationDay());
                    } else if (event.isSpecificWeek()) {
                        event.setMonth(converter.getMonth(ecoEvent.getStartMonth()));
                        event.setWeek(converter.getWeek(ecoEvent.getStartWeek()));
                        event.setStartDayOfWeek(converter.getDayOfWeek(ecoEvent.getStartDayOfWeek()));
                        event.setEndDayOfWeek(converter.getDayOfWeek(ecoEvent.getEndDayOfWeek()));
                    }
                }

                // Events are sorted once per schedule, after all of that schedule's events are
                // built.
                Collections.sort(eventList, new EcoScheduleEventComparator());
            }
        } finally {
            accessor.end();
        }

        // Sorting happens after the session is ended, because it only touches the objects already
        // built.
        Collections.sort(infoList, new EcoScheduleDetailInfoComparator());
        return infoList;
    }

    /**
     * Eco Scheduleを比較するクラスです。
     */
    private static class EcoScheduleDetailInfoComparator implements Comparator<EcoScheduleDetailInfo> {

        /**
         * {@inheritDoc}
         * スケジュール番号でソートします。
         */
        public int compare(EcoScheduleDetailInfo o1, EcoScheduleDetailInfo o2) {
            // Returns 0 when either schedule number is null, so such an entry compares equal to
            // every other entry.
            int result = 0;
            if (o1.getSchedule().getNo() != null && o2.getSchedule().getNo() != null) {
                result = o1.getSchedule().getNo().compareTo(o2.getSchedule().getNo());
            }
            return result;
        }
    }

    /**
     * Eco Scheduleのイベントを比較するクラスです。
     */
    private static class EcoScheduleEventComparator implements Comparator<EcoScheduleEvent> {

        /**
         * {@inheritDoc}
         * イベント番号でソートします。
         */
        public int compare(EcoScheduleEvent o1, EcoScheduleEvent o2) {
            // Returns 0 when either event number is null, so such an event compares equal to every
            // other event.
            int result = 0;
            if (o1.getEventNo() != null && o2.getEventNo() != null) {
                result = o1.getEventNo().compareTo(o2.getEventNo());
            }
            return result;
        }
    }
}
