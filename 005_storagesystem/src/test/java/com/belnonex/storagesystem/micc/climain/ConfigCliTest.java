/*
 * Runs stxsconfiguration jobs against the SSH device server, registered once before all tests.
 * Each job is checked in the text the view commands print and, where useful, in the device's array
 * state read through device.getArray(). Tests mostly delete what they add, because the device is
 * shared by the whole class, and fixed volume and group numbers keep them apart. Outputs are
 * compared as CSV fragments or padded table fragments, so expected text depends on the exact
 * layout of each view.
 */
package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Configuration jobs of stxsconfiguration against the SSH device stand-in: add, view, delete. */
class ConfigCliTest extends CliOnDevice {

    static final String C = "stxsconfiguration";

    /**
     * Registration runs before any test, so every cli call can reach the device at the loopback
     * address.
     */
    @BeforeAll
    static void registerDevice() {
        assertEquals(0, register().status);
    }

    /**
     * Runs one job and fails with the whole Run text when the status is not 0.
     */
    static Run ok(String function, String... options) {
        Run run = cli(C, function, options);
        assertEquals(0, run.status, run.toString());
        return run;
    }

    @Test
    void raidGroups() {
        // With -o result the output is a CSV header Num and the new group number; disks 12 to 14
        // become group 1.
        assertEquals("\"Num\"\n\"1\"\n", ok("RaidGroup", "-a", "-p", "disk=12:14", "level=raid5", "name=rg1", "-o", "result").out);
        assertEquals("rg1", device.getArray().raidGroups.get(1).name);
        assertTrue(ok("RaidGroup", "-v", "-f", "csv").out.contains("\"1\",\"rg1\",\"-\",\"RAID5\",\"Available\""));
        // The detail view is a padded table, so the group is matched by its first cells with their
        // padding.
        assertTrue(ok("RaidGroup", "-v", "detail", "-p", "rgno=1").out.contains("|1 |rg1 "));
        ok("RaidGroup", "-d", "-p", "rgno=1");
        assertFalse(device.getArray().raidGroups.containsKey(1));
        assertFalse(ok("RaidGroup", "-v").out.contains("rg1"));
    }

    @Test
    void volumes() {
        // The output has the form "Num", newline, "n"; splitting on quotes gives Num at index 1
        // and the volume number at index 3.
        String no = ok("VolumeSet", "-a", "-p", "rgno=0", "size=1g", "name=vol1", "-o", "result").out.split("\"")[3];
        assertEquals("vol1", device.getArray().volumes.get(Integer.valueOf(no)).name);
        // 1g shows as 1024 in the size column.
        assertTrue(ok("VolumeSet", "-v", "-f", "csv").out.contains("\"" + no + "\",\"vol1\",\"1024\",\"Available\",\"Open\",\"-\",\"0\""));
        ok("VolumeSet", "-d", "-p", "volume=" + no);
        assertFalse(device.getArray().volumes.containsKey(Integer.valueOf(no)));
    }

    @Test
    void hosts() {
        // The three host kinds are numbered separately: each first host is number 0 in its own
        // list, which the -s and -d jobs below address.
        ok("HostWWN", "-a", "-p", "wwn=1000000000000001", "name=fc1");
        ok("iSCSIHost", "-a", "-p", "iscsi=iqn.1991-05.com.example:is1", "name=is1");
        ok("SASHost", "-a", "-p", "addr=5000000000000003", "name=sas1");
        assertTrue(ok("HostWWN", "-v", "-f", "csv").out.contains("\"1000000000000001\",\"fc1\""));
        assertTrue(ok("iSCSIHost", "-v", "-f", "csv").out.contains("\"iqn.1991-05.com.example:is1\",\"*\",\"-\",\"is1\""));
        assertTrue(ok("SASHost", "-v", "-f", "csv").out.contains("\"sas1\",\"5000000000000003\""));
        // user/pw: the host's CHAP user, not the login
        ok("iSCSIHost", "-s", "-p", "host_no=0", "alias=esx1", "ipaddr=192.0.2.31", "user=chap1", "pw=chapsecret01");
        ok("SASHost", "-s", "-p", "host_no=0", "name=sas2");
        assertTrue(ok("iSCSIHost", "-v", "-f", "csv").out.contains("\"192.0.2.31\",\"esx1\",\"is1\""));
        assertTrue(ok("SASHost", "-v", "-f", "csv").out.contains("\"sas2\",\"5000000000000003\""));
        ok("HostWWN", "-d", "-p", "host_no=0");
        ok("iSCSIHost", "-d", "-p", "host_no=0");
        ok("SASHost", "-d", "-p", "host_no=0");
        // The device's host table is empty only when all three deletions took effect.
        assertTrue(device.getArray().hosts.isEmpty());
    }

