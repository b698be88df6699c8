/*
 * Routes NFS export operations on a shared folder to one of two back ends, chosen on each call by
 * the esfRmi flag: EsfAction when isUseRmi is true, otherwise CliMiccAction over the Micc
 * connection. modifyExports checks the new allowed-host string before dispatching and leaves its
 * outcome in the caller-supplied result object. getNfsAllowedHost returns the current allowed-host
 * value. No state is kept apart from the shared instance.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ModifyExportsResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;

/**
 * The Class ExportingAction.
 */
public class ExportingAction {

    private static ExportingAction action = new ExportingAction();

    private ExportingAction() {
    }

    public static ExportingAction getInstance() {
        return action;
    }

    /**
     * Modify exports for the Shared Folder
     * 
     */
    public void modifyExports(Micc micc, EsfInformation esfRmi, StorageInformation storage, SharedFolder sharedFolder,
            String newNfsAllowedHost, ModifyExportsResult retModifyExportsResult) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "modifyExports");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "esfRmi=" + esfRmi + ", storage=" + storage + ", sharedFolder=" + sharedFolder
                + ", newNfsAllowedHost=" + newNfsAllowedHost;
        cmdLog.start(methodName, inParam);

        // Strings of up to 1023 characters pass; 1024 or more raise EvcpException 5020 before
        // either back end is contacted. newNfsAllowedHost must not be null, because length() is
        // called on it.
        if (newNfsAllowedHost.length() > 1023) {
            EvcpException ee = new EvcpException(5020);
            ee.setLogMessage("NFS allowed host length is out of range, host: " + newNfsAllowedHost);
            throw ee;
        }

        // storage is passed only on the RMI path; the CLI path works from micc and the shared
        // folder alone.
        if (esfRmi.isUseRmi()) {
            EsfAction.getInstance().modifyExports(esfRmi, storage, sharedFolder, newNfsAllowedHost,
                    retModifyExportsResult);
        } else {
            CliMiccAction.getInstance().modifyExports(micc, sharedFolder, newNfsAllowedHost, retModifyExportsResult);
        }

        cmdLog.end(methodName, "retModifyExportsResult=" + retModifyExportsResult);
    }

    /**
     * Get export of Shared Folder
     * 
     * @param esfRmi
     * @param storage
     * @param sharedFolder
     * @return
     * @throws EvcpException
     */
    public String getNfsAllowedHost(Micc micc, EsfInformation esfRmi, StorageInformation storage,
            SharedFolder sharedFolder) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "getNfsAllowedHost");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "esfRmi=" + esfRmi + ", storage=" + storage + ", sharedFolder=" + sharedFolder;
        cmdLog.start(methodName, inParam);

        String nfsAllowedHost = null;

        // Same dispatch as modifyExports: micc is passed only on the CLI path and storage only on
        // the RMI path.
        if (esfRmi.isUseRmi()) {
            nfsAllowedHost = EsfAction.getInstance().getNfsAllowedHost(esfRmi, storage, sharedFolder);
        } else {
            nfsAllowedHost = CliMiccAction.getInstance().getNfsAllowedHost(micc, sharedFolder);
        }

        cmdLog.end(methodName, "nfsAllowedHost=" + nfsAllowedHost);

        return nfsAllowedHost;
    }
}
