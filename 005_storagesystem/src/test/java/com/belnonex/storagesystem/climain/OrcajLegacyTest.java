/*
 * Runs legacy command-line functions of the ORCAJ family through config(...) against a NIM device
 * started once for the class. Each Run gives the exit status and output text. The tests also check
 * the device's received commands and state. The device is shared by all tests, so each test
 * removes what it creates.
 */
package com.belnonex.storagesystem.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.nim.NimFamily;

/** The legacy STXS functions of the ORCAJ family (func.Orcaj*, common.OrcajLock) against the NIM device stand-in. */
class OrcajLegacyTest extends LegacyOnNimDevice {

    @BeforeAll
    static void start() throws Exception {
        startDevice(NimFamily.ORCAJ);
    }

    @Test
    void registeredUserPassesTheUserCheckAndDisksAreListed() {
        // Lists disks in verbose CSV form; the user check has to pass before any disk listing is
        // produced.
        Run run = config("Disk", "-v", "-f", "csv");

        assertEquals(0, run.status, run.toString());
        // trim() drops the trailing newline, and \R matches any line break, \r\n included, so each
        // CSV row counts exactly once.
        assertEquals(13, run.out.trim().split("\\R").length, run.out);
        assertTrue(device.getReceivedCommands().containsAll(java.util.Arrays.asList("0005", "0009", "4013")));
    }

    @Test
    void raidGroupAndVolumeAddShowDelete() {
        // Different disks and names from the other test (5,6,7 and rgP) keep the two groups apart
        // on the shared device.
        String rg = OrcaeLegacyTest.raidGroup("rgJ", "2,3,4");
        String vol = OrcaeLegacyTest.volume(rg, "volJ");
        assertTrue(config("VolumeSet", "-v").out.contains("volJ"));

        assertEquals(0, config("VolumeSet", "-d", "-p", "volume=" + vol).status);
        assertEquals(0, config("RaidGroup", "-d", "-p", "rgno=" + rg, "-o").status);
        assertFalse(config("RaidGroup", "-v").out.contains("rgJ"));
        // Confirms that no device lock is left held after the add and delete sequence.
        assertFalse(device.getArray().isLocked());
    }

    @Test
    void fcPortAffinityOffThenLunMappingOfThePort() {
        String rg = OrcaeLegacyTest.raidGroup("rgP", "5,6,7");
        String vol = OrcaeLegacyTest.volume(rg, "volP");
        // Affinity must be off before the port accepts a plain LUN mapping; the checked row shows
        // Off in the last column.
        assertEquals(0, config("FcPort", "-s", "affinity", "-p", "port=01", "mode=off", "-o").status);
        assertTrue(config("FcPort", "-v").out.contains("|01  |CM0Port1        |Online    |FC-CA      |Off "));

        assertEquals(0, config("LunMapping", "-a", "-p", "port=01", "volume=" + vol, "lun=3", "name=p01", "-o").status);
        assertTrue(config("LunMapping", "-v", "mapping", "-p", "port=01", "-f", "csv").out
                .contains("\"CM0Port1\",\"1\",\"p01\",\"3\",\"" + vol + "\",\"volP\""));

        // Cleanup runs in reverse order: the mapping first, then affinity back on, then the
        // volume, then the RAID group. Status is checked only for the port steps.
        assertEquals(0, config("LunMapping", "-d", "-p", "port=01", "-o").status);
        assertEquals(0, config("FcPort", "-s", "affinity", "-p", "port=01", "mode=on", "-o").status);
        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }
}