    @Test
    void lunMapping() {
        // volume=7 fixes the number so the affinity group and the LUN mapping can refer to it.
        ok("VolumeSet", "-a", "-p", "rgno=0", "size=1g", "name=lun1", "volume=7");
        ok("AffinityGroup", "-a", "-p", "name=ag1", "volume=7", "lun=0");
        assertTrue(ok("AffinityGroup", "-v").out.contains("|0 |ag1 |"));
        assertTrue(ok("AffinityGroup", "-v", "mapping", "-p", "affinity_no=0").out.contains("|0  |7     |lun1       |"));
        ok("HostWWN", "-a", "-p", "wwn=1000000000000009", "name=esx1");
        // Port 000 keeps host affinity on, which is why the LunMapping view on it is refused
        // below.
        ok("HostAffinity", "-a", "-p", "port=000", "host_no=0", "affinity_no=0");
        assertTrue(ok("HostAffinity", "-v", "-f", "csv").out.contains("\"000\",\"CM0CA0Port0\",\"FC\",\"0\",\"esx1\",\"1000000000000009\""));
        ok("HostAffinity", "-d", "-p", "port=000", "host_no=0");
        assertTrue(device.getArray().affinities.isEmpty());

        // LUN mapping is for ports with host affinity off
        Run onAffinityPort = cli(C, "LunMapping", "-v", "mapping", "-p", "port=000");
        // Status 20 with STXS4130 marks the refusal as a configuration error, not a parameter
        // error.
        assertEquals(20, onAffinityPort.status);
        assertTrue(onAffinityPort.err.startsWith("STXS4130 ERROR"), onAffinityPort.err);
        // Port 001 is switched first; LUN 5 then maps volume 7 there.
        ok("FCPort", "-s", "-p", "port=001", "affinity=off");
        ok("LunMapping", "-a", "-p", "port=001", "volume=7", "lun=5");
        assertTrue(ok("LunMapping", "-v", "mapping", "-p", "port=001", "-f", "csv").out.contains("\"5\",\"7\",\"lun1\""));
        ok("LunMapping", "-d", "-p", "port=001");
        ok("AffinityGroup", "-d", "-p", "affinity_no=0");
        // The LUN groups are empty only after both the mapping and the affinity group are deleted.
        assertTrue(device.getArray().lunGroups.isEmpty());
        ok("VolumeSet", "-d", "-p", "volume=7");
    }

    @Test
    void migration() {
        ok("VolumeSet", "-a", "-p", "rgno=0", "size=1g", "name=mig1", "volume=20");
        ok("VolumeSet", "-s", "migration", "-p", "volume=20", "pool=0");
        // A started migration appears in the progress list under volume 20.
        assertTrue(ok("Progress", "-v", "migration", "-f", "csv").out.contains("\"20\",\"65535\""));
        // -d migration cancels it, so the volume leaves the progress list and can be migrated
        // again.
        ok("VolumeSet", "-d", "migration", "-p", "volume=20");
        assertFalse(ok("Progress", "-v", "migration", "-f", "csv").out.contains("\"20\""));
        ok("VolumeSet", "-s", "migration", "-p", "volume=20", "pool=0");
        // The test sets end to 0 on each migration the device holds; the list then shows volume 20
        // as a TPV.
        device.getArray().migrations.values().forEach(m -> m.end = 0);
        assertTrue(ok("VolumeSet", "-v", "-f", "csv").out.contains("\"20\",\"mig1\",\"1024\",\"Available\",\"TPV\""));
        // the thin volume's balancing over its pool's RAID group, then stopped
        ok("Pool", "-s", "balancing", "-p", "volume=20");
        assertTrue(ok("Pool", "-v", "balancingprogress", "-f", "csv").out.contains("\"Active\",\"0\""));
        // endsWith requires this detail row to be the last line of the output.
        assertTrue(ok("Pool", "-v", "balancingdetail", "-p", "volume=20", "-f", "csv").out.endsWith("\"0\",\"32768\",\"\",\"0\"\n"));
        ok("Pool", "-d", "balancing", "-p", "volume=20");
        // After -d balancing the progress view no longer names the volume.
        assertFalse(ok("Pool", "-v", "balancingprogress", "-f", "csv").out.contains("\"mig1\""));
        ok("VolumeSet", "-d", "-p", "volume=20");
    }

