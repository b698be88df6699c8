/*
 * Checks that CLIMain rejects malformed command lines before contacting the device, with status 10
 * and exactly one error line on standard error, for unknown options, a missing address, unknown
 * command or function names, and bad parameter names or values.
 */
package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Command lines CLIMain refuses before it reaches the device: status 10 and the message. */
class CliParameterTest extends CliOnDevice {

    /**
     * trim drops the line ending, so the message must match all of standard error.
     */
    static void refused(Run run, String message) {
        assertEquals(10, run.status, run.toString());
        assertEquals(message, run.err.trim());
    }

    @Test
    void options() {
        refused(cli("stxsconfiguration", "Disk", "-v", "-x"), "STXS1005 ERROR Invalid option. [-x]");
        // run instead of cli leaves out -i and the address.
        refused(run("stxsconfiguration", "Disk", "-v"), "STXS1030 ERROR The address is not specified.");
        refused(cli("stxsconfiguration", "Disks", "-v"), "STXS1000 ERROR The command is not available. [Disks]");
        refused(cli("stxscontrol", "Disk", "-v"), "STXS1000 ERROR The command is not available. [Disk]");
        // detail is not a function of the Disk view, so the function cannot be identified.
        refused(cli("stxsconfiguration", "Disk", "-v", "detail"), "STXS1022 ERROR The function cannot be identified.");
    }

    @Test
    void parameters() {
        refused(cli("stxsconfiguration", "RaidGroup", "-d"), "STXS1026 ERROR A required parameter is not specified. [rgno]");
        refused(cli("stxsconfiguration", "RaidGroup", "-d", "-p", "rgno=x"), "STXS1027 ERROR The parameter value is not valid. [rgno, x]");
        refused(cli("stxsconfiguration", "RaidGroup", "-d", "-p", "rg=1"), "STXS1016 ERROR The parameter name is not valid. [rg]");
        refused(cli("stxsconfiguration", "RaidGroup", "-a", "-p", "disk=1", "level=raid7"), "STXS1027 ERROR The parameter value is not valid. [level, raid7]");
    }
}
