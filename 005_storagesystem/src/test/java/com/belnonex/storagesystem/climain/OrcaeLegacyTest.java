/*
 * Runs the ORCAe family's legacy STXS functions against a NIM device started once for the class,
 * creating RAID groups, volumes, host WWNs, affinity groups, pools and port mappings, reading them
 * back as padded tables or CSV, and deleting them. The static helpers created, raidGroup and
 * volume are shared with the ORCA and ORCAJ3 tests; each add runs with -o result and yields the
 * new number. Most tests delete what they add in reverse order of creation, volumes before their
 * RAID group, so aVolumeThatIsNotThereIsAConfigurationError finds no volumes.
 */
package com.belnonex.storagesystem.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.nim.NimFamily;

/** The legacy STXS functions of the ORCAe family (func.orcae) against the NIM device stand-in. */
class OrcaeLegacyTest extends LegacyOnNimDevice {

    @BeforeAll
    static void start() throws Exception {
        startDevice(NimFamily.ORCAE);
    }

    /** The number that -o result prints under "Num". */
    static String created(Run run) {
        // A failed add stops the test here, with the whole run in the message, so callers never
        // get a number from an error.
        assertEquals(0, run.status, run.toString());
        // Trimming drops the final line break, and splitting on any line break handles both LF and
        // CRLF output.
        String[] lines = run.out.trim().split("\\R");
        assertEquals("\"Num\"", lines[0], run.out);
        // Only the second line is read: a header "Num" and a next line "3" return 3 once the
        // quotes are stripped.
        return lines[1].replace("\"", "");
    }

    static String raidGroup(String name, String disks) {
        // Every RAID group here is RAID5 over the given comma-separated disk numbers, named so the
        // listings can be matched by name.
        return created(config("RaidGroup", "-a", "-p", "disk=" + disks, "level=raid5", "name=" + name, "-o", "result"));
    }

    static String volume(String rgno, String name) {
        // Every volume is 1024 in size, which is the value the VolumeSet listings are checked for.
        return created(config("VolumeSet", "-a", "-p", "rgno=" + rgno, "size=1024", "name=" + name, "-o", "result"));
    }

    @Test
    void registeredUserPassesTheUserCheckAndDisksAreListed() {
        // Without -f csv the output is a text table, so the checks below match its heading and one
        // padded row.
        Run run = config("Disk", "-v");

        assertEquals(0, run.status, run.toString());
        assertTrue(run.out.contains("Disk List"), run.out);
        assertTrue(run.out.contains("|   11|   0|  11|Data Disk"), run.out);
        // Beside the codes the ORCA test expects, this family must also have received 00F9; order
        // is not checked.
        assertTrue(device.getReceivedCommands().containsAll(java.util.Arrays.asList("0005", "4003", "00F9", "4013")));
    }

    @Test
    void raidGroupAddShowDelete() {
        String rg = raidGroup("rgA", "2,3,4");
        // Table columns are padded to fixed widths, so the expected text must keep the exact
        // spaces.
        assertTrue(config("RaidGroup", "-v").out.contains("|rgA       |-          |RAID5  |Available |"));
        assertTrue(config("RaidGroup", "-v", "detail", "-p", "rgno=" + rg).out.contains("Volume Set List"));

        // This delete passes -o and its output must start with an STXS0000 INFO line.
        Run delete = config("RaidGroup", "-d", "-p", "rgno=" + rg, "-o");
        assertEquals(0, delete.status, delete.toString());
        assertTrue(delete.out.startsWith("STXS0000 INFO"), delete.out);
        // Checking that the name has left the list shows the delete took effect on the device, not
        // only that it exited 0.
        assertFalse(config("RaidGroup", "-v").out.contains("rgA"));
    }

