package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Micc.newInstance against the NIM device stand-in: the family is detected over NIM. */
class MiccNimTest {

    @TempDir
    static Path stxs;

    private static NimDevice device;

    /** System properties as they were before this class set them. */
    private static final Map<String, String> saved = new HashMap<String, String>();

    private static void set(String key, String value) {
        saved.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    @BeforeAll
    static void startDevice() throws Exception {
        for (String dir : new String[] {"opt", "etc", "var"}) {
            Files.createDirectories(stxs.resolve(dir));
        }
        Files.write(stxs.resolve("etc/Stxs.properties"),
                "NIMError.retry.count=1\nNIMError.retry.interval=1\nNIMConnection.timeout=3\nNIMPacketReception.timeout=10\n"
                        .getBytes(StandardCharsets.US_ASCII));
        set("StxsProgram.path", stxs.resolve("opt").toString());
        set("StxsSetting.path", stxs.resolve("etc").toString());
        set("StxsData.path", stxs.resolve("var").toString());
        device = new NimDevice(NimFamily.ORCAE, "root", "secret").start(0);
        set("DEBUG_PORT", String.valueOf(device.getPort()));
    }

    @AfterAll
    static void stopDevice() throws Exception {
        device.stop();
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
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
        Device d = Micc.newInstance(config("secret")).getDevice();

        assertTrue(d.isOrcae());
        assertEquals("E4000", d.getProductId());
        assertTrue(device.getReceivedCommands().containsAll(Arrays.asList("41AE", "4001", "400A", "4003", "00F9")));
    }

    @Test
    void aWrongPasswordIsRefused() {
        ETLException e = assertThrows(ETLException.class, () -> Micc.newInstance(config("wrong")));

        assertEquals("2001", e.getMessageCode()); // registration or certification error
    }
}
