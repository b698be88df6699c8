package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EdmsAction;
import com.belnonex.storagesystem.evcp.action.RegistrationVasaAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.VasaProviderInfo;
import com.belnonex.storagesystem.evcp.data.VasaServerInfoResult;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * VASA provider registration service.
 */
public class RegistrationVasaProviderServiceImpl implements RegistrationVasaProviderService {
    /**
     * Result 0 means success with the provider information attached. Result 1 carries the
     * exception's message instead.
     */
    @Override
    public VasaServerInfoResult getVasaProvider() {
        // Log the parameter and start time.
        MethodName methodName = new MethodName(this.getClass(), "getVasaProvider");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        // Created before the try so the finally block can log it on every path.
        VasaServerInfoResult vasaServerInfo = new VasaServerInfoResult();

        try {
            // Acquire VASA server information.
            VasaProviderInfo vasaInfo = UtilityAction.getInstance().readVasaProviderFile();

            // Return the VASA server information.
            vasaServerInfo.setResult(0);
            vasaServerInfo.setVasaInfo(vasaInfo);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});
            vasaServerInfo.setResult(1);
            vasaServerInfo.setMessage(ee.getStxeMessage());

            // The finally block still writes the end log before this return.
            return vasaServerInfo;

        } finally {

            // Write log with execution end and return value.
            cmdLog.end(methodName, "vasaServerInfo=" + vasaServerInfo);
        }

        return vasaServerInfo;
    }

    /**
     * The IP address is checked before anything is registered. An invalid address returns result 1
     * with message 5340, and registerVasa is not called.
     */
    @Override
    public VasaServerInfoResult addVasaProvider(String ipAddress, String port) {
        // Log the parameter and start time.
        MethodName methodName = new MethodName(this.getClass(), "addVasaProvider");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        VasaServerInfoResult vasaInfoResult = new VasaServerInfoResult();

        RegistrationVasaAction regVasaAction = null;

        try {
            VasaProviderInfo vasaInfo = this.preprocessVasaInfo(ipAddress, port);
            regVasaAction = RegistrationVasaAction.getInstance();

            // Register the VASA server.
            regVasaAction.registerVasa(vasaInfo);

            // Return the VASA server information.
            vasaInfoResult.setVasaInfo(vasaInfo);
            // The provider information is attached only when registration succeeded.
            vasaInfoResult.setResult(0);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});

            vasaInfoResult.setResult(1);
            vasaInfoResult.setMessage(ee.getStxeMessage());

            return vasaInfoResult;

        } finally {

            // Write log with execution end and return value.
            cmdLog.end(methodName, "vasaInfoResult=" + vasaInfoResult);
        }

        return vasaInfoResult;
    }

    /**
     * The IP address is not format-checked here. It goes straight to releaseEdms.
     */
    @Override
    public VasaServerInfoResult deleteVasaProvider(String ipaddr) {
        // Log the parameter and start time.
        MethodName methodName = new MethodName(this.getClass(), "deleteVasaProvider");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "IP address=" + ipaddr);

        VasaServerInfoResult vasaInfoResult = new VasaServerInfoResult();
        RegistrationVasaAction regVasaAction = null;

        try {

            regVasaAction = RegistrationVasaAction.getInstance();
            regVasaAction.releaseEdms(ipaddr);

            // Write result(success).
            vasaInfoResult.setResult(0);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});

            vasaInfoResult.setResult(1);
            vasaInfoResult.setMessage(ee.getStxeMessage());

            return vasaInfoResult;

        } finally {

            // Write log with execution end and return value.
            cmdLog.end(methodName, "vasaInfoResult=" + vasaInfoResult);
        }

        return vasaInfoResult;
    }

    /**
     * Same validation as addVasaProvider. An invalid IP address returns result 1 and modifyVasa is
     * not called.
     */
    @Override
    public VasaServerInfoResult modifyVasaServer(String ipAddress, String port) {
        // Log the parameter and start time.
        MethodName methodName = new MethodName(this.getClass(), "modifyVasaServer");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, ipAddress + ":" + port);

        VasaServerInfoResult vasaServerInfoResult = new VasaServerInfoResult();
        try {
            // Validate inputs.
            VasaProviderInfo vaspInfo = this.preprocessVasaInfo(ipAddress, port);

            RegistrationVasaAction regVasaAction = RegistrationVasaAction.getInstance();
            regVasaAction.modifyVasa(vaspInfo);

            // Return the VASA server information.
            vasaServerInfoResult.setVasaInfo(vaspInfo);
            vasaServerInfoResult.setResult(0);

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});

            vasaServerInfoResult.setResult(1);
            vasaServerInfoResult.setMessage(ee.getStxeMessage());

            return vasaServerInfoResult;

        } finally {

            // Write log with execution end and return value.
            cmdLog.end(methodName, "esfServerInfo=" + vasaServerInfoResult);
        }

        return vasaServerInfoResult;
    }

    /**
     * Returns "Connected" only when connectVasa completes. A read failure, a null IP address or a
     * failed connection all return "Not connected". None of these throw.
     */
    @Override
    public String checkVasaConnectionStatus() {
        // Log the parameter and start time.
        MethodName methodName = new MethodName(this.getClass(), "checkVasaConnectionStatus");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        String retStatus = "Not connected";

        try {
            // Acquire VASA server information.
            VasaProviderInfo vasaInfo = UtilityAction.getInstance().readVasaProviderFile();
    
            // A null IP address skips the connection attempt entirely.
            if (null != vasaInfo.getIpaddr()) {
                // Create edms.
                EdmsAction edmsAction = new EdmsAction();

                try {
                    // Try to connect.
                    edmsAction.connectVasa(vasaInfo);
                    // Reached only if connectVasa did not throw.
                    retStatus = "Connected";

                } catch (EvcpException ee) {
                    // Prints warning log.
                    cmdLog.warning(methodName, ee.getLogMessage());
                }
            }

        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[]{ee.getLogMessage()});

            return retStatus;

        } finally {
            // Write log with execution end.
            cmdLog.end(methodName);
        }

        return retStatus;
    }

    /**
     * Gets and checks VASA server information.
     *
     * @param ipAddress VASA server IP address
     * @param port VASA connection port
     * @return the VASA provider information
     * @throws EvcpException if the IP address is invalid (5340)
     */
    private VasaProviderInfo preprocessVasaInfo(String ipAddress, String port) throws EvcpException {
        // Write the log with start time.
        MethodName methodName = new MethodName(this.getClass(), "preprocessVasaInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        // Check the validity of the IP address.
        boolean ipFormat = UtilityAction.getInstance().checkIpAddress(ipAddress);

        if (!ipFormat) {
            EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INVALID_IP);
            ee.setLogMessage("IP Address is invalid, IP Address:" + ipAddress);
            throw ee;
        }

        // Create the VASA server information.
        VasaProviderInfo vasaInfo = new VasaProviderInfo(ipAddress, port);

        // Write log with execution end.
        cmdLog.end(methodName);

        return vasaInfo;
    }
}
