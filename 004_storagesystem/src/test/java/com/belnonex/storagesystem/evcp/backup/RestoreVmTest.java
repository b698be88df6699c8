package com.belnonex.storagesystem.evcp.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.stubs.device.CliProcessor;
import com.google.gson.JsonObject;
import com.vmware.vim25.ExtendedFault;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineSnapshotInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A VM restored over itself from a NAS snapshot: powered off and unregistered, copied back by the array (its VM
 * snapshot of the backup with it), registered, reverted to that snapshot, which is then removed, and powered on.
 * A restore cancelled once it has disabled the backup schedule enables it again. Then a copy the array refuses (the
 * share gone) ends the restore task in error, the schedule enabled again too.
 */
class RestoreVmTest extends BackupFixture {

    private static List<String> taskList() throws Exception {
        List<String> list = new ArrayList<>();
        for (TaskInfo t : tasks()) {
            list.add(t.getDescriptionId().replace("com.belnonex.storagesystem.evcp.", "") + " " + t.getState());
        }
        return list;
    }

    private JsonObject select(String vm) {
        Map<String, Object> select = on("VirtualMachine", vm);
        select.put("isSir", "false");
        return post("restoring/getSelectedVmInfo", select);
    }

    /** The body that asks to restore the selected VM over itself from its snapshot. */
    private Map<String, Object> restoreRequest(String vm, JsonObject selected) {
        JsonObject restore = new JsonObject();
        restore.add("storage", selected.get("storage"));
        // the snapshot as the selection lists it (fastjson writes the other places as references to it)
        restore.add("snapshot", selected.getAsJsonObject("currentNfsDs").getAsJsonObject("sharedFolder")
                .getAsJsonObject("nasVolume").getAsJsonArray("snapshotVolumeList").get(0));
        restore.add("vm", selected.get("selectedVm"));
        restore.add("uuid", selected.get("uuid"));
        restore.addProperty("isRestart", true);
        Map<String, Object> exec = on("VirtualMachine", vm);
        exec.put("params", restore);
        exec.put("rawData", selected);
        return exec;
    }

    /** Restores the selected VM over itself from its snapshot; the restore task. */
    private TaskInfo restore(String vm, JsonObject selected) throws Exception {
        JsonObject result = post("restoring/execRestoreVm", restoreRequest(vm, selected));
        assertEquals(0, result.getAsJsonObject("startRestoreResult").get("resultStartRestore").getAsInt(), result.toString());
        // the restored VM is looked up a minute after its registration
        TaskInfo task = awaitTask("restore_vmguest");
        for (int i = 0; i < 5 && task.getState() == TaskInfoState.RUNNING; i++) {
            task = awaitTask("restore_vmguest");
        }
        return task;
    }

    @Test
    void restoreVm() throws Exception {
        takeSnapshot(true);
        TaskInfo task = restore(app01, select(app01));
        assertEquals(TaskInfoState.SUCCESS, task.getState(), taskList().toString());
        assertTrue(taskList().containsAll(List.of("VirtualMachine.powerOff SUCCESS", "Folder.registerVm SUCCESS",
                "VirtualMachineSnapshot.revert SUCCESS", "VirtualMachine.powerOn SUCCESS")), taskList().toString());
        assertEquals(1, device.getArray().vmCopies.size());
        assertEquals("app01", device.getArray().vmCopies.get(0).destVm);
        // registered anew, running, its snapshot of the backup reverted to and removed
        List<TaskInfo> all = tasks();
        ManagedObjectReference restored = null;
        for (TaskInfo t : all) {
            if (t.getDescriptionId().equals("Folder.registerVm")) {
                restored = (ManagedObjectReference) t.getResult();
            }
        }
        assertEquals(VirtualMachinePowerState.POWERED_ON, prop(restored, "runtime.powerState"));
        assertTrue(((VirtualMachineSnapshotInfo) prop(restored, "snapshot")).getRootSnapshotList().isEmpty());

        assertTrue(scheduleXml().contains("<status>Waiting</status>"), scheduleXml());

        // the user cancels the task as soon as the restore has disabled the schedule: the schedule is enabled again
        JsonObject selected = select(restored.getValue());
        Map<String, Object> exec = restoreRequest(restored.getValue(), selected);
        JsonObject cancelled = cancelledAt("disable_schedule", () -> post("restoring/execRestoreVm", exec));
        assertEquals("5213", cancelled.getAsJsonObject("restorePreprocessResult").get("errorCode").getAsString(),
                cancelled.toString());
        assertTrue(scheduleXml().contains("<status>Waiting</status>"), scheduleXml());

        // the share is gone when the array is to copy: the copy is refused and the task ends in error
        new CliProcessor(device.getArray()).execute("delete nas-share -share-number 0");
        task = restore(restored.getValue(), selected);
        assertEquals(TaskInfoState.ERROR, task.getState(), taskList().toString());
        assertEquals(1, device.getArray().vmCopies.size());
        assertTrue(((ExtendedFault) task.getError().getFault()).getFaultTypeId().endsWith("5551"),
                ((ExtendedFault) task.getError().getFault()).getFaultTypeId());
        // the schedule the restore disabled is enabled again
        assertTrue(scheduleXml().contains("<status>Waiting</status>"), scheduleXml());
    }
}