    @Test
    void volumeAddShowFormatDelete() {
        String rg = raidGroup("rgV", "5,6,7");
        String vol = volume(rg, "volV");
        assertTrue(config("VolumeSet", "-v").out.contains("|volV         |      1024|Available |Open   |"));

        // The volume is formatted and then deleted; both must exit 0, and the list check confirms
        // it is gone.
        assertEquals(0, config("VolumeSet", "-s", "format", "-p", "volume=" + vol, "-o").status);
        assertEquals(0, config("VolumeSet", "-d", "-p", "volume=" + vol).status);
        assertFalse(config("VolumeSet", "-v").out.contains("volV"));
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void hostWwnAddShowDelete() {
        // The host is later addressed by the number created returns, not by its WWN.
        String host = created(config("HostWWN", "-a", "-p", "wwn=1000000000000001", "name=hostW", "-o", "result"));
        assertTrue(config("HostWWN", "-v").out.contains("|1000000000000001|hostW           |"));

        assertEquals(0, config("HostWWN", "-d", "-p", "host_no=" + host, "-o").status);
        assertFalse(config("HostWWN", "-v").out.contains("hostW"));
    }

    @Test
    void aWwnWithASignInItIsNotRegistered() {
        Run run = config("HostWWN", "-a", "-p", "wwn=10000000+0000004", "name=hostS");

        // A plus sign inside the WWN is refused with status 10 and STXS1011, and the list check
        // shows nothing was added.
        assertEquals(10, run.status, run.toString());
        assertTrue(run.err.startsWith("STXS1011 ERROR"), run.err);
        assertFalse(config("HostWWN", "-v").out.contains("hostS"));
    }

    @Test
    void aRangeEndingAtTheLargestNumberIsExpandedAndChecked() {
        // The range's end is Integer.MAX_VALUE, 2147483647; the expected result is status 20 with
        // STXS4053.
        Run run = config("HostWWN", "-d", "-p", "host_no=2147483646:2147483647");

        assertEquals(20, run.status, run.toString());
        assertTrue(run.err.startsWith("STXS4053 ERROR"), run.err);
    }

    @Test
    void affinityGroupAndHostAffinity() {
        String rg = raidGroup("rgG", "8,9,10");
        String vol = volume(rg, "volG");
        String host = created(config("HostWWN", "-a", "-p", "wwn=1000000000000002", "name=hostG", "-o", "result"));
        String group = created(config("AffinityGroup", "-a", "-p", "volume=" + vol, "lun=0", "name=agG", "-o", "result"));
        // The mapping row shows LUN 0, then the volume number right-aligned in its column, then
        // the volume's name.
        assertTrue(config("AffinityGroup", "-v", "mapping", "-p", "affinity_no=" + group).out.contains("|     0|       " + vol + "|volG"));

        // Host affinity links port 000, the host and the affinity group; the list row shows port,
        // port name, type, host number and host name.
        assertEquals(0, config("HostAffinity", "-a", "-p", "port=000", "host_no=" + host, "affinity_no=" + group, "-o").status);
        assertTrue(config("HostAffinity", "-v").out.contains("|000 |CM0CA0Port0 |FC   |   " + host + "|hostG"));

        // Teardown runs in reverse of creation: host affinity, group, host, volume, then RAID
        // group.
        assertEquals(0, config("HostAffinity", "-d", "-p", "port=000", "host_no=" + host).status);
        assertEquals(0, config("AffinityGroup", "-d", "-p", "affinity_no=" + group).status);
        assertFalse(config("AffinityGroup", "-v").out.contains("agG"));
        config("HostWWN", "-d", "-p", "host_no=" + host);
        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void aVolumeThatIsNotThereIsAConfigurationError() {
        // every test removes its volumes, so the device has none here
        Run group = config("AffinityGroup", "-a", "-p", "volume=99", "lun=0", "name=agX");
        // Volume 99 must be refused with status 20 and STXS4042 both by the affinity group add and
        // by the LUN mapping add below.
        assertEquals(20, group.status, group.toString());
        assertTrue(group.err.startsWith("STXS4042 ERROR"), group.err);

        // The direct LUN mapping on port 101 is tried with affinity off; the mode is put back on
        // afterwards, and neither mode change has its status checked.
        config("FcPort", "-s", "affinity", "-p", "port=101", "mode=off");
        Run mapping = config("LunMapping", "-a", "-p", "port=101", "volume=99", "lun=0");
        assertEquals(20, mapping.status, mapping.toString());
        assertTrue(mapping.err.startsWith("STXS4042 ERROR"), mapping.err);
        config("FcPort", "-s", "affinity", "-p", "port=101", "mode=on");
    }

    @Test
    void fcPortAffinityOffThenLunMapping() {
        String rg = raidGroup("rgL", "2,3,4");
        String vol = volume(rg, "volL");
        // The port's affinity column must read Off before the volume is mapped to it directly.
        assertEquals(0, config("FcPort", "-s", "affinity", "-p", "port=001", "mode=off", "-o").status);
        assertTrue(config("FcPort", "-v").out.contains("|001 |CM0CA0Port1     |Online    |FC-CA      |Off "));

        assertEquals(0, config("LunMapping", "-a", "-p", "port=001", "volume=" + vol, "lun=0", "-o").status);
        Run mapping = config("LunMapping", "-v", "mapping", "-p", "port=001", "-f", "csv");
        // The whole CSV is compared after removing carriage returns; the empty affinity group
        // columns show the mapping belongs to the port itself.
        assertEquals("\"Name\",\"Affinity Group Number\",\"Affinity Group Name\",\"LUN\",\"Volume\",\"Volume Name\"\n"
                + "\"CM0CA0Port1\",\"\",\"\",\"0\",\"" + vol + "\",\"volL\"\n", mapping.out.replace("\r", ""));

        // The port mapping is removed and affinity turned back on before the volume and RAID group
        // are deleted.
        assertEquals(0, config("LunMapping", "-d", "-p", "port=001").status);
        assertEquals(0, config("FcPort", "-s", "affinity", "-p", "port=001", "mode=on").status);
        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void fcPortDetailAsOneCsvRecord() {
        // A detail view of one port in CSV must be exactly a header line and one record.
        Run run = config("FcPort", "-v", "detail", "-p", "port=000", "-f", "csv");

        assertEquals(0, run.status, run.toString());
        String[] lines = run.out.trim().split("\\R");
        assertEquals(2, lines.length, run.out);
        assertTrue(lines[0].startsWith("\"ID\",\"Name\",\"Type\",\"Connection\""), lines[0]);
        assertTrue(lines[1].startsWith("\"000\",\"CM0CA0Port0\",\"FC-CA\",\"Fabric\""), lines[1]);
    }

    @Test
    void thinPoolAddShowDelete() {
        // The pool is made from disks 5 to 8 with kind online and reliability medium, which its
        // CSV row echoes as Online and Medium.
        String pool = created(config("Pool", "-a", "-p", "name=poolP", "kind=online", "reliability=medium", "disk=5,6,7,8", "-o", "result"));
        assertTrue(config("Pool", "-v", "-f", "csv").out.contains("\"" + pool + "\",\"poolP\",\"Online\",\"Medium\",\"Available\""));
        // the pool's own data set and its RAID group list make one CSV record per RAID group
        String[] raid = config("Pool", "-v", "raid", "-p", "pool=" + pool, "-f", "csv").out.trim().split("\\R");
        assertEquals(2, raid.length);
        assertTrue(raid[0].startsWith("\"Thin Provisioning Pool Number\",\"Thin Provisioning Pool Name\",\"RAID Group No\""), raid[0]);
        assertTrue(raid[1].startsWith("\"" + pool + "\",\"poolP\","), raid[1]);

        assertEquals(0, config("Pool", "-d", "-p", "pool=" + pool, "-o").status);
        assertFalse(config("Pool", "-v", "-f", "csv").out.contains("poolP"));
    }

    @Test
    void poolAlarmSetAndShow() {
        String pool = created(config("Pool", "-a", "-p", "name=poolA", "kind=online", "reliability=medium", "disk=5,6,7,8", "-o", "result"));
        // The warning and caution values 85 and 70 must appear as the last two values of the
        // pool's CSV row; the values before them are matched exactly as the device returns them.
        assertEquals(0, config("Pool", "-s", "alarm", "-p", "pool=" + pool, "warning=85", "caution=70", "-o").status);

        assertTrue(config("Pool", "-v", "-f", "csv").out.contains("\"poolA\",\"Online\",\"Medium\",\"Available\",\"858306\",\"0\",\"Normal\",\"0\",\"85\",\"70\""));
        config("Pool", "-d", "-p", "pool=" + pool);
    }

    @Test
    void thinVolumeInAPool() {
        String pool = created(config("Pool", "-a", "-p", "name=poolT", "kind=online", "reliability=medium", "disk=5,6,7,8", "-o", "result"));
        // The volume is created with pool= instead of rgno=, so it is listed as TPV both under the
        // pool and in VolumeSet -v with mode=2.
        String vol = created(config("VolumeSet", "-a", "-p", "pool=" + pool, "size=2048", "name=tpvT", "-o", "result"));
        assertTrue(config("Pool", "-v", "volume", "-p", "pool=" + pool, "-f", "csv").out.contains("\"" + vol + "\",\"tpvT\",\"Available\",\"TPV\""));
        assertTrue(config("VolumeSet", "-v", "-p", "mode=2", "-f", "csv").out.contains("\"" + vol + "\",\"tpvT\",\"2048\",\"Available\",\"TPV\""));

        // A pool that still holds a volume cannot be deleted: status 20 and STXS4117; once the
        // volume is gone the same delete exits 0.
        Run delete = config("Pool", "-d", "-p", "pool=" + pool);
        assertEquals(20, delete.status, delete.toString());
        assertTrue(delete.err.startsWith("STXS4117 ERROR"), delete.err);
        assertEquals(0, config("VolumeSet", "-d", "-p", "volume=" + vol).status);
        assertEquals(0, config("Pool", "-d", "-p", "pool=" + pool).status);
    }

    @Test
    void ecoModeOfTheDeviceAPoolAndItsDisks() {
        String pool = created(config("Pool", "-a", "-p", "name=poolE", "kind=online", "reliability=medium", "disk=5,6,7,8", "-o", "result"));
        // Eco mode is switched on for the device first; its CSV must then contain ON followed by
        // 30.
        assertEquals(0, stxs("stxscontrol", "EcoMode", "-s", "-p", "mode=on", "-o").status);
        assertTrue(stxs("stxscontrol", "EcoMode", "-v", "-f", "csv").out.contains("\"ON\",\"30\""));

        // The pool's eco control is set on and its disks set off, then the pool's eco CSV row is
        // checked for ON.
        assertEquals(0, stxs("stxscontrol", "EcoMode", "-s", "pool", "-p", "control=on", "pool=" + pool, "-o").status);
        assertEquals(0, stxs("stxscontrol", "EcoMode", "-s", "disk", "-p", "disk=off", "pool=" + pool, "-o").status);
        assertTrue(stxs("stxscontrol", "EcoMode", "-v", "pool", "-f", "csv").out
                .contains("\"poolE\",\"Online\",\"Medium\",\"Available\",\"ON\",\"\",\"External\",\"Idle\""));
        // Device eco mode is turned off again, with its status unchecked, before the pool is
        // deleted.
        stxs("stxscontrol", "EcoMode", "-s", "-p", "mode=off");
        config("Pool", "-d", "-p", "pool=" + pool);
    }

    @Test
    void ecoModeOfARaidGroup() {
        String rg = raidGroup("rgE", "9,10,11");
        String vol = volume(rg, "volE"); // a RAID group without volumes is refused (4020)
        assertEquals(0, stxs("stxscontrol", "EcoMode", "-s", "raid", "-p", "control=on", "rgno=" + rg, "-o").status);

        // The RAID group's eco row must show its name, Open, and ON for the control just set.
        assertTrue(stxs("stxscontrol", "EcoMode", "-v", "raid").out.contains("|rgE       |Open       |ON  |"));
        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + rg);
    }

    @Test
    void volumeMigrationStartShowStop() {
        String source = raidGroup("rgMS", "2,3,4");
        String target = raidGroup("rgMD", "5,6,7");
        String vol = volume(source, "volM");
        // The volume is migrated from the source RAID group to the target RAID group.
        assertEquals(0, config("VolumeSet", "-s", "migration", "-p", "volume=" + vol, "rgno=" + target, "-o").status);

        String[] progress = config("Progress", "-v", "migration", "-f", "csv").out.trim().split("\\R");
        assertEquals(2, progress.length);
        // ID, Work Volume and Progress vary and are matched as digits; Status Active, Error Code 0
        // and Elapse Time 0 are fixed, with the migrating volume's number between.
        assertTrue(progress[1].matches("\"\\d+\",\"Active\",\"0\",\"0\",\"" + vol + "\",\"\\d+\",\"\\d+\""), progress[1]);
        // Deleting with -d migration ends the migration, leaving only the CSV header in the
        // progress list.
        assertEquals(0, config("VolumeSet", "-d", "migration", "-p", "volume=" + vol, "-o").status);
        assertEquals(1, config("Progress", "-v", "migration", "-f", "csv").out.trim().split("\\R").length);

        config("VolumeSet", "-d", "-p", "volume=" + vol);
        config("RaidGroup", "-d", "-p", "rgno=" + target);
        config("RaidGroup", "-d", "-p", "rgno=" + source);
    }

    @Test
    void migrationProgressHeaderAsCsv() {
        Run run = config("Progress", "-v", "migration", "-f", "csv");

        assertEquals(0, run.status, run.toString());
        // With no migration listed, the CSV output is the header line alone.
        assertEquals("\"ID\",\"Status\",\"Error Code\",\"Elapse Time\",\"Migration Volume\",\"Work Volume\",\"Progress\"",
                run.out.trim());
    }

    @Test
    void resetGroupSetAndShow() {
        // The group is a comma-separated list that -v must print back as given; nothing resets it
        // afterwards.
        assertEquals(0, config("ResetGroup", "-s", "-p", "group=000,001", "-o").status);

        assertTrue(config("ResetGroup", "-v").out.contains("000,001"));
    }

    @Test
    void hostResponseList() {
        Run run = config("HostRes", "-v");

        assertEquals(0, run.status, run.toString());
        assertTrue(run.out.contains("Host Response"), run.out);
    }

    @Test
    void sensorInfoIsNotOffered() {
        Run run = config("SensorInfo", "-v");

        // This family refuses SensorInfo with status 50 and STXS4114, while the ORCAJ3 test reads
        // the same function as CSV.
        assertEquals(50, run.status, run.toString());
        assertTrue(run.err.startsWith("STXS4114 ERROR"), run.err);
    }
}
