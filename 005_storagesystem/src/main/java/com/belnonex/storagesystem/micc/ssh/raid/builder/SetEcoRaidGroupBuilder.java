/*
 * Builds the "set eco-raid-group" CLI text that applies an eco-mode action to a list of RAID
 * groups. The constructor reads the group number list, the schedule number and the action from an
 * SEcoRaidGroup once. buildCommand then writes the groups, the schedule number only when present,
 * and the mapped action.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoRaidGroup;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * <p/>
 * "set eco-raid-group”コマンドを発行するためのビルダ。<br>
 */
public class SetEcoRaidGroupBuilder implements CommandBuilder {

    /**
     * Read from the SEcoRaidGroup at construction; buildCommand uses these values as they were
     * then.
     */
    private List<PositiveInt> _rgNoList;
    private PositiveInt _scheduleNo;
    private EcoMode _action;

    /**
     * コンストラクタ。
     *
     * @param ecoRaidGroup
     *            ディスク省電力モードスケジュールの設定値
     */
    public SetEcoRaidGroupBuilder(SEcoRaidGroup ecoRaidGroup) {
        _rgNoList = ecoRaidGroup.getRaidGroupNoList();
        _scheduleNo = ecoRaidGroup.getScheduleNo();
        _action = ecoRaidGroup.getAction();
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set eco-raid-group");
        builder.appendNumbers("-rg-number", _rgNoList);
        // Without a schedule number, the "-schedule-number" option is left out.
        if (_scheduleNo != null) {
            builder.appendNumber("-schedule-number", _scheduleNo);
        }
        builder.append("-action", toAction(_action));
        return builder.toString();
    }

    /**
     * ECO_MODE_ON gives "enable", ECO_MODE_OFF gives "disable" and ECO_MODE_ON_POWER gives
     * "power-enable". Any other constant throws AssertionError, and a null action fails at the
     * switch with NullPointerException.
     */
    private String toAction(EcoMode action) {
        switch (action) {
        case ECO_MODE_ON:
            return "enable";
        case ECO_MODE_OFF:
            return "disable";
        case ECO_MODE_ON_POWER:
            return "power-enable";
        default:
            throw new AssertionError(action);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set eco-raid-group";
    }

}
