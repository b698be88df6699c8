/*
 * Drives the app's LUN provisioning and deletion endpoints from start to finish against the device
 * and vCenter of the test environment, then checks the device's array and the host's configuration
 * directly. The seven tests run in a fixed @Order sequence and depend on each other. The vmfs01
 * LUN from test 1 is one of the two LUNs deleted in test 3. Tests 5 to 7 share the secondary
 * device, which secondary() starts once and keeps in a static field until stopSecondary.
 * createBody replays the client's chain of list calls and returns the body that both
 * checkLunParameter and createLUN take.
 */
package com.belnonex.storagesystem.evcp.provision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.stubs.vcenter.VCenter;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.VirtualDeviceConfigSpec;
import com.vmware.vim25.VirtualDeviceConfigSpecOperation;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** lunProvisioning: LUNs made on the storage device, mapped to a host, with a VMFS datastore on them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LunProvisioningTest extends ProvisionApp {

    static StorageDeviceServer secondary;

    /**
     * Single-storage form: passes cluster as false, so only the first registered storage is used
     * and no pairCreatedLun is added.
     */
    private Map<String, Object> createBody(String name, int type, long size, String unit) {
        return createBody(name, type, size, unit, false);
    }

    /**
     * The client's chain up to createLUN: storages, connected paths, resources; answers the createLUN body.
     * For a storage cluster, both registered storages (primary first) and the LUN for the pair's pool too.
     */
    private Map<String, Object> createBody(String name, int type, long size, String unit, boolean cluster) {
        storage();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", "HostSystem");
        body.put("resourceVal", "host-1");
        // createBody depends on this list holding the first device at index 0 and, for a cluster,
        // the secondary at index 1.
        JsonObject storages = post("lunProvisioning/getRegisteredStorageList", body);
        JsonArray storageArray = new JsonArray();
        storageArray.add(storages.getAsJsonArray("storageList").get(0));
        if (cluster) {
            storageArray.add(storages.getAsJsonArray("storageList").get(1));
        }
        // The same body is reused for the connected-path query, now with resourceValue and the
        // chosen storages added, so serverGuid and the resource keys go along with it.
        body.put("resourceValue", "host-1");
        body.put("storageArray", storageArray);
        JsonObject paths = post("lunProvisioning/getConnectedPathList", body);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("storageArray", storageArray);
        res.put("connectedPathArray", paths.get("connectedPathList"));
        // isStorageCluster is sent as the string "true" or "false", not as a JSON boolean, both
        // here and in the create body.
        res.put("isStorageCluster", String.valueOf(cluster));
        JsonObject resource = post("lunProvisioning/getRegisteredResource", res);
        JsonObject pool = new JsonObject();
        // Type 2 takes the first thin pool from tppList; any other type takes the first RAID group
        // from raidList. Test 2 passes type 0 with 8 T, so that volume is aimed at a RAID group.
        // Only the pool's number is copied, and count 1 requests a single LUN.
        pool.addProperty("no", (type == 2 ? resource.getAsJsonArray("tppList") : resource.getAsJsonArray("raidList"))
                .get(0).getAsJsonObject().get("no").getAsInt());
        pool.addProperty("count", 1);
        JsonObject lun = new JsonObject();
        lun.addProperty("lunName", name);
        lun.addProperty("lunSize", size);
        lun.addProperty("type", type);
        lun.addProperty("sizeUnit", unit);
        lun.addProperty("startHostLuns", resource.get("startHostLuns").getAsInt());
        lun.addProperty("ipAddress", "127.0.0.1");
        lun.add("raidTppList", new JsonArray());
        lun.getAsJsonArray("raidTppList").add(pool);
        Map<String, Object> create = new LinkedHashMap<>();
        // The whole connected-path answer is passed here, whereas the resource request above took
        // only its connectedPathList member.
        create.put("connectedPaths", paths);
        create.put("createdLun", lun);
        create.put("storageArray", storageArray);
        create.put("datastoreFlag", "true");
        create.put("isStorageCluster", String.valueOf(cluster));
        if (cluster) {
            JsonObject pairLun = lun.deepCopy();
            pairLun.addProperty("ipAddress", "127.0.0.2");
            pairLun.getAsJsonArray("raidTppList").get(0).getAsJsonObject().addProperty("no",
                    resource.getAsJsonArray("pairTppList").get(0).getAsJsonObject().get("no").getAsInt());
            create.put("pairCreatedLun", pairLun);
        }
        return create;
    }

    @Test
    @Order(1)
    void createLunAndVmfsDatastore() throws Exception {
        // Type 2, size 2, unit G: a 2 GiB thin volume named vmfs01. datastoreFlag stays "true", so
        // a VMFS datastore is requested as well.
        Map<String, Object> create = createBody("vmfs01", 2, 2, "G");
        assertEquals(0, post("lunProvisioning/checkLunParameter", create).get("resultCode").getAsInt());
        JsonObject result = post("lunProvisioning/createLUN", create);
        JsonObject lun = result.getAsJsonArray("lunStsList").get(0).getAsJsonObject();
        assertEquals(0, lun.get("resultLun").getAsInt(), result.toString());
        assertEquals(0, lun.get("resultDatastore").getAsInt(), result.toString());
        for (JsonElement path : result.getAsJsonArray("pathStsList")) {
            assertEquals(0, path.getAsJsonObject().get("resultMapping").getAsInt(), result.toString());
        }
        // the device holds the thin volume, presented to host-1's WWN
        StorageArray.Volume v = volume("vmfs01");
        // 2L << 30 is 2,147,483,648 bytes (2 GiB). The array keeps sizes as block counts, so
        // blocks times StorageArray.BLOCK must equal it.
        assertEquals(2L << 30, v.blocks * StorageArray.BLOCK);
        assertFalse(device.getArray().affinities.isEmpty());
        // the vCenter saw the LUN and made the datastore on it, with round-robin paths
        assertTrue(datastores("host-1").containsKey("vmfs01"), datastores("host-1").toString());
        String policy = null;
        // Scans host-1's multipath LUNs for the one whose id contains the volume's uid in lower
        // case. If none matches, policy stays null and the round-robin assertion fails.
        for (HostMultipathInfoLogicalUnit unit : ((HostConfigInfo) prop(morOf("HostSystem", "host-1"), "config"))
                .getStorageDevice().getMultipathInfo().getLun()) {
            if (unit.getId().contains(v.uid.toLowerCase())) {
                policy = unit.getPolicy().getPolicy();
            }
        }
        assertEquals("VMW_PSP_RR", policy);
        // a second LUN of the same name is refused by the check
        assertEquals(1, post("lunProvisioning/checkLunParameter", create).get("resultCode").getAsInt());
    }

    @Test
    @Order(2)
    void volumeTheDeviceRefusesMakesNoDatastore() throws Exception {
        // a standard volume larger than the RAID group: the device answers an error to "create volume"
        JsonObject result = post("lunProvisioning/createLUN", createBody("toobig", 0, 8, "T"));
        JsonObject lun = result.getAsJsonArray("lunStsList").get(0).getAsJsonObject();
        // resultLun 1 marks the failure. An errorCode other than "-" shows that the device's error
        // was passed back, and afterwards neither the volume nor a datastore may exist.
        assertEquals(1, lun.get("resultLun").getAsInt(), result.toString());
        assertFalse("-".equals(lun.get("errorCode").getAsString()), result.toString());
        assertEquals(null, volume("toobig"));
        assertFalse(datastores("host-1").containsKey("toobig"));
    }

    @Test
    @Order(3)
    void deleteVmfsDatastoreAndLun() throws Exception {
        // a LUN mapped to host-1 without a datastore (listed for deletion as an RDM candidate)
        Map<String, Object> create = createBody("bare01", 2, 1, "G");
        // With datastoreFlag set to "false", only the volume and its mapping are made. Because
        // vmfs01 from test 1 is still there, host-1's deletion list then holds exactly two
        // candidates.
        create.put("datastoreFlag", "false");
        assertEquals(0, post("lunProvisioning/createLUN", create).getAsJsonArray("lunStsList").get(0).getAsJsonObject()
                .get("resultLun").getAsInt());
        // refreshDb answers a JSON empty string, read raw through postText. Every deletion listing
        // in this class is preceded by it.
        assertEquals("\"\"", postText("basic/refreshDb", "{}"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", "HostSystem");
        body.put("resourceVal", "host-1");
        JsonArray candidates = post("lunDeleting/getDeletionAllObjects", body).getAsJsonArray("delObjList");
        assertEquals(2, candidates.size(), candidates.toString());
        for (JsonElement candidate : candidates) {
            assertTrue(candidate.getAsJsonObject().get("isDeletable").getAsBoolean(), candidate.toString());
        }
        // The candidates go back unchanged as delObjArray, so all of them are deleted in one call.
        body.put("delObjArray", candidates);
        body.put("isRefresh", "false");
        JsonArray results = post("lunDeleting/deleteLUN", body).getAsJsonArray("value");
        for (JsonElement result : results) {
            JsonObject r = result.getAsJsonObject();
            assertEquals(0, r.getAsJsonArray("lunResultList").get(0).getAsJsonObject().get("resultLun").getAsInt(), r.toString());
            // Only VMFS results are checked for resultDatastore; bare01 was made without a
            // datastore.
            if ("VMFS".equals(r.get("datastoreType").getAsString())) {
                assertEquals(0, r.get("resultDatastore").getAsInt(), r.toString());
            }
        }
        // the volumes are gone from the device and from their LUN group, the datastore from the host
        assertTrue(volume("vmfs01") == null && volume("bare01") == null);
        // Every LUN group on the device must end up empty, including groups touched by earlier
        // tests.
        for (StorageArray.LunGroup group : device.getArray().lunGroups.values()) {
            assertTrue(group.luns.isEmpty(), group.luns.toString());
        }
        assertFalse(datastores("host-1").containsKey("vmfs01"));
        List<String> tasks = tasks();
        assertEquals("com.belnonex.storagesystem.evcp.delete_datastore_lun SUCCESS", tasks.get(tasks.size() - 1));
    }

    @Test
    @Order(4)
    void lunARawDiskOfAVmUsesIsNotDeletable() throws Exception {
        // Made like bare01: LUN and mapping only, with no datastore.
        Map<String, Object> create = createBody("rdm01", 2, 1, "G");
        create.put("datastoreFlag", "false");
        assertEquals(0, post("lunProvisioning/createLUN", create).getAsJsonArray("lunStsList").get(0).getAsJsonObject()
                .get("resultLun").getAsInt());
        // a VM on host-1 gets the LUN as a raw disk
        VirtualDiskRawDiskMappingVer1BackingInfo backing = new VirtualDiskRawDiskMappingVer1BackingInfo();
        backing.setFileName("[datastore1] rdmvm/rdmvm_1.vmdk");
        // The raw disk names the LUN as "naa." plus the volume's lower-cased uid, the same form
        // the multipath id in test 1 contained.
        backing.setDeviceName("naa." + volume("rdm01").uid.toLowerCase());
        backing.setCompatibilityMode("physicalMode");
        VirtualDisk disk = new VirtualDisk();
        disk.setBacking(backing);
        VirtualDeviceConfigSpec change = new VirtualDeviceConfigSpec();
        change.setOperation(VirtualDeviceConfigSpecOperation.ADD);
        change.setDevice(disk);
        VirtualMachineConfigSpec spec = new VirtualMachineConfigSpec();
        spec.getDeviceChange().add(change);
        // Adds VM rdmvm on datastore1 and host-1, then reconfigures it with the single ADD change,
        // which attaches the raw disk.
        vim.reconfigVMTask(morOf("VirtualMachine", VCenter.addVm(vcAddress, "rdmvm", "datastore1", "host-1", 1)), spec);
        assertEquals("\"\"", postText("basic/refreshDb", "{}"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", "HostSystem");
        body.put("resourceVal", "host-1");
        JsonObject rdm = null;
        // Matches candidates by the volumeName of their first delLunList entry. If rdm01 is not
        // listed, rdm stays null and the isDeletable check below fails with a NullPointerException
        // rather than an assertion message.
        for (JsonElement candidate : post("lunDeleting/getDeletionAllObjects", body).getAsJsonArray("delObjList")) {
            JsonObject lun = candidate.getAsJsonObject().getAsJsonArray("delLunList").get(0).getAsJsonObject();
            if ("rdm01".equals(lun.get("volumeName").getAsString())) {
                rdm = candidate.getAsJsonObject();
                assertEquals("rdmvm", lun.get("virtualMachineName").getAsString(), candidate.toString());
            }
        }
        assertFalse(rdm.get("isDeletable").getAsBoolean(), rdm.toString());
    }

    @Test
    @Order(5)
    void createLunOnStorageCluster() throws Exception {
        // The first call starts and registers the secondary; tests 6 and 7 get the same array
        // back.
        StorageArray b = secondary();
        Map<String, Object> create = createBody("tfo01", 2, 1, "G", true);
        assertEquals(0, post("lunProvisioning/checkLunParameter", create).get("resultCode").getAsInt());
        JsonObject result = post("lunProvisioning/createLUN", create);
        // Both the primary and the pair status lists must report success for the LUN, the pairing
        // and the datastore.
        for (String list : new String[] { "lunStsList", "pairLunStsList" }) {
            JsonObject lun = result.getAsJsonArray(list).get(0).getAsJsonObject();
            assertEquals(0, lun.get("resultLun").getAsInt(), result.toString());
            assertEquals(0, lun.get("resultPair").getAsInt(), result.toString());
            assertEquals(0, lun.get("resultDatastore").getAsInt(), result.toString());
        }
        // the volume on both devices, the TFO pair set on the secondary, the datastore on host-1
        assertTrue(volume("tfo01") != null);
        assertTrue(b.volumes.values().stream().anyMatch(v -> "tfo01".equals(v.name)));
        // Exactly one pair in the secondary's first TFO group. Test 6 asserts that this count is
        // still 1.
        assertEquals(1, b.tfoGroups.get(0).pairs.size());
        assertTrue(datastores("host-1").containsKey("tfo01"), datastores("host-1").toString());
    }

    @Test
    @Order(6)
    void volumeTheSecondaryRefusesIsNotPaired() throws Exception {
        StorageArray b = secondary();
        Map<String, Object> create = createBody("tfo02", 2, 1, "G", true);
        // a volume of that name on the secondary: the check refuses the name, the device "create volume"
        StorageArray.Volume v = new StorageArray.Volume();
        v.no = StorageArray.nextNo(b.volumes);
        v.name = "tfo02";
        v.type = 1;
        v.poolName = "RAIDGroup0";
        v.blocks = 2097152;
        v.uid = b.uid(v.no);
        b.volumes.put(v.no, v);
        // The check refuses the name (resultCode 1), but createLUN is still called to see how a
        // partial failure is answered: the primary LUN is made and the pair's volume is refused.
        assertEquals(1, post("lunProvisioning/checkLunParameter", create).get("resultCode").getAsInt());
        JsonObject result = post("lunProvisioning/createLUN", create);
        JsonObject lun = result.getAsJsonArray("lunStsList").get(0).getAsJsonObject();
        JsonObject pairLun = result.getAsJsonArray("pairLunStsList").get(0).getAsJsonObject();
        assertEquals(0, lun.get("resultLun").getAsInt(), result.toString());
        assertEquals(1, pairLun.get("resultLun").getAsInt(), result.toString());
        assertFalse("-".equals(pairLun.get("errorCode").getAsString()), result.toString());
        // no pair, no datastore
        assertEquals(1, b.tfoGroups.get(0).pairs.size());
        assertFalse(datastores("host-1").containsKey("tfo02"));
    }

    @Test
    @Order(7)
    void deleteDatastoreAndLunOnStorageCluster() throws Exception {
        StorageArray b = secondary();
        assertEquals("\"\"", postText("basic/refreshDb", "{}"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", "HostSystem");
        body.put("resourceVal", "host-1");
        // the datastore of the TFO pair's volumes is listed with both devices' volume
        JsonArray candidates = new JsonArray();
        for (JsonElement candidate : post("lunDeleting/getDeletionAllObjects", body).getAsJsonArray("delObjList")) {
            // String.valueOf on a JsonElement gives its JSON text, so the quoted form "\"tfo01\""
            // is what gets compared. A missing datastoreName yields "null" and is skipped.
            if ("\"tfo01\"".equals(String.valueOf(candidate.getAsJsonObject().get("datastoreName")))) {
                candidates.add(candidate);
            }
        }
        JsonObject ds = candidates.get(0).getAsJsonObject();
        assertTrue(ds.get("isDeletable").getAsBoolean(), ds.toString());
        // Two delLunList entries, one volume on each device, both removed by this single deletion.
        assertEquals(2, ds.getAsJsonArray("delLunList").size(), ds.toString());
        body.put("delObjArray", candidates);
        body.put("isRefresh", "false");
        // Only the one filtered candidate was sent, so only the first result is read.
        JsonObject r = post("lunDeleting/deleteLUN", body).getAsJsonArray("value").get(0).getAsJsonObject();
        assertEquals(0, r.get("resultDatastore").getAsInt(), r.toString());
        for (JsonElement lun : r.getAsJsonArray("lunResultList")) {
            assertEquals(0, lun.getAsJsonObject().get("resultLun").getAsInt(), r.toString());
        }
        // both volumes gone, the datastore too, the vCenter task in success
        assertEquals(null, volume("tfo01"));
        assertFalse(b.volumes.values().stream().anyMatch(v -> "tfo01".equals(v.name)));
        assertFalse(datastores("host-1").containsKey("tfo01"));
        List<String> tasks = tasks();
        assertEquals("com.belnonex.storagesystem.evcp.delete_datastore_lun SUCCESS", tasks.get(tasks.size() - 1));
    }

    /**
     * A second device (secondary, at 127.0.0.2) registered in the app with its pool, forming a TFO group with
     * the first over their FC ports; host-1's FC port logged in to it too.
     */
    private StorageArray secondary() throws Exception {
        // Lazy start: only the first caller builds, starts and registers the secondary.
        if (secondary == null) {
            // Uses account root with password rootpw, the same credentials sent to addDeviceInfo
            // below. The port given here is 0; the registration takes the port from getPort()
            // after start().
            secondary = new StorageDeviceServer("127.0.0.2", 0, "root", "rootpw");
            StorageArray b = secondary.getArray();
            b.setSerial("4609999999");
            b.name = "standin-secondary";
            b.thinPools.get(0).name = "EVCP_TPP0";
            // Copies the first device's logged-in initiators, so host-1's FC port also appears
            // logged in on the secondary.
            b.loggedIn.addAll(device.getArray().loggedIn);
            secondary.start();
            // both sides start unmapped: the app pairs no port mapped on one side only (the earlier tests leave
            // host-1's host affinities and their emptied LUN group on the first device)
            device.getArray().affinities.clear();
            // Each side gets a TFO group naming the other's serial number, with group numbers 1
            // and 2. b.serialNo is read after setSerial above, so the serial must be set first.
            device.getArray().addTfoGroup(1, b.serialNo);
            b.addTfoGroup(2, device.getArray().serialNo);
            storage();
            // Registers the device with the port it listens on, then its thin pool by the name
            // EVCP_TPP0, which was given to the pool above.
            post("registration/addDeviceInfo", "{\"account\":\"root\",\"password\":\"rootpw\",\"ipAddress\":\"127.0.0.2\",\"sshPort\":\""
                    + secondary.getPort() + "\"}");
            post("registrationResource/addResource", "{\"ipAddress\":\"127.0.0.2\",\"type\":\"tpp\",\"name\":\"EVCP_TPP0\"}");
        }
        return secondary.getArray();
    }

    @AfterAll
    static void stopSecondary() throws Exception {
        // Null when no cluster test ran, so there is nothing to stop.
        if (secondary != null) {
            secondary.stop();
        }
    }
}
