/*
 * Runs the ORCAJ3 family's legacy STXS functions against a NIM device started once for the class,
 * reusing OrcaeLegacyTest's raidGroup, volume and created helpers, so every add must exit 0 and
 * print its new number. Ports here have two-digit IDs such as 00. Besides configuration it checks
 * sensor info and advanced copy table size as CSV, eco mode, and that functions the family has no
 * class for exit with status 10 and STXS1000.
 */
package com.belnonex.storagesystem.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.nim.NimFamily;

/** The legacy STXS functions of the ORCAJ3 family (func.orcaj3) against the NIM device stand-in. */
class Orcaj3LegacyTest extends LegacyOnNimDevice {

    @BeforeAll
    static void start() throws Exception {
        startDevice(NimFamily.ORCAJ3);
    }

    @Test
    void registeredUserPassesTheUserCheckAndDisksAreListed() {
        Run run = config("Disk", "-v", "-f", "csv");

        assertEquals(0, run.status, run.toString());
        // The same listing gives exactly 13 trimmed CSV lines here, against 25 for ORCA.
        assertEquals(13, run.out.trim().split("\\R").length, run.out);
        // This family must have received 0009 where the ORCA check expects 4003; order is not
        // checked.
        assertTrue(device.getReceivedCommands().containsAll(java.util.Arrays.asList("0005", "0009", "4013")));
    }

    @Test
    void raidGroupVolumeAddShowFormatDelete() {
        String rg = OrcaeLegacyTest.raidGroup("rgJ", "2,3,4");
        // Only the name column is matched for the RAID group; the volume row below uses the same
        // padded layout as ORCAe.
        assertTrue(config("RaidGroup", "-v").out.contains("|rgJ       |"));
        String vol = OrcaeLegacyTest.volume(rg, "volJ");
        assertTrue(config("VolumeSet", "-v").out.contains("|volJ         |      1024|Available |Open   |"));

        assertEquals(0, config("VolumeSet", "-s", "format", "-p", "volume=" + vol, "-o").status);
        assertEquals(0, config("VolumeSet", "-d", "-p", "volume=" + vol).status);
        assertFalse(config("VolumeSet", "-v").out.contains("volJ"));
        assertEquals(0, config("RaidGroup", "-d", "-p", "rgno=" + rg, "-o").status);
        assertFalse(config("RaidGroup", "-v").out.contains("rgJ"));
    }

