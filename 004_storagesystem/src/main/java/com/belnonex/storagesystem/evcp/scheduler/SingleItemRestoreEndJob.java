/*
 * Quartz job that stops a single item restore when its end schedule fires. It reads the VM UUID
 * from the job data and finds the matching single item restore management entry. It then connects
 * to that entry's vCenter server, looks up the VM and passes it to
 * SingleItemRestoreAction.stopSingleItemRestore. If the connection or VM lookup fails, the entry
 * is marked "Failed" in XML, and an error task is also recorded when a connection exists.
 */
package com.belnonex.storagesystem.evcp.scheduler;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.SingleItemRestoreAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.action.XmlReadWriteAction;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.StopSingleItemRestoreResult;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SingleItemRestoreEndJob implements Job {
    /**
     * It executes auto-stop-single-item-restore for the VM given in the job data.
     * @param context
     * @throws JobExecutionException
     */
    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        MethodName methodName = new MethodName(this.getClass(), "execute");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        // UUID of VM which is restore destination
        String vmUuid = (String) context.getJobDetail().getJobDataMap().get("vmUuid");

        ServerInformation serverInfo = null;
        EsxAction esx = null;

        try {
            // Load single Item Restore management information
            List<SingleItemRestore> sirList = UtilityAction.getInstance().getSingleItemRestoreList();
            SingleItemRestore sir = null;
            // Only the first entry with this UUID is used; later entries with the same UUID are
            // ignored.
            for (SingleItemRestore singleItemRestore : sirList) {
                if (singleItemRestore.getVmUuid().equals(vmUuid)) {
                    sir = singleItemRestore;
                    break;
                }
            }

            // Without an entry there is no server address, so the job logs code 5228 and stops
            // without touching XML or vCenter tasks.
            if (sir == null) {
                // No matching single item restore management information in the list
                EvcpException ee = new EvcpException(5228);
                ee.setLogMessage("Failed to get SingleItemRestore end schedule: vmUuid=" + vmUuid);
                throw ee;
            }

            // IP address of target VCenter server
            String ipAddr = sir.getServerIpAddr();
            // Get Account name of target server from properties
            serverInfo = UtilityAction.getInstance().getvCenterServerAccount(ipAddr);
            String accountName = serverInfo.getAccount();

            ManagedObjectReference vmMor = null;
            try {
                esx = new EsxAction(ipAddr);
                vmMor = esx.findVmMorByUuid(vmUuid);
            } catch (EvcpException ee) {
                // esx is still null only when the EsxAction constructor threw, so no task can be
                // created on vCenter; a non-null esx means the connection worked but the VM lookup
                // failed.
                if (esx == null) {
                    // If the connection can't be created, no task can be created and
                    // the Single Item Restore management information is marked as failed.
                    sir.setStatus("Failed");
                    XmlReadWriteAction.getInstance().setXmlStatusForSingleItem(sir);
                    throw ee;
                }
                // The error task carries the failure's message code as its error text.
                String taskMoId = TaskManagerAction.getInstance().createTask(esx.getRootFolder(), accountName, "auto_stop_single_item_restore", esx);
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, String.valueOf(ee.getMessageCode()), esx);
                sir.setStatus("Failed");
                XmlReadWriteAction.getInstance().setXmlStatusForSingleItem(sir);
                throw ee;
            }

            // The action fills this result object, but nothing here reads it, so the outcome of
            // the stop is handled inside stopSingleItemRestore.
            StopSingleItemRestoreResult  retStopSingleItemRestoreResult = new StopSingleItemRestoreResult();

            SingleItemRestoreAction.getInstance().stopSingleItemRestore(vmMor, accountName, sir, true, true, false, false, retStopSingleItemRestoreResult, esx);

        } catch (EvcpException ee) {
            // Failures rethrown above after marking the entry "Failed" end here as warnings, so
            // Quartz never receives a JobExecutionException from this job.
            cmdLog.warning(methodName, ee);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
        } finally {
            // Runs on every path, so each start log entry gets a matching end entry.
            cmdLog.end(methodName);
        }
    }
}
