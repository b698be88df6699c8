/*
 * Drives the app's NFS datastore endpoints in a fixed order: create, a create that the device
 * refuses, extend, change allowed hosts and delete. It then repeats create, extend, change and
 * delete with an ESF RMI server working on the same device array. The tests share static state:
 * createParam, built from the list calls in test 1 and reused by every later createNfs call, and
 * esf, started in test 6 and stopped by stopEsf. Each job is checked on the app's answer, on the
 * device array and, where it applies, on the hosts' datastores and the vCenter task list.
 */
package com.belnonex.storagesystem.evcp.provision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.EsfJobsTest;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.esf.EsfServer;
import com.belnonex.stubs.esf.EsfState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vmware.vim25.DatastoreSummary;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * NFS datastores: made (NAS volume + share on the device), extended, allowed hosts changed, deleted; in this order,
 * over the device's CLI, then through the ESF's RMI service on the same device.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NfsDatastoreTest extends ProvisionApp {

    /**
     * Body naming the selected vCenter object by type and value, the form every listing and job
     * request here starts from.
     */
    private Map<String, Object> selected(String type, String value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", type);
        body.put("resourceVal", value);
        return body;
    }

    /** createNfsDatastore's parameter as the client's wizard builds it, without the new volume and share. */
    private static JsonObject createParam;

    /**
     * Sets createParam's createdSf and createdNv, then posts the whole parameter. JsonObject.add
     * replaces an existing member, so each call overwrites the previous volume and share.
     * createNfsDatastore must have built createParam first; otherwise this throws a
     * NullPointerException.
     */
    private JsonObject createNfs(String volume, String share) {
        JsonObject tpp = new JsonObject();
        // The pool number is sent as a string under tppNo.
        tpp.addProperty("tppNo", createParam.getAsJsonObject("tpp").get("no").getAsString());
        JsonObject nv = new JsonObject();
        nv.addProperty("name", volume);
        // "10gb" together with capacitySort 10240: 10240 MB is 10 GiB, or 10L << 30 bytes, which
        // the size checks on nv1 and nv3 expect.
        nv.addProperty("capacity", "10gb");
        // the ESF (RMI mode) takes the size in MB
        nv.addProperty("capacitySort", 10240);
        nv.addProperty("nasFsBlockSize", 256);
        nv.add("tpp", tpp);
        JsonObject sf = new JsonObject();
        sf.addProperty("name", share);
        JsonArray allowed = new JsonArray();
        allowed.add("127.0.1.1");
        allowed.add("127.0.1.2");
        sf.add("allowedHostIpList", allowed);
        createParam.add("createdSf", sf);
        createParam.add("createdNv", nv);
        Map<String, Object> create = new LinkedHashMap<>();
        create.put("serverGuid", vcGuid);
        create.put("createNfsParameter", createParam);
        return post("lunProvisioning/createNfsDatastore", create);
    }

    @Test
    @Order(1)
    void createNfsDatastore() throws Exception {
        storage();
        Map<String, Object> body = selected("ClusterComputeResource", "domain-c1");
        body.put("isCreateNfs", "true");
        JsonObject stor = post("lunProvisioning/getRegisteredStorageList", body).getAsJsonArray("storageList").get(0).getAsJsonObject();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("storage", stor);
        JsonObject nasIf = post("lunProvisioning/getNasInterfaceList", s).getAsJsonArray("nasInterfaceList").get(0).getAsJsonObject();
        JsonObject res = post("lunProvisioning/getRegisteredNasResource", s);
        body.put("storage", stor);
        body.put("tppList", res.get("tppList"));
        body.put("ftrpList", res.get("ftrpList"));
        // No NAS volumes exist at the start, so the list is the empty JSON array.
        assertEquals("[]", post("lunProvisioning/getExistingNasVolList", body).get("nasVolList").toString());
        s.put("name", "nv1");
        // The same body s serves both name checks; only "name" is swapped between them.
        assertEquals(0, post("lunProvisioning/checkNasVolumeParameter", s).get("resultCode").getAsInt());
        s.put("name", "share1");
        assertEquals(0, post("lunProvisioning/checkSharedFolderParameter", s).get("resultCode").getAsInt());

        // Built once here. Every later create, including the RMI one, reuses its stor,
        // nasInterface and tpp members.
        createParam = new JsonObject();
        createParam.addProperty("isCreateLun", true);
        createParam.addProperty("resourceType", "ClusterComputeResource");
        createParam.addProperty("resourceValue", "domain-c1");
        createParam.add("stor", stor);
        createParam.add("nasInterface", nasIf);
        createParam.add("tpp", res.getAsJsonArray("tppList").get(0));
        JsonObject result = createNfs("nv1", "share1");
        assertEquals(0, result.getAsJsonObject("nasVolStatus").get("resultNasVol").getAsInt(), result.toString());
        assertEquals(0, result.getAsJsonObject("folderStatus").get("resultFolder").getAsInt(), result.toString());
        assertEquals(0, result.getAsJsonObject("folderStatus").get("resultDatastore").getAsInt(), result.toString());
        // the device holds the NAS volume and its NFS share for both hosts; both hosts mount the datastore
        assertEquals(10L << 30, volume("nv1").blocks * StorageArray.BLOCK);
        StorageArray.NasShare share = device.getArray().nasShares.values().iterator().next();
        assertEquals("127.0.1.1,127.0.1.2", share.nfsAllowHost);
        // datastores maps a datastore name to its id, so equal ids mean both hosts mount the same
        // datastore.
        assertEquals(datastores("host-1").get("share1"), datastores("host-2").get("share1"));
        assertTrue(tasks().contains("com.belnonex.storagesystem.evcp.create_datastore_lun SUCCESS"), tasks().toString());
        // the new volume has no snapshots yet; the schedule step offers a name for its schedule
        JsonObject nv = new JsonObject();
        nv.addProperty("no", volume("nv1").no);
        nv.addProperty("name", "nv1");
        s.put("nasVolume", nv);
        s.put("isCreateLun", "false");
        // With isCreateLun "false" and the existing volume's number and name, the schedule step
        // reports that volume's snapshots.
        JsonObject schedule = post("lunProvisioning/getSchedule", s);
        assertEquals(0, schedule.get("existedSnapCount").getAsInt(), schedule.toString());
        assertTrue(schedule.get("scheduleName").getAsString().startsWith("nv1-"), schedule.toString());
        // the checks answer a message for names now taken
        s.put("name", "nv1");
        // The messages are compared character for character, punctuation included, so any change
        // to the app's wording breaks these two assertions.
        assertEquals("Nas volume exists with the same name：nv1",
                post("lunProvisioning/checkNasVolumeParameter", s).get("errorMessage").getAsString());
        s.put("name", "share1");
        assertEquals("Sharedfolder exists with the same name:share1",
                post("lunProvisioning/checkSharedFolderParameter", s).get("errorMessage").getAsString());
    }

    @Test
    @Order(2)
    void shareTheDeviceRefusesEndsTheTaskInError() throws Exception {
        // the device refuses a second share named share1 after making the NAS volume
        JsonObject result = createNfs("nv2", "share1");
        // The NAS volume nv2 is made (resultNasVol 0), but the share is refused (resultFolder 1).
        // Only share1 stays on the device, and the last task ends in ERROR.
        assertEquals(0, result.getAsJsonObject("nasVolStatus").get("resultNasVol").getAsInt(), result.toString());
        assertEquals(1, result.getAsJsonObject("folderStatus").get("resultFolder").getAsInt(), result.toString());
        assertEquals(1, device.getArray().nasShares.size());
        List<String> tasks = tasks();
        assertEquals("com.belnonex.storagesystem.evcp.create_datastore_lun ERROR", tasks.get(tasks.size() - 1));
    }

    /** Extends the datastore on share to size unit; the app's answer. */
    private JsonObject extend(String share, int size, String unit) throws Exception {
        // Refreshes before reading the datastore id and its expand info.
        assertEquals("\"\"", postText("basic/refreshDb", "{}"));
        String ds = datastores("host-1").get(share);
        JsonObject info = post("lunExpanding/getExpandDatastoreInfo", selected("Datastore", ds));
        JsonObject p = new JsonObject();
        p.add("nfsDs", info.get("nfsDs"));
        p.add("storage", info.get("storage"));
        // Size and unit are passed as given: test 3 asks for 20 GB and test 7 for 20480 MB, and
        // both are expected to end at 20L << 30 bytes.
        p.addProperty("expandSize", size);
        p.addProperty("expandSizeUnit", unit);
        p.addProperty("resourceType", "Datastore");
        p.addProperty("resourceValue", ds);
        Map<String, Object> body = selected("Datastore", ds);
        body.put("params", p);
        return post("lunExpanding/execExpandLun", body);
    }

    @Test
    @Order(3)
    void extendNfsDatastore() throws Exception {
        JsonObject result = extend("share1", 20, "GB");
        assertEquals(0, result.get("resultExpand").getAsInt(), result.toString());
        assertEquals(20L << 30, volume("nv1").blocks * StorageArray.BLOCK);
        // the hosts re-read the datastore's size
        assertEquals(20L << 30, ((DatastoreSummary) prop(morOf("Datastore", datastores("host-1").get("share1")), "summary")).getCapacity());
        assertTrue(tasks().contains("com.belnonex.storagesystem.evcp.extend_datastore SUCCESS"), tasks().toString());
    }

    /** Changes the hosts allowed to the datastore on share; the app's answer. */
    private JsonObject changeAllowedHosts(String share, String hosts) throws Exception {
        String ds = datastores("host-1").get(share);
        JsonObject info = post("exporting/getExportsInfo", selected("Datastore", ds));
        JsonObject p = new JsonObject();
        p.add("storage", info.get("storage"));
        p.add("datastoreInfo", info.get("nfsDs"));
        p.add("sharedFolder", info.getAsJsonObject("nfsDs").get("sharedFolder"));
        // A comma-separated string that replaces the whole allowed list rather than adding to it.
        p.addProperty("newNfsAllowed", hosts);
        p.addProperty("resourceType", "Datastore");
        p.addProperty("resourceValue", ds);
        Map<String, Object> body = selected("Datastore", ds);
        body.put("params", p);
        return post("exporting/execModifyExports", body);
    }

    @Test
    @Order(4)
    void changeAllowedHosts() throws Exception {
        JsonObject result = changeAllowedHosts("share1", "127.0.1.1");
        assertEquals(0, result.get("resultModify").getAsInt(), result.toString());
        assertEquals("127.0.1.1", device.getArray().nasShares.values().iterator().next().nfsAllowHost);
        assertTrue(tasks().contains("com.belnonex.storagesystem.evcp.modify_allowed_host SUCCESS"), tasks().toString());
    }

    /** Deletes the deletable datastores of the cluster; the app's answer for the first. */
    private JsonObject deleteDatastores() throws Exception {
        // Refreshes first so the listing reflects the current datastores.
        assertEquals("\"\"", postText("basic/refreshDb", "{}"));
        JsonObject info = post("lunDeleting/getDeletionAllObjects", selected("ClusterComputeResource", "domain-c1"));
        Map<String, Object> body = selected("ClusterComputeResource", "domain-c1");
        // Every candidate of the cluster is sent for deletion, but only the answer for the first
        // is returned.
        body.put("delObjArray", info.get("delObjList"));
        body.put("isRefresh", "false");
        return post("lunDeleting/deleteLUN", body).getAsJsonArray("value").get(0).getAsJsonObject();
    }

    @Test
    @Order(5)
    void deleteNfsDatastore() throws Exception {
        JsonObject result = deleteDatastores();
        assertEquals(0, result.get("resultDatastore").getAsInt(), result.toString());
        assertEquals(0, result.getAsJsonObject("nasVolResult").get("resultNasVol").getAsInt(), result.toString());
        // the share is gone from the device, the datastore from both hosts
        assertTrue(device.getArray().nasShares.isEmpty());
        assertFalse(datastores("host-1").containsKey("share1") || datastores("host-2").containsKey("share1"));
        assertTrue(tasks().contains("com.belnonex.storagesystem.evcp.delete_datastore_lun SUCCESS"), tasks().toString());
    }

    // ---- the same jobs in the ESF's RMI mode: the ESF stand-in works on the device's array

    static EsfServer esf;

    @AfterAll
    static void stopEsf() throws Exception {
        if (esf != null) {
            EsfJobsTest.stopRmi(esf);
        }
    }

    @Test
    @Order(6)
    void createNfsDatastoreOverRmi() throws Exception {
        EsfState state = new EsfState();
        state.addStorage(device.getArray(), "127.0.0.1");
        // Kept in the static esf field so stopEsf can stop it after all tests.
        esf = EsfJobsTest.startRmi(state, home);

        // the device's thin pool is offered; a free name passes the checks, a taken one does not
        Map<String, Object> s = new LinkedHashMap<>();
        // Reuses the storage captured in test 1.
        s.put("storage", createParam.get("stor"));
        assertEquals("EVCP_TPP0", post("lunProvisioning/getRegisteredNasResource", s).getAsJsonArray("tppList").get(0)
                .getAsJsonObject().get("name").getAsString());
        s.put("name", "nv3");
        assertEquals(0, post("lunProvisioning/checkNasVolumeParameter", s).get("resultCode").getAsInt());
        s.put("name", "nv1");
        // nv1 is answered as taken (resultCode 1) on this path too.
        assertEquals(1, post("lunProvisioning/checkNasVolumeParameter", s).get("resultCode").getAsInt());
        JsonObject result = createNfs("nv3", "share3");
        assertEquals(0, result.getAsJsonObject("nasVolStatus").get("resultNasVol").getAsInt(), result.toString());
        assertEquals(0, result.getAsJsonObject("folderStatus").get("resultDatastore").getAsInt(), result.toString());
        assertEquals(10L << 30, volume("nv3").blocks * StorageArray.BLOCK);
        // The first share is share3, which also shows that share1 is gone after test 5.
        assertEquals("share3", device.getArray().nasShares.values().iterator().next().name);
        // The ESF command log must contain createNasTpv, which shows the volume was made through
        // the ESF.
        assertTrue(state.getCommandLog().toString().contains("createNasTpv"), state.getCommandLog().toString());
    }

    @Test
    @Order(7)
    void extendNfsDatastoreOverRmi() throws Exception {
        // 20480 MB is 20 GiB, the same target as test 3 reached with 20 GB.
        JsonObject result = extend("share3", 20480, "MB");
        assertEquals(0, result.get("resultExpand").getAsInt(), result.toString());
        assertEquals(20L << 30, volume("nv3").blocks * StorageArray.BLOCK);
    }

    @Test
    @Order(8)
    void changeAllowedHostsOverRmi() throws Exception {
        JsonObject result = changeAllowedHosts("share3", "127.0.1.2");
        assertEquals(0, result.get("resultModify").getAsInt(), result.toString());
        assertEquals("127.0.1.2", device.getArray().nasShares.values().iterator().next().nfsAllowHost);
    }

    @Test
    @Order(9)
    void deleteNfsDatastoreOverRmi() throws Exception {
        JsonObject result = deleteDatastores();
        assertEquals(0, result.get("resultDatastore").getAsInt(), result.toString());
        // After the RMI deletion, no share may remain on the device.
        assertTrue(device.getArray().nasShares.isEmpty());
        assertFalse(datastores("host-1").containsKey("share3"));
    }
}
