/*
 * Starts a vCenter behind the clone-ticket gateway and a device server, registers the plug-in
 * extension, and builds on the device a volume at LUN 0 for host-1's WWN plus a NAS volume with an
 * NFS share. Once host-1 has rescanned, it creates a VMFS datastore on that LUN with a VM on it
 * and an NFS datastore on the share, and keeps their references in lunDs, vm and nasDs. It finally
 * writes conf/evcp_server.xml with the vCenter's GUID. post sends REST calls with the session key,
 * and registerDevice registers the device through the app.
 */
package com.belnonex.storagesystem.evcp.views;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.stubs.vcenter.CloneTicketGateway;
import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.CliProcessor;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionPrivilegeInfo;
import com.vmware.vim25.ExtensionTaskTypeInfo;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;
import com.vmware.vim25.VmfsDatastoreCreateSpec;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.ws.BindingProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Stand-ins for the view tests: a vCenter (the plug-in's extension with its tasks and privileges
 * registered, as the installer does) and its clone-ticket gateway, and a storage device with one
 * volume presented to host-1's FC adapter, which host-1 has rescanned. The test classes start the
 * web app against them with a temporary EVCP_HOME and register the device through the app.
 */
abstract class ViewsFixture {

    static Path home;
    static HttpServer gateway;
    static String vcAddress;
    static String vcGuid;
    static String sessionKey;
    static StorageDeviceServer device;
    /**
     * Port chosen by the device server at start, since it is created with port 0.
     */
    static int devicePort;
    /**
     * SOAP port logged in during setup; tests read vCenter properties through it.
     */
    static VimPortType port;
    /** References of the VMFS datastore on the LUN, the VM on it and the NFS datastore on the share. */
    static String lunDs, vm, nasDs;

    @Autowired
    TestRestTemplate rest;

    @BeforeAll
    static void startStandIns() throws Exception {
        home = Files.createTempDirectory("evcp-views");
        System.setProperty(CommonConstant.ENV_WCP_INSTALL_PATH, home.toString());
        System.setProperty(VCenter.STATE_DIR_PROPERTY, home.resolve("stubs").toString());
        device = new StorageDeviceServer(0, "root", "rootpw");
        devicePort = device.start();
        gateway = CloneTicketGateway.start(0);
        vcAddress = "127.0.0.1:" + gateway.getAddress().getPort();
        vcGuid = VCenter.create(vcAddress, "administrator", "Secret1!");
        port = new VimService().getVimPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
                "https://" + vcAddress + "/sdk");
        sessionKey = port.login(mor("SessionManager", "SessionManager"), "administrator", "Secret1!", null).getKey();
        Extension ext = new Extension();
        ext.setKey("com.belnonex.storagesystem.evcp");
        ExtensionTaskTypeInfo task = new ExtensionTaskTypeInfo();
        task.setTaskID("com.belnonex.storagesystem.evcp.refresh_memory_db");
        ext.getTaskList().add(task);
        // Every public field whose name starts with PRIVILEGE_ becomes one privilege in group
        // "Evcp"; each such field is cast to String.
        for (Field f : CommonConstant.class.getFields()) {
            if (f.getName().startsWith("PRIVILEGE_")) {
                ExtensionPrivilegeInfo priv = new ExtensionPrivilegeInfo();
                priv.setPrivID((String) f.get(null));
                priv.setPrivGroupName("Evcp");
                ext.getPrivilegeList().add(priv);
            }
        }
        port.registerExtension(mor("ExtensionManager", "ExtensionManager"), ext);

