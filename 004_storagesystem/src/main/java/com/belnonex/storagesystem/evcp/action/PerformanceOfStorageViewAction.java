/*
 * Fetches host I/O performance figures for a single LUN from a storage system. getPerformance uses
 * the disk's address, SSH port and credentials to open a Micc session, then runs "show performance
 * -type host-io" and parses the output into one row per volume. It copies the row whose volume
 * number matches the disk's LUN into a Performance object. Errors and a missing LUN give
 * all-hyphen values, and an empty result gives all zeros. The SSH session is ended on every exit
 * after it is opened.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.cli.ShowPerformHostCopyData;
import com.belnonex.storagesystem.evcp.cli.ShowPerformHostCopyParser;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.Performance;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;

import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

/**
 * Communication class for each storage.
 */
public class PerformanceOfStorageViewAction {
    /**
     * Refer to the performance information.
     * @param diskInfo The information of disk.
     * @param vcpPath Path to VCP directory
     * @return performance information.
     */
    public Performance getPerformance(DiskInformation diskInfo, String vcpPath) {
        MethodName methodName = new MethodName(getClass(), "getPerformance");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // Every path returns this object rather than throwing, so callers always get a Performance
        // whose values are real, zero or hyphens.
        Performance rePerformance = new Performance();
        Micc micc = null;
        try {
            // Create the Micc instance.
            micc = UtilityAction.getInstance().createMiccInstance(
                                    diskInfo.getStorageIpAddress(),
                                    diskInfo.getStorageSshPort(),
                                    diskInfo.getStorageUserName(),
                                    diskInfo.getStoragePassword(),
                                    vcpPath);
        } catch (UnknownHostException uhe) {
            cmdLog.warning(methodName, 
                                uhe, 
                                "The format of IP address is illegal.");
            rePerformance.setAllHyphen();
        } catch (ETLException etle) {
            cmdLog.warning(methodName, etle, "ETLException was generated.");
            rePerformance.setAllHyphen();
        } catch (Exception e) {
            cmdLog.warning(methodName, 
                                e, 
                                "Exception was generated.");
            rePerformance.setAllHyphen();
        }
        // Any of the catches above leaves micc null. The method returns here because the second
        // block would fail on micc.getDeveloperFunction(), and there is no session to end, so only
        // the end log is written.
        if (micc == null) {
            cmdLog.end(methodName);
            return rePerformance;
        }
        try {
            DeveloperFunction func = micc.getDeveloperFunction();
            String cli = "show performance -type host-io";
            CLIData cliData = func.executeCLI(cli);
            // A failed command skips parsing and goes to the else branch, which logs the command
            // status.
            if (cliData.isSuccess() == true) {
                ShowPerformHostCopyParser parser
                                            = new ShowPerformHostCopyParser();
                List<ShowPerformHostCopyData> volumePerformList
                                                        = parser.parse(cliData);
                // An empty list means the storage reported no host I/O rows, so every value
                // becomes zero, unlike the hyphens used for failures. This return still passes
                // through finally, so the SSH session is ended.
                if (volumePerformList.isEmpty()) {
                    rePerformance.setAllZero();
                    return rePerformance;
                } else {
                    LUNInformation lunInfo = diskInfo.getLunInformation();
                    boolean exist = false;
                    for (Iterator<ShowPerformHostCopyData> it =
                                        volumePerformList.iterator();it.hasNext();) {
                        ShowPerformHostCopyData volumePerform
                                                            = it.next();
                        // The LUN's volume number is compared as a string with each row's volume
                        // number. The first match is copied, and break skips any later row with
                        // the same number.
                        if (lunInfo.getVolNo().equals(volumePerform.getVolNoString())) {
                            rePerformance.setAllCliInfo(volumePerform);
                            exist = true;
                            break;
                        }
                    }
                    // Rows exist but none belongs to this LUN, so the LUN details are logged and
                    // hyphens mark the values as unavailable.
                    if (exist == false) {
                        String parameter = "LUN does not exist."
                            + " LUNInformation = [" + lunInfo + "]";
                        cmdLog.warning(methodName, parameter);
                        rePerformance.setAllHyphen();
                    }
                }
            } else {
                String param = "[show performance -type host-io] is error."
                                    + "  cmdSts = " + cliData.getCommandStatus();
                cmdLog.warning(methodName, param);
                rePerformance.setAllHyphen();
            }
        } catch (ETLException etle) {
            cmdLog.warning(methodName, etle, "ETLException was generated.");
            rePerformance.setAllHyphen();
        } catch (Exception e) {
            cmdLog.warning(methodName, e, "Exception was generated.");
            rePerformance.setAllHyphen();
        } finally {
            // This runs on every exit from the block above, including the empty-list return and
            // both exception paths, so the session opened by createMiccInstance is always ended.
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }
        return rePerformance;
    }
}
