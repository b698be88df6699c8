package com.belnonex.storagesystem.micc.climain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

/** A NIM device (ORCAe): registration through MICC, the legacy-only views through Stxs. */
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
}
