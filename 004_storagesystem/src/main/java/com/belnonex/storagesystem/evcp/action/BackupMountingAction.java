package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

/**
 * Backup Mounting Action Class
 *
 */
public class BackupMountingAction {

    /** Backup Mounting Action Class */
    private static BackupMountingAction action = new BackupMountingAction();

    /**
     * Private Constructor
     */
    private BackupMountingAction() {
    }

    /**
     * Get BackupMountingAction instance
     * 
     * @return BackupMountingAction
     */
    public static BackupMountingAction getInstance() {
        return action;
    }
    
    /**
     * Restore Data
     * 
     * @param esfRmi RMI connection to Backup Server ESF
     * @param storage Storage Information
     * @param snapshot SnapshotVolume Information
     * @param nfsDatastore NfsDatastore Information
     * @param allowedHosts Allowed Host IP Address
     * @param retStart Start Restore Result
     * @return Restore Telegram ID (currently always empty)
     */
    public String restore(EsfInformation esfRmi, StorageInformation storage, SnapshotVolume snapshot, NfsDatastore nfsDatastore,
                                  String allowedHosts, StartRestoreResult retStart) {
        MethodName methodName = new MethodName(this.getClass(), "restore");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // The arguments are joined by string concatenation, so a null argument is logged as "null"
        // and does not throw.
        String inParam = "esfRmi=" + esfRmi + ", storage=" + storage + ", snapshot=" + snapshot +
                         ", nfsDatastore=" + nfsDatastore + ", allowedHosts=" + allowedHosts;
        cmdLog.start(methodName, inParam);
        
        // telegramId is never reassigned, so every call logs and returns the empty string.
        String telegramId = "";

        cmdLog.end(methodName, "telegramId=" + telegramId);
        return telegramId;
    }

}
