/*
 * Runs the web app on a random port without SSL against a vCenter, a clone-ticket gateway and an
 * ESF server that the test starts in the same JVM, all under a temporary install folder. setUp
 * writes the vCenter entry into conf/evcp_server.xml, logs in once to get a session key, and
 * starts the ESF's SSH service. post sends that key and the gateway URL as headers; without them
 * SessionFilter answers 401. The static esfState is shared by all tests, so its command log
 * collects the commands of every test, and each test that rewrites conf/evcp_esf.xml restores it.
 * startRmi and stopRmi must be called as a pair, because startRmi changes the port on the
 * EsfAction singleton.
 */
package com.belnonex.storagesystem.evcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.belnonex.storagesystem.evcp.action.EsfAction;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.CliProcessor;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.esf.EsfServer;
import com.belnonex.stubs.esf.EsfState;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * The web app's ESF jobs against the ESF stand-in: registration, modification, status and deletion of
 * the ESF server over SSH, and a NAS call and the flexible-tier pools in the older RMI mode.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "server.ssl.enabled=false")
public class EsfJobsTest {

    static Path home;
    static HttpServer gateway;
    static String vcAddress;
    static String sessionKey;
    static EsfState esfState = new EsfState();
    static EsfServer esf;
    static int sshPort;

    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void setUp() throws Exception {
        home = Files.createTempDirectory("evcp-home");
        // Points the app's install path at home, so the conf files written here and those the app
        // writes all land in the temporary folder.
        System.setProperty(CommonConstant.ENV_WCP_INSTALL_PATH, home.toString());
        System.setProperty(VCenter.STATE_DIR_PROPERTY, home.resolve("stubs").toString());
        // Port 0 lets the system pick a free port; vcAddress is built from the port actually
        // bound.
        gateway = CloneTicketGateway.start(0);
        vcAddress = "127.0.0.1:" + gateway.getAddress().getPort();
        VCenter.create(vcAddress, "administrator", "Secret1!");
        Files.createDirectories(home.resolve("conf"));
        // The password is stored in the form Crypt.encrypt gives; VCS_GUID is left empty.
        Files.write(home.resolve("conf/evcp_server.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vCenterServerList>"
                + "<vCenterServer VCS_IPADDR=\"" + vcAddress + "\" VCS_ACCOUNT=\"administrator\" VCS_PASS=\""
                + new Crypt().encrypt("Secret1!") + "\" VCS_GUID=\"\"/></vCenterServerList>").getBytes(StandardCharsets.UTF_8));
        VimPortType port = new VimService().getVimPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + vcAddress + "/sdk");
        ManagedObjectReference sessionManager = new ManagedObjectReference();
        sessionManager.setType("SessionManager");
        sessionManager.setValue("SessionManager");
        // The key of the login's user session is what post sends as the session id header.
        sessionKey = port.login(sessionManager, "administrator", "Secret1!", null).getKey();

