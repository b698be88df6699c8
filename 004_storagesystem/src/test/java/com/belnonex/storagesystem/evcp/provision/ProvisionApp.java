/*
 * Sets up, once per test class, a storage device server and a vCenter reached through the
 * clone-ticket gateway, then points a web app on a random port at both through a temporary install
 * directory and conf/evcp_server.xml. startStandIns renames the device's first pool and RAID
 * group, logs host-1's FC WWN in to the device, and registers the plug-in's task and event types
 * read from the property catalogs. It also takes the NFS datastore and its VMs out of the
 * inventory. Subclasses call the app through post and postText, which send the vCenter session
 * key. They read state back through prop, tasks, volume and datastores, and storage registers the
 * device and its two resources on first use.
 */
package com.belnonex.storagesystem.evcp.provision;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionEventTypeInfo;
import com.vmware.vim25.ExtensionTaskTypeInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.annotation.DirtiesContext;

/**
 * One web app per test class (plain HTTP, a temporary EVCP_HOME) with the vCenter stand-in, its
 * gateway and a storage device stand-in registered in the app, its pool EVCP_TPP0 and RAID group EVCP_RG0
 * registered as resources and host-1's FC port logged in to the device's ports.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = { "server.ssl.enabled=false", "evcp.test.app=provision" })
@DirtiesContext(classMode = DirtiesContext.ClassMode.AFTER_CLASS)
abstract class ProvisionApp {

    // Temporary directory that serves as the app's install path and, under stubs, as the vCenter's
    // state directory.
    static Path home;
    static HttpServer gateway;
    static String vcAddress;
    static String vcGuid;
    static String sessionKey;
    static StorageDeviceServer device;
    // SOAP port logged in by startStandIns; prop, tasks and datastores all go through it, so they
    // work only after setup has run.
    static VimPortType vim;
    static final Gson GSON = new Gson();

    // Client bound to the app's random port, so relative "/rest/..." paths resolve against the
    // running app.
    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void startStandIns() throws Exception {
        home = Files.createTempDirectory("evcp-provision");
        // Set before VCenter.create so the vCenter keeps its state under home/stubs.
        System.setProperty(VCenter.STATE_DIR_PROPERTY, home.resolve("stubs").toString());
        // Port 0 lets the server pick a free port; storage() later reads it back through getPort
        // for the registration body.
        device = new StorageDeviceServer(0, "root", "rootpw");
        device.start();
        // pools the app may put volumes in are named EVCP... (as registrationResource/createResource names them)
        device.getArray().thinPools.get(0).name = "EVCP_TPP0";
        device.getArray().raidGroups.get(0).name = "EVCP_RG0";
        // Points the app's install path at home, where conf/evcp_server.xml is written further
        // down.
        System.setProperty(CommonConstant.ENV_WCP_INSTALL_PATH, home.toString());
        gateway = CloneTicketGateway.start(0);
        // vcAddress is the gateway's host:port; it serves as the vCenter address in the XML, as
        // the SOAP endpoint and in the UI gateway header.
        vcAddress = "127.0.0.1:" + gateway.getAddress().getPort();
        vcGuid = VCenter.create(vcAddress, "administrator", "Secret1!");
        // host-1's FC initiator (README "vCenter stand-in") logged in to the device's ports
        device.getArray().loggedIn.add("21000000" + vcGuid.replace("-", "").substring(0, 6) + "01");
        Files.createDirectories(home.resolve("conf"));
        // The password is stored encrypted with the app's Crypt, and VCS_GUID is left empty here,
        // whereas ViewsFixture writes the GUID.
        Files.write(home.resolve("conf/evcp_server.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vCenterServerList>"
                + "<vCenterServer VCS_IPADDR=\"" + vcAddress + "\" VCS_ACCOUNT=\"administrator\" VCS_PASS=\""
                + new Crypt().encrypt("Secret1!") + "\" VCS_GUID=\"\"/></vCenterServerList>").getBytes(StandardCharsets.UTF_8));
        vim = new VimService().getVimPort();
        ((BindingProvider) vim).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + vcAddress + "/sdk");
        // The returned session key is sent on every REST call by postText.
        sessionKey = vim.login(morOf("SessionManager", "SessionManager"), "administrator", "Secret1!", null).getKey();
        // the plug-in's task and event types, as EvcpConfig solutionInstall registers them
        Extension ext = new Extension();
        ext.setKey("com.belnonex.storagesystem.evcp");
        // Each ".label" key in the catalog yields one task type, so the registered list follows
        // the catalog's content.
        for (String id : labels("evcp-en-task.properties")) {
            ExtensionTaskTypeInfo task = new ExtensionTaskTypeInfo();
            task.setTaskID(id);
            ext.getTaskList().add(task);
        }
        for (String id : labels("evcp-en-event.properties")) {
            ExtensionEventTypeInfo event = new ExtensionEventTypeInfo();
            event.setEventID(id);
            ext.getEventList().add(event);
        }
        vim.registerExtension(morOf("ExtensionManager", "ExtensionManager"), ext);
        // the inventory's NFS datastore names a server no resolver knows, which ends the app's NFS deletion lookup
        // (5401): its VMs and it leave the inventory
        vim.powerOffVMTask(morOf("VirtualMachine", "vm-1"));
        vim.unregisterVM(morOf("VirtualMachine", "vm-1"));
        vim.unregisterVM(morOf("VirtualMachine", "vm-2"));
        // datastore-3 is removed through both hosts' datastore systems, so no host still mounts it
        // afterwards.
        for (String system : new String[] { "datastoreSystem-1", "datastoreSystem-2" }) {
            vim.removeDatastore(morOf("HostDatastoreSystem", system), morOf("Datastore", "datastore-3"));
        }
    }

    @AfterAll
    static void stopStandIns() throws Exception {
        // Stops the gateway with no grace period, then the device server.
        gateway.stop(0);
        device.stop();
    }

    // Loads a catalog from the sibling module at ../002_part relative to the working directory and
    // returns each key ending in ".label" with that suffix cut off, so "a.b.label" becomes "a.b".
    // The order is whatever stringPropertyNames gives, which is unspecified.
    private static List<String> labels(String catalog) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(Paths.get("..", "002_part", "src", "main", "resources", catalog).toFile())) {
            p.load(in);
        }
        List<String> ids = new ArrayList<>();
        for (String key : p.stringPropertyNames()) {
            if (key.endsWith(".label")) {
                ids.add(key.substring(0, key.length() - ".label".length()));
            }
        }
        return ids;
    }

    // Builds a reference locally from type and value; no server call is made.
    static ManagedObjectReference morOf(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }

    /** A property of a vCenter object, or null when it has none. */
    static Object prop(ManagedObjectReference mor, String path) throws Exception {
        PropertySpec ps = new PropertySpec();
        ps.setType(mor.getType());
        ps.getPathSet().add(path);
        ObjectSpec os = new ObjectSpec();
        os.setObj(mor);
        PropertyFilterSpec spec = new PropertyFilterSpec();
        spec.getPropSet().add(ps);
        spec.getObjectSet().add(os);
        for (ObjectContent oc : vim.retrievePropertiesEx(morOf("PropertyCollector", "PropertyCollector"),
                Collections.singletonList(spec), new RetrieveOptions()).getObjects()) {
            for (DynamicProperty dp : oc.getPropSet()) {
                return dp.getVal();
            }
        }
        return null;
    }

    /** "descriptionId state" of each vCenter task, oldest first. */
    static List<String> tasks() throws Exception {
        List<String> result = new ArrayList<>();
        // Each recentTask reference is read again for its info, so this makes one retrieve call
        // per task.
        for (ManagedObjectReference t : ((ArrayOfManagedObjectReference) prop(morOf("TaskManager", "TaskManager"), "recentTask"))
                .getManagedObjectReference()) {
            TaskInfo info = (TaskInfo) prop(t, "info");
            result.add(info.getDescriptionId() + " " + info.getState());
        }
        return result;
    }

    /** The device's volume of that name, or null. */
    static StorageArray.Volume volume(String name) {
        // Linear scan over the device's volumes; with duplicate names the first match in iteration
        // order wins.
        for (StorageArray.Volume v : device.getArray().volumes.values()) {
            if (name.equals(v.name)) {
                return v;
            }
        }
        return null;
    }

    /** The datastores a host mounts: name to reference value. */
    static Map<String, String> datastores(String host) throws Exception {
        // TreeMap keeps the names sorted; if two datastores share a name, the later one's
        // reference replaces the earlier.
        Map<String, String> names = new TreeMap<>();
        for (ManagedObjectReference ds : ((ArrayOfManagedObjectReference) prop(morOf("HostSystem", host), "datastore"))
                .getManagedObjectReference()) {
            names.put((String) prop(ds, "name"), ds.getValue());
        }
        return names;
    }

    /** The storage as registration/getDeviceInfo lists it (registered on first use with its resources). */
    JsonObject storage() {
        JsonObject listed = post("registration/getDeviceInfo", "{}");
        // Registration happens only when getDeviceInfo lists no storage; after that the reply of
        // addDeviceInfo itself supplies storageList, and only its first entry is returned.
        if (listed.getAsJsonArray("storageList").size() == 0) {
            listed = post("registration/addDeviceInfo", "{\"account\":\"root\",\"password\":\"rootpw\",\"ipAddress\":\"127.0.0.1\",\"sshPort\":\""
                    + device.getPort() + "\"}");
            post("registrationResource/addResource", "{\"ipAddress\":\"127.0.0.1\",\"type\":\"tpp\",\"name\":\"EVCP_TPP0\"}");
            post("registrationResource/addResource", "{\"ipAddress\":\"127.0.0.1\",\"type\":\"raid\",\"name\":\"EVCP_RG0\"}");
        }
        return listed.getAsJsonArray("storageList").get(0).getAsJsonObject();
    }

    /** POSTs a flat map of strings (nested values are sent as JSON text, as the client does). */
    JsonObject post(String path, Map<String, ?> body) {
        JsonObject flat = new JsonObject();
        for (Map.Entry<String, ?> e : body.entrySet()) {
            Object v = e.getValue();
            flat.addProperty(e.getKey(), v instanceof String ? (String) v : GSON.toJson(v));
        }
        return post(path, flat.toString());
    }

    JsonObject post(String path, String body) {
        JsonElement answer = GSON.fromJson(postText(path, body), JsonElement.class);
        // Replies that are not JSON objects are wrapped under "value", so a reply of [] becomes
        // {"value":[]}.
        return answer.isJsonObject() ? answer.getAsJsonObject() : wrap(answer);
    }

    private static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("value", e);
        return o;
    }

    // Returns the raw body; the headers carry the session key from setup and a UI gateway URL
    // built from vcAddress.
    String postText(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("vmware-api-session-id", sessionKey);
        headers.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        return rest.postForEntity("/rest/" + path, new HttpEntity<>(body, headers), String.class).getBody();
    }
}
