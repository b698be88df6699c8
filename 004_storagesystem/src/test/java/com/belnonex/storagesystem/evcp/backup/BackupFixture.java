/*
 * Shared setup and helpers for backup tests that run the web app against a vCenter stub and a
 * storage device stub. startStandIns runs once per test class: it starts the device and the
 * gateway, creates and logs in to the vCenter, registers the plug-in extension with the task and
 * event ids labelled in the catalogs of the sibling 002_part module, builds NAS volume nv0 and its
 * share through the device CLI, mounts the share as datastore nasds with VM app01 on it, and
 * writes the server file with the GUID already filled. Subclasses reach vCenter through mor, prop
 * and tasks, and reach the app through on, post and postText, which carry the session headers.
 * takeSnapshot chains registration, schedule creation and an immediate run, awaitTask polls
 * vCenter tasks until one ends, and cancelledAt swaps the TaskManagerAction singleton for a spy
 * while a job runs.
 */
package com.belnonex.storagesystem.evcp.backup;

import static org.mockito.ArgumentMatchers.any;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.CliProcessor;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionEventTypeInfo;
import com.vmware.vim25.ExtensionTaskTypeInfo;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Stand-ins for the backup tests: a vCenter with the plug-in's extension (its tasks and events, as
 * the installer registers them from 002's task and event catalogs) and its clone-ticket gateway,
 * and a storage device with NAS volume nv0 (number 0) and its NFS share mounted on host-1 as datastore nasds,
 * with VM app01 on it. The web app runs on a free port with a temporary EVCP_HOME.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "server.ssl.enabled=false")
abstract class BackupFixture {

    static Path home;
    static HttpServer gateway;
    static String vcAddress;
    static String vcGuid;
    static String sessionKey;
    /**
     * Device stub shared by the fixture and its subclasses; tests read and change its array
     * directly.
     */
    static StorageDeviceServer device;
    static VimPortType vim;
    /**
     * Managed object value of the nasds datastore returned by createNasDatastore.
     */
    static String nasDs;
    /**
     * VM id returned by VCenter.addVm.
     */
    static String app01;
    /**
     * Default Gson, also used to write Date values in the form the app's Gson reads them.
     */
    static final Gson GSON = new Gson();

    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void startStandIns() throws Exception {
        home = Files.createTempDirectory("evcp-backup");
        System.setProperty(CommonConstant.ENV_WCP_INSTALL_PATH, home.toString());
        // Unlike EvcpStartTest, the stub state is kept in a temp folder separate from home.
        System.setProperty(VCenter.STATE_DIR_PROPERTY, Files.createTempDirectory("evcp-backup-stubs").toString());
        device = new StorageDeviceServer(0, "root", "rootpw");
        device.start();
        // Names the first thin pool and the first RAID group on the array; EVCP_RG0 is later
        // registered and used as the schedule's parentPoolName.
        device.getArray().thinPools.get(0).name = "EVCP_TPP0";
        device.getArray().raidGroups.get(0).name = "EVCP_RG0";
        gateway = CloneTicketGateway.start(0);
        vcAddress = "127.0.0.1:" + gateway.getAddress().getPort();
        vcGuid = VCenter.create(vcAddress, "administrator", "Secret1!");
        vim = new VimService().getVimPort();
        ((BindingProvider) vim).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + vcAddress + "/sdk");
        sessionKey = vim.login(mor("SessionManager", "SessionManager"), "administrator", "Secret1!", null).getKey();
        Extension ext = new Extension();
        // The extension key is the same prefix that awaitTask puts before a task id to match
        // descriptionId.
        ext.setKey("com.belnonex.storagesystem.evcp");
        // Each id labelled in the catalog is registered as a task type of the extension, and the
        // event catalog below is handled the same way.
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
        vim.registerExtension(mor("ExtensionManager", "ExtensionManager"), ext);

