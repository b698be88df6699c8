/*
 * Builds the CLI text for creating an eco schedule that repeats every day, taking its name, times
 * and number from an SEcoScheduleEveryDay. buildCommand writes the subcommand, an optional name,
 * the fixed event type, start and end times formatted by EcoScheduleBuilderHelper, and an optional
 * schedule number, in that order.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryDay;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateEcoScheduleEveryDayBuilder implements CommandBuilder {

    private SEcoScheduleEveryDay _schedule;
    
    private EcoScheduleBuilderHelper _helper = new EcoScheduleBuilderHelper(); 
    
    public CreateEcoScheduleEveryDayBuilder(SEcoScheduleEveryDay sEcoSchedule) {
        _schedule = sEcoSchedule;
    }

    /**
     * Reads the schedule on each call. A null schedule given to the constructor fails here with a
     * NullPointerException rather than at construction.
     */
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
        cliStr.append("-event-type", "every-day");
        
        // 必須
        cliStr.append("-event-from",
                _helper.toEventHourMinute(_schedule.getStartEcoScheduleTime()));
        
        // 必須
        cliStr.append("-event-to",
                _helper.toEventHourMinute(_schedule.getEndEcoScheduleTime()));
        
        // 省略可
        PositiveInt scheduleNo = _schedule.getEcoScheduleNo();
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
        // Same text that buildCommand writes first in the command.
        return "create eco-schedule";
    }

}