        StorageArray array = new StorageArray();
        array.name = "DX1";
        // The array's first NAS interface gets the address that nasInterfacesOverRmi later expects
        // in the interface list.
        array.nasInterfaces.get(0)[1] = "127.0.0.41";
        // The array is registered under the address that nasInterfacesOverRmi sends as the
        // storage's ipAddress.
        esfState.addStorage(array, "127.0.0.11");
        esfState.addCopyGroup("NAS_QuickOPC_DX1_0", "QuickOPC", "DX1/0x0:DX1/0x1");
        esf = new EsfServer(esfState, "esf", "pw");
        // Port 0 again picks a free port; params puts the bound port into every ESF registration.
        sshPort = esf.startSsh("127.0.0.1", 0);
    }

    @AfterAll
    static void tearDown() throws Exception {
        esf.stop();
        gateway.stop(0);
    }

    /**
     * The ESF's RMI mode for another test: the service on free ports, EsfAction pointed at its registry (the app
     * looks it up on port 1099) and conf/evcp_esf.xml under home saying usermi.
     */
    public static EsfServer startRmi(EsfState state, Path home) throws Exception {
        EsfServer rmi = new EsfServer(state, "esf", "pw");
        int registry = freePort();
        rmi.startRmi(registry, freePort());
        // The changed port holds for every later caller of the singleton until stopRmi sets it
        // back.
        rmiPort().setInt(EsfAction.getInstance(), registry);
        // The file is overwritten without a copy. The caller must keep the old content and restore
        // it, as tierPoolCapacitiesOverRmi does.
        Files.write(home.resolve("conf/evcp_esf.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EsfInfo><usermi>true</usermi>"
                + "<esf ipaddr=\"127.0.0.1\" account=\"esf\" password=\"" + new Crypt().encrypt("pw") + "\"/></EsfInfo>")
                .getBytes(StandardCharsets.UTF_8));
        return rmi;
    }

    /** Ends what startRmi started; EsfAction calls port 1099 again. */
    public static void stopRmi(EsfServer rmi) throws Exception {
        rmiPort().setInt(EsfAction.getInstance(), 1099);
        rmi.stop();
    }

    private static Field rmiPort() throws Exception {
        Field f = EsfAction.class.getDeclaredField("ESF_RMI_PORT");
        // setAccessible lifts the access check, so setInt works whatever the field's visibility.
        f.setAccessible(true);
        return f;
    }

    private static int freePort() throws Exception {
        // Binding port 0 finds a free port; closing the socket on return frees it again for the
        // service that binds it next.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    private String post(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Both headers are needed: SessionFilter lets a request through only when they give a
        // valid vCenter session.
        headers.set("vmware-api-session-id", sessionKey);
        headers.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        return rest.postForEntity("/rest/" + path, new HttpEntity<>(body, headers), String.class).getBody();
    }

    private static String params(String password, String recCommand) {
        String info = "{\"esfInfo\":{\"ipaddr\":\"127.0.0.1\",\"account\":\"esf\",\"password\":\"" + password + "\",\"port\":"
                + sshPort + ",\"method\":\"ssh\",\"commandPath\":\"/opt/esf/bin\",\"os\":\"Linux\",\"recCommand\":\""
                + recCommand + "\"}}";
        // The endpoint takes the ESF data as a JSON string inside JSON, so every quote is escaped;
        // {"esfInfo":...} becomes {"params":"{\"esfInfo\":...}"}.
        return "{\"params\":\"" + info.replace("\"", "\\\"") + "\"}";
    }

    private static String esfFile() throws Exception {
        return new String(Files.readAllBytes(home.resolve("conf/evcp_esf.xml")), StandardCharsets.UTF_8);
    }

    @Test
    void registerModifyStatusAndDeleteOverSsh() throws Exception {
        String added = post("registrationEsf/addEsfServer", params("pw", ""));
        // In these answers result 0 marks success and 1 a refusal, as the later checks on refused
        // calls show.
        assertTrue(added.contains("\"result\":0"), added);
        assertTrue(esfFile().contains("ipaddr=\"127.0.0.1\"") && esfFile().contains("port=\"" + sshPort + "\""), esfFile());
        // Registration must have run acgroup list on the ESF host over SSH.
        assertTrue(esfState.getCommandLog().contains("\"/opt/esf/bin/acgroup\" list -xml"), esfState.getCommandLog().toString());
        // The status answer is a JSON string, so its quotes are stripped before comparing.
        assertEquals("Connected", post("checkEsfStatus/checkEsfConnectionStatus", "{}").replace("\"", ""));
        assertTrue(post("lunProvisioning/checkEsf", "{}").contains("\"resultCode\":0"));

        // a REC script that the ESF host does not have refuses the change; one it has is kept
        String refused = post("registrationEsf/modifyEsfServer", params("pw", "/no/such/rec.sh"));
        assertTrue(refused.contains("\"result\":1"), refused);
        // The script is created on this machine, where the SSH service also runs, so test -f finds
        // it on the ESF host.
        Path script = Files.createTempFile(home, "rec", ".sh");
        String modified = post("registrationEsf/modifyEsfServer", params("pw", script.toString()));
        assertTrue(modified.contains("\"result\":0"), modified);
        assertTrue(esfFile().contains("recCommand=\"" + script + "\""), esfFile());
        assertTrue(esfState.getCommandLog().contains("test -f \"" + script + "\";echo $?"));

        assertTrue(post("registrationEsf/deleteEsfServer", "{\"ipAddress\":\"127.0.0.1\"}").contains("\"result\":0"));
        // After deletion the file holds no ESF address, and the status falls back to Not
        // connected.
        assertFalse(esfFile().contains("ipaddr="), esfFile());
        assertEquals("Not connected", post("checkEsfStatus/checkEsfConnectionStatus", "{}").replace("\"", ""));
    }

    @Test
    void wrongPasswordIsNotRegistered() throws Exception {
        // The parameters match a successful registration except for the password, so the refusal
        // comes from the login.
        String refused = post("registrationEsf/addEsfServer", params("wrong", ""));
        assertTrue(refused.contains("\"result\":1"), refused);
        assertFalse(esfFile().contains("ipaddr="), esfFile());
    }

    @Test
    void nasInterfacesOverRmi() throws Exception {
        // the web app calls the ESF's RMI registry on port 1099 of the ESF address
        try (ServerSocket probe = new ServerSocket(1099, 1, InetAddress.getByName("127.0.0.1"))) {
        } catch (java.io.IOException busy) {
            // A busy port marks the test as skipped instead of failed.
            assumeTrue(false, "port 1099 of 127.0.0.1 is in use");
        }
        EsfServer rmi = new EsfServer(esfState, "esf", "pw");
        rmi.startRmi(1099, freePort());
        Path file = home.resolve("conf/evcp_esf.xml");
        // The previous content is kept so the finally block can restore it for the other tests.
        String before = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        try {
            Files.write(file, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EsfInfo><usermi>true</usermi>"
                    + "<esf ipaddr=\"127.0.0.1\" account=\"esf\" password=\"" + new Crypt().encrypt("pw") + "\"/></EsfInfo>")
                    .getBytes(StandardCharsets.UTF_8));
            // The storage is also sent as an escaped JSON string inside the body.
            String storage = "{\"serial\":\"4601234567\",\"ipAddress\":\"127.0.0.11\"}".replace("\"", "\\\"");
            String interfaces = post("lunProvisioning/getNasInterfaceList", "{\"storage\":\"" + storage + "\"}");
            assertTrue(interfaces.contains("127.0.0.41"), interfaces);
            // The RMI call must have reached the ESF with the storage's serial.
            assertTrue(esfState.getCommandLog().contains("getNasInterface {dx_serial_no=4601234567}"),
                    esfState.getCommandLog().toString());
        } finally {
            Files.write(file, before.getBytes(StandardCharsets.UTF_8));
            rmi.stop();
        }
    }

    @Test
    void tierPoolCapacitiesOverRmi() throws Exception {
        // This is the first storage in the shared state, the array added in setUp.
        StorageArray array = esfState.storages().iterator().next().device;
        // Creates a 1 GB volume in flexible tier pool 0, so the pool has used capacity to report.
        assertEquals("00", new CliProcessor(array).execute("create flexible-tier-volume -name ftv1 -ftrp-number 0 -size 1gb").get(0));
        Path file = home.resolve("conf/evcp_esf.xml");
        // null marks that no file existed, so the finally block deletes the file instead of
        // writing it back.
        byte[] before = Files.exists(file) ? Files.readAllBytes(file) : null;
        EsfServer rmi = startRmi(esfState, home);
        try {
            EsfInformation esfInfo = new EsfInformation();
            esfInfo.setIpaddr("127.0.0.1");
            StorageInformation storage = new StorageInformation();
            storage.setSerial(array.serialNo);
            // EsfAction is called directly, outside the REST layer, with only the ESF address and
            // the storage serial filled in.
            List<RegisteredFtrp> pools = EsfAction.getInstance().getRegisteredFtrpList(esfInfo, storage);
            assertEquals(1, pools.size());
            // Shifting right by 20 divides by 1,048,576; a product of 2,147,483,648 gives 2048.
            assertEquals(BigInteger.valueOf(array.tierPools.get(0).blocks * StorageArray.BLOCK >> 20), pools.get(0).getCapacitySort());
            // 1024 is the 1 GB volume created above, expressed in the same unit.
            assertEquals(BigInteger.valueOf(1024), pools.get(0).getUsedCapacitySort());
            assertEquals(BigInteger.ZERO, pools.get(0).getTierpolicyResourceId());
        } finally {
            // stopRmi runs first, so EsfAction's port is reset even if restoring the file fails.
            stopRmi(rmi);
            if (before == null) {
                Files.delete(file);
            } else {
                Files.write(file, before);
            }
        }
    }
}