    @Test
    void concatenation() {
        ok("VolumeSet", "-a", "-p", "rgno=0", "size=1g", "name=cat1", "volume=21");
        // cat adds another 1g from RAID group 0 to volume 21, so the size becomes 1024 + 1024 =
        // 2048 and the column after the type reads 2.
        ok("VolumeSet", "-s", "cat", "-p", "volume=21", "rgno=0", "size=1g");
        assertTrue(ok("VolumeSet", "-v", "-f", "csv").out.contains("\"21\",\"cat1\",\"2048\",\"Available\",\"Open\",\"2\""));
        ok("VolumeSet", "-d", "-p", "volume=21");
    }

    @Test
    void poolAlarmFormatExpansionAndDelete() {
        // The thresholds come back as the last two values of the pool row, warning 90 before
        // caution 70.
        ok("Pool", "-s", "alarm", "-p", "pool=0", "warning=90", "caution=70");
        assertTrue(ok("Pool", "-v", "-f", "csv").out.contains("\"Normal\",\"0\",\"90\",\"70\""));
        ok("Pool", "-s", "format", "-p", "pool=0");
        // The new pool takes number 1, which the expansion and the deletion address; expansion
        // then adds disks 19 to 21.
        ok("Pool", "-a", "-p", "name=tp1", "kind=online", "reliability=raid5", "disk=16:18");
        ok("Pool", "-s", "expansion", "-p", "pool=1", "disk=19:21");
        assertTrue(ok("Disk", "-v", "-f", "csv").out.contains("\"21\",\"0\",\"21\",\"Data Disk\",\"Available\",\"32769\""));
        // Pool 1 is deleted before disk 21, one of its disks, is made a hot spare.
        ok("Pool", "-d", "-p", "pool=1");
        ok("HotSpare", "-a", "-p", "disk=21");
        ok("HotSpare", "-d", "-p", "disk=21");
    }

    @Test
    void portSettingsAndModes() {
        // rate and scope come back in the detail row as 8 and T_L.
        ok("FCPort", "-s", "-p", "port=100", "rate=8", "scope=tl");
        assertTrue(ok("FCPort", "-v", "detail", "-p", "port=100", "-f", "csv").out.contains("\"8\",\"2048\",\"On\",\"-\",\"-\",\"-\",\"T_L\""));
        ok("iSCSIPort", "-s", "-p", "port=010", "scope=tl", "isns=192.0.2.200", "headerdig=crc32c", "jumboframe=on");
        String iscsi = ok("iSCSIPort", "-v", "detail", "-p", "port=010", "-f", "csv").out;
        // Both fragments must be present; the message shows the full output on failure.
        assertTrue(iscsi.contains("\"On\",\"192.0.2.200\"") && iscsi.contains("\"T_L\",\"Off\",\"Off\",\"-\",\"CRC32C\",\"Off\",\"On\""), iscsi);
        // Ports 101 and 011 are put in RA mode before the iSCSI ra job sets the MTU on 011.
        ok("FCPort", "-s", "mode", "-p", "port=101", "mode=ra");
        ok("iSCSIPort", "-s", "mode", "-p", "port=011", "mode=ra");
        ok("iSCSIPort", "-s", "ra", "-p", "port=011", "mtu=1300");
        assertTrue(ok("iSCSIPort", "-v", "detail", "-p", "port=011", "-f", "csv").out.contains("\"-\",\"1300\",\"-\""));
        assertTrue(ok("FCPort", "-v", "-f", "csv").out.contains("\"101\",\"CM1CA0Port1\",\"Online\",\"FC-RA\""));
        assertTrue(ok("iSCSIPort", "-v", "-f", "csv").out.contains("\"011\",\"CM0CA1Port1\",\"Online\",\"iSCSI-RA\""));
        // Both ports are put back to CA mode so later tests find them as before.
        ok("FCPort", "-s", "mode", "-p", "port=101", "mode=ca");
        ok("iSCSIPort", "-s", "mode", "-p", "port=011", "mode=ca");
    }