    @Test
    void hostWwnAffinityGroupAndHostAffinity() {
        String rg = OrcaeLegacyTest.raidGroup("rgH", "5,6,7");
        String vol = OrcaeLegacyTest.volume(rg, "volH");
        String host = OrcaeLegacyTest.created(config("HostWWN", "-a", "-p", "wwn=1000000000000003", "name=hostH", "-o", "result"));
        assertTrue(config("HostWWN", "-v").out.contains("|1000000000000003|hostH"));
        String group = OrcaeLegacyTest.created(config("AffinityGroup", "-a", "-p", "volume=" + vol, "lun=0", "name=agH", "-o", "result"));

        // Port IDs have two digits for this family, 00 rather than ORCAe's 000.
        assertEquals(0, config("HostAffinity", "-a", "-p", "port=00", "host_no=" + host, "affinity_no=" + group, "-o").status);
        assertTrue(config("HostAffinity", "-v").out.contains("hostH"));

        assertEquals(0, config("HostAffinity", "-d", "-p", "port=00", "host_no=" + host).status);
        assertEquals(0, config("AffinityGroup", "-d", "-p", "affinity_no=" + group).status);
        assertEquals(0, config("HostWWN", "-d", "-p", "host_no=" + host).status);
        assertFalse(config("HostWWN", "-v").out.contains("hostH"));
        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void lunMappingOfAPortBesideAnAffinityGroup() {
        String rg = OrcaeLegacyTest.raidGroup("rgM", "8,9,10");
        String volG = OrcaeLegacyTest.volume(rg, "volMG");
        String volP = OrcaeLegacyTest.volume(rg, "volMP");
        String group = OrcaeLegacyTest.created(config("AffinityGroup", "-a", "-p", "volume=" + volG, "lun=0", "name=agM", "-o", "result"));
        assertEquals(0, config("FcPort", "-s", "affinity", "-p", "port=00", "mode=off", "-o").status);

        // With affinity off on port 00, volP is mapped directly at LUN 5, while volG stays in the
        // affinity group at LUN 0.
        assertEquals(0, config("LunMapping", "-a", "-p", "port=00", "volume=" + volP, "lun=5", "-o").status);
        assertTrue(config("LunMapping", "-v", "mapping", "-p", "port=00", "-f", "csv").out.contains("\"5\",\"" + volP + "\",\"volMP\""));
        assertEquals(0, config("LunMapping", "-d", "-p", "port=00", "-o").status);
        // the port's own LUN table is not the affinity group's
        assertTrue(config("AffinityGroup", "-v", "mapping", "-p", "affinity_no=" + group, "-f", "csv").out
                .contains("\"agM\",\"0\",\"" + volG + "\",\"volMG\""));

        // Cleanup puts affinity back on, then removes the group, both volumes and the RAID group,
        // with statuses unchecked.
        config("FcPort", "-s", "affinity", "-p", "port=00", "mode=on");
        config("AffinityGroup", "-d", "-p", "affinity_no=" + group);
        config("VolumeSet", "-d", "-p", "volume=" + volG);
        config("VolumeSet", "-d", "-p", "volume=" + volP);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void aVolumeThatIsNotThereIsAConfigurationError() {
        // the other tests remove their volumes, so the device has none here
        Run group = config("AffinityGroup", "-a", "-p", "volume=99", "lun=0", "name=agX");

        assertEquals(20, group.status, group.toString());
        assertTrue(group.err.startsWith("STXS4042 ERROR"), group.err);
    }

    @Test
    void sensorInfoAsCsv() {
        Run run = config("SensorInfo", "-v", "-f", "csv");

        assertEquals(0, run.status, run.toString());
        String[] lines = run.out.trim().split("\\R");
        assertEquals("\"Power Time\",\"Temperature Time\",\"Item\",\"ID\",\"Elapsed Time\",\"Power\",\"Temperature\"", lines[0]);
        // The first record must end with item System, ID "-", elapsed time 0, power 350 and
        // temperature 25.
        assertTrue(lines[1].endsWith("\"System\",\"-\",\"0\",\"350\",\"25\""), lines[1]);
    }

    @Test
    void advancedCopyTableSize() {
        // Only that the set exits 0 and that the CSV view starts with its header are checked, not
        // the stored values.
        assertEquals(0, config("AdvancedCopy", "-s", "tablesize", "-p", "size=0", "resolution=2", "-o").status);

        Run run = config("AdvancedCopy", "-v", "tablesize", "-f", "csv");
        assertEquals(0, run.status, run.toString());
        assertTrue(run.out.startsWith("\"Table Size\",\"Resolution\""), run.out);
    }

    @Test
    void ecoModeSetAndShow() {
        assertEquals(0, stxs("stxscontrol", "EcoMode", "-s", "-p", "mode=on", "-o").status);

        // Only the CSV header is checked, not the mode just set.
        assertTrue(stxs("stxscontrol", "EcoMode", "-v", "-f", "csv").out.startsWith("\"Eco Mode Schedule\",\"Watch Time (min)\",\"Limit\""));
    }

    @Test
    void functionsWithoutAClassForTheFamilyAreNotAvailable() {
        Run pool = config("Pool", "-v");
        assertEquals(10, pool.status, pool.toString());
        // The whole error text is compared, with the function name in brackets.
        assertEquals("STXS1000 ERROR The command is not available. [Pool]", pool.err.trim());

        // Unlock under stxscontrol fails the same way, with status 10 and STXS1000.
        Run unlock = stxs("stxscontrol", "Unlock", "-d");
        assertEquals(10, unlock.status, unlock.toString());
        assertTrue(unlock.err.startsWith("STXS1000 ERROR"), unlock.err);
    }
}
