/*
 * Lays a copy of the built install folder, without its jars, into a temporary directory and runs
 * EvcpConfig in a child JVM on this test's classpath with EVCP_HOME pointing at the copy. The
 * child and this JVM share the VCenter class's state through a directory named by a system
 * property, so servers created here are seen by the child and its results can be read back here
 * through the vim25 API. The tests cover plug-in registration and the recorded server, repeated
 * and refused installs, and updates of an older extension with the password given as an argument
 * or on standard input.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.encryption.Encryption;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs evcpConfigUtil (EvcpConfig.main) as 004's UpgradeUtil does: a child JVM, EVCP_HOME an install folder. */
class EvcpConfigTest {

    private static final String ADMIN = "administrator@vsphere.local";
    private static final String PASS = "Secret1!";
    private static final String KEY = "com.belnonex.storagesystem.evcp.Evcp";

    /**
     * JUnit makes a new empty directory for each test, so install folders and server state never
     * carry over.
     */
    @TempDir
    Path tmp;
    private Path home;
    private Path state;

    @BeforeEach
    void layDownInstallFolder() throws Exception {
        home = tmp.resolve("fjsvevcp");
        state = tmp.resolve("state");
        // Set in this JVM for the VCenter calls made here; runWithInput passes the same path to
        // the child with -D.
        System.setProperty(VCenter.STATE_DIR_PROPERTY, state.toString());
        Path built = Paths.get("target", "fjsvevcp");
        try (Stream<Path> files = Files.walk(built)) {
            // Files.walk lists a directory before its contents, so each folder is created by
            // copying it before its files land in it; the first path is the root itself, which
            // becomes home.
            for (Path p : (Iterable<Path>) files::iterator) {
                // Jars are left out; the child loads its classes from this JVM's classpath
                // instead.
                if (!p.getFileName().toString().endsWith(".jar")) {
                    Files.copy(p, home.resolve(built.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    @Test
    void solutionInstallRegistersPluginAndRecordsServer() throws Exception {
        String guid = VCenter.create("127.0.0.1:443", ADMIN, PASS);
        VCenter.create("127.0.0.2:443", ADMIN, PASS);

        assertEquals(Arrays.asList("200"), run("solutionInstall", "127.0.0.1", ADMIN, PASS));

        Extension ext = findExtension("127.0.0.1:443");
        assertEquals("3.5.1.0", ext.getVersion());
        assertEquals(20, ext.getPrivilegeList().size());
        assertEquals(18, ext.getTaskList().size());
        assertEquals(37, ext.getEventList().size());
        assertEquals(8, ext.getResourceList().size());
        assertTrue(ext.getClient().get(0).getUrl().endsWith(":8443/evcp-remote-service/plugin-manifest.zip"));
        assertEquals(ext.getClient().get(0).getUrl(), ext.getServer().get(0).getUrl());
        // Splitting with limit -1 keeps a trailing empty piece, so the piece count minus one
        // counts every " ETERNUS vCp " in the listing, 7 here.
        assertEquals(7, show("127.0.0.1:443").split(" ETERNUS vCp ", -1).length - 1);

        String servers = new String(Files.readAllBytes(home.resolve("conf/evcp_server.xml")), StandardCharsets.UTF_8);
        assertTrue(servers.contains("VCS_IPADDR=\"127.0.0.1:443\""), servers);
        assertTrue(servers.contains("VCS_GUID=\"" + guid + "\""), servers);
        // Pulls out the hex of VCS_PASS; without a match replaceAll returns the whole text, and
        // decrypting that would fail the check.
        String pass = servers.replaceAll("(?s).*VCS_PASS=\"([0-9a-f]+)\".*", "$1");
        assertEquals(PASS, Encryption.decrypt(pass));

        // Repeating the install with the port given still prints 200; the log records the server
        // as already registered.
        assertEquals(Arrays.asList("200"), run("solutionInstall", "127.0.0.1:443", ADMIN, PASS));
        assertEquals(Arrays.asList("200"), run("solutionInstall", "127.0.0.2", ADMIN, "wrong"));
        String log = new String(Files.readAllBytes(home.resolve("log/evcpConfig.log0")), StandardCharsets.UTF_8);
        assertTrue(log.contains("[NOTICE] Specified vCenter Server(127.0.0.1:443) is already registered."), log);
        assertTrue(log.contains("[ERROR] Invalid login account or password."), log);
        assertFalse(new String(Files.readAllBytes(home.resolve("conf/evcp_server.xml")), StandardCharsets.UTF_8)
                .contains("127.0.0.2"));
    }

    /** A vCenter at 127.0.0.1:443 with version 3.0.0.0 of the extension registered. */
    private void registerOldExtension() throws Exception {
        VCenter.create("127.0.0.1:443", ADMIN, PASS);
        Extension old = new Extension();
        old.setKey(KEY);
        old.setVersion("3.0.0.0");
        VimPortType port = login("127.0.0.1:443");
        port.registerExtension(port.retrieveServiceContent(serviceInstance()).getExtensionManager(), old);
    }

    @Test
    void updatePluginUpdatesExtension() throws Exception {
        registerOldExtension();

        List<String> out = run("updatePlugin", "127.0.0.1", ADMIN, PASS);
        // updatePlugin reports success on its first output line, compared without regard to case.
        assertTrue("Success".equalsIgnoreCase(out.get(0)), out.toString());

        Extension ext = findExtension("127.0.0.1:443");
        assertEquals("3.5.1.0", ext.getVersion());
        assertEquals(20, ext.getPrivilegeList().size());
        assertEquals(7, show("127.0.0.1:443").split(" ETERNUS vCp ", -1).length - 1);
    }

    @Test
    void updatePluginReadsPasswordFromStandardInput() throws Exception {
        registerOldExtension();

        // as the web app's UpgradeUtil runs it: the password on standard input, not on the command line
        List<String> out = runWithInput(PASS + "\n", "updatePlugin", "127.0.0.1", ADMIN);
        assertTrue("Success".equalsIgnoreCase(out.get(0)), out.toString());
        assertEquals("3.5.1.0", findExtension("127.0.0.1:443").getVersion());
    }

    /** Runs the program in a child JVM; returns its stdout lines after checking it exited with 0. */
    private List<String> run(String... args) throws Exception {
        return runWithInput(null, args);
    }

    /** As run, with the given text (if not null) on the program's standard input. */
    private List<String> runWithInput(String input, String... args) throws Exception {
        // Uses this JVM's java binary and classpath, with the shared state directory passed as a
        // system property.
        List<String> cmd = new ArrayList<>(Arrays.asList(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-D" + VCenter.STATE_DIR_PROPERTY + "=" + state, "-cp", System.getProperty("java.class.path"),
                "EvcpConfig"));
        cmd.addAll(Arrays.asList(args));
        // Standard error goes to a file, so only standard output is read through the pipe.
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(new File(tmp.toFile(), "stderr.txt"));
        pb.environment().put("EVCP_HOME", home.toString());
        Process p = pb.start();
        if (input != null) {
            // Closing the stream ends the child's input, so a read past the written line sees end
            // of stream.
            p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
            p.getOutputStream().close();
        }
        // Output is read to its end before waitFor, so a full pipe buffer cannot stall the child
        // while this thread waits.
        String out = new String(readAll(p), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        return Arrays.asList(out.trim().split("\\R"));
    }

    private static byte[] readAll(Process p) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream; it returns 0 only for an empty buffer, which this one
        // is not.
        for (int n; (n = p.getInputStream().read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Runs the VCenter show command in this JVM and captures its standard output as UTF-8,
     * restoring System.out afterwards.
     */
    private static String show(String address) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            VCenter.main(new String[] {"show", address});
        } finally {
            System.setOut(saved);
        }
        return out.toString("UTF-8");
    }

    private static ManagedObjectReference serviceInstance() {
        ManagedObjectReference si = new ManagedObjectReference();
        si.setType("ServiceInstance");
        si.setValue("ServiceInstance");
        return si;
    }

    /**
     * Each call makes a new port aimed at the address's /sdk/vimService and logs in as the
     * administrator.
     */
    private static VimPortType login(String address) throws Exception {
        VimPortType port = new VimService().getVimPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
                "https://" + address + "/sdk/vimService");
        ServiceContent sc = port.retrieveServiceContent(serviceInstance());
        port.login(sc.getSessionManager(), ADMIN, PASS, null);
        return port;
    }

    private static Extension findExtension(String address) throws Exception {
        VimPortType port = login(address);
        return port.findExtension(port.retrieveServiceContent(serviceInstance()).getExtensionManager(), KEY);
    }
}
