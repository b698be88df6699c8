/*
 * Builds the "set disk-motor" CLI text that switches disk motors on or off for the numbers passed
 * as "-lun". The mode is always written as "-mode rlu". The boolean given to the constructor
 * becomes the "-motor" value through toStatus.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * <p/>
 * 「set disk-motor」コマンド用ビルダー。<br>
 *
 */
public class SetDiskMotorRaidBuilder implements CommandBuilder {

    /** lun */
    private List<PositiveInt> _lunList;

    /** status */
    private boolean _status;

    /**
     * コンストラクタ。
     *
     * @param lunList
     *            lun
     * @param status
     *            status(true:ON,false:OFF)
     */
    public SetDiskMotorRaidBuilder(List<PositiveInt> lunList, boolean status) {
        _lunList = lunList;
        _status = status;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set disk-motor");
        // The mode value is fixed here; the constructor offers no way to choose another.
        builder.append("-mode", "rlu");
        builder.append("-motor", toStatus(_status));
        builder.appendNumbers("-lun", _lunList);
        return builder.toString();
    }

    /**
     * true maps to "on" and false to "off"; e.g. status true yields "-motor on".
     */
    private String toStatus(boolean status) {
        return status ? "on" : "off";
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set disk-motor";
    }

}
