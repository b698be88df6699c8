/*
 * Runs the command line against an ORCAe NIM device server instead of the SSH one. Before the
 * tests the class points DEBUG_PORT at that server and registers it, and it stops the server
 * afterwards. Tests tell which path a job took from its output and from the command codes the NIM
 * device records. Stxs.stxsMain is called directly to create a volume.
 */
package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.climain.Stxs;
import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

/** A NIM device (ORCAe): registration and advanced copy through MICC, the legacy-only views through Stxs. */
class LegacyCliTest extends CliOnDevice {

    static NimDevice nim;

    @BeforeAll
    static void startNimDevice() throws Exception {
        // start(0) picks a free port, and DEBUG_PORT now names it instead of the closed port set
        // by CliOnDevice, so the connection trial reaches this device.
        nim = new NimDevice(NimFamily.ORCAE, USER, PASSWORD).start(0);
        System.setProperty("DEBUG_PORT", String.valueOf(nim.getPort()));
        // The base class deleted the registration list, so this registration must succeed before
        // any test can run.
        assertEquals(0, register().status);
    }

    @AfterAll
    static void stopNimDevice() throws Exception {
        nim.stop();
    }

    @Test
    void diskViewRunsTheLegacyFunction() {
        Run disks = cli("stxsconfiguration", "Disk", "-v", "-f", "csv");
        assertEquals(0, disks.status, disks.toString());
        assertTrue(disks.out.contains("\"0\",\"0\",\"0\",\"System Disk\",\"Present\""), disks.out);
        // The device's list of received commands must include 4013, the check that the disk view
        // went over the NIM protocol.
        assertTrue(nim.getReceivedCommands().contains("4013"), nim.getReceivedCommands().toString());
    }

    @Test
    void advancedCopyUsableIsSetAndReadBackWithoutTheCopyLicence() {
        Run set = cli("stxsconfiguration", "AdvancedCopy", "-s", "usable", "-p", "mode=off");
        assertEquals(0, set.status, set.toString());
        Run usable = cli("stxsconfiguration", "AdvancedCopy", "-v", "usable", "-f", "csv");
        assertEquals(0, usable.status, usable.toString());
        // The mode set to off reads back as Off.
        assertTrue(usable.out.contains("\"Off\""), usable.out);
        // the device holds no copy licence: what needs one is refused by the code's own check
        Run priority = cli("stxsconfiguration", "AdvancedCopy", "-v", "priority");
        assertTrue(priority.err.contains("STXS4121"), priority.toString());
    }

    @Test
    void volumeDeleteChecksTheVolumesBeforeItDeletes() {
        // Volume 500 is not on the device, so the delete stops at the volume check with status 20
        // and the volume number in the message.
        Run delete = cli("stxsconfiguration", "VolumeSet", "-d", "-p", "volume=500");
        assertEquals(20, delete.status, delete.toString());
        assertEquals("STXS4042 ERROR Configuration error. [500]", delete.err.trim());
    }

    @Test
    void migrationTheMiccPathCannotDoRunsTheLegacyFunction() throws Exception {
        // Each new group number is the fourth quote-delimited piece of the -o result output.
        String from = cli("stxsconfiguration", "RaidGroup", "-a", "-p", "disk=2,3,4", "level=raid5", "-o", "result").out.split("\"")[3];
        String to = cli("stxsconfiguration", "RaidGroup", "-a", "-p", "disk=5,6,7", "level=raid5", "-o", "result").out.split("\"")[3];
        Stxs.stxsMain("stxsconfiguration", new String[] { "VolumeSet", "-i", "127.0.0.1", "-a", "-p", "rgno=" + from, "size=300", "name=volM" });
        String volumes = cli("stxsconfiguration", "VolumeSet", "-v", "-f", "csv").out;
        // The text up to ,"volM" is cut off and the last quoted digits in it kept, which is the
        // number field of the volM row; (?s) lets .* cross line ends.
        String volume = volumes.substring(0, volumes.indexOf(",\"volM\"")).replaceAll("(?s).*\"(\\d+)\"$", "$1");
        // A bare -o makes the output start with the STXS0000 INFO line.
        Run migration = cli("stxsconfiguration", "VolumeSet", "-s", "migration", "-p", "volume=" + volume, "rgno=" + to, "-o");
        assertEquals(0, migration.status, migration.toString());
        assertTrue(migration.out.startsWith("STXS0000 INFO"), migration.out);

        // the session (type 1) is stopped by MICC's -d, which drops the work volume
        Run stop = cli("stxsconfiguration", "VolumeSet", "-d", "migration", "-p", "volume=" + volume);
        assertEquals(0, stop.status, stop.toString());
        // Header plus one row: only volM is left on the device.
        assertEquals(2, cli("stxsconfiguration", "VolumeSet", "-v", "-f", "csv").out.trim().split("\\R").length);
        // a copy of 300 MB ends in 3 s: the volume is then in the other RAID group, the work volume gone
        cli("stxsconfiguration", "VolumeSet", "-s", "migration", "-p", "volume=" + volume, "rgno=" + to);
        String moved = "\"" + volume + "\",\"volM\",\"300\",\"Available\",\"Open\",\"-\",\"" + to + "\"";
        // Polls up to 100 times at 100 ms, about 10 s in all, for the row showing volM in RAID
        // group to.
        for (int i = 0; i < 100 && !cli("stxsconfiguration", "VolumeSet", "-v", "-f", "csv").out.contains(moved); i++) {
            Thread.sleep(100);
        }
        volumes = cli("stxsconfiguration", "VolumeSet", "-v", "-f", "csv").out;
        assertTrue(volumes.contains(moved), volumes);
        // Again a header and one row, so no work volume remains after the move.
        assertEquals(2, volumes.trim().split("\\R").length, volumes);
    }
}