        // Runs CLI commands directly on the same array object the device server serves, without an
        // SSH session.
        CliProcessor cli = new CliProcessor(device.getArray());
        for (String line : new String[] { "create volume -name nv0 -type nas-tpv -pool-number 0 -size 2gb",
                "create nas-share -volume-number 0 -base64-name c2hhcmUx -service nfs -nfs-allow-host *" }) {
            // The first reply line "00" counts as success; any other reply aborts the setup with
            // the command and its reply.
            List<String> reply = cli.execute(line);
            if (!"00".equals(reply.get(0))) {
                throw new IllegalStateException(line + ": " + reply);
            }
        }
        HostNasVolumeSpec nas = new HostNasVolumeSpec();
        // Element 1 of the first NAS interface entry becomes the NFS remote host.
        nas.setRemoteHost(device.getArray().nasInterfaces.get(0)[1]);
        nas.setRemotePath("/mnt/nas/nv0/data/share1");
        nas.setLocalPath("nasds");
        nas.setAccessMode("readWrite");
        // Mounts the share through datastoreSystem-1 under the local name nasds and keeps the new
        // datastore's value.
        nasDs = vim.createNasDatastore(mor("HostDatastoreSystem", "datastoreSystem-1"), nas).getValue();
        app01 = VCenter.addVm(vcAddress, "app01", "nasds", "host-1", 1);

