/*
 * Builds the command that deletes snap data pool volumes by number, with a mode word chosen from a
 * boolean. The list goes to appendNumbersByRange exactly as given, and the mode option is added on
 * every call, so each command carries both options.
 */
package com.belnonex.storagesystem.micc.ssh.volume.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

public class DeleteSnapDataPoolVolumeBuilder implements CommandBuilder {
    /**
     * In toMode, true selects force and false selects reservation.
     */
    private boolean _mode;
    private List<PositiveInt> _volumeNoList;

    public DeleteSnapDataPoolVolumeBuilder(
            List<PositiveInt> volumeNoList,
            boolean mode) {
        _volumeNoList = volumeNoList;
        _mode = mode;
    }

    public String buildCommand() {

        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("delete snap-data-pool-volume");
        // Unlike the show builders, no null or empty check guards this list, so whatever the
        // caller passed goes straight to appendNumbersByRange.
        builder.appendNumbersByRange("-volume-number", _volumeNoList);
        builder.append("-mode", toMode(_mode));

        return builder.toString();
    }

    public boolean hasConfidential() {
        return false;
    }

    public String getCommandName() {
        return "delete snap-data-pool-volume";
    }

    private String toMode(boolean force) {
        String mode;
        if (force) {
            mode = "force";
        } else {
            mode = "reservation";
        }
        return mode;
    }
}