    @Test
    void snapDataPool() {
        ok("VolumeSet", "-a", "-p", "type=sdpv", "rgno=0", "size=2g", "name=sdpv1", "volume=22");
        // The SDPV's size shows in GB in this view: 2g gives 2.
        assertTrue(ok("SDP", "-v", "volume", "-f", "csv").out.contains("\"22\",\"sdpv1\",\"2\",\"Available\",\"\",\"SDPV\",\"0\",\"-\",\"1\",\"0\""));
        ok("SDP", "-s", "policy", "-p", "level=error", "threshold=90");
        // Only the error level was set to 90; the other values come back as the device already
        // held them.
        assertTrue(ok("SDP", "-v", "policy", "-f", "csv").out.contains("\"0\",\"50\",\"70\",\"90\""));
        assertTrue(ok("SDP", "-v", "session", "-p", "volume=22").out.contains("|Volume Type      |SDPV"));
        ok("VolumeSet", "-d", "-p", "volume=22");
    }

    @Test
    void snapDataVolumesWithoutSize() {
        // vsize gives the number of snap data volumes and their sizes; size may be left out
        assertEquals("\"Num\"\n\"24\"\n", ok("VolumeSet", "-a", "-p", "type=sdv", "rgno=0", "vsize=2g", "volume=24", "-o", "result").out);
        // With no name given the volume is listed as VOL24.
        assertTrue(ok("VolumeSet", "-v", "-f", "csv").out.contains("\"24\",\"VOL24\",\"2048\",\"Available\",\"SDV\""));
        ok("VolumeSet", "-d", "-p", "volume=24");
    }

    @Test
    void diskMotorsOfARaidGroup() {
        ok("RaidGroup", "-a", "-p", "disk=22:23", "level=raid1", "name=eco1", "rgno=5");
        // The EcoMode set job's status is not asserted; the view below, also under stxscontrol,
        // carries the check.
        cli("stxscontrol", "EcoMode", "-s", "disk", "-p", "disk=off", "rgno=5");
        assertTrue(cli("stxscontrol", "EcoMode", "-v", "raid", "-f", "csv").out.contains("\"5\",\"eco1\",\"-\",\"-\",\"\",\"\",\"-\",\"Idle\""));
        ok("RaidGroup", "-d", "-p", "rgno=5");
    }

    @Test
    void dxS2HostResponsesAndEnclosure() {
        // a DX S2 (machine 0x20, as model=DX90S2 starts it) runs the DX S2 actions, which a DX S3 refuses
        assertEquals(50, cli(C, "HostRes", "-v", "detail", "-p", "hostrsp=0").status);
        // machineType is changed on the shared device, so the finally block resets it to 0x30 for
        // the other tests.
        device.getArray().machineType = 0x20;
        try {
            // The first host response created gets number 1, which the set, view and delete jobs
            // use.
            assertEquals("\"Num\"\n\"1\"\n", ok("HostRes", "-a", "-p", "name=linux1", "timeout=30", "conversion=linux",
                    "-o", "result").out);
            ok("HostRes", "-s", "-p", "hostrsp=1", "host=2", "symmetric=active_passive");
            assertTrue(ok("HostRes", "-v", "detail", "-p", "hostrsp=1", "-f", "csv").out.contains("\"1\",\"linux1\",\"30\",\"Busy\","
                    + "\"No conversion\",\"Type3\",\"Version5\",\"Normal response\",\"AIX Mode (Extended Address)\","
                    + "\"Active/Passive\",\"Do not report\",\"Do not report\",\"Report\",\"Linux recommended\""));
            ok("HostRes", "-d", "-p", "hostrsp=1");
            assertFalse(device.getArray().hostResponses.containsKey(1));
            // The enclosure view is read while the machine type is still 0x20.
            String enclosure = ok("DevSts", "-v", "encsts", "-f", "csv").out;
            assertTrue(enclosure.contains("\"CE\",\"-\",\"Intake Temperature\",\"Normal\"")
                    && enclosure.contains("\"CE\",\"-\",\"Power Supply Unit Status#1\",\"Online\""), enclosure);
        } finally {
            device.getArray().machineType = 0x30;
        }
    }

