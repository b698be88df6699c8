/*
 * Builds the "set raid-group" CLI text that changes settings of one RAID group, chosen by its
 * number. The group number is always written. The new name and the assigned CM value are added
 * only when their getters return non-null, so a command can change either, both or neither.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SRaidGroup;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * <p/>
 * "set raid-group”コマンドを発行するためのビルダ。
 */
public class SetRaidGroupBuilder implements CommandBuilder {

    /** RAID グループ */
    private SRaidGroup _raidGroup;

    /**
     * コンストラクタ。
     *
     * @param raidGroup
     *            RAID グループ
     */
    public SetRaidGroupBuilder(SRaidGroup raidGroup) {
        _raidGroup = raidGroup;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set raid-group");
        // The group number is required; unlike the name and CM value, it has no null check before
        // being written.
        builder.appendNumber("-rg-number", _raidGroup.getNo());

        String name = _raidGroup.getName();
        if (name != null) {
            builder.appendName("-name", name);
        }
        CM assignedCM = _raidGroup.getAssignedCM();
        if (assignedCM != null) {
            // This value goes through appendAssignedCM rather than plain append.
            builder.appendAssignedCM("-assigned-cm", assignedCM);
        }
        return builder.toString();
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set raid-group";
    }

}
