package com.belnonex.storagesystem.micc;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.stubs.device.StorageDeviceServer;

/**
 * One SSH device stand-in per test class on a free loopback port, and a Micc on it made the way 004
 * (UtilityAction.createMiccInstance) makes one.
 */
abstract class MiccOnDevice {

    static final String USER = "root";
    static final String PASSWORD = "secret";

    static StorageDeviceServer device;
    static Micc micc;

    @BeforeAll
    static void startDevice() throws Exception {
        // MICC reads its folders once per JVM: one set for all classes
        if (System.getProperty("StxsData.path") == null) {
            File home = Files.createTempDirectory("micc").toFile();
            for (String dir : new String[] { "opt", "etc", "var" }) {
                new File(home, dir).mkdirs();
            }
            System.setProperty("StxsProgram.path", new File(home, "opt").getPath());
            System.setProperty("StxsSetting.path", new File(home, "etc").getPath());
            System.setProperty("StxsData.path", new File(home, "var").getPath());
        }
        // the NIM trial of Micc.newInstance goes to a closed port: refused means an SSH device
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("DEBUG_PORT", String.valueOf(closed.getLocalPort()));
        }
        device = new StorageDeviceServer(0, USER, PASSWORD);
        micc = open(device.start(), PASSWORD);
    }

    static Micc open(int port, String password) throws ETLException {
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(InetAddress.getLoopbackAddress());
        config.setSshPort(port);
        config.setModuleId(ModuleId.ETL);
        config.setUsername(USER);
        config.setPassword(password);
        config.setKeepSSHConnection();
        return Micc.newInstance(config);
    }

    @AfterAll
    static void stopDevice() throws Exception {
        if (micc != null) {
            micc.getDevice().endSSH();
        }
        device.stop();
    }
}
