/*
 * Turns a storage info record into the "set rec-path-storage-info" CLI command. The storage
 * number, unit type and box ID are read from the record at build time and appended in that order.
 * hasConfidential reports false, so the built text is not marked as sensitive.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECStorageInfo;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetRecPathStorageInfoBuilder
        implements CommandBuilder {
    private SRECStorageInfo _recStorageInfo;

    public SetRecPathStorageInfoBuilder(SRECStorageInfo recStorageInfo) {
        _recStorageInfo = recStorageInfo;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder cliStringBuilder = new CLIStringBuilder();
        cliStringBuilder.append("set rec-path-storage-info");
        cliStringBuilder.appendNumber("-storage-no",
                                      _recStorageInfo.getStorageNo());
        cliStringBuilder.append("-unit-type",
                                toUnitType(_recStorageInfo.getUnitType()));
        cliStringBuilder.appendString("-boxid",
                                      _recStorageInfo.getBoxId());
        return cliStringBuilder.toString();
    }

    /**
     * Converts the unit type to its numeric value as text. A null unit type throws
     * NullPointerException here, so the record must have one set before buildCommand is called.
     */
    private String toUnitType(UnitType unitType) {
        return String.valueOf(unitType.value());
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set rec-path-storage-info";
    }
}
