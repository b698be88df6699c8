package com.belnonex.storagesystem.evcp.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.stubs.device.StorageArray;
import com.google.gson.JsonObject;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;

/**
 * Single item restore: app01's disk copied by the array out of a NAS snapshot into a folder beside the VM and
 * attached to it, then detached and its folder deleted, by hand or by the end job.
 */
class SingleItemRestoreTest extends BackupFixture {

    static boolean snapshotTaken;

    private static String sirXml() throws Exception {
        return new String(Files.readAllBytes(Paths.get(CommonConstant.INSTALL_VAR_PATH, "backupconf",
                CommonConstant.SINGLE_ITEM_RESTORE_XML)), StandardCharsets.UTF_8);
    }

    /** The files of app01's disks. */
    private static List<String> disks() throws Exception {
        List<String> files = new ArrayList<>();
        for (VirtualDevice d : ((VirtualMachineConfigInfo) prop(mor("VirtualMachine", app01), "config")).getHardware().getDevice()) {
            if (d.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
                files.add(((VirtualDiskFlatVer2BackingInfo) d.getBacking()).getFileName());
            }
        }
        return files;
    }

    /** The body that asks to attach app01's disk of the snapshot for an hour, as the client sends it. */
    private Map<String, Object> restoreRequest() throws Exception {
        if (!snapshotTaken) {
            takeSnapshot(false);
            snapshotTaken = true;
        }
        Map<String, Object> select = on("VirtualMachine", app01);
        select.put("isSir", "true");
        JsonObject vmInfo = post("restoring/getSelectedVmInfo", select);
        JsonObject snap = vmInfo.getAsJsonObject("nasVol").getAsJsonArray("snapshotVolumeList").get(0).getAsJsonObject();
        Map<String, Object> vmdk = on("VirtualMachine", app01);
        vmdk.put("snapshotVolume", snap);
        vmdk.put("storage", vmInfo.get("storage"));
        vmdk.put("selectedVm", vmInfo.get("selectedVm"));
        JsonObject params = new JsonObject();
        params.add("storage", vmInfo.get("storage"));
        params.add("snapshot", snap);
        params.add("vmdkList", post("singleItemRestore/getVmdkInfo", vmdk).get("vmdkList"));
        params.addProperty("sirTimelimit", 1);
        Map<String, Object> exec = on("VirtualMachine", app01);
        exec.put("params", params);
        exec.put("rawData", vmInfo);
        return exec;
    }

    /** Attaches app01's disk of the snapshot for an hour, as the client asks for it; app01's uuid. */
    private String restore() throws Exception {
        Map<String, Object> exec = restoreRequest();
        JsonObject started = post("singleItemRestore/execSingleItemRestore", exec);
        assertEquals(0, started.getAsJsonObject("startSirResult").get("resultStartRestore").getAsInt(), started.toString());
        assertEquals(TaskInfoState.SUCCESS, awaitTask("execute_single_item_restore").getState());

        // the array copied the disk into a folder of the share, which the VM has as its second disk
        StorageArray.VmCopy copy = device.getArray().vmCopies.get(device.getArray().vmCopies.size() - 1);
        assertEquals("app01.vmdk", copy.srcVmdk);
        String folder = "[nasds] " + copy.destVm;
        assertTrue(copy.destVm.startsWith("app01-SIR-"), copy.destVm);
        assertEquals(folder + "/app01.vmdk", disks().get(1));
        assertTrue(sirXml().contains("<destDir>" + folder + "</destDir>"), sirXml());
        return ((JsonObject) exec.get("rawData")).get("uuid").getAsString();
    }

    /** Runs the restore of exec, its task cancelled by the user as soon as the plug-in posts the event named so. */
    private JsonObject restoreCancelledAt(Map<String, Object> exec, String event) throws Exception {
        return cancelledAt(event, () -> {
            JsonObject started = post("singleItemRestore/execSingleItemRestore", exec);
            if (started.getAsJsonObject("startSirResult").get("resultStartRestore").getAsInt() == 0) {
                awaitTask("execute_single_item_restore");
            }
            return started;
        });
    }

    @Test
    void cancelAfterTheScheduleIsDisabledEnablesItAgain() throws Exception {
        Map<String, Object> exec = restoreRequest();
        assertTrue(scheduleXml().contains("<status>Waiting</status>"), scheduleXml());
        int copies = device.getArray().vmCopies.size();
        // the user cancels the task as soon as the restore has disabled the schedule
        JsonObject started = restoreCancelledAt(exec, "disable_schedule");
        assertEquals("5225", started.getAsJsonObject("sirPreprocessResult").get("errorCode").getAsString(), started.toString());
        assertEquals(copies, device.getArray().vmCopies.size());
        assertTrue(scheduleXml().contains("<status>Waiting</status>"), scheduleXml());

        // or once the array has copied the disk
        started = restoreCancelledAt(exec, "completion_restore_vmdk_file");
        assertEquals(0, started.getAsJsonObject("startSirResult").get("resultStartRestore").getAsInt(), started.toString());
        assertEquals(TaskInfoState.ERROR, awaitTask("execute_single_item_restore").getState());
        assertEquals(copies + 1, device.getArray().vmCopies.size());
        assertTrue(scheduleXml().contains("<status>Waiting</status>"), scheduleXml());
    }

    @Test
    void restoreAndStop() throws Exception {
        String uuid = restore();
        JsonObject stopInfo = post("singleItemRestore/getStopSingleItemRestoreInfo", on("VirtualMachine", app01));
        assertEquals("Waiting", stopInfo.getAsJsonObject("sirInfo").get("status").getAsString(), stopInfo.toString());
        Map<String, Object> stop = on("VirtualMachine", app01);
        stop.put("vmUuid", uuid);
        stop.put("vmMor", stopInfo.get("vmMor"));
        stop.put("rescanSelected", "false");
        stop.put("isOnlyDeleteJob", "false");
        assertEquals(0, post("singleItemRestore/execStopSingleItemRestore", stop).get("resultCode").getAsInt());
        assertEquals(TaskInfoState.SUCCESS, awaitTask("stop_single_item_restore").getState());
        assertEquals(1, disks().size());
        assertFalse(sirXml().contains(uuid), sirXml());
        assertFalse(ScheduleAction.getSchedulerInstance().checkExists(new JobKey(uuid, "SingleItemRestoreEndJob")));

        // nothing left to stop
        assertEquals("5228", post("singleItemRestore/execStopSingleItemRestore", stop).get("errorCode").getAsString());
    }

    @Test
    void endJobStopsAtEndDate() throws Exception {
        String uuid = restore();
        Scheduler scheduler = ScheduleAction.getSchedulerInstance();
        JobKey job = new JobKey(uuid, "SingleItemRestoreEndJob");
        long fires = scheduler.getTriggersOfJob(job).get(0).getNextFireTime().getTime();
        assertTrue(Math.abs(fires - System.currentTimeMillis() - 3600000) < 60000, "fires at " + fires);

        // the end date comes
        scheduler.triggerJob(job);
        assertEquals(TaskInfoState.SUCCESS, awaitTask("auto_stop_single_item_restore").getState());
        assertEquals(1, disks().size());
        assertFalse(sirXml().contains(uuid), sirXml());
        assertFalse(scheduler.checkExists(job));
    }
}