    @Test
    void storageNameSetIsShown() {
        // The name set through DevSet appears as the machine name in DevSts.
        ok("DevSet", "-s", "name", "-p", "name=array-9");
        String devSts = ok("DevSts", "-v").out;
        assertTrue(devSts.contains("|Machine Name    |array-9 "), devSts);
    }

    @Test
    void aChangeThatFailsAfterTheLockReleasesIt() {
        // SubsysParam is refused by this device with status 50; clientLockModule back at 0 shows
        // the lock taken for the change was given back.
        Run refused = cli(C, "SubsysParam", "-s", "-p", "overload=on");
        assertEquals(50, refused.status, refused.toString());
        assertEquals(0, device.getArray().clientLockModule);
    }

    @Test
    void recPathLinkToAStorageTheFileDoesNotList() throws Exception {
        File file = File.createTempFile("recpath", ".xml");
        // The file lists only storage 0, with the device's own boxId, but its link points to
        // destination storage 1.
        Files.write(file.toPath(), ("<RECPathSetting><RECStorageInfoList>"
                + "<RECStorageInfo storageNo=\"0\" boxId=\"" + device.getArray().boxId + "\" unitType=\"NORCA2\">"
                + "<RECPortInfo portId=\"000\" caType=\"FC-RA\" wwn=\"500000E0D0123400\"/></RECStorageInfo>"
                + "</RECStorageInfoList><RECLinkInfoList>"
                + "<RECLinkInfo linkNo=\"0\" srcStorageNo=\"0\" destStorageNo=\"1\" pathType=\"Direct\">"
                + "<RECLinkInfoDetail srcPortId=\"000\" destPortId=\"000\"/></RECLinkInfo>"
                + "</RECLinkInfoList></RECPathSetting>").getBytes(StandardCharsets.UTF_8));
        Run run = cli(C, "AdvancedCopy", "-s", "path", "-p", "filename=" + file.getPath());
        // Deleted before the assertions so a failure leaves no file behind.
        file.delete();
        assertEquals(10, run.status, run.toString());
        assertTrue(run.err.startsWith("STXS1027 ERROR The parameter value is not valid. [destStorageNo, 1]"), run.toString());
    }

    @Test
    void usageWordsReachTheAction() {
        // conn=loop is shown as FC-AL in the port detail.
        ok("FCPort", "-s", "-p", "port=100", "conn=loop");
        assertTrue(ok("FCPort", "-v", "detail", "-p", "port=100").out.contains("|Connection                  |FC-AL"));
        // type=fc-ca lists port 100 with its FC-CA mode.
        assertTrue(ok("HostWWN", "-v", "retrieveall", "-p", "type=fc-ca").out.contains("|100    |CM1CA0Port0|FC-CA"));
        // A zone and a valid calendar date are accepted; only the impossible month 13 below is
        // refused.
        ok("DateTime", "-s", "date", "-p", "zone=27", "date=2026/12/24", "time=12:00:00");
        // the device refuses a date the calendar does not have with its parameter error
        Run impossible = cli(C, "DateTime", "-s", "date", "-p", "zone=27", "date=2026/13/24", "time=12:00:00");
        assertTrue(impossible.err.startsWith("STXS65542 ERROR"), impossible.toString());
    }
}