        // volume 0 on the RAID group, presented at LUN 0 to host-1's FC port WWN on port 000
        CliProcessor cli = new CliProcessor(device.getArray());
        // Same formula as the WWN host-1's FC initiator reports: "21000000", six GUID hex digits,
        // "01".
        String wwn = "21000000" + vcGuid.replace("-", "").substring(0, 6) + "01";
        // The commands run in order, and the later numbers depend on it: vol0 is volume 0 and
        // host/lun-group 0, and nv1 becomes volume 1, which the share then uses.
        for (String line : new String[] { "create volume -name vol0 -type open -rg-number 0 -size 1gb",
                "create host-wwn-name -name esx01 -wwn " + wwn, "create lun-group -name lg0 -volume-number 0 -lun 0",
                "set host-affinity -port 000 -host-number 0 -lg-number 0",
                "create volume -name nv1 -type nas-tpv -pool-number 0 -size 2gb",
                "create nas-share -volume-number 1 -base64-name c2hhcmUx -service nfs -nfs-allow-host *" }) {
            List<String> reply = cli.execute(line);
            // A first reply line other than "00" stops setup with the command and the whole reply.
            if (!"00".equals(reply.get(0))) {
                throw new IllegalStateException(line + ": " + reply);
            }
        }
        // Rescanning lets host-1 see the new LUN before disks are queried for VMFS.
        port.rescanAllHba(mor("HostStorageSystem", "storageSystem-1"));
        // a VMFS datastore on that LUN with a VM on it, and an NFS datastore on the NAS share
        ManagedObjectReference dss = mor("HostDatastoreSystem", "datastoreSystem-1");
        for (HostScsiDisk disk : port.queryAvailableDisksForVmfs(dss, null)) {
            // Only disks with this name prefix are used; if none matches, lunDs stays null.
            if (disk.getCanonicalName().startsWith("naa.600000e00d")) {
                VmfsDatastoreCreateSpec spec = (VmfsDatastoreCreateSpec) port
                        .queryVmfsDatastoreCreateOptions(dss, disk.getDevicePath(), null).get(0).getSpec();
                spec.getVmfs().setVolumeName("lunds");
                lunDs = port.createVmfsDatastore(dss, spec).getValue();
            }
        }
        // The VM is tied to the datastore by the name "lunds", so the name set above must match.
        vm = VCenter.addVm(vcAddress, "app01", "lunds", "host-1", 1);
        HostNasVolumeSpec nas = new HostNasVolumeSpec();
        // The remote host is the array's first NAS interface address and the path ends in nv1's
        // share1, which the NFS views join on.
        nas.setRemoteHost(device.getArray().nasInterfaces.get(0)[1]);
        nas.setRemotePath("/mnt/nas/nv1/data/share1");
        nas.setLocalPath("nasds");
        nas.setAccessMode("readWrite");
        nasDs = port.createNasDatastore(dss, nas).getValue();

        Files.createDirectories(home.resolve("conf"));
        // Unlike ProvisionApp, VCS_GUID is filled in with the vCenter's GUID.
        Files.write(home.resolve("conf/evcp_server.xml"), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><vCenterServerList>"
                + "<vCenterServer VCS_IPADDR=\"" + vcAddress + "\" VCS_ACCOUNT=\"administrator\" VCS_PASS=\""
                + new Crypt().encrypt("Secret1!") + "\" VCS_GUID=\"" + vcGuid + "\"/></vCenterServerList>")
                .getBytes(StandardCharsets.UTF_8));
    }

    @AfterAll
    static void stopStandIns() throws Exception {
        gateway.stop(0);
        device.stop();
    }

    static ManagedObjectReference mor(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }

    String post(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        // Endpoints under registrationResource/get take a plain-text body; all others get JSON.
        headers.setContentType(path.startsWith("registrationResource/get") ? MediaType.TEXT_PLAIN : MediaType.APPLICATION_JSON);
        headers.set("vmware-api-session-id", sessionKey);
        headers.set("vmware-api-ui-gateway-url", "http://" + vcAddress + "/api/ui");
        return rest.postForEntity("/rest/" + path, new HttpEntity<>(body, headers), String.class).getBody();
    }

    /**
     * The reply is ignored; tests call this before using the device.
     */
    void registerDevice() {
        post("registration/addDeviceInfo", "{\"account\":\"root\",\"password\":\"rootpw\",\"ipAddress\":\"127.0.0.1\",\"sshPort\":\""
                + devicePort + "\"}");
    }
}
