/*
 * Starts or stops performance monitoring on one storage device and writes the outcome back into
 * the given StorageInfoForPerfmon instead of returning it. Each public method opens a Micc session
 * from the device address, SSH port, account and password. It then calls the performance function
 * for the ETL module and maps the integer result or exception onto a monitoring state, an interval
 * text and a message list. Once the session exists, a finally block ends its SSH connection, and
 * getErrorMessage turns an ETLException's message code into the message list shown to the user.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.data.StorageInfoForPerfmon;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.func.PerformanceFunction;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * It processes the start and the stop of performance monitoring.
 *
 */
public class StartStopPerfmonAction {
    /**
     * Result codes that start treats as "monitoring already running", so the device is reported
     * Active instead of failed. Stop treats only CODE_STARTED_ESC this way; 113 there falls into
     * the generic failure branch.
     */
    private static final int CODE_STARTED_ESC = 112;
    private static final int CODE_STARTED_MID = 113;
    /**
     * Placeholder written to the monitoring state and interval whenever the real value is unknown.
     */
    private static final String HYPHEN = "-";

    public static final String SEC = " sec.";
    private static final String MONITORING_STATE_ACTIVE = "Active";
    private static final String MONITORING_STATE_STOPPED = "Stopped";

    /**
     * It starts the performance function.
     * @param storageInfo StorageInfo
     * @param vcpPath vcp path
     */
    public void startPerformance(StorageInfoForPerfmon storageInfo, String vcpPath) {

        MethodName methodName = new MethodName(
                this.getClass(), "startPerformance");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // Declared outside the try so the finally block of the second try can end this session's
        // SSH connection.
        Micc micc = null;
        try {
            // Both failures here return early because no session exists yet, so there is nothing
            // to close; the state and interval become the hyphen and only the message list carries
            // the reason.
            micc = UtilityAction.getInstance().createMiccInstance(
                    storageInfo.getIpAddress(), storageInfo.getSshPort(),
                    storageInfo.getAccount(), storageInfo.getPassword(), vcpPath);
        } catch (UnknownHostException e) {
            cmdLog.warning(methodName, e,
                    new Object[] {"The format of IP address is illegal."});
            // An unparsable address gets the same message list as ETL code "2012" in
            // getErrorMessage.
            storageInfo.setMessageList(Message.getMessageList(2007));
            storageInfo.setMonitoringState(HYPHEN);
            storageInfo.setInterval(HYPHEN);
            return;
        } catch (ETLException e) {
            cmdLog.warning(methodName, e,
                    new Object[] {"ETLException was generated."});
            storageInfo.setMessageList(getErrorMessage(e));
            storageInfo.setMonitoringState(HYPHEN);
            storageInfo.setInterval(HYPHEN);
            return;
        }

        try {
            PerformanceFunction func = micc.getPerformanceFunction();
            // The first and last arguments are passed as null, and the interval text stored in
            // storageInfo is converted with PositiveInt.valueOf before the call.
            int result = func.start(null, ModuleIDOfPerformance.MODULE_ETL,
                    PositiveInt.valueOf(storageInfo.getInterval()), null);
            // Worked outcomes: 0 gives Active plus the interval set by setIntervalSEC; 112 or 113
            // gives Active, interval "-" and message "[112]" or "[113]"; any other value such as 5
            // gives "-", "-" and message "[5]".
            if (result == 0) {
                storageInfo.setMonitoringState(MONITORING_STATE_ACTIVE);
                storageInfo.setIntervalSEC();
            } else if (result == CODE_STARTED_ESC
                    || result == CODE_STARTED_MID) {
                String param = "The getting of performance information failed "
                        + "because it had already been begun. [" + result + "]";
                cmdLog.warning(methodName, param);
                // The message list holds only the bracketed raw code, not a looked-up message
                // text.
                List<String> messageList = new ArrayList<String>();
                messageList.add("[" + result + "]");
                storageInfo.setMessageList(messageList);
                storageInfo.setMonitoringState(MONITORING_STATE_ACTIVE);
                storageInfo.setInterval(HYPHEN);
            } else {
                cmdLog.warning(methodName,
                        "It failed in the performance start. result = [" + result + "]");
                List<String> messageList = new ArrayList<String>();
                messageList.add("[" + result + "]");
                storageInfo.setMessageList(messageList);
                storageInfo.setMonitoringState(HYPHEN);
                storageInfo.setInterval(HYPHEN);
            }

        } catch (ETLException e) {
            cmdLog.warning(methodName, e,
                    new Object[] {"ETLException was generated."});
            storageInfo.setMessageList(getErrorMessage(e));
            storageInfo.setMonitoringState(HYPHEN);
            storageInfo.setInterval(HYPHEN);
        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }
    }

