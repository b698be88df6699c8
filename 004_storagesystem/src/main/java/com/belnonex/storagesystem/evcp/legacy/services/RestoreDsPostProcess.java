package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.RestoringAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Processing of AfterReturn.
 *   Restore Datastore
 */
class RestoreDsPostProcess extends Thread {
    /**
     * All state comes from the constructor. run() reports its outcome only through the task
     * identified by taskMoId, never by throwing.
     */
    private StorageInformation storage;
    private NasVolume nasVol;
    private SnapshotVolume sdv;
    private BackupSchedule schedule;
    private EsfInformation esf;
    private EsxAction esx;
    private String telegramId;
    private String taskMoId;
    private String accountName; // Execution user.
    private String[] dsNameArray;
    private boolean isScheduleDisabled; // Whether the restore disabled the schedule.

    private static final String EVENT_TYPE_ID_ENABLE_SCHEDULE = "enable_schedule";
    private static final String EVENT_TYPE_ID_COMPLETION_RESTORE_DS = "completion_restore_ds";
    /**
     * At most two snapshot operations run at the same time.
     */
    private static final int THREAD_COUNT = 2;

    public RestoreDsPostProcess(
            StorageInformation storage,
            NasVolume nasVol,
            SnapshotVolume sdv,
            BackupSchedule schedule,
            EsfInformation esf,
            EsxAction esx,
            String telegramId,
            String taskMoId,
            String accountName,
            String[] dsNameArray,
            boolean isScheduleDisabled) {
        this.storage = storage;
        this.nasVol = nasVol;
        this.sdv = sdv;
        this.schedule = schedule;
        this.esf = esf;
        this.esx = esx;
        this.telegramId = telegramId;
        this.taskMoId = taskMoId;
        this.accountName = accountName;
        this.dsNameArray = dsNameArray;
        this.isScheduleDisabled = isScheduleDisabled;
    }

    @Override
    public void run() {
        // Log the parameter and start time.
        MethodName methodName = new MethodName(this.getClass(), "run");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // storage, nasVol, sdv and schedule must be non-null. This string is built before the try
        // block, so a null here ends the thread without setting the task to error.
        String inParam = "storage=" + storage.getIpAddress()
                       + ", nasVol=" + nasVol.getName()
                       + ", snapshot=" + sdv.getName()
                       + ", schedule=" + schedule.getName()
                       + ", telegramId=" + telegramId
                       + ", taskMoId=" + taskMoId
                       + ", account=" + accountName;

        cmdLog.start(methodName, inParam);

        // True while the schedule the restore disabled waits for step 9, which enables it.
        boolean isLeftDisabled = this.isScheduleDisabled;
        // Steps run in order and progress only increases: 60, 65, 70, 80, 90. A failure at any
        // step skips the rest. The task is then set to error with the EvcpException's code, or
        // with "5900" for any other exception.
        try {
            // 1. Wait for the restore of the datastore to end.
            RestoringAction.getInstance().checkRestoreDsProgress(telegramId, esf);

            // 2. Posts the event (completion of restore DS).
            String[] argEvent = dsNameArray;
            // The event arguments are the datastore names as passed to the constructor.
            TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, accountName, EVENT_TYPE_ID_COMPLETION_RESTORE_DS,
                    argEvent, esx);

            // 3. Update progress (60)
            TaskManagerAction.getInstance().updateTask(taskMoId, 60, esx);

            // 4. List of new NFS datastores.
            List<ManagedObjectReference> newNfsDsList = new ArrayList<ManagedObjectReference>();

            // 5. Progress update (65).
            TaskManagerAction.getInstance().updateTask(taskMoId, 65, esx);

            // 6. Progress update (70).
            TaskManagerAction.getInstance().updateTask(taskMoId, 70, esx);

            // 7. Check snapshots of the vms on the new datastores.
            // Process acquires vm which is on newly created datastore.
            List<ManagedObjectReference> newVmList = new ArrayList<ManagedObjectReference>();
            // Any failure while listing a datastore's VMs is reported as 5412.
            for (ManagedObjectReference newNfsDs : newNfsDsList) {
                try {
                    for (ManagedObjectReference vm : UtilityAction.getInstance().getDatastoreVMList(newNfsDs, esx)) {
                        newVmList.add(vm);
                    }
                } catch (Exception e) { // ESX communication error.
                    cmdLog.warning(methodName, e);
                    EvcpException ee = new EvcpException(5412);
                    throw ee;
                }
            }

            // For each new vm, run a snapshot operation task.
            ExecutorService threadPool = null;
            try {
                // A new pool is created for each run and shut down in the finally block below.
                threadPool = Executors.newFixedThreadPool(THREAD_COUNT);
                CompletionService<List<Void>> completion = new ExecutorCompletionService<List<Void>>(
                        threadPool);
                int taskCount = 0;

                for (ManagedObjectReference vm : newVmList) {
                    completion.submit(new SnapshotOperation(vm, esx));
                    ++taskCount;
                }

                // Results are taken in completion order, not submission order. The first failure
                // stops the waiting. shutdown() does not cancel tasks that are already queued or
                // running.
                for (int i = 0; i < taskCount; ++i) {
                    try {
                        // Wait for the next finished task.
                        Future<List<Void>> future = completion.take();
                        System.out.println(future.get()); // For tracing
                    } catch (InterruptedException e) {
                        cmdLog.warning(methodName, e);
                        System.out.println("InterruptedException!");
                        EvcpException ee = new EvcpException(e, 5412);
                        throw ee;
                    } catch (ExecutionException e) {
                        cmdLog.warning(methodName, e);
                        System.out.println("ExecutionException!");
                        // Re-throw the EvcpException that caused the task failure.
                        if (e.getCause() instanceof EvcpException) {
                            EvcpException ee = (EvcpException)e.getCause();
                            throw ee;
                        } else {
                            EvcpException ee = new EvcpException(e, 5412);
                            throw ee;
                        }
                    }
                }
            } catch (EvcpException e) {
                throw e;
            } catch (Exception e) {
                // Every other exception leaving this block is replaced here by a new 5412
                // exception.
                cmdLog.warning(methodName, e);
                EvcpException ee = new EvcpException(e, 5412);
                throw ee;
            } finally {
                if (threadPool != null) {
                    threadPool.shutdown();
                }
            }

            // 8. Progress update (80).
            TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);

