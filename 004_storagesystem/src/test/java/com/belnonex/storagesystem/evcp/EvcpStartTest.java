/*
 * Starts the web app on a random port without SSL, with a temporary installation folder, a vCenter
 * stub with its clone-ticket gateway, and a storage device stub, then drives its REST endpoints
 * over plain HTTP. setUp sets the install path property and writes the vCenter server file with an
 * empty GUID, and the first test expects the app to have filled that GUID in. Every test shares
 * the static folder, session and device, so changes to files under home stay visible to the tests
 * after it. The post helper adds the two session headers only on request, which lets a test check
 * that calls without them are refused.
 */
package com.belnonex.storagesystem.evcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.evcp.fileio.FileUtil;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The web app started on a free port (plain HTTP) with an installation folder of its own, against
 * the vCenter stand-in and its clone-ticket gateway, and the storage device stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "server.ssl.enabled=false")
class EvcpStartTest {

    /**
     * Temporary installation folder shared by all tests; its "stubs" subfolder also holds the
     * vCenter stub's state.
     */
    static Path home;
    static HttpServer gateway;
    static String vcAddress;
    /**
     * GUID returned by VCenter.create; the app is expected to write this same value into VCS_GUID.
     */
    static String vcGuid;
    /**
     * Key of a SOAP login made by the test itself, later sent to the app as the
     * vmware-api-session-id header.
     */
    static String sessionKey;
    static StorageDeviceServer device;
    /**
     * Actual port of the device server, which was started on port 0 so the OS picks a free one; it
     * is sent to the app as sshPort.
     */
    static int devicePort;

    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void setUp() throws Exception {
        // A fresh folder each run keeps conf files from an earlier run from leaking into this one.
        home = Files.createTempDirectory("evcp-home");
        device = new StorageDeviceServer(0, "root", "rootpw");
        devicePort = device.start();
        // Both properties are set before anything reads them: the install path locates conf/ for
        // the app, and the state dir keeps the vCenter stub's files inside home.
        System.setProperty(CommonConstant.ENV_WCP_INSTALL_PATH, home.toString());
        System.setProperty(VCenter.STATE_DIR_PROPERTY, home.resolve("stubs").toString());
        // Port 0 lets the OS choose a free port; the actual port is read back from the server
        // address on the next line.
        gateway = CloneTicketGateway.start(0);
        // the gateway URL carries the vCenter's host:port, as the app expects
        vcAddress = "127.0.0.1:" + gateway.getAddress().getPort();
        vcGuid = VCenter.create(vcAddress, "administrator", "Secret1!");
        // evcp_server.xml as the installer writes it, GUID left empty for the app to fill
        Files.createDirectories(home.resolve("conf"));
        // The password is stored in Crypt's encrypted form, and VCS_GUID is written empty.
        Files.write(home.resolve("conf/evcp_server.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vCenterServerList>"
                + "<vCenterServer VCS_IPADDR=\"" + vcAddress + "\" VCS_ACCOUNT=\"administrator\" VCS_PASS=\""
                + new Crypt().encrypt("Secret1!") + "\" VCS_GUID=\"\"/></vCenterServerList>").getBytes(StandardCharsets.UTF_8));
        // SOAP client aimed at the /sdk path of the same host:port that the gateway listens on.
        VimPortType port = new VimService().getVimPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
                "https://" + vcAddress + "/sdk");
        ManagedObjectReference sessionManager = new ManagedObjectReference();
        sessionManager.setType("SessionManager");
        sessionManager.setValue("SessionManager");
        // The locale argument is null; only the session key is kept.
        sessionKey = port.login(sessionManager, "administrator", "Secret1!", null).getKey();
    }

    @AfterAll
    static void tearDown() throws Exception {
        // A delay of 0 stops the gateway at once, without waiting for exchanges in progress.
        gateway.stop(0);
        device.stop();
    }

    /**
     * Sends body as JSON to /rest/<path> and returns the typed response; withSession false sends
     * neither session header.
     */
    private <T> ResponseEntity<T> post(String path, String body, Class<T> type, boolean withSession) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (withSession) {
            headers.set("vmware-api-session-id", sessionKey);
            headers.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        }
        return rest.postForEntity("/rest/" + path, new HttpEntity<>(body, headers), type);
    }

    @Test
    void startLogsInAndRefusesRequestsWithoutSession() throws Exception {
        // the lifecycle manager logged in and wrote the vCenter's instanceUuid back
        String serverXml = new String(Files.readAllBytes(home.resolve("conf/evcp_server.xml")), StandardCharsets.UTF_8);
        // The whole file is the failure message, so a mismatch shows what the app wrote.
        assertTrue(serverXml.contains("VCS_GUID=\"" + vcGuid + "\""), serverXml);
        // With no session headers at all, the app answers 401.
        assertEquals(HttpStatus.UNAUTHORIZED, post("basic/getErrorMessage", "{\"messageCode\":\"1001\"}", String.class, false).getStatusCode());
        HttpHeaders wrong = new HttpHeaders();
        wrong.setContentType(MediaType.APPLICATION_JSON);
        // A session id the vCenter never issued, alongside a valid gateway URL, must also give
        // 401, so the check depends on the session being valid and not just present.
        wrong.set("vmware-api-session-id", "no-such-session");
        wrong.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        assertEquals(HttpStatus.UNAUTHORIZED, rest.postForEntity("/rest/basic/getErrorMessage",
                new HttpEntity<>("{\"messageCode\":\"1001\"}", wrong), String.class).getStatusCode());
    }

    @Test
    void getErrorMessage() {
        // A known code comes back as its full message text, serialized as a JSON string (hence the
        // inner quotes).
        assertEquals("\"STXE2001 Error The storage system is already registered.\"",
                post("basic/getErrorMessage", "{\"messageCode\":\"2001\"}", String.class, true).getBody());
        // For code 4711, the body holds only the prefixed code "STXE4711".
        assertEquals("\"STXE4711\"", post("basic/getErrorMessage", "{\"messageCode\":\"4711\"}", String.class, true).getBody());
    }

    @Test
    void updateServerInfoRereadsServerFile() throws Exception {
        // Replacing the closing tag appends a second server entry (port 1, GUID "g") after the
        // existing one; this entry stays in the shared file for later tests.
        String added = "<vCenterServer VCS_IPADDR=\"127.0.0.1:1\" VCS_ACCOUNT=\"a\" VCS_PASS=\""
                + new Crypt().encrypt("p") + "\" VCS_GUID=\"g\"/></vCenterServerList>";
        File file = home.resolve("conf/evcp_server.xml").toFile();
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), xml.replace("</vCenterServerList>", added).getBytes(StandardCharsets.UTF_8));
        // as EvcpConfig sends it from this machine: no session headers
        assertEquals(HttpStatus.OK, post("cache/updateServerInfo", "{}", String.class, false).getStatusCode());
        List<String> addresses = new ArrayList<>();
        // Reads the file back through ServerFile; both the appended address and the original
        // vcAddress must be present.
        for (ServerInformation server : ServerFile.readServerFile()) {
            addresses.add(server.getIpAddress());
        }
        assertTrue(addresses.contains("127.0.0.1:1") && addresses.contains(vcAddress), addresses.toString());
    }

    @Test
    void getServerLogFileZipsTheLogs() throws Exception {
        // The body is read as raw bytes because it is the zip itself.
        ResponseEntity<byte[]> response = post("logDownload/getServerLogFile", "{}", byte[].class, true);
        String name = response.getHeaders().getFirst("zipfilename");
        // The name must match evcp_log_<digits>.zip.
        assertTrue(name != null && name.matches("evcp_log_\\d+\\.zip"), response.getHeaders().toString());
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.getBody()))) {
            // getNextEntry returns null after the last entry, which ends the loop.
            for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
                entries.add(e.getName());
            }
        }
        // Log files are stored under an evcp_log/ folder inside the zip.
        assertTrue(entries.contains("evcp_log/command.log.0"), entries.toString());
        // The zip built under the temp directory must be gone once the response is sent.
        assertTrue(!new File(CommonConstant.EVCP_TEMP_FILE_DIRECTORY, name).exists());
    }

    @Test
    void getServerLogFileKeepsSubfolders() throws Exception {
        // two folders below a log folder, each with a file of the same name
        String[] dirs = { "a", "b" };
        // try/finally removes the created folders even when an assertion fails, so later tests see
        // the log folder as it was.
        try {
            for (String dir : dirs) {
                File folder = new File(CommonConstant.TOMCAT_LOG_FILE_DIRECTORY, dir);
                folder.mkdirs();
                // Each file holds its folder's name, so the two same-named files differ in
                // content.
                Files.write(new File(folder, "catalina.log").toPath(), dir.getBytes(StandardCharsets.UTF_8));
            }
            ResponseEntity<byte[]> response = post("logDownload/getServerLogFile", "{}", byte[].class, true);
            List<String> entries = new ArrayList<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.getBody()))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
                    entries.add(e.getName());
                }
            }
            // Both entries keep their subfolder in the path, so the same-named files do not
            // overwrite each other in the zip.
            assertTrue(entries.contains("tomcat_log/a/catalina.log") && entries.contains("tomcat_log/b/catalina.log"),
                    entries.toString());
        } finally {
            for (String dir : dirs) {
                FileUtil.deleteDir(new File(CommonConstant.TOMCAT_LOG_FILE_DIRECTORY, dir));
            }
        }
    }

    @Test
    void registerListAndDeleteStorage() throws Exception {
        // JSON template where %d is replaced by an SSH port.
        String add = "{\"account\":\"root\",\"password\":\"rootpw\",\"ipAddress\":\"127.0.0.1\",\"sshPort\":\"%d\"}";
        String listed = post("registration/addDeviceInfo", String.format(add, devicePort), String.class, true).getBody();
        // A successful add returns the storage list; the absence of a "message" key shows that no
        // error was reported.
        assertTrue(listed.contains("\"serial\":\"4601234567\"") && listed.contains("\"modelName\":\"DX200 S3\"")
                && !listed.contains("\"message\""), listed);
        // getDeviceInfo must return exactly the JSON that addDeviceInfo returned.
        assertEquals(listed, post("registration/getDeviceInfo", "{}", String.class, true).getBody());
        String storageXml = new String(Files.readAllBytes(home.resolve("conf/evcp_storage.xml")), StandardCharsets.UTF_8);
        // The device password is stored in Crypt's encrypted form, not in plain text.
        assertTrue(storageXml.contains("Password=\"" + new Crypt().encrypt("rootpw") + "\""), storageXml);

        // Adding the same device a second time returns code STXE2001, whose text getErrorMessage
        // shows as "already registered".
        assertTrue(post("registration/addDeviceInfo", String.format(add, devicePort), String.class, true).getBody()
                .contains("STXE2001"));
        int closedPort;
        // The socket is closed when the try block ends, so nothing listens on closedPort
        // afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        assertTrue(post("registration/addDeviceInfo", String.format(add, closedPort).replace("127.0.0.1", "127.0.0.2"),
                String.class, true).getBody().contains("STXE2004"));

        // Deleting the only registered IP leaves an empty storageList.
        String left = post("registration/deleteDeviceInfo", "{\"ipList\":[\"127.0.0.1\"]}", String.class, true).getBody();
        assertTrue(left.contains("\"storageList\":[]"), left);
    }
}
