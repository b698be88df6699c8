package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.constants.DayEnum;
import com.belnonex.storagesystem.micc.constants.DayOfWeekEnum;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Builds the -event-type and -event-from/-event-to values of the eco-schedule commands.
 * -event-type is the event kind followed by its comma-separated fields.
 */
public class EcoScheduleBuilderHelper {

    /** "every-week,&lt;from&gt;-&lt;to&gt;", e.g. "every-week,mon-fri" */
    public String makeEveryWeekOption(DayOfWeekEnum from, DayOfWeekEnum to) {
        return "every-week," + from + "-" + to;
    }

    /** "specific-week,&lt;month&gt;,&lt;from&gt;-&lt;to&gt;", e.g. "specific-week,jan,mon-fri" */
    public String makeSpecificWeekOption(EventMonth month, DayOfWeekEnum from, DayOfWeekEnum to) {
        return "specific-week," + month + "," + from + "-" + to;
    }

    /** "specific-day,&lt;month&gt;,&lt;day&gt;,&lt;days&gt;", e.g. "specific-day,every,1,3" */
    public String makeSpecifiedDayOption(EventMonth month, DayEnum day, PositiveInt operationDays) {
        return "specific-day," + month + "," + day + "," + operationDays;
    }

    /** "hh:mm", e.g. "08:30" */
    public String toEventHourMinute(EcoScheduleTime time) {
        return String.format("%02d:%02d", time.getHour().intValue(), time.getMinute().intValue());
    }
}
