/*
 * Builds the "set eco-mode" CLI text from an SEcoModeInfo. Each of the three settings (mode,
 * monitoring time, disk limit) is added only when its getter returns non-null, so a command can
 * change one setting and leave the others out. toBoolean and toMonitorTime turn the enum values
 * into CLI arguments. Both throw AssertionError for any constant they do not handle.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoModeInfo;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * "Eco-Mode"設定コマンドを発行するためのビルダ。
 */
public class SetEcoModeBuilder implements CommandBuilder {

    /** ディスク省電力モードの設定値 */
    private SEcoModeInfo _ecoModeInfo;

    /**
     * コンストラクタ。
     *
     * @param ecoModeInfo
     *            ディスク省電力モードの設定値
     */
    public SetEcoModeBuilder(SEcoModeInfo ecoModeInfo) {
        _ecoModeInfo = ecoModeInfo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set eco-mode");
        EcoMode ecoMode = _ecoModeInfo.getEcoMode();
        // When the mode is null the "-mode" option is omitted entirely, rather than sent as a
        // default.
        if (ecoMode != null) {
            builder.appendEnable("-mode", toBoolean(ecoMode));
        }
        MonitorTime monitorTime = _ecoModeInfo.getMonitorTime();
        // A null monitoring time leaves "-monitoring-time" out of the command.
        if (monitorTime != null) {
            builder.append("-monitoring-time", toMonitorTime(monitorTime));
        }
        PositiveInt diskLimit = _ecoModeInfo.getDiskLimit();
        if (diskLimit != null) {
            // The limit is written only when set; the value handed to appendInteger is a
            // PositiveInt.
            builder.appendInteger("-limit", diskLimit);
        }

        return builder.toString();
    }

    /**
     * ECO_MODE_ON gives true and ECO_MODE_OFF gives false. Any other EcoMode constant, such as
     * ECO_MODE_ON_POWER, throws AssertionError.
     */
    private boolean toBoolean(EcoMode ecoMode) {
        switch (ecoMode) {
        case ECO_MODE_ON:
            return true;
        case ECO_MODE_OFF:
            return false;
        default:
            throw new AssertionError(ecoMode);
        }
    }

    /**
     * Maps each of the six TIME_ constants to its number as text, e.g. TIME_30 to "30". Any other
     * constant throws AssertionError.
     */
    private String toMonitorTime(MonitorTime monitorTime) {
        switch (monitorTime) {
        case TIME_10:
            return "10";
        case TIME_20:
            return "20";
        case TIME_30:
            return "30";
        case TIME_40:
            return "40";
        case TIME_50:
            return "50";
        case TIME_60:
            return "60";
        default:
            throw new AssertionError(monitorTime);
        }
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set eco-mode";
    }

}
