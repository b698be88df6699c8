package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.data.VasaProviderInfo;
import com.belnonex.storagesystem.evcp.fileio.VasaProviderFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

/**
 * Operation of VASA provider files.
 */
public class RegistrationVasaAction {
    /** Instance. */
    private static RegistrationVasaAction
                                    instance = new RegistrationVasaAction();

    /**
     * Return the instance.
     * @return Instance
     */
    public static RegistrationVasaAction getInstance() {
        return instance;
    }

    /**
     * Register EDMS.
     * @param addInfo VasaProviderInfo.
     * @throws EvcpException
     *             If there is an error accessing the VASA provider file.
     *        or the authentication was failed.
     */
    public void registerVasa(VasaProviderInfo addInfo) throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "registerEdms");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "registerEdms = " + addInfo);
        EdmsAction edmsAction = new EdmsAction();
        // The connection is checked before the file is written. If connectVasa throws, the VASA
        // provider file is left untouched and the end log is not written.
        edmsAction.connectVasa(addInfo);
        VasaProviderFile.addElement(addInfo);
        cmdLog.end(methodName);
    }

    /**
     * Update EDMS information.
     * @param vasaInfo VasaProviderInfo.
     * @throws EvcpException
     *             If there is an error accessing the VASA provider file.
     *        or the authentication was failed.
     */
    public void modifyVasa(VasaProviderInfo vasaInfo)
                                                    throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "modifyVasa");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "VasaProviderInfo = " + vasaInfo);
        EdmsAction edmsAction = new EdmsAction();
        // Same order for updates: a provider that fails to connect keeps its previous entry in the
        // file.
        edmsAction.connectVasa(vasaInfo);
        VasaProviderFile.modifyElement(vasaInfo);
        cmdLog.end(methodName);
    }

    /**
     * Release EDMS.
     * @param ipAddr IP Address.
     * @throws EvcpException
     *             If there is an error accessing the VASA provider file.
     */
    public void releaseEdms(String ipAddr)
                                    throws EvcpException {
        MethodName methodName = new MethodName(getClass(), "releaseEdms");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        // Deletion needs no connection, so the entry for a provider that cannot be reached can
        // still be removed.
        VasaProviderFile.deleteElement(ipAddr);
        cmdLog.end(methodName);
    }
}
