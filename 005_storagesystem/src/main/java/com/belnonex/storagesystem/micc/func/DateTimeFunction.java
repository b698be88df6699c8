package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.data.DST;
import com.belnonex.storagesystem.micc.data.DateTime;
import com.belnonex.storagesystem.micc.data.DstDate;
import com.belnonex.storagesystem.micc.data.DstWeek;
import com.belnonex.storagesystem.micc.data.NTP;
import com.belnonex.storagesystem.micc.data.legacy.DSTLegacy;
import com.belnonex.storagesystem.micc.data.legacy.DateTimeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.NTPLegacy;

import java.net.InetAddress;

/**
 * Date, Time, NTP, DST Function
 */
public interface DateTimeFunction extends Function {

    /**
     * Set Time: {@link com.belnonex.storagesystem.micc.data.DateTime}.
     * @param timezone Time zone.
     * @param date date.
     * @param time time.
     * @param message message.
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #setDateByTimeZone(TimeZone, String, String)} or {@link #setDateByGMT(String, String, String)}.
     */
    @Deprecated
    void setDate(TimeZone timezone, String date, String time, String message) throws ETLException;

    /**
     * Set Time by time zone: {@link com.belnonex.storagesystem.micc.data.DateTime}.
     * @param timezone Time zone.
     * @param date date.
     * @param time time.
     * @throws ETLException Internal error occurred.
     */
    void setDateByTimeZone(TimeZone timezone, String date, String time) throws ETLException;

    /**
     * Set Time by GMT: {@link com.belnonex.storagesystem.micc.data.DateTime}.
     * @param plus_minus 1:plus, 2:minus
     * @param hour_minute hour minute
     * @param message message
     * @throws ETLException Internal error occurred.
     */
    void setDateByGMT(String plus_minus, String hour_minute, String message) throws ETLException;

    /**
     * Get visible information.
     * @return date time information {@link com.belnonex.storagesystem.micc.data.DateTime}.
     * @throws ETLException Internal error occurred.
     */
    DateTime visibleDate() throws ETLException;

    /**
     * Get visible information (Legacy).
     * @return date time information {@link com.belnonex.storagesystem.micc.data.legacy.DateTimeLegacy}.
     * @throws ETLException Internal error occurred.
     */
    DateTimeLegacy visibleDateLegacy() throws ETLException;

    /**
     * Set Day Light Saving Time by week information {@link com.belnonex.storagesystem.micc.data.DST}.
     * @param startmonth start Month
     * @param startweek start Week
     * @param startday start Day of the week
     * @param starthour start Hour
     * @param endmonth end Month
     * @param endweek end Week
     * @param endday end Day of the week
     * @param endhour end Hour
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #setDstByWeek(DstWeek, DstWeek)}
     */
    @Deprecated
    void setDstFromWeek(Month startmonth, Week startweek, DayOfWeek startday, Hour starthour, Month endmonth,
            Week endweek, DayOfWeek endday, Hour endhour) throws ETLException;

    /**
     * Set Day Light Saving Time by week information {@link com.belnonex.storagesystem.micc.data.DST}.
     * @param start by week (start)
     * @param end by week (end)
     * @throws ETLException Internal error occurred.
     */
    void setDstByWeek(DstWeek start, DstWeek end) throws ETLException;

    /**
     * Set Day Light Saving Time by date {@link com.belnonex.storagesystem.micc.data.DST}.
     * @param startmonth start Month
     * @param startday start Day
     * @param starthour start Hour
     * @param endmonth end Month
     * @param endday end Day
     * @param endhour end Hour
     * @throws ETLException Internal error occurred.
     * @deprecated Use {@link #setDstByDate(DstDate, DstDate)}
     */
    @Deprecated
    void setDstFromDate(Month startmonth, Day startday, Hour starthour, Month endmonth, Day endday, Hour endhour) throws ETLException;

    /**
     * Set Day Light Saving Time by date {@link com.belnonex.storagesystem.micc.data.DST}.
     * @param start by date (start)
     * @param end by date (end)
     * @throws ETLException Internal error occurred.
     */
    void setDstByDate(DstDate start, DstDate end) throws ETLException;

    /**
     * Delete Day Light Saving Time.
     * @throws ETLException Internal error occurred.
     */
    void deleteDst() throws ETLException;

    /**
     * Get visible Day Light Saving Time information.
     * @return information {@link com.belnonex.storagesystem.micc.data.DST}.
     * @throws ETLException Internal error occurred.
     */
    DST visibleDst() throws ETLException;

    /**
     * Get visible Day Light Saving Time information (Legacy).
     * @return information {@link com.belnonex.storagesystem.micc.data.legacy.DSTLegacy}.
     * @throws ETLException Internal error occurred.
     */
    DSTLegacy visibleDstLegacy() throws ETLException;

    /**
     * Set Network Time Protocol {@link com.belnonex.storagesystem.micc.data.NTP}.
     * @param ntpserver NTP server.
     * @param service_lan lan type.
     * @throws ETLException Internal error occurred.
     */
    void setNtp(String ntpserver, LANPort service_lan) throws ETLException;

    /**
     * Set Network Time Protocol {@link com.belnonex.storagesystem.micc.data.NTP}.
     * @param ntpserver NTP server.
     * @param service_lan lan type.
     * @throws ETLException Internal error occurred.
     */
    void setNtp(InetAddress ntpserver, LANPort service_lan) throws ETLException;

    /**
     * Delete Network Time Protocol.
     * @throws ETLException Internal error occurred.
     */
    void deleteNtp() throws ETLException;

    /**
     * Get visible Network Time Protocol information.
     * @return {@link com.belnonex.storagesystem.micc.data.NTP}.
     * @throws ETLException Internal error occurred.
     */
    NTP visibleNtp() throws ETLException;

    /**
     * Get visible Network Time Protocol information (Legacy).
     * @return {@link com.belnonex.storagesystem.micc.data.legacy.NTPLegacy}.
     * @throws ETLException Internal error occurred.
     */
    NTPLegacy visibleNtpLegacy() throws ETLException;
}