            // 9. Re-enable the schedule if the restore disabled it.
            if (this.isScheduleDisabled) {
                // A schedule the user had disabled is left untouched. One the restore disabled is
                // saved as "Waiting".
                isLeftDisabled = false;
                ModifyScheduleResult modifyResult = new ModifyScheduleResult();
                schedule.setStatus("Waiting");
                ScheduleAction.getInstance().modifySchedule(storage, esf, nasVol, schedule, modifyResult);
                // A nonzero update result fails the task with 5409, and the enable event is not
                // posted.
                if (modifyResult.getResultUpdate() != 0) {
                    String params = "Start enable failed.";
                    cmdLog.warning(methodName, params);
                    EvcpException ee = new EvcpException(5409);
                    throw ee;
                }
                // Post event (enable schedule: <schedule name>)
                String[] enableScheduleName = new String[]{"schName:" + schedule.getName()};
                // The event argument has the form "schName:<schedule name>".
                TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, accountName,
                        EVENT_TYPE_ID_ENABLE_SCHEDULE, enableScheduleName, esx);
            }

            // 10. Progress update (90).
            TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);

            // 11. Update task state to "success".
            TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);

            // Refresh DB of VCP.
            UtilityAction.getInstance().refreshDb(false, true, false, false);

        } catch (EvcpException e) {
            // Write log.
            cmdLog.warning(methodName, e);
            // Update task state to "error".
            TaskManagerAction.getInstance().setTaskStateError(taskMoId, String.valueOf(e.getMessageCode()), esx);

        } catch (Exception e) {
            // Write log.
            cmdLog.warning(methodName, e);
            // Update task state to "error".
            TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);

        } finally {
            // A failure before step 9 would leave the schedule disabled: it is enabled here.
            if (isLeftDisabled) {
                schedule.setStatus("Waiting");
                ScheduleAction.getInstance().modifySchedule(storage, esf, nasVol, schedule, new ModifyScheduleResult());
            }
            // Runs on every path, including after the task is set to error.
            cmdLog.end(methodName);
        }
    }
}
