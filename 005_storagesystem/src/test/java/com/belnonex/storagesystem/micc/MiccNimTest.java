/*
 * Connects Micc.newInstance to a NIM device of the ORCAE family. It checks that the family and
 * product are detected over NIM and that a bad password is refused. A single device, started
 * before all tests, is shared. DEBUG_PORT points Micc's NIM connection at it and is cleared when
 * the tests end.
 */
package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetInformationImpl;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Micc.newInstance against the NIM device stand-in: the family is detected over NIM. */
class MiccNimTest {

    private static NimDevice device;

    @BeforeAll
    static void startDevice() throws Exception {
        // MICC reads its folders (and opens its logs there) once per JVM: one set for all classes
        if (System.getProperty("StxsData.path") == null) {
            // A temporary folder is made with opt, etc and var subfolders, one per path property.
            Path stxs = Files.createTempDirectory("stxs");
            for (String dir : new String[] {"opt", "etc", "var"}) {
                Files.createDirectories(stxs.resolve(dir));
            }
            System.setProperty("StxsProgram.path", stxs.resolve("opt").toString());
            System.setProperty("StxsSetting.path", stxs.resolve("etc").toString());
            System.setProperty("StxsData.path", stxs.resolve("var").toString());
        }
        Path settings = Paths.get(System.getProperty("StxsSetting.path"), "Stxs.properties");
        // The settings file is written only if it is missing, so one already present from earlier
        // test classes is kept. It holds small retry counts and timeouts.
        if (!Files.exists(settings)) {
            Files.write(settings, ("NIMError.retry.count=1\nNIMError.retry.interval=1\nNIMConnection.timeout=3\n"
                    + "NIMPacketReception.timeout=10\n").getBytes(StandardCharsets.US_ASCII));
        }
        // Port 0 lets start pick a free port, which is then read back with getPort().
        device = new NimDevice(NimFamily.ORCAE, "root", "secret").start(0);
        System.setProperty("DEBUG_PORT", String.valueOf(device.getPort()));
    }

    @AfterAll
    static void stopDevice() throws Exception {
        // The property is cleared before stopping so that later classes do not reach a closed
        // device.
        System.clearProperty("DEBUG_PORT");
        device.stop();
    }

    private static MiccInitConfig config(String password) {
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(InetAddress.getLoopbackAddress());
        config.setUsername("root");
        config.setPassword(password);
        return config;
    }

    @Test
    void newInstanceDetectsTheFamilyOverNimAndChecksTheUser() throws Exception {
        // The config has no SSH port or module id; the family is detected over NIM alone.
        Device d = Micc.newInstance(config("secret")).getDevice();

        assertTrue(d.isOrcae());
        assertEquals("E4000", d.getProductId());
        // containsAll checks only that these commands arrived, not their order or that no others
        // did.
        assertTrue(device.getReceivedCommands().containsAll(Arrays.asList("41AE", "4001", "400A", "4003", "00F9")));
    }

    @Test
    void aVolumeReportsTheLabelOfItsStatus() throws Exception {
        // The cast is needed because VolumeSetInformationImpl takes a DeviceInfo.
        DeviceInfo info = (DeviceInfo) Micc.newInstance(config("secret")).getDevice();
        LuInfo volume = new LuInfo();
        volume.setLuType(LuInfo.LU_TYPE_OLU);
        // The status flags are OR'd together, and the combination is labelled Available.
        volume.setLuStatus(LuInfo.LU_STATUS_DEFINE | LuInfo.LU_STATUS_AVAILABLE);

        assertEquals("Available", new VolumeSetInformationImpl(info).toLuInfoEx(volume).getVolumeStatus());
    }

    @Test
    void aWrongPasswordIsRefused() {
        // Over NIM a bad password gives 2001, whereas over SSH it gives 2012 (see
        // RegistrationLockTest).
        ETLException e = assertThrows(ETLException.class, () -> Micc.newInstance(config("wrong")));

        assertEquals("2001", e.getMessageCode()); // registration or certification error
    }
}
