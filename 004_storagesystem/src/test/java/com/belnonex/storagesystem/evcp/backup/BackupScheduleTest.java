/*
 * Exercises backup schedules of nv0 on datastore nasds through the app, on top of BackupFixture,
 * with an ESF stub that knows the array and a copy group of NAS volume 0. scheduleLifecycle walks
 * one schedule through create, run now, the views, disable, enable, modify and delete, and after
 * each step checks the app's answer, the schedule XML, the Quartz trigger state, the device's NAS
 * schedule and volumes, the vCenter tasks and the ESF command log. scheduledRunOverRmi switches
 * the ESF to RMI mode through EsfJobsTest, fires the schedule's job directly and then restores
 * evcp_esf.xml. Each test deletes its schedule with its snapshot volumes at the end, so both can
 * run on the shared device in either order.
 */
package com.belnonex.storagesystem.evcp.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.EsfJobsTest;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.data.ExecuteScheduleLockObject;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.esf.EsfServer;
import com.belnonex.stubs.esf.EsfState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vmware.vim25.ExtendedFault;
import com.vmware.vim25.TaskInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.Trigger.TriggerState;

/**
 * Backup schedules of an NFS datastore: created, run now, disabled, enabled, changed and deleted through the app, and a
 * schedule's job run in the ESF's RMI mode.
 */
class BackupScheduleTest extends BackupFixture {

    /**
     * ESF state shared by both tests; its command log shows what the app asked the ESF to run.
     */
    static final EsfState ESF = new EsfState();
    static EsfServer esf;
    /**
     * Port the ESF's SSH server got after starting on port 0.
     */
    static int esfPort;

    @BeforeAll
    static void startEsf() throws Exception {
        // the ESF knows the array and the QuickOPC copy group of its NAS volume 0
        ESF.addStorage(device.getArray(), "127.0.0.1");
        // The app later records this copy group name in the schedule XML and passes it to the ESF
        // backup command.
        ESF.addCopyGroup("NAS_QuickOPC_standin-array_0", "QuickOPC", "standin-array/0x0:standin-array/0x1");
        esf = new EsfServer(ESF, "esf", "pw");
        esfPort = esf.startSsh("127.0.0.1", 0);
    }

    @AfterAll
    static void stopEsf() throws Exception {
        esf.stop();
    }

