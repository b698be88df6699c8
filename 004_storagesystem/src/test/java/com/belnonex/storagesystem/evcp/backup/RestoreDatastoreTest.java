package com.belnonex.storagesystem.evcp.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.EsfJobsTest;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.esf.EsfServer;
import com.belnonex.stubs.esf.EsfState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Restore of the NFS datastore from a NAS snapshot (the ESF's RMI mode, the one the app restores a datastore
 * through): the schedule on the ESF and a snapshot by it, then restoring/getSelectedDsInfo and execRestoreDs, which
 * disables the schedule while it restores and enables it again.
 */
class RestoreDatastoreTest extends BackupFixture {

    static final EsfState ESF = new EsfState();
    static EsfServer esf;

    @BeforeAll
    static void startEsf() throws Exception {
        // the ESF manages the device's array: NAS volume nv0 (number 0) and its shared folder share1
        ESF.addStorage(device.getArray(), "127.0.0.1");
        ESF.setVCenter(vcAddress, "administrator", "Secret1!");
        esf = EsfJobsTest.startRmi(ESF, home);
    }

    @AfterAll
    static void stopEsf() throws Exception {
        EsfJobsTest.stopRmi(esf);
    }

    private static List<String> taskList() throws Exception {
        List<String> list = new ArrayList<>();
        for (TaskInfo t : tasks()) {
            list.add(t.getDescriptionId().replace("com.belnonex.storagesystem.evcp.", "") + " " + t.getState());
        }
        return list;
    }

    /** Whether the vCenter still has the object. */
    private static boolean exists(ManagedObjectReference mor) {
        try {
            return prop(mor, "name") != null;
        } catch (Exception gone) {
            return false;
        }
    }

    private JsonObject restore(JsonObject selected, JsonElement snapshot) {
        JsonObject params = new JsonObject();
        params.add("storage", selected.get("storage"));
        params.add("nasVolume", selected.get("nasVol"));
        params.add("snapshot", snapshot);
        params.addProperty("resourceType", "Datastore");
        params.addProperty("resourceValue", nasDs);
        Map<String, Object> body = on("Datastore", nasDs);
        body.put("params", params);
        return post("restoring/execRestoreDs", body);
    }

    @Test
    void restoreDatastoreFromSnapshot() throws Exception {
        ManagedObjectReference vm = mor("VirtualMachine", app01);
        // without a snapshot schedule on the ESF the restore stops before anything changes (5411)
        JsonObject selected = post("restoring/getSelectedDsInfo", on("Datastore", nasDs));
        JsonObject refused = restore(selected, GSON.toJsonTree(Collections.singletonMap("no", 1)));
        assertEquals("5411", refused.getAsJsonObject("restorePreprocessResult").get("errorCode").getAsString(), refused.toString());
        assertTrue(exists(vm) && exists(mor("Datastore", nasDs)));

        // a schedule of nasds on the ESF (the app's run now takes its snapshots over the CLI only, so in this mode
        // it ends in error), then a run of it by the ESF's timer: a snapshot of nv0 holding nasds
        takeSnapshot(false);
        // the ESF gave the volume the schedule's two generations on the array
        assertEquals(2, device.getArray().nasSchedules.get(0).sdvs.size());
        EsfState.Storage array = ESF.storage("4601234567");
        assertEquals("Waiting", array.schedules.get(0).status);
        int sdv = ESF.snapshot(array, 0);
        // a shared folder made on nv0 after the snapshot
        array.cli("create nas-share -volume-number 0 -name share2 -service nfs");

        JsonObject ds = post("restoring/getSelectedDsInfo", on("Datastore", nasDs));
        JsonArray snapshots = ds.getAsJsonArray("snapList");
        assertEquals(1, snapshots.size(), ds.toString());
        assertEquals(sdv, snapshots.get(0).getAsJsonObject().get("no").getAsInt());

        JsonObject result = restore(ds, snapshots.get(0));
        assertEquals(0, result.getAsJsonObject("restorePreprocessResult").get("resultPreprocess").getAsInt(), result.toString());
        assertEquals(0, result.getAsJsonObject("startRestoreResult").get("resultStartRestore").getAsInt(), result.toString());
        // the post-process waits for the ESF's restore, then refreshes the app's DB
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && Collections.frequency(taskList(), "refresh_memory_db SUCCESS") < 2; Thread.sleep(200)) {
        }
        assertEquals(2, Collections.frequency(taskList(), "refresh_memory_db SUCCESS"), taskList().toString());
        // app01 was powered off and unregistered and nasds removed before the ESF restored nv0 from the snapshot
        assertTrue(taskList().contains("VirtualMachine.powerOff SUCCESS"), taskList().toString());
        assertFalse(exists(vm) || exists(mor("Datastore", nasDs)));
        String esfLog = ESF.getCommandLog().toString();
        assertTrue(esfLog.contains("execRestoreDs {volume_no=0, dx_serial_no=4601234567, sdv_no=" + sdv + "}")
                && esfLog.contains("checkTaskStatus {operation=execRestoreDs"), esfLog);
        assertEquals(Collections.singletonList("share1"), folderNames(array));
        // the schedule the restore disabled is enabled again
        assertEquals("Waiting", array.schedules.get(0).status);

        // a restore from the generation holding no snapshot is refused by the ESF once the schedule is disabled: it is
        // enabled again
        List<Integer> generations = new ArrayList<>(device.getArray().nasSchedules.get(0).sdvs);
        generations.remove(Integer.valueOf(sdv));
        JsonObject failed = restore(ds, GSON.toJsonTree(Collections.singletonMap("no", generations.get(0))));
        assertEquals(0, failed.getAsJsonObject("restorePreprocessResult").get("resultPreprocess").getAsInt(), failed.toString());
        assertEquals(1, failed.getAsJsonObject("startRestoreResult").get("resultStartRestore").getAsInt(), failed.toString());
        assertEquals("Waiting", array.schedules.get(0).status);
    }

    private static List<String> folderNames(EsfState.Storage array) {
        List<String> names = new ArrayList<>();
        for (StorageArray.NasShare f : array.device.nasShares.values()) {
            names.add(f.name);
        }
        return names;
    }
}
