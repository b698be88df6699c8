package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

/** A NIM device (ORCAe): registration and advanced copy through MICC, the legacy-only views through Stxs. */
class LegacyCliTest extends CliOnDevice {

    static NimDevice nim;

    @BeforeAll
    static void startNimDevice() throws Exception {
        nim = new NimDevice(NimFamily.ORCAE, USER, PASSWORD).start(0);
        System.setProperty("DEBUG_PORT", String.valueOf(nim.getPort()));
    }

    @AfterAll
    static void stopNimDevice() throws Exception {
        nim.stop();
    }

    @Test
    void diskViewRunsTheLegacyFunction() {
        assertEquals(0, register().status);
        Run disks = cli("stxsconfiguration", "Disk", "-v", "-f", "csv");
        assertEquals(0, disks.status, disks.toString());
        assertTrue(disks.out.contains("\"0\",\"0\",\"0\",\"System Disk\",\"Present\""), disks.out);
        assertTrue(nim.getReceivedCommands().contains("4013"), nim.getReceivedCommands().toString());
    }

    @Test
    void advancedCopyUsableIsSetAndReadBackWithoutTheCopyLicence() {
        register();
        Run set = cli("stxsconfiguration", "AdvancedCopy", "-s", "usable", "-p", "mode=off");
        assertEquals(0, set.status, set.toString());
        Run usable = cli("stxsconfiguration", "AdvancedCopy", "-v", "usable", "-f", "csv");
        assertEquals(0, usable.status, usable.toString());
        assertTrue(usable.out.contains("\"Off\""), usable.out);
        // the device holds no copy licence: what needs one is refused by the code's own check
        Run priority = cli("stxsconfiguration", "AdvancedCopy", "-v", "priority");
        assertTrue(priority.err.contains("STXS4121"), priority.toString());
    }
}
