package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.fileio.EsfFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

/**
 * Operation of ESF files.
 */
public class RegistrationEsfAction {
    /** Instance. */
    private static RegistrationEsfAction instance = new RegistrationEsfAction();

    /**
     * Return the instance.
     * @return Instance
     */
    public static RegistrationEsfAction getInstance() {
        return instance;
    }

    /**
     * Register storage which management by ESF.
     * @param addInfo Information of storage.
     * @throws EvcpException Failed to write the ESF file.
     */
    public void registerEsf(EsfInformation addInfo) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "registerEsf");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "EsfInformation = " + addInfo);
        EsfNasBackupAction backupAction = new EsfNasBackupAction();
        // Only storage that passes the connection check is written to the ESF file. Unreachable
        // storage is skipped without an exception, so the caller cannot tell it was not
        // registered.
        if (backupAction.isConnected(addInfo) == true) {
            EsfFile.addElement(addInfo);
        }
        cmdLog.end(methodName);
    }

    /**
     * Update information of storage which management by ESF.
     * @param esfInfo Information of storage.
     * @throws EvcpException Failed to write the ESF file.
     */
    public void modifyEsf(EsfInformation esfInfo) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "modifyEsf");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "EsfInformation = " + esfInfo);
        EsfNasBackupAction backupAction = new EsfNasBackupAction();
        // Unreachable storage leaves the existing ESF entry unchanged, again without an exception.
        if (backupAction.isConnected(esfInfo) == true) {
            EsfFile.modifyElement(esfInfo);
        }
        cmdLog.end(methodName);
    }

    /**
     * Release storage which management by ESF.
     * @param ipAddr IP Address.
     * @throws EvcpException Failed to write the ESF file.
     */
    public void releaseEsf(String ipAddr) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "releaseEsf");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "ipAddress = " + ipAddr);
        // Release does no connection check, so an entry can be removed even while its storage is
        // unreachable.
        EsfFile.deleteElement(ipAddr);
        cmdLog.end(methodName);
    }
}
