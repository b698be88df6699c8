/*
 * Builds the "set eco-schedule" CLI text for a schedule event on a particular day. The schedule
 * number is always written; the name, event number, event type and the start and end times are
 * added only when present. makeSpecifiedDayOption in EcoScheduleBuilderHelper builds the
 * "-event-type" value from the month, day and operation day. toEventHourMinute formats the times
 * in the format shared with the other schedule builders.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleSpecificDay;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * <p/>
 * 「set eco-schedule」コマンドを発行するためのビルダ( 特定日スケジュール設定時)。
 */
public class SetEcoScheduleSpecificDayBuilder implements CommandBuilder {

    /** 特定日スケジュールの設定情報 */
    private SEcoScheduleSpecificDay _schedule;

    private EcoScheduleBuilderHelper _helper = new EcoScheduleBuilderHelper();

    /**
     * コンストラクタ。
     *
     * @param schedule
     *            特定日スケジュールの設定情報
     */
    public SetEcoScheduleSpecificDayBuilder(SEcoScheduleSpecificDay schedule) {
        _schedule = schedule;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set eco-schedule");
        builder.appendNumber("-schedule-number", _schedule.getEcoScheduleNo());

        String scheduleName = _schedule.getEcoScheduleName();
        if (scheduleName != null) {
            builder.appendName("-name", scheduleName);
        }
        PositiveInt eventNo = _schedule.getEventNo();
        if (eventNo != null) {
            builder.appendNumber("-event-number", eventNo);
        }

        // すべて指定ではなく、-event-typeが指定されている場合のみ、-event-typeを設定する。
        if (_schedule.isEventTypeSpecified()) {
            // Month, day and operation day are passed together. They are read only when the event
            // type is flagged as specified; otherwise none of them reach the command.
            builder.append("-event-type", _helper.makeSpecifiedDayOption(_schedule.getMonth(), _schedule.getDay(),
                    _schedule.getOperationDay()));
        }

        // Start and end are optional and independent; a null start leaves "-event-from" out while
        // "-event-to" may still appear.
        if (_schedule.getStartEcoScheduleTime() != null) {
            builder.append("-event-from", _helper.toEventHourMinute(_schedule.getStartEcoScheduleTime()));
        }

        // The end time getter is called twice, for the check and for formatting, so it must return
        // the same value both times.
        if (_schedule.getEndEcoScheduleTime() != null) {
            builder.append("-event-to", _helper.toEventHourMinute(_schedule.getEndEcoScheduleTime()));
        }

        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set eco-schedule";
    }

}
