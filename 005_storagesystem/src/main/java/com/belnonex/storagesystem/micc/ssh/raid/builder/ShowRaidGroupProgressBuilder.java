/*
 * Builds the "show raid-group-progress" text, optionally narrowed to given RAID group numbers
 * under "-rg-number".
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * <p/>
 * "show raid-group-progress”コマンドを発行するためのビルダ。
 */
public class ShowRaidGroupProgressBuilder implements CommandBuilder {

    /** 処理の進捗を表示する RAID グループの番号（複数指定可）。 */
    private List<PositiveInt> _rgNoList;

    /**
     * コンストラクタ。
     *
     * @param rgNoList
     *            処理の進捗を表示する RAID グループの番号（複数指定可）
     */
    public ShowRaidGroupProgressBuilder(List<PositiveInt> rgNoList) {
        _rgNoList = rgNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show raid-group-progress");
        // A null or empty list leaves the option out. For example, [] yields just "show
        // raid-group-progress", while [1, 2] adds "-rg-number" with both numbers.
        if (_rgNoList != null && _rgNoList.size() > 0) {
            builder.appendNumbers("-rg-number", _rgNoList);
        }
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show raid-group-progress";
    }

}
