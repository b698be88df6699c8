/*
 * Builds the "show raid-groups" text for the requested RAID group numbers under "-rg-number". It
 * reports the same command name as the no-argument variant.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * <p/>
 * "show raid-groups”コマンドを発行するためのビルダ。<br>
 */
public class ShowRaidGroupsDetailBuilder implements CommandBuilder {

    /** 詳細を取得する RAID グループの番号（複数指定可）。 */
    private List<PositiveInt> _rgNoList;

    /**
     * コンストラクタ。
     *
     * @param rgNoList
     *            詳細を取得する RAID グループの番号（複数指定可）
     */
    public ShowRaidGroupsDetailBuilder(List<PositiveInt> rgNoList) {
        _rgNoList = rgNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show raid-groups");
        // Unlike the other list options in these builders, the numbers go through
        // appendNumbersByRange rather than appendNumbers.
        builder.appendNumbersByRange("-rg-number", _rgNoList);
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "show raid-groups";
    }

}
