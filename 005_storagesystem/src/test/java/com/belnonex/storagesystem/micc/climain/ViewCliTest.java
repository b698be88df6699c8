/*
 * Runs view and control functions of stxsconfiguration and stxscontrol against the device given by
 * CliOnDevice, and compares the printed tables and CSV rows with values held in device.getArray().
 * The device is registered once for the whole class, and each test goes through view(), which
 * fails unless the exit status is 0 and returns standard output. nimOverTls hands a TLS port to
 * the CLI through the DEBUG_SSL_PORT system property and clears it afterwards. performance
 * switches monitoring on and back off, checking the device flag each time.
 */
package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Views of stxsconfiguration / stxscontrol against the SSH device stand-in: what they print is the device's state. */
class ViewCliTest extends CliOnDevice {

    static final String C = "stxsconfiguration";

    /**
     * Runs once per class, so all tests share one registered device and none of them may delete
     * the registration.
     */
    @BeforeAll
    static void registerDevice() {
        assertEquals(0, register().status);
    }

    /**
     * Asserts success and returns stdout only; tests that expect a failure, such as SNMP, call
     * cli() directly to read status and stderr.
     */
    static String view(String command, String function, String... options) {
        Run run = cli(command, function, options);
        assertEquals(0, run.status, run.toString());
        return run.out;
    }

    @Test
    void deviceStatusAndDisks() {
        String devSts = view(C, "DevSts", "-v");
        assertTrue(devSts.contains("|Serial Number   |" + device.getArray().serialNo), devSts);
        assertTrue(devSts.contains("|Box ID          |" + device.getArray().boxId + "|"), devSts);
        // Splitting on newlines gives the header plus one row per device disk, hence disks.size()
        // + 1; for example 4 disks give 5 lines.
        String[] disks = view(C, "Disk", "-v", "-f", "csv").split("\n");
        assertEquals("\"No\",\"DE\",\"Slot\",\"Usage\",\"Status\",\"RGNo\",\"Size Type\",\"Disk Type\",\"Motor Status\",\"Disk Speed\"", disks[0]);
        assertEquals(device.getArray().disks.size() + 1, disks.length);
        // The first data row is disk 0 in DE 0, slot 0, an available data disk in RAID group 0.
        assertTrue(disks[1].startsWith("\"0\",\"0\",\"0\",\"Data Disk\",\"Available\",\"0\""), disks[1]);
    }

    @Test
    void poolsAndPorts() {
        assertTrue(view(C, "Pool", "-v", "-f", "csv").contains("\"0\",\"TPP0\",\"Online HDD\""));
        String fc = view(C, "FCPort", "-v", "-f", "csv");
        assertTrue(fc.contains("\"000\",\"CM0CA0Port0\",\"Online\",\"FC-CA\",\"On\",\"500000E0D0123400\",\"Fabric\""), fc);
        String iscsi = view(C, "iSCSIPort", "-v", "-f", "csv");
        // The iSCSI name column is the device's iscsiName with the port number 010 appended after
        // a colon.
        assertTrue(iscsi.contains("\"010\",\"CM0CA1Port0\",\"Online\",\"iSCSI-CA\",\"On\",\"" + device.getArray().iscsiName + ":010\""), iscsi);
        assertTrue(view(C, "AdvancedCopy", "-v", "tablesize").contains("|Table Size|"));
    }

    @Test
    void lanPorts() {
        assertTrue(view(C, "USERPort", "-v", "-f", "csv").contains("\"Auto\",\"127.0.0.1\",\"-\",\"255.0.0.0\""));
        assertTrue(view(C, "USERPort", "-v", "dst", "-f", "csv").startsWith("\"Network Address\""));
        // Matching after a newline ties the dashes to the start of a data row rather than to the
        // header.
        assertTrue(view(C, "REMCSPort", "-v", "-f", "csv").contains("\n\"-\",\"-\","));
    }

    @Test
    void ecoDateEventsSnmp() {
        // EcoMode is viewed through stxscontrol; the other views in this test use
        // stxsconfiguration.
        assertTrue(view("stxscontrol", "EcoMode", "-v").contains("|OFF              |"));
        assertTrue(view(C, "EcoSchedule", "-v").contains("|No|Name|"));
        String date = view(C, "DateTime", "-v", "date");
        // The expected date is today's, formatted yyyy/MM/dd by the test JVM.
        assertTrue(date.contains("|Date           |" + new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date())), date);
        assertTrue(view(C, "Event", "-v").contains("|SDP Policy(Error)   |Off   |Off |Off   |"));
        // SNMP is not served by the device's CLI
        Run snmp = cli(C, "SNMP", "-v");
        // An unsupported type ends with exit status 50 and STXS4114 naming the type.
        assertEquals(50, snmp.status);
        assertEquals("STXS4114 ERROR The type is not supported. [SNMP]", snmp.err.trim());
    }

    @Test
    void nimOverTls() throws Exception {
        // startNimTls returns the port its TLS listener got; it is published before the views run
        // and cleared in finally so later tests do not see it.
        System.setProperty("DEBUG_SSL_PORT", String.valueOf(device.startNimTls(0)));
        try {
            // the elements of TPP0 (RAID group 0x8000), then of sub-pool FTSP0 (0x9000), none allocated
            String[] tppe = view(C, "Tier", "-v", "tppe", "-p", "offset=0", "-f", "csv").split("\n");
            // n is the number of data rows (all lines minus the header), quoted; the first row
            // must carry it in both the first and fourth columns. 32768 and 36864 are 0x8000 and
            // 0x9000 in decimal.
            String n = "\"" + (tppe.length - 1) + "\"";
            assertEquals(n + ",\"1\",\"0\"," + n + ",\"0\",\"TPPE\",\"No\",\"32768\",\"0\",\"-\",\"-\"", tppe[1]);
            assertTrue(tppe[tppe.length - 1].contains("\"FTRPE\",\"No\",\"36864\""), tppe[tppe.length - 1]);
            // Asks for NIM code 0x4001; the reply row must start with 4001 and contain the machine
            // ID text.
            String machineId = view(C, "Developer", "-v", "nimpcc", "-p", "code=0x4001", "-f", "csv");
            assertTrue(machineId.contains("\"4001\",\"00\",\"0\",\"332\""), machineId);
            assertTrue(machineId.contains("STANDIN.ET203ACU"), machineId);
            // -S: the device trial (0x41AE) goes over TLS, then the function runs as without it
            assertTrue(view(C, "Disk", "-v", "-S", "-f", "csv").contains("\"0\",\"0\",\"0\",\"Data Disk\",\"Available\""));
        } finally {
            System.clearProperty("DEBUG_SSL_PORT");
        }
    }

    @Test
    void performance() {
        // Each step is checked on the device flag as well as in the printed status, so the view
        // and the device must agree.
        view(C, "Performance", "-s", "start", "-p", "moduleid=cli");
        assertTrue(device.getArray().performance);
        assertTrue(view(C, "Performance", "-v").contains("|Monitor Status|ON|"));
        view(C, "Performance", "-s", "stop");
        assertFalse(device.getArray().performance);
    }
}
