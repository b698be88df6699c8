package com.belnonex.storagesystem.evcp.provision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.stubs.device.StorageArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** lunProvisioning: LUNs made on the storage device, mapped to a host, with a VMFS datastore on them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LunProvisioningTest extends ProvisionApp {

    /** The client's chain up to createLUN: storages, connected paths, resources; answers the createLUN body. */
    private Map<String, Object> createBody(String name, int type, long size, String unit) {
        storage();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", "HostSystem");
        body.put("resourceVal", "host-1");
        JsonObject storages = post("lunProvisioning/getRegisteredStorageList", body);
        JsonArray storageArray = new JsonArray();
        storageArray.add(storages.getAsJsonArray("storageList").get(0));
        body.put("resourceValue", "host-1");
        body.put("storageArray", storageArray);
        JsonObject paths = post("lunProvisioning/getConnectedPathList", body);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("storageArray", storageArray);
        res.put("connectedPathArray", paths.get("connectedPathList"));
        res.put("isStorageCluster", "false");
        JsonObject resource = post("lunProvisioning/getRegisteredResource", res);
        JsonObject pool = new JsonObject();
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
        create.put("connectedPaths", paths);
        create.put("createdLun", lun);
        create.put("storageArray", storageArray);
        create.put("datastoreFlag", "true");
        create.put("isStorageCluster", "false");
        return create;
    }

    @Test
    @Order(1)
    void createLunAndVmfsDatastore() throws Exception {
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
        assertEquals(2L << 30, v.blocks * StorageArray.BLOCK);
        assertFalse(device.getArray().affinities.isEmpty());
        // the vCenter saw the LUN and made the datastore on it, with round-robin paths
        assertTrue(datastores("host-1").containsKey("vmfs01"), datastores("host-1").toString());
        String policy = null;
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
        create.put("datastoreFlag", "false");
        assertEquals(0, post("lunProvisioning/createLUN", create).getAsJsonArray("lunStsList").get(0).getAsJsonObject()
                .get("resultLun").getAsInt());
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
        body.put("delObjArray", candidates);
        body.put("isRefresh", "false");
        JsonArray results = post("lunDeleting/deleteLUN", body).getAsJsonArray("value");
        for (JsonElement result : results) {
            JsonObject r = result.getAsJsonObject();
            assertEquals(0, r.getAsJsonArray("lunResultList").get(0).getAsJsonObject().get("resultLun").getAsInt(), r.toString());
            if ("VMFS".equals(r.get("datastoreType").getAsString())) {
                assertEquals(0, r.get("resultDatastore").getAsInt(), r.toString());
            }
        }
        // the volumes are gone from the device and from their LUN group, the datastore from the host
        assertTrue(volume("vmfs01") == null && volume("bare01") == null);
        for (StorageArray.LunGroup group : device.getArray().lunGroups.values()) {
            assertTrue(group.luns.isEmpty(), group.luns.toString());
        }
        assertFalse(datastores("host-1").containsKey("vmfs01"));
        List<String> tasks = tasks();
        assertEquals("com.belnonex.storagesystem.evcp.delete_datastore_lun SUCCESS", tasks.get(tasks.size() - 1));
    }
}
