/*
 * Shared base for the command line tests. Before each class it points the program, setting and
 * data paths at a temporary directory and starts a StorageDeviceServer with the fixed login.
 * System properties carry that server's port to CLIMain, and the server is stopped after the
 * class. Subclasses call cli or run, which execute CLIMain in this JVM with standard output and
 * error captured into a Run. They call register first, because the registration file is deleted
 * here.
 */
package com.belnonex.storagesystem.micc.climain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import com.belnonex.storagesystem.micc.CLIMain;
import com.belnonex.storagesystem.micc.ETLPath;
import com.belnonex.stubs.device.StorageDeviceServer;

/**
 * One SSH device stand-in per test class on a free loopback port, registered through the CLI, and
 * CLIMain run in this JVM (execute returns the status main exits with).
 */
abstract class CliOnDevice {

    /**
     * The login the device server accepts and register sends; subclasses reuse it for the NIM
     * devices they start.
     */
    static final String USER = "root";
    static final String PASSWORD = "secret";

    /**
     * Static, so one server is shared by all tests of a class; created in startDevice and stopped
     * in stopDevice.
     */
    static StorageDeviceServer device;

    /** Status, standard output and standard error of one run. */
    static final class Run {
        int status;
        String out;
        String err;

        @Override
        public String toString() {
            return "status " + status + "\n" + out + err;
        }
    }

    @BeforeAll
    static void startDevice() throws Exception {
        // The paths are set only once per JVM: a later test class finds StxsData.path already set
        // and keeps the same directory, which is why the registration file is deleted further
        // down.
        if (System.getProperty("StxsData.path") == null) {
            File home = Files.createTempDirectory("stxs").toFile();
            for (String dir : new String[] { "opt", "etc", "var" }) {
                new File(home, dir).mkdirs();
            }
            System.setProperty("StxsProgram.path", new File(home, "opt").getPath());
            System.setProperty("StxsSetting.path", new File(home, "etc").getPath());
            System.setProperty("StxsData.path", new File(home, "var").getPath());
        }
        // the NIM trial goes to a closed port: refused means an SSH device
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Closing the socket at the end of the try leaves this port with no listener.
            System.setProperty("DEBUG_PORT", String.valueOf(closed.getLocalPort()));
        }
        device = new StorageDeviceServer(0, USER, PASSWORD);
        // The constructor is given port 0, so start returns the free port actually bound.
        System.setProperty("DEBUG_SSH_PORT", String.valueOf(device.start()));
        // init must run after the path properties are set; deleting the registration list then
        // makes each class start with no registered device.
        ETLPath.getInstance().init();
        new File(ETLPath.getInstance().getDataPath(), "database/DeviceRegList.xml").delete();
    }

    @AfterAll
    static void stopDevice() throws Exception {
        System.clearProperty("DEBUG_SSH_PORT");
        device.stop();
    }

    static Run cli(String command, String function, String... options) {
        // Four fixed arguments precede the options: command, function, -i and the loopback
        // address.
        String[] args = new String[options.length + 4];
        args[0] = command;
        args[1] = function;
        args[2] = "-i";
        args[3] = "127.0.0.1";
        System.arraycopy(options, 0, args, 4, options.length);
        return run(args);
    }

    static Run run(String... args) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        Run run = new Run();
        try {
            // Autoflush streams, so everything written is in the byte buffers before they are
            // read.
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            run.status = new CLIMain().execute(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        run.out = outBytes.toString();
        run.err = errBytes.toString();
        // Each command line and its Run are echoed to the real standard output as a log of the
        // test.
        System.out.println(String.join(" ", args) + "\n" + run);
        return run;
    }

    static Run register() {
        // Subclasses assert status 0 from this before their tests, since the cli calls that follow
        // need the loopback device registered.
        return cli("stxsconfiguration", "Registration", "-a", "-p", "user=" + USER, "pw=" + PASSWORD, "-o", "result");
    }
}
