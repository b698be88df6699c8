/*
 * Turns an SAdvancedCopyParameters value into a set advanced-copy-parameters CLI command. Each
 * option the parameters object leaves as null is left out of the command, so a caller sends only
 * the settings it fills in. Enum-typed settings go through private switch methods that map each
 * constant to its CLI token. A constant with no mapping throws AssertionError while the command is
 * being built.
 */
package com.belnonex.storagesystem.micc.ssh.copy.builder;

import com.belnonex.storagesystem.micc.constants.EcOpcPriorityEnum;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.constants.SDPEEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyParameters;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class SetAdvancedCopyParametersBuilder implements CommandBuilder
{
    /**
     * Source of every option value. It is read only when buildCommand runs, so later changes to
     * the object show up in the command.
     */
    private SAdvancedCopyParameters _sAdvancedCopyParameters;

    public SetAdvancedCopyParametersBuilder(
            SAdvancedCopyParameters sAdvancedCopyParameters)
    {
        _sAdvancedCopyParameters = sAdvancedCopyParameters;
    }

    /**
     * set advanced-copy-parameters -resolution 1 -table-size 2 -sdpe 1g
     * -ec-opc-priority auto
     *
     */
    @Override
    public String buildCommand()
    {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set advanced-copy-parameters");

        // Options are appended in a fixed order: resolution, table size, SDPE, priority, then
        // warning. That order comes from the sequence of the if blocks below.
        Resolution resolution = _sAdvancedCopyParameters.getResolution();
        if (resolution != null) {
            builder.append("-resolution", toResolution(resolution));
        }

        Size tableSize = _sAdvancedCopyParameters.getTableSize();
        if (tableSize != null) {
            // Table size is sent as the megabyte value from getMBValue, as a plain integer without
            // a unit suffix.
            builder.appendInteger("-table-size", tableSize.getMBValue());
        }

        SDPEEnum sdpe = _sAdvancedCopyParameters.getSDPE();
        if (sdpe != null) {
            // The SDPE token carries a unit suffix, for example SDPE_2GB becomes "2g". The table
            // size above does not.
            builder.append("-sdpe", toSDPVResolution(sdpe));
        }

        EcOpcPriorityEnum priority = _sAdvancedCopyParameters.getPriority();
        if (priority != null) {
            builder.append("-ec-opc-priority", toPriority(priority));
        }

        // Warning is not shown in the example above; when present it goes last, as an integer.
        PositiveInt warning = _sAdvancedCopyParameters.getWarning();
        if (warning != null) {
            builder.appendInteger("-warning", warning);
        }

        return builder.toString();
    }

    /**
     * Maps each resolution constant to its number as text, for example RESOLUTION_16 becomes "16".
     * Any constant not listed throws AssertionError.
     */
    private String toResolution(Resolution resolution)
    {
        switch (resolution) {
        case RESOLUTION_1:
            return "1";
        case RESOLUTION_2:
            return "2";
        case RESOLUTION_4:
            return "4";
        case RESOLUTION_8:
            return "8";
        case RESOLUTION_16:
            return "16";
        case RESOLUTION_32:
            return "32";
        case RESOLUTION_64:
            return "64";
        default:
            throw new AssertionError(resolution);
        }
    }

    /**
     * Only the 1, 2 and 4 GB sizes have tokens; any other constant throws AssertionError.
     */
    private String toSDPVResolution(SDPEEnum sdpe)
    {
        switch (sdpe) {
        case SDPE_1GB:
            return "1g";
        case SDPE_2GB:
            return "2g";
        case SDPE_4GB:
            return "4g";
        default:
            throw new AssertionError(sdpe);
        }
    }

    /**
     * Maps each priority to its lowercase CLI word. PRIORITY_VERY_LOW becomes the hyphenated
     * "very-low".
     */
    private String toPriority(EcOpcPriorityEnum eope)
    {
        switch (eope) {
        case PRIORITY_AUTO:
            return "auto";
        case PRIORITY_HIGH:
            return "high";
        case PRIORITY_LOW:
            return "low";
        case PRIORITY_VERY_LOW:
            return "very-low";
        case PRIORITY_MIDDLE:
            return "middle";
        default:
            throw new AssertionError(eope);
        }
    }

    @Override
    public boolean hasConfidential()
    {
        return false;
    }

    @Override
    public String getCommandName() {
        return "set advanced-copy-parameters";
    }
}
