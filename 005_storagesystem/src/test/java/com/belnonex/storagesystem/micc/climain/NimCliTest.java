/*
 * Each test starts a NIM device server of one family, registers it alone at loopback, and runs
 * stxsconfiguration set or add jobs. It then checks them through the matching CSV view. After each
 * test the registration file is deleted and the device stopped. If no Stxs.properties exists in
 * the setting path, one with short retry and timeout values is written before the first device
 * starts. Two tests go beyond the command line: one writes iSCSI host data straight through
 * AllIScsiInfoAccess, and one creates a volume with Stxs.stxsMain.
 */
package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.micc.ETLPath;
import com.belnonex.storagesystem.micc.nim.iscsi.AllIScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

/**
 * The MICC functions the command runs on the NIM families (all but the legacy ones), against a NIM
 * device stand-in of the family started for each test: what a job sets is what its view shows.
 */
class NimCliTest extends CliOnDevice {

    static final String C = "stxsconfiguration";

    /**
     * Per test instance, started by nim and stopped by stopNim; each test here calls nim first.
     */
    private NimDevice nim;

    /** A new device of the family, the only one registered at 127.0.0.1. */
    private void nim(NimFamily family) throws Exception {
        // The file is written only when missing, so the first test's values stay for the rest of
        // the run.
        File settings = new File(System.getProperty("StxsSetting.path"), "Stxs.properties");
        if (!settings.exists()) {
            java.nio.file.Files.write(settings.toPath(), ("NIMError.retry.count=1\nNIMError.retry.interval=1\n"
                    + "NIMConnection.timeout=3\nNIMPacketReception.timeout=10\n").getBytes("US-ASCII"));
        }
        // start(0) binds a free port, which DEBUG_PORT passes on so the registration below reaches
        // this device.
        nim = new NimDevice(family, USER, PASSWORD).start(0);
        System.setProperty("DEBUG_PORT", String.valueOf(nim.getPort()));
        // Deleting the list first keeps a device from an earlier test out of the registration.
        new File(ETLPath.getInstance().getDataPath(), "database/DeviceRegList.xml").delete();
        assertEquals(0, register().status);
    }

    @AfterEach
    void stopNim() throws Exception {
        // Removing the registration as well keeps the next test from finding this stopped device.
        new File(ETLPath.getInstance().getDataPath(), "database/DeviceRegList.xml").delete();
        nim.stop();
    }

    static Run ok(String function, String... options) {
        Run run = cli(C, function, options);
        assertEquals(0, run.status, run.toString());
        return run;
    }

    static String csv(String function, String... options) {
        // copyOf pads the options with two nulls, which are then filled with -f csv, so every view
        // called through here prints CSV.
        String[] args = java.util.Arrays.copyOf(options, options.length + 2);
        args[options.length] = "-f";
        args[options.length + 1] = "csv";
        return ok(function, args).out;
    }

    @Test
    void snmpAndSubsystemParametersOnOrcae() throws Exception {
        nim(NimFamily.ORCAE);
        ok("SNMP", "-s", "-p", "mode=on");
        ok("SNMP", "-a", "community", "-p", "name=pub", "ipaddr=192.0.2.1");
        assertTrue(csv("SNMP", "-v").contains("\"On\""));
        assertTrue(csv("SNMP", "-v", "community").contains("\"pub\",\"192.0.2.1\""));
        // sataint=3 comes back as the second value of the last row.
        ok("SubsysParam", "-s", "-p", "overload=on", "inquiry=on", "sataint=3");
        // endsWith ties the values to the final row of the output.
        assertTrue(csv("SubsysParam", "-v").endsWith("\n\"On\",\"3\",\"All\",\"On\",\"On\"\n"));
    }

    @Test
    void dateDaylightSavingNtpAndUserPortOnOrcaj3() throws Exception {
        nim(NimFamily.ORCAJ3);
        // gmt=+09:00 is shown as GMT +09:00; the seconds of the time are left out of the
        // comparison.
        ok("DateTime", "-s", "date", "-p", "gmt=+09:00", "date=2025/01/02", "time=03:04:05");
        assertTrue(csv("DateTime", "-v", "date").contains("\"GMT +09:00\",\"2025/01/02\",\"03:04:"));
        // smonth=4 and emonth=10 come back as apr and oct, and stime=2 as 02:00.
        ok("DateTime", "-s", "dstdate", "-p", "smonth=4", "sday=1", "stime=2", "emonth=10", "eday=last", "etime=3");
        assertTrue(csv("DateTime", "-v", "dst").contains("\"On\",\"apr Day 1 02:00\",\"oct Day last 03:00\""));
        // port=user is shown as USER Port.
        ok("DateTime", "-s", "ntp", "-p", "server=ntp.example.com", "port=user");
        assertTrue(csv("DateTime", "-v", "ntp").contains("\"On\",\"ntp.example.com\",\"USER Port\""));
        ok("USERPort", "-s", "-p", "ipaddr=192.0.2.20", "netmask=255.255.255.0");
        assertTrue(csv("USERPort", "-v").contains("\"192.0.2.20\",\"-\",\"255.255.255.0\""));
    }

