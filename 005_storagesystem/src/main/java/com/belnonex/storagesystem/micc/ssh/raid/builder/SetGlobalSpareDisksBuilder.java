/*
 * Builds the "set global-spare" CLI text that makes the listed physical disks global hot spares.
 * Apart from the verb, it matches the release builder. The stored disk number list goes to
 * appendDisks under "-disks" when buildCommand runs.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * <p/>
 * グローバルホットスペアを設定するコマンドを発行するためのビルダ。
 */
public class SetGlobalSpareDisksBuilder implements CommandBuilder {

    /** グローバルホットスペアを設定するディスクの物理ディスク番号 */
    private List<PositiveInt> _diskNoList;

    /**
     * コンストラクタ。
     *
     * @param diskNoList
     *            グローバルホットスペアを設定するディスクの物理ディスク番号
     */
    public SetGlobalSpareDisksBuilder(List<PositiveInt> diskNoList) {
        // The reference is kept, not copied, so later changes to the list before building are
        // reflected.
        _diskNoList = diskNoList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set global-spare");
        builder.appendDisks("-disks", _diskNoList);
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set global-spare";
    }

}
