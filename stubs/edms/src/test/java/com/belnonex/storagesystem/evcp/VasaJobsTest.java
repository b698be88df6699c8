package com.belnonex.storagesystem.evcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.data.StorageContainers;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.belnonex.stubs.edms.EdmsServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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
 * The web app's VASA provider jobs against the VASA provider stand-in: registration and status, and a
 * VVOL datastore made on the vCenter stand-in from a container the provider lists for a registered
 * storage array (the storage device stand-in).
 */
@SpringBootTest(classes = EvcpRemoteServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "server.ssl.enabled=false")
class VasaJobsTest {

    static Path home;
    static HttpServer gateway;
    static String vcAddress;
    static String sessionKey;
    static EdmsServer edms = new EdmsServer();
    static int edmsPort;
    static StorageDeviceServer device;

    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void setUp() throws Exception {
        home = Files.createTempDirectory("evcp-home");
        System.setProperty(CommonConstant.ENV_WCP_INSTALL_PATH, home.toString());
        System.setProperty(VCenter.STATE_DIR_PROPERTY, home.resolve("stubs").toString());
        gateway = CloneTicketGateway.start(0);
        vcAddress = "127.0.0.1:" + gateway.getAddress().getPort();
        VCenter.create(vcAddress, "administrator", "Secret1!");
        Files.createDirectories(home.resolve("conf"));
        Files.write(home.resolve("conf/evcp_server.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vCenterServerList>"
                + "<vCenterServer VCS_IPADDR=\"" + vcAddress + "\" VCS_ACCOUNT=\"administrator\" VCS_PASS=\""
                + new Crypt().encrypt("Secret1!") + "\" VCS_GUID=\"\"/></vCenterServerList>").getBytes(StandardCharsets.UTF_8));
        VimPortType port = new VimService().getVimPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + vcAddress + "/sdk");
        ManagedObjectReference sessionManager = new ManagedObjectReference();
        sessionManager.setType("SessionManager");
        sessionManager.setValue("SessionManager");
        sessionKey = port.login(sessionManager, "administrator", "Secret1!", null).getKey();

        device = new StorageDeviceServer(0, "root", "root");
        device.start();
        edms.getProvider().addContainer("127.0.0.1", device.getArray().boxId, "naa.600000e00d2900000000000000010001", "container1", 0, 2097152);
        edms.getProvider().addContainer("127.0.0.1", device.getArray().boxId, "naa.600000e00d2900000000000000010001", "container1", 1, 2097152);
        edms.getProvider().addContainer("127.0.0.99", "00DXL#########ET203ACU####CA4609999999##", "naa.600000e00d2900000000000000090001", "elsewhere", 0, 1024);
        edmsPort = edms.start("127.0.0.1", 0);
    }

    @AfterAll
    static void tearDown() throws Exception {
        edms.stop();
        device.stop();
        gateway.stop(0);
    }

    private String post(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("vmware-api-session-id", sessionKey);
        headers.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        return rest.postForEntity("/rest/" + path, new HttpEntity<>(body, headers), String.class).getBody();
    }

    private String register(int port) {
        return post("registrationVasaProvider/addVasaProvider", "{\"ipAddress\":\"127.0.0.1\",\"port\":\"" + port + "\"}");
    }

    @Test
    void registerStatusAndDelete() {
        String added = register(edmsPort);
        assertTrue(added.contains("\"result\":0"), added);
        assertTrue(post("registrationVasaProvider/getVasaProvider", "{}").contains(String.valueOf(edmsPort)));
        assertEquals("Connected", post("registrationVasaProvider/checkVasaConnectionStatus", "{}").replace("\"", ""));
        String modified = post("registrationVasaProvider/modifyVasaServer", "{\"ipAddress\":\"127.0.0.1\",\"port\":\"" + edmsPort + "\"}");
        assertTrue(modified.contains("\"result\":0"), modified);
        assertTrue(post("registrationVasaProvider/deleteVasaProvider", "{\"ipAddress\":\"127.0.0.1\"}").contains("\"result\":0"));
        assertEquals("Not connected", post("registrationVasaProvider/checkVasaConnectionStatus", "{}").replace("\"", ""));
    }

    @Test
    void vvolDatastoreFromAListedContainer() {
        String storage = post("registration/addDeviceInfo", "{\"account\":\"root\",\"password\":\"root\",\"ipAddress\":\"127.0.0.1\",\"sshPort\":\""
                + device.getPort() + "\"}");
        assertFalse(storage.contains("STXE"), storage);
        assertTrue(register(edmsPort).contains("\"result\":0"));
        try {
            createVvolDatastore();
        } finally {
            post("registrationVasaProvider/deleteVasaProvider", "{\"ipAddress\":\"127.0.0.1\"}");
        }
    }

    private void createVvolDatastore() {
        String query = "{\"isCreateVvol\":\"true\",\"resourceType\":\"ClusterComputeResource\",\"resourceVal\":\"domain-c1\"}";
        String listed = post("lunProvisioning/getStorageContainerList", query);
        StorageContainers containers = new Gson().fromJson(listed, StorageContainers.class);
        assertTrue(containers.getStorageContainer() != null, listed);
        assertEquals(1, containers.getStorageContainer().size(), listed);
        assertEquals("vvol:600000e00d290000-0000000000010001", containers.getStorageContainer().get(0).getScId());
        assertEquals(2, containers.getStorageContainer().get(0).getFtrpNumber().size());

        String sc = new Gson().toJson(containers.getStorageContainer().get(0)).replace("\"", "\\\"");
        String created = post("lunProvisioning/createVvolDatastore", "{\"storageContainer\":\"" + sc
                + "\",\"datastoreName\":\"vvol1\",\"resourceType\":\"ClusterComputeResource\",\"resourceValue\":\"domain-c1\"}");
        assertTrue(created.contains("\"resultVvolDs\":0"), created);
        // a container with a datastore on it is no longer offered
        String after = post("lunProvisioning/getStorageContainerList", query);
        assertFalse(after.contains("0000000000010001"), after);
    }
}
