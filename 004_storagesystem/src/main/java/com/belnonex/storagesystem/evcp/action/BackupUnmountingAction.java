package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.UnMountResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.ManagedObjectReference;

/**
 * Backup Unmounting Action Class
 * 
 */
public class BackupUnmountingAction {

    /** Backup Unmounting Action Class */
    private static BackupUnmountingAction action = new BackupUnmountingAction();

    /**
     * Private Constructor
     */
    private BackupUnmountingAction() {
    }

    /**
     * Get BackupUnmountingAction instance
     * 
     * @return BackupUnmountingAction
     */
    public static BackupUnmountingAction getInstance() {
        return action;
    }
    
    /**
     * Delete NfsDatastore For Unmount utility method
     * 
     * @param esx EsxAction
     * @param hostMor Host Managed Object Reference
     * @param removeDs Target NfsDatastore Managed Object Reference
     * @throws EvcpException Error Occurred at Processing 
     */
    public void deleteNfsDatastoreForUnmount(EsxAction esx, ManagedObjectReference hostMor, ManagedObjectReference removeDs)
                                                                                              throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "deleteNfsDatastoreForUnmount");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // hostMor and removeDs are dereferenced here for the log line, so a null reference throws
        // NullPointerException before the start entry is written.
        String inParam = "hostMor=" + hostMor.getValue() + ", removeDs=" + removeDs.getValue();
        cmdLog.start(methodName, inParam);

        // The datastore system comes from hostMor's own config manager, so the removal acts on
        // hostMor only.
        HostConfigManager hostConfigMgr = esx.getHostConfigManager(hostMor);
        ManagedObjectReference dsSystem = hostConfigMgr.getDatastoreSystem();
        esx.removeDatastore(dsSystem, removeDs);

        // This line runs only on success. An EvcpException from the lookup or the removal leaves
        // the start entry without a matching end entry.
        cmdLog.end(methodName);
    }

    /**
     * Delete NAS TPVolume For Unmount
     * 
     * @param storage Storage Information
     * @param nasVol NasVolume Information
     * @param esfRmi RMI connection to Backup Server ESF
     * @param retUnMountResult UnMountResult Result
     */
    public void deleteNasTpv(StorageInformation storage, NasVolume nasVol,
                                    EsfInformation esfRmi, UnMountResult retUnMountResult) {
        MethodName methodName = new MethodName(this.getClass(), "deleteNasTpv");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "storage=" + storage + ", nasVol=" + nasVol + ", esfRmi=" + esfRmi;
        cmdLog.start(methodName, inParam);

        // Only the start and end entries are written, and retUnMountResult is logged as it was
        // passed in.
        cmdLog.end(methodName, "unMountResult=" + retUnMountResult);
    }

    /**
     * Delete Snapshot Volume For Unmount
     * 
     * @param storage Storage Information
     * @param nfsDatastore NfsDatastore Information
     * @param esfRmi RMI connection to Backup Server ESF
     * @param retUnMountResult UnMountResult Result
     */
    public void deleteSnapshot(StorageInformation storage, NfsDatastore nfsDatastore,
                                    EsfInformation esfRmi, UnMountResult retUnMountResult) {
        MethodName methodName = new MethodName(this.getClass(), "deleteSnapshot");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // No argument values go into the start entry for this method.
        String inParam = "=";
        cmdLog.start(methodName, inParam);

        cmdLog.end(methodName);
    }

}
