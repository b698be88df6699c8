package com.belnonex.storagesystem.evcp.scheduler;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.CreateScheduleResult;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.util.List;

/**
 * ScheduleInitializer class requests Schedule Engine service initialization.
 */
public class ScheduleInitializer {

    /**
     * Configure the Schedule Engine for each backup operation using the stored backup information.
     * If failed to get backup information, a schedule engine is not configured and method ends.
     * Backup operations with no generations are skipped unless they are NAS backups.
     * The schedule engine for single item restore is also configured based on the stored
     * single item restore management information.
     */
    public static synchronized void initSchedule() {
        // The method is synchronized, so concurrent initialisations don't interleave their
        // schedule registrations.
        MethodName methodName = new MethodName(ScheduleInitializer.class, "initSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        // If either list fails to load, no schedule is created at all, because both lists are read
        // before the loops.
        try {
        	// Load backup management information and single item restore management information
            List<BackupSchedule> backupScheduleList = UtilityAction.getInstance().getBackupScheduleList();
            List<SingleItemRestore> singleItemRestoreList = UtilityAction.getInstance().getSingleItemRestoreList();
            // Create backup schedule for each backup management information
            for (BackupSchedule backupSchedule : backupScheduleList) {
            	// Skip backup operations with no generations unless they are NAS backups
            	if (0 != backupSchedule.getMaxGeneration() || backupSchedule.getIsNasBackup()) {
            		// Create/register a schedule result
                    CreateScheduleResult result = new CreateScheduleResult();
                    // Only reached when maxGeneration is non-zero or the operation is a NAS
                    // backup. An exception thrown here stops the remaining backups and all restore
                    // end schedules.
                    ScheduleAction.getInstance().createBackupSchedule(backupSchedule, null, true, result);
                    // A non-zero result is only logged, so one failed registration doesn't stop
                    // the loop.
                    if (0 != result.getResultCreate()) {
                        cmdLog.warning(methodName, result.getErrorCode());
                    }
            	}
            }
            // Create end schedule for each single item restore management information
            for (SingleItemRestore singleItemRestore : singleItemRestoreList) {
                // Create/register a schedule result
                CreateScheduleResult result = new CreateScheduleResult();
                ScheduleAction.getInstance().createSirEndSchedule(singleItemRestore, true, result);
                if (0 != result.getResultCreate()) {
                    cmdLog.warning(methodName, result.getErrorCode());
                }
            }
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
        } finally {
            cmdLog.end(methodName);
        }
    }
}
