/*
 * Builds the CLI text that lists volumes of one type, optionally narrowed to given volume numbers.
 * buildCommand appends the base command, then the type token from toVolumeType, then the numbers
 * when there are any.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class ShowVolumesTypeBuilder implements CommandBuilder {

    /** Type of volume */
    private VolumeType _volumeType;

    /** Logical disk number */
    private List<PositiveInt> _volumeNoList;

    /**
     * Constructor.
     *
     * @param volumeType
     *            type of volume
     * @param volumeNoList
     *            logical disk number
     */
    public ShowVolumesTypeBuilder(final VolumeType volumeType, final List<PositiveInt> volumeNoList) {
        _volumeType = volumeType;
        _volumeNoList = volumeNoList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("show volumes");
        builder.append("-type", toVolumeType(_volumeType));
        // Null and empty lists both leave out the number option, e.g. an empty list yields only
        // the base command and the type option.
        if ((_volumeNoList != null) && (_volumeNoList.size() > 0)) {
            builder.appendNumbersByRange("-volume-number", _volumeNoList);
        }
        return builder.toString();
    }

    /**
     * Maps each of six known VolumeType values to its lowercase CLI token, e.g. TPV gives tpv.
     */
    private String toVolumeType(final VolumeType volumeType) {
        final String value;

        // A null type throws NullPointerException here, since equals is called on it.
        if (volumeType.equals(VolumeType.OPEN)) {
            value = "open";
        } else if (volumeType.equals(VolumeType.SDV)) {
            value = "sdv";
        } else if (volumeType.equals(VolumeType.SDPV)) {
            value = "sdpv";
        } else if (volumeType.equals(VolumeType.TPV)) {
            value = "tpv";
        } else if (volumeType.equals(VolumeType.FTV)) {
            value = "ftv";
        } else if (volumeType.equals(VolumeType.WSV)) {
            value = "wsv";
        } else {
            // Any other value stops the build with an AssertionError carrying that value, so no
            // command is produced.
            throw new AssertionError(volumeType);
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandName() {
        return "show volumes";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasConfidential() {
        return false;
    }

}
