/*
 * Builds the "set eco-schedule" CLI text for a schedule event that repeats every day. The schedule
 * number is always written, and the event type is fixed to "every-day". The name, event number,
 * start time and end time are each added only when non-null. Times go through
 * EcoScheduleBuilderHelper, which the other schedule builders also use for times.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoScheduleEveryDay;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * <p/>
 * 「set eco-schedule」コマンドを発行するためのビルダ( 毎日スケジュール設定時)。
 */
public class SetEcoScheduleEveryDayBuilder implements CommandBuilder {

    /** 毎日スケジュールの設定情報 */
    private SEcoScheduleEveryDay _schedule;

    /**
     * One helper per builder; here it is used only by toEventHourMinute.
     */
    private EcoScheduleBuilderHelper _helper = new EcoScheduleBuilderHelper();

    /**
     * コンストラクタ。
     *
     * @param schedule
     *            毎日スケジュールの設定情報
     */
    public SetEcoScheduleEveryDayBuilder(SEcoScheduleEveryDay schedule) {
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

        // Written unconditionally and with no day or month arguments, unlike the weekly and
        // specific-day builders, which add the type only when it is flagged as specified.
        builder.append("-event-type", "every-day");

        EcoScheduleTime start = _schedule.getStartEcoScheduleTime();
        if (start != null) {
            // Start and end are checked separately, so a command may carry only one of
            // "-event-from" and "-event-to".
            builder.append("-event-from", _helper.toEventHourMinute(start));
        }

        EcoScheduleTime end = _schedule.getEndEcoScheduleTime();
        if (end != null) {
            builder.append("-event-to", _helper.toEventHourMinute(end));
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
