/*
 * Builds the CLI text for creating an eco schedule tied to a specific day. The event type value is
 * produced by EcoScheduleBuilderHelper.makeSpecifiedDayOption from the schedule's month, day and
 * operation day. The other options follow the same pattern as the other create eco-schedule
 * builders: optional name, required start and end times formatted by the helper, and an optional
 * schedule number.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleSpecificDay;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateEcoScheduleSpecificDayBuilder implements CommandBuilder {

    /**
     * Held by reference, not copied, and read only when buildCommand runs.
     */
    private SEcoScheduleSpecificDay _schedule;
    
    private EcoScheduleBuilderHelper _helper = new EcoScheduleBuilderHelper(); 
    
    public CreateEcoScheduleSpecificDayBuilder(SEcoScheduleSpecificDay sEcoSchedule) {
        _schedule = sEcoSchedule;
    }

    @Override
    public String buildCommand() {
        
        CLIStringBuilder cliStr = new CLIStringBuilder();
        
        cliStr.append("create eco-schedule");
        
        // 省略可
        String scheduleName = _schedule.getEcoScheduleName();
        if (scheduleName != null) {
            cliStr.appendName("-name", scheduleName);
        }
        
        // 必須
        cliStr.append("-event-type",
                 _helper.makeSpecifiedDayOption(_schedule.getMonth(),
                                                _schedule.getDay(),
                                                _schedule.getOperationDay()));
        
        // 必須
        cliStr.append("-event-from",
                _helper.toEventHourMinute(_schedule.getStartEcoScheduleTime()));
        
        // 必須
        cliStr.append("-event-to",
                _helper.toEventHourMinute(_schedule.getEndEcoScheduleTime()));
        
        // 省略可
        PositiveInt scheduleNo = _schedule.getEcoScheduleNo();
        // A null number omits -schedule-number; when present it is the last option in the command.
        if (scheduleNo != null) {
            cliStr.appendNumber("-schedule-number", scheduleNo);
        }
        
        return cliStr.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "create eco-schedule";
    }

}
