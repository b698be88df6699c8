/*
 * Builds the CLI text for deleting an eco schedule by its number, optionally narrowed to one event
 * of that schedule.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class DeleteEcoScheduleBuilder implements CommandBuilder {

    private PositiveInt _scheduleNo;
    
    private PositiveInt _eventNo;
    
    public DeleteEcoScheduleBuilder(PositiveInt scheduleNo, PositiveInt eventNo) {
        _scheduleNo = scheduleNo;
        _eventNo = eventNo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStr = new CLIStringBuilder();
        cliStr.append("delete eco-schedule");
        // The schedule number is written unconditionally, so a caller must supply one.
        cliStr.appendNumber("-schedule-number", _scheduleNo);
        // With a null event number, the command names only the schedule.
        if (_eventNo != null) {
            cliStr.appendNumber("-event-number", _eventNo);
        }
        return cliStr.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "delete eco-schedule";
    }

}