    /**
     * It stops the performance function.
     * @param storageInfo StorageInfo
     * @param vcpPath vcp path
     */
    public void stopPerformance(StorageInfoForPerfmon storageInfo,
            String vcpPath) {

        MethodName methodName = new MethodName(
                this.getClass(), "stopPerformance");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        Micc micc = null;
        try {
            micc = UtilityAction.getInstance().createMiccInstance(
                    storageInfo.getIpAddress(), storageInfo.getSshPort(),
                    storageInfo.getAccount(), storageInfo.getPassword(), vcpPath);
        } catch (UnknownHostException e) {
            cmdLog.warning(methodName, e,
                    new Object[] {"The format of IP address is illegal."});
            storageInfo.setMessageList(Message.getMessageList(2007));
            storageInfo.setMonitoringState(HYPHEN);
            storageInfo.setInterval(HYPHEN);
            return;
        } catch (ETLException e) {
            cmdLog.warning(methodName, e,
                    new Object[] {"ETLException was generated."});
            storageInfo.setMessageList(getErrorMessage(e));
            storageInfo.setMonitoringState(HYPHEN);
            storageInfo.setInterval(HYPHEN);
            return;
        }

        try {
            PerformanceFunction func = micc.getPerformanceFunction();
            // Unlike start, stop passes only the module id.
            int result = func.stop(ModuleIDOfPerformance.MODULE_ETL);

            // 0 gives Stopped with the literal interval "0 sec."; 112 leaves the device Active
            // with interval "-" because monitoring is still considered running; every other code,
            // 113 included, gives "-" for both.
            if (result == 0) {
                storageInfo.setMonitoringState(MONITORING_STATE_STOPPED);
                storageInfo.setInterval("0 sec.");
            } else if (result == CODE_STARTED_ESC) {
                String param = "It failed in the stop because the acquisition "
                        + "of performance information had been begun by ESC. [" + result + "]";
                cmdLog.warning(methodName, param);
                List<String> messageList = new ArrayList<String>();
                messageList.add("[" + result + "]");
                storageInfo.setMessageList(messageList);
                storageInfo.setMonitoringState(MONITORING_STATE_ACTIVE);
                storageInfo.setInterval(HYPHEN);
            } else {
                cmdLog.warning(methodName,
                        "It failed in the performance stop. result = [" + result + "]");
                List<String> messageList = new ArrayList<String>();
                messageList.add("[" + result + "]");
                storageInfo.setMessageList(messageList);
                storageInfo.setMonitoringState(HYPHEN);
                storageInfo.setInterval(HYPHEN);
            }

        } catch (ETLException e) {
            cmdLog.warning(methodName, e,
                    new Object[] {"ETLException was generated."});
            storageInfo.setMessageList(getErrorMessage(e));
            storageInfo.setMonitoringState(HYPHEN);
            storageInfo.setInterval(HYPHEN);
        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }
    }

    /**
     * It converts ETLException to the list of the number of the message code.
     * @param etle ETLException
     * @return the list of the number of the message code
     */
    private List<String> getErrorMessage(ETLException etle) {
        MethodName methodName = new MethodName(this.getClass(),
                "getErrorMessage");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // This method logs the exception on its own, so callers that already logged it produce a
        // second warning entry.
        cmdLog.warning(methodName, etle, new Object[] {"ETLException was generated."});

        List<String> messageList = null;
        // Maps the exception's message code string onto a message list number: "2012" to 2007,
        // "2013" to 2008, "7004" to 2009, "4015" to 2011, anything else to 2010. The comparison is
        // on exact strings, so a code such as " 2012" with a space falls to the default.
        if (etle.getMessageCode().equals("2012")) {
            // The format of IP address is illegal.
            messageList = Message.getMessageList(2007);
        } else if (etle.getMessageCode().equals("2013")) {
            messageList = Message.getMessageList(2008);
        } else if (etle.getMessageCode().equals("7004")) {
            messageList = Message.getMessageList(2009);
        } else if (etle.getMessageCode().equals("4015")) {
            messageList = Message.getMessageList(2011);
        } else {
            // Exception was generated.
            messageList = Message.getMessageList(2010);
        }
        return messageList;
    }
}
