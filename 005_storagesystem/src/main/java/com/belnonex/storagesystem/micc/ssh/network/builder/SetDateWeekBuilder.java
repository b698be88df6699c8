/*
 * Builds the same "set date" command as the date-based builder, but takes the daylight-saving
 * period as a start week and an end week from an SDstWeek. Time, time zone and DST state are each
 * optional and are skipped when null.
 */
package com.belnonex.storagesystem.micc.ssh.network.builder;

import com.belnonex.storagesystem.micc.constants.TimeZoneEnum;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.network.data.SDstWeek;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetDateWeekBuilder implements CommandBuilder {

    private SDstWeek _date;

    public SetDateWeekBuilder(SDstWeek date) {
        _date = date;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder str = new CLIStringBuilder();
        str.append("set date");
        String dateTime = _date.getDateTime();
        if (dateTime != null) {
            str.append("-time", dateTime);
        }
        TimeZoneEnum timeZone = _date.getTimeZone();
        if (timeZone != null) {
            // The time zone is written as the enum's getValue() converted to text by
            // String.valueOf, not as the constant's name.
            str.append("-timezone", toTimeZone(timeZone));
        }
        Boolean dstEnable = _date.getDstEnable();
        if (dstEnable != null) {
            str.appendEnable("-dst", dstEnable);
            // The -from/-to weeks are written only when DST is on. With false the command carries
            // "-dst" alone, and with null no DST option appears. The start and end weeks are not
            // null-checked.
            if (dstEnable) {
                str.append("-from", _date.getStartWeek());
                str.append("-to", _date.getEndWeek());
            }
        }
        return str.toString();
    }

    private String toTimeZone(TimeZoneEnum tze) {
        return String.valueOf(tze.getValue());
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set date";
    }

}
