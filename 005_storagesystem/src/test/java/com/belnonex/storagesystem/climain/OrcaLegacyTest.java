/*
 * Runs the ORCA family's legacy STXS functions against a NIM device that startDevice starts once
 * for the class. The tests check exit statuses, printed tables and CSV, and the command codes the
 * device received. Objects are created through OrcaeLegacyTest's created helper and deleted again,
 * so aVolumeThatIsNotThereIsAConfigurationError can count on an empty device.
 */
package com.belnonex.storagesystem.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.nim.NimFamily;

/** The legacy STXS functions of the ORCA family (func.Orca*, common.Orca*) against the NIM device stand-in. */
class OrcaLegacyTest extends LegacyOnNimDevice {

    @BeforeAll
    static void start() throws Exception {
        startDevice(NimFamily.ORCA);
    }

    @Test
    void registeredUserPassesTheUserCheckAndDisksAreListed() {
        Run run = config("Disk", "-v", "-f", "csv");

        assertEquals(0, run.status, run.toString());
        // The trimmed CSV output must have exactly 25 lines; splitting on any line break lets CRLF
        // output count the same.
        assertEquals(25, run.out.trim().split("\\R").length, run.out);
        // containsAll only checks that these three codes arrived at some point, not their order or
        // what else was sent.
        assertTrue(device.getReceivedCommands().containsAll(java.util.Arrays.asList("0005", "4003", "4013")));
    }

    @Test
    void raidGroupVolumeAndEcoModeOfTheRaidGroup() {
        // created fails the test unless the add exited 0, and returns the number printed under
        // "Num".
        String rg = OrcaeLegacyTest.created(config("RaidGroup", "-a", "-p", "disk=2,3,4", "level=raid5", "-o", "result"));
        String vol = OrcaeLegacyTest.created(config("VolumeSet", "-a", "-p", "rgno=" + rg, "size=1024", "-o", "result"));
        // The new volume's CSV row must show its number, an empty name, the size 1024, then
        // Available and Open.
        assertTrue(config("VolumeSet", "-v", "-f", "csv").out.contains("\"" + vol + "\",\"\",\"1024\",\"Available\",\"Open\""));
        assertEquals(0, config("VolumeSet", "-s", "format", "-p", "volume=" + vol, "-o").status);

        assertEquals(0, stxs("stxscontrol", "EcoMode", "-s", "raid", "-p", "control=on", "rgno=" + rg, "-o").status);
        Run eco = stxs("stxscontrol", "EcoMode", "-v", "raid", "-p", "rgno=" + rg);
        assertEquals(0, eco.status, eco.toString());

        // The volume is deleted before its RAID group; the last check confirms no 1024-sized
        // volume is left.
        assertEquals(0, config("VolumeSet", "-d", "-p", "volume=" + vol).status);
        assertEquals(0, config("RaidGroup", "-d", "-p", "rgno=" + rg, "-o").status);
        assertFalse(config("VolumeSet", "-v", "-f", "csv").out.contains("\"1024\""));
        // After the deletes the device's array must not be left locked.
        assertFalse(device.getArray().isLocked());
    }

    @Test
    void affinityGroupAddShowDelete() {
        String rg = OrcaeLegacyTest.created(config("RaidGroup", "-a", "-p", "disk=5,6,7", "level=raid5", "-o", "result"));
        String vol = OrcaeLegacyTest.created(config("VolumeSet", "-a", "-p", "rgno=" + rg, "size=1024", "-o", "result"));
        String group = OrcaeLegacyTest.created(config("AffinityGroup", "-a", "-p", "volume=" + vol, "lun=3", "-o", "result"));
        Run mapping = config("AffinityGroup", "-v", "mapping", "-p", "affinity_no=" + group, "-f", "csv");
        assertTrue(mapping.out.contains("\"3\",\"" + vol + "\""), mapping.toString());

        assertEquals(0, config("AffinityGroup", "-d", "-p", "affinity_no=" + group).status);
        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void aVolumeThatIsNotThereIsAConfigurationError() {
        // the other tests remove their volumes, so the device has none here
        Run group = config("AffinityGroup", "-a", "-p", "volume=99", "lun=0");
        assertEquals(20, group.status, group.toString());
        assertTrue(group.err.startsWith("STXS4042 ERROR"), group.err);
    }
}