        Files.createDirectories(home.resolve("conf"));
        // Unlike EvcpStartTest, the server file already carries vcGuid.
        Files.write(home.resolve("conf/evcp_server.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vCenterServerList>"
                + "<vCenterServer VCS_IPADDR=\"" + vcAddress + "\" VCS_ACCOUNT=\"administrator\" VCS_PASS=\""
                + new Crypt().encrypt("Secret1!") + "\" VCS_GUID=\"" + vcGuid + "\"/></vCenterServerList>")
                .getBytes(StandardCharsets.UTF_8));
    }

    @AfterAll
    static void stopStandIns() throws Exception {
        // Stops the gateway at once, then the device; the app context is left to the test
        // framework.
        gateway.stop(0);
        device.stop();
    }

    /** The ids a catalog of 002 (the installer) labels. */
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

    static ManagedObjectReference mor(String type, String value) {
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
        for (ObjectContent oc : vim.retrievePropertiesEx(mor("PropertyCollector", "PropertyCollector"),
                Collections.singletonList(spec), new RetrieveOptions()).getObjects()) {
            for (DynamicProperty dp : oc.getPropSet()) {
                return dp.getVal();
            }
        }
        return null;
    }

    /** The info of each vCenter task, oldest first. */
    static List<TaskInfo> tasks() throws Exception {
        List<TaskInfo> result = new ArrayList<>();
        for (ManagedObjectReference t : ((ArrayOfManagedObjectReference) prop(mor("TaskManager", "TaskManager"), "recentTask"))
                .getManagedObjectReference()) {
            result.add((TaskInfo) prop(t, "info"));
        }
        return result;
    }

    /** A body naming one vCenter object, as the views send it. */
    Map<String, Object> on(String type, String value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", type);
        body.put("resourceVal", value);
        return body;
    }

    /**
     * Registers the device and its RAID group EVCP_RG0, makes a daily schedule of nasds (two generations, first
     * run tomorrow) and runs it now: a NAS snapshot of app01, with a VM snapshot around it if vmSnap.
     */
    void takeSnapshot(boolean vmSnap) throws Exception {
        postText("registration/addDeviceInfo", "{\"account\":\"root\",\"password\":\"rootpw\",\"ipAddress\":\"127.0.0.1\",\"sshPort\":\""
                + device.getPort() + "\"}");
        postText("registrationResource/addResource", "{\"ipAddress\":\"127.0.0.1\",\"type\":\"raid\",\"name\":\"EVCP_RG0\"}");
        JsonObject selected = post("createSchedule/getSelectedDatastoreInfo", on("Datastore", nasDs));
        JsonObject schedule = selected.getAsJsonObject("nasVol").getAsJsonObject("schedule");
        schedule.addProperty("cycleType", "Daily");
        schedule.add("runTimeInterval", new JsonArray());
        // The daily run time is set an hour in the past, so the scheduler does not fire it soon
        // and the run comes from Immediate/executeSchedule.
        schedule.getAsJsonArray("runTimeInterval").add(GSON.toJsonTree(new Date(System.currentTimeMillis() - 3600000)));
        schedule.add("scheduleStartDate", GSON.toJsonTree(new Date()));
        schedule.addProperty("maxGeneration", 2);
        schedule.addProperty("parentPoolName", "EVCP_RG0");
        schedule.addProperty("isTakenVmSnap", vmSnap);
        JsonObject params = new JsonObject();
        params.add("storage", selected.get("storage"));
        params.add("nasVol", selected.get("nasVol"));
        params.add("schedule", schedule);
        params.addProperty("resourceType", "Datastore");
        params.addProperty("resourceValue", nasDs);
        Map<String, Object> create = on("Datastore", nasDs);
        create.put("params", params);
        // resultCreate other than 0 stops the helper before any run.
        if (post("createSchedule/doCreateSchedule", create).get("resultCreate").getAsInt() != 0) {
            throw new IllegalStateException("schedule not created");
        }
        // The stored schedule info is read back, because the run-now call takes its nasVol and
        // storage objects.
        JsonObject info = post("modifySchedule/getScheduleInfo", on("Datastore", nasDs));
        Map<String, Object> now = on("Datastore", nasDs);
        now.put("nasVol", info.get("nasVol"));
        now.put("storage", info.get("storage"));
        post("Immediate/executeSchedule", now);
        // Waits up to 20 s for the backup_now task but ignores its final state.
        awaitTask("backup_now");
    }

    /** Runs job while the user cancels the plug-in's task as soon as the plug-in posts the event named so; job's result. */
    static <T> T cancelledAt(String event, Callable<T> job) throws Exception {
        Field instance = TaskManagerAction.class.getDeclaredField("instance");
        instance.setAccessible(true);
        TaskManagerAction tasks = TaskManagerAction.getInstance();
        TaskManagerAction cancelling = Mockito.spy(tasks);
        Mockito.doAnswer(call -> {
            call.callRealMethod();
            if (event.equals(call.getArgument(2))) {
                VCenter.main(new String[] { "cancel", vcAddress, call.getArgument(0) });
            }
            return null;
        }).when(cancelling).postEventForChangeableMessage(any(), any(), any(), any(), any());
        instance.set(null, cancelling);
        try {
            return job.call();
        } finally {
            instance.set(null, tasks);
        }
    }

    /** The app's backup schedule file. */
    static String scheduleXml() throws Exception {
        return new String(Files.readAllBytes(Paths.get(CommonConstant.INSTALL_VAR_PATH, "backupconf",
                CommonConstant.BACKUP_SCHEDULE_XML)), StandardCharsets.UTF_8);
    }

    /** Waits (up to 20 s) until the latest task of the plug-in's kind id has ended; its info. */
    static TaskInfo awaitTask(String id) throws Exception {
        for (long end = System.currentTimeMillis() + 20000;; Thread.sleep(200)) {
            TaskInfo last = null;
            for (TaskInfo t : tasks()) {
                if (t.getDescriptionId().equals("com.belnonex.storagesystem.evcp." + id)) {
                    last = t;
                }
            }
            if (last != null && (last.getState() == TaskInfoState.SUCCESS || last.getState() == TaskInfoState.ERROR)
                    || System.currentTimeMillis() > end) {
                return last;
            }
        }
    }

    /**
     * Only the two session headers, with no content type; postText adds that.
     */
    HttpHeaders session() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("vmware-api-session-id", sessionKey);
        headers.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        return headers;
    }

    /** POSTs a flat map of strings (nested values are sent as JSON text, as the client does). */
    JsonObject post(String path, Map<String, ?> body) {
        JsonObject flat = new JsonObject();
        for (Map.Entry<String, ?> e : body.entrySet()) {
            Object v = e.getValue();
            flat.addProperty(e.getKey(), v instanceof String ? (String) v : GSON.toJson(v));
        }
        JsonElement answer = GSON.fromJson(postText(path, flat.toString()), JsonElement.class);
        if (answer != null && answer.isJsonObject()) {
            return answer.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        o.add("value", answer);
        return o;
    }

    /**
     * Sends body as JSON with the session headers and returns the raw response body.
     */
    String postText(String path, String body) {
        HttpHeaders headers = session();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity("/rest/" + path, new HttpEntity<>(body, headers), String.class).getBody();
    }
}
