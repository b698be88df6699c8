/*
 * Builds the CLI text for creating an eco schedule that repeats every week between a start and an
 * end day of the week. The event type value comes from
 * EcoScheduleBuilderHelper.makeEveryWeekOption applied to both days. The rest follows the
 * every-day builder: optional name, start and end times through the same helper, then an optional
 * schedule number, in that order.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryWeek;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class CreateEcoScheduleEveryWeekBuilder implements CommandBuilder {

    private SEcoScheduleEveryWeek _schedule;
    
    private EcoScheduleBuilderHelper _helper = new EcoScheduleBuilderHelper(); 
    
    public CreateEcoScheduleEveryWeekBuilder(SEcoScheduleEveryWeek sEcoSchedule) {
        _schedule = sEcoSchedule;
    }

    @Override
    public String buildCommand() {
        
        CLIStringBuilder cliStr = new CLIStringBuilder();
        
        cliStr.append("create eco-schedule");
        
        // 省略可
        String scheduleName = _schedule.getEcoScheduleName();
        // A null name leaves the -name option out of the command altogether.
        if (scheduleName != null) {
            cliStr.appendName("-name", scheduleName);
        }
        
        // 必須
        cliStr.append("-event-type", _helper.makeEveryWeekOption(_schedule.getStartDayOfWeek(),
                                                                 _schedule.getEndDayOfWeek()));
        
        // 必須
        cliStr.append("-event-from",
                _helper.toEventHourMinute(_schedule.getStartEcoScheduleTime()));
        
        // 必須
        cliStr.append("-event-to",
                _helper.toEventHourMinute(_schedule.getEndEcoScheduleTime()));
        
        // 省略可
        PositiveInt scheduleNo = _schedule.getEcoScheduleNo();
        // Only a non-null number adds -schedule-number, and it is then the last option written.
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