    /**
     * Same body as on("Datastore", nasDs).
     */
    private Map<String, Object> datastore() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serverGuid", vcGuid);
        body.put("resourceType", "Datastore");
        body.put("resourceVal", nasDs);
        return body;
    }

    /**
     * Turns each task into "<id> <state>" by removing the extension prefix, e.g. "backup_now
     * SUCCESS", so tests can use contains checks.
     */
    private static List<String> taskList() throws Exception {
        List<String> list = new ArrayList<>();
        for (TaskInfo t : tasks()) {
            list.add(t.getDescriptionId().replace("com.belnonex.storagesystem.evcp.", "") + " " + t.getState());
        }
        return list;
    }

    /**
     * The trigger is keyed by volume number 0 and the device's serial; Quartz reports NONE once no
     * such trigger exists.
     */
    private static TriggerState jobState() throws Exception {
        return ScheduleAction.getSchedulerInstance().getTriggerState(
                ScheduleAction.getInstance().getBackupJobTriggerKey(0, "4601234567"));
    }

    /** Waits until no run of nv0's schedule holds its lock (a run's task ends before the lock is released). */
    private static void awaitUnlocked() throws InterruptedException {
        // The loop body is empty: it waits up to 20 s, checking every 200 ms, and returns without
        // error if the lock is still held.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && ExecuteScheduleLockObject.getInstance().contains(0, "4601234567"); Thread.sleep(200)) {
        }
    }

    /** Deletes the schedule of info (modifySchedule/getScheduleInfo's answer) with its snapshot volumes; the app's answer. */
    private JsonObject deleteWithSdvs(JsonObject info) {
        Map<String, Object> delete = datastore();
        delete.put("DeleteSdv", "true");
        delete.put("nasVol", info.get("nasVol"));
        delete.put("storage", info.get("storage"));
        delete.put("schedule", info.getAsJsonObject("nasVol").get("schedule"));
        return post("DeleteSchedule/doDeleteSchedule", delete);
    }

    /** The schedule with the times the views give as milliseconds written as the app's Gson reads them. */
    private static JsonObject gsonDates(JsonObject schedule) {
        JsonObject copy = schedule.deepCopy();
        for (Map.Entry<String, JsonElement> e : schedule.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()
                    && (e.getKey().endsWith("Time") || e.getKey().endsWith("Date"))) {
                copy.add(e.getKey(), GSON.toJsonTree(new Date(e.getValue().getAsLong())));
            }
        }
        JsonArray runTimes = new JsonArray();
        for (JsonElement t : schedule.getAsJsonArray("runTimeInterval")) {
            runTimes.add(GSON.toJsonTree(new Date(t.getAsLong())));
        }
        copy.add("runTimeInterval", runTimes);
        return copy;
    }

    @Test
    void scheduleLifecycle() throws Exception {
        // Registers the device and RAID group as takeSnapshot does, then the ESF over ssh with its
        // free port; params is sent as JSON text.
        postText("registration/addDeviceInfo", "{\"account\":\"root\",\"password\":\"rootpw\",\"ipAddress\":\"127.0.0.1\",\"sshPort\":\""
                + device.getPort() + "\"}");
        postText("registrationResource/addResource", "{\"ipAddress\":\"127.0.0.1\",\"type\":\"raid\",\"name\":\"EVCP_RG0\"}");
        String esfInfo = "{\"esfInfo\":{\"ipaddr\":\"127.0.0.1\",\"account\":\"esf\",\"password\":\"pw\",\"port\":"
                + esfPort + ",\"method\":\"ssh\",\"commandPath\":\"/opt/esf/bin\",\"os\":\"Linux\"}}";
        Map<String, Object> addEsf = new LinkedHashMap<>();
        addEsf.put("params", esfInfo);
        post("registrationEsf/addEsfServer", addEsf);
        JsonObject selected = post("createSchedule/getSelectedDatastoreInfo", datastore());
        // daily at a time after 13:00 that is not due soon (an hour ago, else 23:xx), two generations,
        // with VM snapshots and a NAS backup by the ESF
        JsonObject schedule = selected.getAsJsonObject("nasVol").getAsJsonObject("schedule");
        schedule.addProperty("cycleType", "Daily");
        schedule.add("runTimeInterval", new JsonArray());
        // Worked example: at 15:30 the run time is 14:30; at 09:10, one hour back is 08:10, below
        // 13, so it becomes 23:10; at 00:20 it is 23:20 on the day before, which is kept.
        Calendar runTime = Calendar.getInstance();
        runTime.add(Calendar.HOUR_OF_DAY, -1);
        if (runTime.get(Calendar.HOUR_OF_DAY) < 13) {
            runTime.set(Calendar.HOUR_OF_DAY, 23);
        }
        schedule.getAsJsonArray("runTimeInterval").add(GSON.toJsonTree(runTime.getTime()));
        schedule.add("scheduleStartDate", GSON.toJsonTree(new Date()));
        schedule.addProperty("maxGeneration", 2);
        schedule.addProperty("parentPoolName", "EVCP_RG0");
        schedule.addProperty("isTakenVmSnap", true);
        // isNasBackup makes the run also ask the ESF for a backup, as the command-log check below
        // shows.
        schedule.addProperty("isNasBackup", true);
        JsonObject params = new JsonObject();
        params.add("storage", selected.get("storage"));
        params.add("nasVol", selected.get("nasVol"));
        params.add("schedule", schedule);
        params.addProperty("resourceType", "Datastore");
        params.addProperty("resourceValue", nasDs);
        Map<String, Object> create = datastore();
        create.put("params", params);
        // resultCreate 0 means the schedule was created.
        assertEquals(0, post("createSchedule/doCreateSchedule", create).get("resultCreate").getAsInt());
        assertTrue(scheduleXml().contains("<backupSchedule name=\"" + schedule.get("name").getAsString() + "\">"), scheduleXml());
        assertEquals(TriggerState.NORMAL, jobState());
        Calendar next = Calendar.getInstance();
        // For a daily schedule the next fire hour must equal the chosen hour, whether that fire
        // falls today (23:xx) or tomorrow.
        next.setTime(ScheduleAction.getSchedulerInstance().getTrigger(
                ScheduleAction.getInstance().getBackupJobTriggerKey(0, "4601234567")).getNextFireTime());
        assertEquals(runTime.get(Calendar.HOUR_OF_DAY), next.get(Calendar.HOUR_OF_DAY));
        // the device made the schedule's two snapshot destination volumes
        StorageArray.NasSchedule onDevice = device.getArray().nasSchedules.get(0);
        assertEquals(2, onDevice.sdvs.size());

        // run now: VM snapshots taken and removed around the NAS snapshot, then the ESF's backup
        JsonObject info = post("modifySchedule/getScheduleInfo", datastore());
        Map<String, Object> now = datastore();
        now.put("nasVol", info.get("nasVol"));
        now.put("storage", info.get("storage"));
        // resultExecute 0 only accepts the request; the loop below waits up to 20 s for backup_now
        // to reach SUCCESS.
        assertEquals(0, post("Immediate/executeSchedule", now).get("resultExecute").getAsInt());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && !taskList().contains("backup_now SUCCESS"); Thread.sleep(200)) {
        }
        assertEquals(1, onDevice.snapshots.size());
        assertTrue(taskList().containsAll(Arrays.asList("backup_now SUCCESS",
                "VirtualMachine.createSnapshot SUCCESS", "VirtualMachineSnapshot.remove SUCCESS")), taskList().toString());
        assertTrue(scheduleXml().contains("<latestExecutedStatus>Success</latestExecutedStatus>"), scheduleXml());
        // The ESF command log must show an acnas backup of the copy group, run from the registered
        // command path.
        assertTrue(ESF.getCommandLog().contains("\"/opt/esf/bin/acnas\" backup -g 'NAS_QuickOPC_standin-array_0'"),
                ESF.getCommandLog().toString());
        assertTrue(scheduleXml().contains("<copyGroupName>NAS_QuickOPC_standin-array_0</copyGroupName>"), scheduleXml());

        // the views (from the rebuilt memory DB) show the schedule and its snapshot volumes
        postText("basic/refreshDb", "{}");
        JsonObject view = post("backupView/getScheduleInformation", datastore());
        for (long end = System.currentTimeMillis() + 20000; view.has("message") && System.currentTimeMillis() < end; Thread.sleep(300)) {
            view = post("backupView/getScheduleInformation", datastore());
        }
        assertEquals(schedule.get("name"), view.getAsJsonObject("nasVolume").getAsJsonObject("schedule").get("name"), view.toString());
        JsonArray sdvs = post("backupView/getSnapshotVolumeInformation", datastore()).getAsJsonArray("snapshotVolumeList");
        assertEquals(2, sdvs.size());

        // disable pauses the job, enable resumes it
        info = post("modifySchedule/getScheduleInfo", datastore());
        JsonObject ms = new JsonObject();
        ms.add("storage", info.get("storage"));
        ms.add("nasVol", info.get("nasVol"));
        ms.add("schedule", info.getAsJsonObject("nasVol").get("schedule"));
        ms.addProperty("resourceType", "Datastore");
        ms.addProperty("resourceValue", nasDs);
        Map<String, Object> toggle = datastore();
        toggle.put("msParams", ms);
        // rawData carries the whole getScheduleInfo answer next to msParams.
        toggle.put("rawData", info);
        assertEquals(0, post("disableSchedule/doDisableSchedule", toggle).get("resultDisable").getAsInt());
        // Disabling must pause the Quartz trigger and write Disable to the schedule XML.
        assertEquals(TriggerState.PAUSED, jobState());
        assertTrue(scheduleXml().contains("<status>Disable</status>"), scheduleXml());
        assertEquals(0, post("enableSchedule/doEnableSchedule", toggle).get("resultEnable").getAsInt());
        assertEquals(TriggerState.NORMAL, jobState());

        // three generations, every two hours: the device makes a third SDV
        JsonObject mp = ms.deepCopy();
        mp.getAsJsonObject("nasVol").add("schedule", gsonDates(ms.getAsJsonObject("schedule")));
        mp.add("schedule", gsonDates(ms.getAsJsonObject("schedule")));
        mp.getAsJsonObject("schedule").addProperty("maxGeneration", 3);
        mp.getAsJsonObject("schedule").addProperty("cycleType", "Hourly");
        mp.getAsJsonObject("schedule").addProperty("hourlyInterval", 2);
        Map<String, Object> modify = datastore();
        modify.put("params", mp);
        // resultUpdate 0 means the change was accepted.
        assertEquals(0, post("modifySchedule/doModifySchedule", modify).get("resultUpdate").getAsInt());
        assertTrue(scheduleXml().contains("<maxGeneration>3</maxGeneration>"), scheduleXml());
        assertEquals(TriggerState.NORMAL, jobState());
        // Raising maxGeneration from 2 to 3 makes the device add a third SDV.
        assertEquals(3, onDevice.sdvs.size());

        // delete with its SDVs: job, schedule entry and the device's schedule and volumes gone
        JsonObject deleted = deleteWithSdvs(info);
        assertEquals(0, deleted.getAsJsonObject("deleteScheduleResult").get("resultDelete").getAsInt(), deleted.toString());
        // NONE shows that the trigger is gone, not just paused.
        assertEquals(TriggerState.NONE, jobState());
        assertTrue(!scheduleXml().contains("<backupSchedule "), scheduleXml());
        assertEquals(null, device.getArray().nasSchedules.get(0));
        // Only one volume remains on the array after the SDVs are deleted.
        assertEquals(1, device.getArray().volumes.size());
        // Every lifecycle step must have left its own successful vCenter task.
        assertTrue(taskList().containsAll(Arrays.asList("create_schedule SUCCESS", "disable_schedule SUCCESS",
                "enable_schedule SUCCESS", "modify_schedule SUCCESS", "delete_schedule SUCCESS")), taskList().toString());
    }

    @Test
    void scheduledRunOverRmi() throws Exception {
        // a schedule of nasds made on the ESF (RMI mode), then its job fired by the app's scheduler
        Path file = home.resolve("conf/evcp_esf.xml");
        // Keeps the current ESF file, or null if there is none, so the finally block can restore
        // or delete it.
        byte[] before = Files.exists(file) ? Files.readAllBytes(file) : null;
        EsfServer rmi = EsfJobsTest.startRmi(ESF, home);
        try {
            // Creates and runs the schedule at once, without a VM snapshot.
            takeSnapshot(false);
            // Triggering while the run-now still holds the schedule lock would collide with it, so
            // the test waits for the lock to be released.
            awaitUnlocked();
            // Fires the job at once instead of waiting for its daily time.
            ScheduleAction.getSchedulerInstance().triggerJob(ScheduleAction.getInstance().getBackupJobKey(0, "4601234567"));
            TaskInfo run = awaitTask("execute_schedule");
            // nv0 is on the array: the run gets past its preparation (20 %), not ending as if nv0 had been deleted (5144)
            String fault = run.getError() == null ? "" : ((ExtendedFault) run.getError().getFault()).getFaultTypeId();
            // Progress of at least 20 % shows the run got past its preparation.
            assertTrue(run.getProgress() >= 20, fault + " at " + run.getProgress() + " %");
        } finally {
            // Waits for the fired run to release the lock before deleting, so the delete does not
            // run alongside it.
            awaitUnlocked();
            // Removing the schedule and its SDVs leaves the device free for another test to create
            // a schedule of nv0.
            deleteWithSdvs(post("modifySchedule/getScheduleInfo", datastore()));
            EsfJobsTest.stopRmi(rmi);
            // If the file did not exist before, the one written for RMI mode is deleted; otherwise
            // the saved bytes are written back.
            if (before == null) {
                Files.delete(file);
            } else {
                Files.write(file, before);
            }
        }
    }
}