    @Test
    void deviceStatusAndEncryptionMode() throws Exception {
        nim(NimFamily.ORCAE);
        // The Normal status and the version string close the output.
        assertTrue(csv("DevSts", "-v").endsWith("\"Normal\",\"V10L80-0000\"\n"));
        ok("DevSet", "-s", "encryption", "-p", "mode=on", "type=aes");
        assertEquals("\"Mode\",\"Type\"\n\"On\",\"AES\"\n", csv("DevSts", "-v", "encryption"));
    }

    @Test
    void hotSpares() throws Exception {
        nim(NimFamily.ORCAJ3);
        // disk=10:11 makes both disks hot spares; deleting 11 turns it back into a present data
        // disk while 10 stays spare.
        ok("HotSpare", "-a", "-p", "disk=10:11");
        ok("HotSpare", "-d", "-p", "disk=11");
        String disks = csv("Disk", "-v");
        assertTrue(disks.contains("\"10\",\"0\",\"10\",\"Hot Spare Disk\",\"Spare\""), disks);
        assertTrue(disks.contains("\"11\",\"0\",\"11\",\"Data Disk\",\"Present\""), disks);
    }

    @Test
    void eventNotificationAndSdpPolicyOnOrcaj3() throws Exception {
        nim(NimFamily.ORCAJ3);
        // Only the e-mail notification of the SDP error event is switched off; the row keeps On in
        // the next column.
        ok("Event", "-s", "-p", "type=sdp_policy_error", "method=email", "notification=off");
        assertTrue(csv("Event", "-v").contains("\"SDP Policy(Error)\",\"Off\",\"On\""));
        ok("SDP", "-s", "policy", "-p", "level=error", "threshold=90");
        ok("SDP", "-s", "policy", "-p", "level=warning", "threshold=70");
        // After the two sets the thresholds read 70 for warning and 90 for error, after the
        // leading 0.
        assertTrue(csv("SDP", "-v", "policy").contains("\"0\",\"70\",\"90\""));
    }

    @Test
    void snapDataPoolVolumeExpansionFormatAndDelete() throws Exception {
        nim(NimFamily.ORCAJ3);
        // On this family the first group and volume get number 0 and the names R0 and V0, and the
        // volume is listed as SDPV.
        ok("RaidGroup", "-a", "-p", "disk=2,3,4", "level=raid5");
        ok("VolumeSet", "-a", "-p", "rgno=0", "size=1g");
        assertTrue(csv("VolumeSet", "-v").contains("\"0\",\"V0\",\"1024\",\"Available\",\"SDPV\""));
        // lde adds disk 5 to group 0, and the group row is checked with its capacity after that
        // expansion.
        ok("RaidGroup", "-s", "lde", "-p", "rgno=0", "disk=5");
        assertTrue(csv("RaidGroup", "-v").contains("\"0\",\"R0\",\"Open\",\"RAID5\",\"Available\",\"CM0\",\"858306\""));
        ok("VolumeSet", "-s", "format", "-p", "volume=0");
        // The format job appears in the format progress list for volume 0.
        assertTrue(csv("Progress", "-v", "format").contains("\"0\",\"V0\",\"SDPV\",\"Available\","));
        ok("VolumeSet", "-d", "-p", "volume=0");
        assertFalse(csv("VolumeSet", "-v").contains("\"V0\""));
    }

