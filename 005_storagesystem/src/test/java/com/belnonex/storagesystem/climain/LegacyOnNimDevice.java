package com.belnonex.storagesystem.climain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;

import com.belnonex.storagesystem.micc.CLIMain;
import com.belnonex.storagesystem.micc.ETLPath;
import com.belnonex.stubs.device.nim.NimDevice;
import com.belnonex.stubs.device.nim.NimFamily;

/**
 * One NIM device stand-in per test class on a free loopback port, registered in the registration
 * database by the command (micc.CLIMain), and the legacy STXS functions run by Stxs.stxsMain, to
 * which the command hands them for these families, in this JVM (a run that ends without
 * System.exit returns the exit code).
 */
abstract class LegacyOnNimDevice {

    static final String USER = "root";
    static final String PASSWORD = "secret";

    static NimDevice device;

    /** Exit code, standard output and standard error of one run. */
    static final class Run {
        int status;
        String out;
        String err;

        @Override
        public String toString() {
            return "status " + status + "\n" + out + err;
        }
    }

    static void startDevice(NimFamily family) throws Exception {
        // MICC reads its folders once per JVM: one set for all classes
        if (System.getProperty("StxsData.path") == null) {
            File home = Files.createTempDirectory("stxs").toFile();
            for (String dir : new String[] { "opt", "etc", "var" }) {
                new File(home, dir).mkdirs();
            }
            System.setProperty("StxsProgram.path", new File(home, "opt").getPath());
            System.setProperty("StxsSetting.path", new File(home, "etc").getPath());
            System.setProperty("StxsData.path", new File(home, "var").getPath());
        }
        // a device that stops answering fails in seconds, not after 5 tries of 150 s
        File settings = new File(System.getProperty("StxsSetting.path"), "Stxs.properties");
        if (!settings.exists()) {
            Files.write(settings.toPath(), ("NIMError.retry.count=1\nNIMError.retry.interval=1\n"
                    + "NIMConnection.timeout=3\nNIMPacketReception.timeout=10\n").getBytes("US-ASCII"));
        }
        device = new NimDevice(family, USER, PASSWORD).start(0);
        System.setProperty("DEBUG_PORT", String.valueOf(device.getPort()));
        ETLPath.getInstance().init();
        new File(ETLPath.getInstance().getDataPath(), "database/DeviceRegList.xml").delete();

        // Registration is no legacy function: the command runs it through MICC
        int registration = new CLIMain().execute(new String[] { "stxsconfiguration", "Registration", "-i", "127.0.0.1",
                "-a", "-p", "user=" + USER, "pw=" + PASSWORD });
        if (registration != 0) {
            throw new IllegalStateException("registration: " + registration);
        }
    }

    @AfterAll
    static void stopDevice() throws Exception {
        System.clearProperty("DEBUG_PORT");
        device.stop();
    }

    /** {@code <command> <function> -i 127.0.0.1 <options>} */
    static Run stxs(String command, String function, String... options) {
        String[] args = new String[options.length + 3];
        args[0] = function;
        args[1] = "-i";
        args[2] = "127.0.0.1";
        System.arraycopy(options, 0, args, 3, options.length);
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        Run run = new Run();
        try {
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            run.status = Stxs.stxsMain(command, args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        run.out = outBytes.toString();
        run.err = errBytes.toString();
        System.out.println(command + " " + String.join(" ", args) + "\n" + run);
        return run;
    }

    static Run config(String function, String... options) {
        return stxs("stxsconfiguration", function, options);
    }
}
