/*
 * Reads, registers, modifies and releases the ESF server settings. Each outcome is wrapped in an
 * EsfServerInfoResult whose result is 0 on success, or 1 with the exception's message text when an
 * EvcpException is caught. Add and modify first pass the parameters through preprocessEsfInfo,
 * which only checks the IP address format, and then hand the information to the
 * RegistrationEsfAction singleton. Reading goes straight to UtilityAction and deleting straight to
 * the action. Each public method logs its start and, in finally, its end with the result.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.RegistrationEsfAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.EsfRegistrationParams;
import com.belnonex.storagesystem.evcp.data.EsfServerInfoResult;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * 
 * This class is service for registration esf.
 * 
 */
public class RegistrationEsfServiceImpl implements RegistrationEsfService {

    @Override
    public EsfServerInfoResult getEsfInformation(boolean isModify) {
        final MethodName methodName = new MethodName(this.getClass(), "getEsfInformation");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        EsfServerInfoResult esfServerInfo = new EsfServerInfoResult();

        try {

            // get esf information.
            EsfInformation esfInfo = UtilityAction.getInstance().readEsfFile();

            // is modify?
            if (isModify && (esfInfo.getAccount() == null)) {
                // In modify mode an ESF file without an account counts as nothing registered, and
                // code 5341 is raised.
                EvcpException ee = new EvcpException(5341);
                ee.setLogMessage("Esf information is not registered.");
                throw ee;
            }
            // Result 0 and the information are set only after the check passes.
            esfServerInfo.setResult(0);
            esfServerInfo.setEsfInfo(esfInfo);

        } catch (EvcpException ee) {
            // Only EvcpException is caught. Other exceptions propagate after the finally block has
            // logged the end.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            esfServerInfo.setResult(1);
            esfServerInfo.setMessage(ee.getStxeMessage());

            // The finally block still runs after this return, so the end log shows the result of
            // 1.
            return esfServerInfo;
        } finally {
            cmdLog.end(methodName, "esfServerInfo=" + esfServerInfo);
        }

        return esfServerInfo;
    }

    @Override
    public EsfServerInfoResult addEsfServer(EsfRegistrationParams params) {
        final MethodName methodName = new MethodName(this.getClass(), "addEsfServer");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, params);

        // prepare esfServerInfo for return
        EsfServerInfoResult esfServerInfoResult = new EsfServerInfoResult();

        try {
            // preprocess esf information .
            EsfInformation esfInfo = preprocessEsfInfo(params);

            // call register logic after pre-process is complete.
            RegistrationEsfAction.getInstance().registerEsf(esfInfo);
            // The information is attached only after registerEsf returns, so a failed registration
            // returns no information.
            esfServerInfoResult.setEsfInfo(esfInfo);
            esfServerInfoResult.setResult(0);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            esfServerInfoResult.setResult(1);
            esfServerInfoResult.setMessage(ee.getStxeMessage());

            return esfServerInfoResult;
        } finally {
            cmdLog.end(methodName, "esfServerInfo=" + esfServerInfoResult);
        }

        return esfServerInfoResult;
    }

    @Override
    public EsfServerInfoResult modifyEsfServer(EsfRegistrationParams params) {
        final MethodName methodName = new MethodName(this.getClass(), "modifyEsfServer");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, params);

        // prepare esfServerInfo for result
        EsfServerInfoResult esfServerInfoResult = new EsfServerInfoResult();

        try {
            // preprocess esf information.
            EsfInformation esfInfo = preprocessEsfInfo(params);

            // call modify logic after pre-process is complete.
            RegistrationEsfAction.getInstance().modifyEsf(esfInfo);

            // As in add, the information is attached only after modifyEsf succeeds.
            esfServerInfoResult.setEsfInfo(esfInfo);
            esfServerInfoResult.setResult(0);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            esfServerInfoResult.setResult(1);
            esfServerInfoResult.setMessage(ee.getStxeMessage());
            return esfServerInfoResult;

        } finally {
            cmdLog.end(methodName, "esfServerInfo=" + esfServerInfoResult);
        }

        return esfServerInfoResult;
    }

    @Override
    public EsfServerInfoResult deleteEsfServer(String ipaddr) {
        final MethodName methodName = new MethodName(this.getClass(), "deleteEsfServer");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "IP address=" + ipaddr);

        // prepare result.
        EsfServerInfoResult esfServerInfoResult = new EsfServerInfoResult();

        try {
            // The address is passed to releaseEsf without the format check that add and modify
            // apply.
            RegistrationEsfAction.getInstance().releaseEsf(ipaddr);

            esfServerInfoResult.setResult(0);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            esfServerInfoResult.setResult(1);
            esfServerInfoResult.setMessage(ee.getStxeMessage());

            return esfServerInfoResult;
        } finally {
            cmdLog.end(methodName, "esfServerInfo=" + esfServerInfoResult);
        }
        return esfServerInfoResult;
    }

    /**
     * 
     * This method is pre-process for esf information.
     * 
     * @param params
     *            esf information.
     * @return esf information.
     * @throws EvcpException
     *             Exception.
     */
    private EsfInformation preprocessEsfInfo(EsfRegistrationParams params) throws EvcpException {

        final MethodName methodName = new MethodName(this.getClass(), "preprocessEsfInfo");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params=" + params);

        // check ip address
        boolean ipFormat = UtilityAction.getInstance().checkIpAddress(params.getEsfInfo().getIpaddr());

        // An invalid address raises the invalid-IP code, and cmdLog.end is not reached on that
        // path.
        if (!ipFormat) {
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INVALID_IP);
            ee.setLogMessage("IP Address is invalid, IP Address:" + params.getEsfInfo().getIpaddr());
            throw ee;
        }

        // The same information object from the parameters is returned, unchanged apart from the
        // check.
        EsfInformation esfInfo = params.getEsfInfo();

        cmdLog.end(methodName);
        return esfInfo;
    }
}