    @Test
    void poolNameAndBalancingOnOrcae() throws Exception {
        nim(NimFamily.ORCAE);
        // The new pool gets number 0, which the rename, the volume creation and the balancing
        // address.
        ok("Pool", "-a", "-p", "name=p1", "kind=online", "reliability=medium", "disk=5,6,7,8");
        ok("Pool", "-s", "name", "-p", "pool=0", "name=p2");
        assertTrue(csv("Pool", "-v").contains("\"0\",\"p2\",\"Online\""));
        // The thin volume is created through Stxs.stxsMain without a status check; the balancing
        // job and view then address it as volume 0.
        com.belnonex.storagesystem.climain.Stxs.stxsMain(C, new String[] { "VolumeSet", "-i", "127.0.0.1", "-a", "-p",
            "pool=0", "size=2048", "name=tpv1" });
        ok("Pool", "-s", "balancing", "-p", "volume=0");
        // The size 2048 given to stxsMain comes back in the balancing row.
        assertTrue(csv("Pool", "-v", "balancing").contains("\"0\",\"tpv1\",\"Available\",\"High\",\"2048\",\"0\""));
    }

    @Test
    void portsAndHostsOnOrcae() throws Exception {
        nim(NimFamily.ORCAE);
        ok("FCPort", "-s", "mode", "-p", "port=001", "mode=ra");
        assertTrue(csv("FCPort", "-v").contains("\"001\",\"CM0CA0Port1\",\"Online\",\"FC-RA\""));
        ok("iSCSIPort", "-s", "-p", "port=010", "ipaddr=192.0.2.10", "netmask=255.255.255.0");
        // The port's iSCSI name is checked only by its iqn. prefix.
        assertTrue(csv("iSCSIPort", "-v").contains("\"010\",\"CM0CA1Port0\",\"Online\",\"iSCSI-CA\",\"On\",\"iqn."));
        assertTrue(csv("iSCSIPort", "-v").contains("\"192.0.2.10\""));
        ok("iSCSIHost", "-a", "-p", "iscsi=iqn.1991-05.com.example:h1", "ipaddr=192.0.2.51", "alias=h1");
        ok("iSCSIHost", "-a", "-p", "iscsi=iqn.1991-05.com.example:h2", "ipaddr=192.0.2.52", "alias=h2");
        // Deleting host 0 leaves h2 under its number 1; the numbers do not move up.
        ok("iSCSIHost", "-d", "-p", "host_no=0");
        String hosts = csv("iSCSIHost", "-v");
        assertFalse(hosts.contains("h1"), hosts);
        assertTrue(hosts.contains("\"1\",\"iqn.1991-05.com.example:h2\""), hosts);
        ok("HostWWN", "-a", "-p", "wwn=1000000000000002");
        // The added WWN is found through the retrieve view of port 000.
        assertTrue(csv("HostWWN", "-v", "retrieve", "-p", "port=000").contains("\"1000000000000002\""));
    }

    @Test
    void iscsiHostChangeKeepsItsPartitionOnOrcae() throws Exception {
        nim(NimFamily.ORCAE);
        ok("iSCSIHost", "-a", "-p", "iscsi=iqn.1991-05.com.example:h1", "ipaddr=192.0.2.51", "alias=h1");
        AllIScsiInfoAccess access = new AllIScsiInfoAccess();
        // Direct NIM access to the same loopback device, used to set a partition number on the
        // host outside the command line.
        access.setNIMAccessInfo(0xF6, InetAddress.getByName("127.0.0.1"), false);
        IscsiHost host = access.readIScsiHostInfo().getIscsiHostList().get(0);
        host.setPartitionNo(1);
        // The host is flagged with FLAG_WRITE and written back in a list of one.
        host.setFlag(IscsiHost.FLAG_WRITE);
        IscsiHostInfo hosts = new IscsiHostInfo();
        hosts.addIscsiHost(host);
        access.writeIScsiHostInfo(hosts);
        // The alias change through the command line must keep the partition 1 written directly.
        ok("iSCSIHost", "-s", "-p", "host_no=0", "alias=h1x");
        host = access.readIScsiHostInfo().getIscsiHostList().get(0);
        assertEquals("h1x", host.getAliasName());
        assertEquals(1, host.getPartitionNo(), host.toString());
    }

    @Test
    void hostWwnChangedOnOrcaj() throws Exception {
        nim(NimFamily.ORCAJ);
        ok("HostWWN", "-a", "-p", "wwn=1000000000000001", "name=h1");
        ok("HostWWN", "-s", "-p", "host_no=0", "wwn=100000000000000a", "name=h2x");
        // The WWN entered in lower case is listed in upper case: 100000000000000a becomes
        // 100000000000000A.
        assertTrue(csv("HostWWN", "-v").contains("\"0\",\"100000000000000A\",\"h2x\""));
    }
}
