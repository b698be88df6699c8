/*
 * Builds the "show eco-schedule" text narrowed to the requested schedule numbers under
 * "-schedule-number". Its command name is the same as the no-argument variant's, so both report as
 * one command.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * <p/>
 * "show eco-schedule”コマンドを発行するためのビルダ。
 */
public class ShowEcoScheduleDetailBuilder implements CommandBuilder {

    /** 取得するスケジュールの番号（複数指定可） */
    private List<PositiveInt> _scheduleNoList;

    /**
     * コンストラクタ。
     *
     * @param scheduleNoList
     *            取得するスケジュールの番号（複数指定可）
     */
    public ShowEcoScheduleDetailBuilder(List<PositiveInt> scheduleNoList) {
        _scheduleNoList = scheduleNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show eco-schedule");
        // The whole list is passed to appendNumbers in the order the caller gave it.
        builder.appendNumbers("-schedule-number", _scheduleNoList);
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show eco-schedule";
    }

}
