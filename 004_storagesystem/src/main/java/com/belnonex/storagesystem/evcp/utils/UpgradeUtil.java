/*
 * Uploads an RPM package from the UI, checks it, and then applies the plugin update to each
 * registered server, running external processes at each step. uploadFromUI must run first: it
 * saves the upload under the RPM directory and records it in the shared static savedRpmFile.
 * validateRPM then reads that file, queries its Name, Version and Vendor through rpm -qip, and
 * deletes the directory when a check fails. Both updatePlugin overloads read the registered server
 * list. For each server they connect and call updateExtension, which starts a separate Java
 * utility and reads its first output line; the overload taking task data also reports progress and
 * the final state to a task. Results are returned as maps carrying a message entry or as integer
 * codes, where 0 means success.
 */
package com.belnonex.storagesystem.evcp.utils;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.UpgradeException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.fileio.FileHandle;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.UpgradePluginLogManager;
import com.belnonex.storagesystem.evcp.message.Message;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * UpgradeUtil has utility functions of upgrade plugin.
 *
 */
public class UpgradeUtil {
    /** The single instance. */
    private static UpgradeUtil instance = new UpgradeUtil();
    /**
     * Tag names matched against the trimmed text before the first colon of each rpm -qip output
     * line; only these keys are copied into the result map.
     */
    public static final String RPM_NAME_TAG = "Name";
    public static final String RPM_VERSION_TAG = "Version";
    public static final String RPM_VENDOR_TAG = "Vendor";
    public static final String RPM_QIP_CMD = "rpm -qip @1";

    /**
     * Set by uploadFromUI after a successful write and cleared by deleteRPMFile; validateRPM
     * dereferences it when isUploadOk is true, so it must be set before that call.
     */
    public static File savedRpmFile;
    /**
     * Cleared by deleteRPMFile together with the saved file reference.
     */
    public static boolean isUpgrading = false;

    /**
     * Instantiates a new upgrade util.
     */
    private UpgradeUtil() {
    }

    /**
     * Gets the single instance of UpgradeUtil.
     *
     * @return single instance of UpgradeUtil
     */
    public static UpgradeUtil getInstance() {
        return instance;
    }

    /**
     * Runs "rpm -qip" on the given RPM file and collects its Name, Version and Vendor.
     *
     * @return map of the RPM tags, or a "message" entry on failure
     */
    public Map<String, String> executeRPMForValidate(String rpmPath) {
        // create local instance
        final MethodName methodName = new MethodName(this.getClass(), "executeRPMForValidate");
        final UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName, "rpmPath=" + rpmPath);

        // Stays -1 unless waitFor returns; only an exit status of 0 lets output parsing continue.
        int exitValue =-1;
        Process process = null;
        File rpmFile =  new File(rpmPath);
        Map<String, String> verInfoMap = new HashMap<>();

        // A missing file gets the same generic message entry as a command failure, and no process
        // is started.
        if (!rpmFile.exists()) {
            verInfoMap.put("message", Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR_OCCURRED));
            return verInfoMap;
        }

        final List<String> rpmList = Arrays.asList(RPM_NAME_TAG, RPM_VERSION_TAG, RPM_VENDOR_TAG);

        try {
            // execute command and get result
            String[] command = RPM_QIP_CMD.split(" ");
            // Replaces the placeholder token, e.g. {"rpm","-qip","@1"} becomes
            // {"rpm","-qip","/dir/a.rpm"}.
            command[command.length - 1] = rpmPath;
            process =Runtime.getRuntime().exec(command);
            // A non-zero exit status returns the generic message map; the finally block still
            // closes the process streams.
            exitValue = process.waitFor();
            if(0 != exitValue) {
                verInfoMap.put("message", Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR_OCCURRED));
                return verInfoMap;
            }

            // The output is decoded with the platform default charset.
            final BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while((line = input.readLine())!=null){
                String key = line.split(":")[0];

                // Lines whose tag is not Name, Version or Vendor, such as description text, are
                // skipped; a repeated tag overwrites the earlier value.
                if (!rpmList.contains(key.trim())) {
                    continue;
                }
                String value = line.split(":")[1].trim();
                verInfoMap.put(key.trim(), value);
            }

            input.close();

        } catch(Exception e) {
            upgradeLog.warning(methodName, e, e.getMessage());
            verInfoMap.put("message", Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR_OCCURRED));
            return verInfoMap;
        } finally {
            // Runs on every return after the try begins, so the process streams are closed and the
            // collected values are logged even when a message entry is returned.
            closeProcessStreams(process);
            upgradeLog.end(methodName, Arrays.toString(verInfoMap.values().toArray(new String[0])));
        }
        return verInfoMap;
    }

    /**
     * Validates the uploaded RPM file by its name, vendor and version.
     *
     * @return the RPM tags, with a "message" entry if the validation failed
     */
    public Map<String, String> validateRPM(boolean isUploadOk) {
        // create local instance
        final MethodName methodName = new MethodName(this.getClass(), "validateRPM");
        final UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName);

        // Stays null when isUploadOk is false; the failure branch below then creates a fresh map
        // to carry the message.
        Map<String, String> reMap = null;

        String rpmName="";
        String rpmVersion="";
        String rpmVendor="";
        // Installed version the package must exceed, compared per dotted component by
        // compareVersion.
        final String pluginVersion="3.5.1.0";
        // Marker meaning every check passed; it is replaced by the message text of the first
        // failed check.
        String res="Success";

        if(isUploadOk) {
            // Reads the shared savedRpmFile set by uploadFromUI; if rpm fails, its message map is
            // returned at once and the uploaded file is not deleted.
            reMap = getInstance().executeRPMForValidate(savedRpmFile.getAbsolutePath());
            if (reMap.containsKey("message")) {
                // something is wrong during RPM validate execution
                upgradeLog.warning(methodName, "Error in RPM validate execute.");
                return reMap;
            }

            rpmName = reMap.get(RPM_NAME_TAG);
            rpmVersion = reMap.get(RPM_VERSION_TAG);
            rpmVendor = reMap.get(RPM_VENDOR_TAG);
        }

        try {
            // Checks run in order and stop at the first failure: upload result, package name,
            // vendor, then version.
            if(!isUploadOk) {
                final UpgradeException ee = new UpgradeException(CommonConstant.MESSAGE_CODE_OVF_UPGRADE_FAILED);
                ee.setLogMessage("Failed to Upload Upgrade Module to server.");
                throw ee;
            }
            // The package name only has to contain the expected name as a substring.
            if(!rpmName.contains("ETERNUS-vCenter-Plugin")) {
                final UpgradeException ee = new UpgradeException(CommonConstant.MESSAGE_CODE_NOT_RIGHT_RPM_FILE);
                ee.setLogMessage("RpmName doesn't contain Name, rpmName:" + rpmName);
                throw ee;
            }
            // The comparison ignores case but includes the surrounding double quotes, so the
            // Vendor value must carry them; either of the two accepted strings passes.
            if (!rpmVendor.equalsIgnoreCase("\"FUJITSU LIMITED\"") &&
                    !rpmVendor.equalsIgnoreCase("\"Fsas Technologies Inc.\"")) {
                final UpgradeException ee = new UpgradeException(CommonConstant.MESSAGE_CODE_NOT_RIGHT_RPM_FILE);
                ee.setLogMessage("RpmVendor unknown, rpmVendor:" + rpmVendor);
                throw ee;
            }
            if(!(compareVersion(rpmVersion, pluginVersion) > 0)) {
                final UpgradeException ee = new UpgradeException(CommonConstant.MESSAGE_CODE_NOT_BIGGER_THAN_INSTALLED);
                ee.setLogMessage("RpmVersion isn't larger than pluginVersion, rpmVersion:" + rpmVersion
                        + " pluginVersion:" + pluginVersion);
                throw ee;
            }
        } catch (UpgradeException ee) {
            // error occurred.
            upgradeLog.error(methodName, ee, ee.getLogMessage());
            // The exception's message code is turned into display text, which becomes the message
            // entry below.
            res = Message.getMessageText(ee.getMessageCode());
        }

        // On any failure the RPM directory is deleted and the upgrade flag cleared, so a new
        // upload is needed before retrying.
        if(!res.equals("Success")) {
            if (reMap == null) {
                reMap = new HashMap<>();
            }
            reMap.put("message", res);
            deleteRPMFile();
        }
        upgradeLog.end(methodName);
        // On success this is the rpm tag map with no message entry; callers detect failure by the
        // presence of the message key.
        return reMap;
    }

    /**
     * To upload the RPM binary from UI.
     *
     * @param rpmFile
     *            the rpm file uploaded
     * @return true if upload successfully
     */
    public boolean uploadFromUI(MultipartFile rpmFile) {

        final MethodName methodName = new MethodName(this.getClass(), "uploadFromUI");
        final UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName);

        // A null original file name throws NullPointerException here, outside the try, so it is
        // not turned into a false return.
        File savedFile = new File(CommonConstant.EVCP_RPM_PATH, Objects.requireNonNull(rpmFile.getOriginalFilename()));

        try {
            // Canonicalising resolves ".." and similar parts, so a name such as ../x.rpm resolves
            // to a parent other than the RPM directory and is rejected before anything is written.
            final File savedParent = savedFile.getCanonicalFile().getParentFile();
            if (savedParent == null || !savedParent.equals(new File(CommonConstant.EVCP_RPM_PATH).getCanonicalFile())) {
                throw new UpgradeException("Invalid RPM file name.");
            }
            // mkdir creates only the last directory level, so the RPM directory's parent must
            // already exist.
            if (!new File(CommonConstant.EVCP_RPM_PATH).isDirectory() &&
                    !new File(CommonConstant.EVCP_RPM_PATH).mkdir()) {
                throw new UpgradeException("Cannot create RPM directory.");
            }
            // An IOException while writing returns false and leaves savedRpmFile unchanged.
            rpmFile.transferTo(savedFile);
        } catch (IOException | UpgradeException e) {
            upgradeLog.warning(methodName, e);
            return false;
        }

        // Recorded only after a successful write, for validateRPM to read.
        savedRpmFile = savedFile;
        return true;
    }

    /**
     * Runs the config utility to update the plugin on the given vCenter Server.
     *
     * @param serverInfo
     *            the vCenter Server to update
     * @return 0 on success, otherwise an error message code
     *
     */
    public static int updateExtension(ServerInformation serverInfo) {
        final MethodName methodName = new MethodName(UpgradeUtil.class, "updatePlugingForServer");
        final UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName);

        // Returns 0 only when the utility exits with status 0 and its first output line equals
        // Success, ignoring case; every other outcome falls through to 2403.
        int exitValue = 0;
        Process process = null;
        // Path to the bundled Java executable under the install path; the trailing separator lets
        // "java" be appended directly.
        String java_path = CommonConstant.INSTALL_PATH + File.separator + "ETERNUS-MICC" + File.separator + "opt"
                + File.separator + "FJSVstxs" + File.separator +"jre" + File.separator + "OpenJDK" + File.separator + "bin" + File.separator;
        String updateJar = CommonConstant.INSTALL_PATH + File.separator
                + "classes" + File.separator + "evcpConfigUtil.jar";

        String[] script = null;
        try {
            // The password goes to the utility's standard input, not on its command line.
            script = new String[] {java_path + "java", "-jar", updateJar, "updatePlugin",
                    serverInfo.getIpAddress(), serverInfo.getAccount()};
            // Each array element is passed as a separate argument, so the address and account are
            // not split or parsed by a shell.
            process =Runtime.getRuntime().exec(script);
            // Closing the stream after the password line ends the utility's standard input, so a
            // utility reading input is not left waiting for more.
            try (OutputStream output = process.getOutputStream()) {
                output.write((serverInfo.getPassword() + "\n").getBytes());
            }
            // Output is read only after the process has exited.
            exitValue = process.waitFor();

            final BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // A non-zero exit is thrown to the catch below, which logs it and leads to 2403.
            if(0 != exitValue) {
                throw new Exception("VCSA update failed.");
            }
            // Only the first line of output is checked.
            final String result = input.readLine();

            if ("Success".equalsIgnoreCase(result)) {
                upgradeLog.info(methodName,"update for vCenter Server(" + serverInfo.getIpAddress() + ") succeed.");
                return 0;
            } else if (("[NOTICE] Specified vCenter Server(" + serverInfo.getIpAddress() + ") is not registered.")
                    .equalsIgnoreCase(result)) {
                // The not-registered notice is logged as an error but still returns 2403, like any
                // other unexpected output.
                upgradeLog.error(methodName, result);
            }
        } catch(Exception e) {
            upgradeLog.error(methodName, e.getMessage());
        } finally {
            closeProcessStreams(process);
            upgradeLog.end(methodName);

        }
        return 2403;
    }

    /**
     * Updates the plugin for each registered server.
     */
    public static int updatePlugin() {
        final MethodName methodName = new MethodName(UpgradeUtil.class, "updatePlugin");
        final UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName);

        List<ServerInformation> serverList = null;
        // Holds the code of the most recent failure; a later failing server overwrites an earlier
        // server's code.
        int lastErr = 0;
        try {
            serverList = ServerFile.readServerFile();
            if((serverList == null) || (serverList.size()==0)) {
                // Set before throwing so the outer catch returns 1013 for a missing or empty
                // server list.
                lastErr = 1013;
                throw new Exception("No register data in evcp_server.xml");
            }

            for (ServerInformation s : serverList) {
                EsxAction action = new EsxAction(); // No Esxserver to connect.

                try {
                    // A failed connect skips updateExtension for that server, records 2403 and
                    // moves on to the next server.
                    action.connect(s);
                    int result = updateExtension(s);
                    if (0 != result) {
                        upgradeLog.error(methodName, "Failed to update plugin on VCSA: " + s.getIpAddress()
                                + ", result: " + result + ".");
                        lastErr = result;
                    }
                } catch (Exception e) {
                    lastErr = 2403;
                    upgradeLog.error(methodName, e, "Failed to update plugin on VCSA: " + s.getIpAddress() + ".");
                } finally {
                    // Disconnect runs for every server, whether the connect or the update
                    // succeeded or not.
                    action.disconnectVCS();
                }
            }

            // All servers are processed first; any failure then makes the method return the last
            // recorded code instead of 0.
            if (0 != lastErr) {
                throw new Exception("One or more VCSA update failed.");
            }
        } catch(Exception e) {
            upgradeLog.error(methodName, e);
            return lastErr;
        } finally {
            upgradeLog.end(methodName);
        }
        return 0;
    }

    /**
     * Updates the plugin for each registered server and reports progress to the upgrade task.
     */
    public static int updatePlugin(Map<String, String> taskInfo) {
        final MethodName methodName = new MethodName(UpgradeUtil.class, "updatePlugin");
        final UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName, taskInfo.toString());

        int result = 0;
        String ipAddress = taskInfo.get("ipAddress");
        String upgradeTaskId = taskInfo.get("upgradeTaskId");
        EsxAction taskAction = null;
        TaskManagerAction taskManagerAction = null;
        int currentProgress;
        int perVcProgress;
        int lastErr = 0;
        try {
            // Delegates to the overload without task reporting; the hasText checks in the finally
            // block then skip setting any task state.
            if(!StringUtils.hasText(ipAddress) || !StringUtils.hasText(upgradeTaskId)) {
                // if there is no task data, skip update task before connect server.
                upgradeLog.error(methodName, "Error data in " + CommonConstant.EVCP_UPGRADE_TASK_FILE_PATH + ", skip task update.");
                return updatePlugin();
            }

            // Connection used only for task updates, separate from the per-server connections
            // opened in the loop.
            taskAction = new EsxAction(ipAddress);
            taskManagerAction = TaskManagerAction.getInstance();

            List<ServerInformation> serverList = ServerFile.readServerFile();
            if((serverList == null) || (serverList.size()==0)) {
                upgradeLog.error(methodName, "No register data in evcp_server.xml");
                // Unlike the plain overload, an empty list reports 2403 rather than 1013, and the
                // finally block writes that code as the task error.
                result = 2403;
                throw new UpgradeException(result);
            }
            // Progress starts at 40 and each server adds an equal share of the remaining 60;
            // integer division can end below 100, e.g. 7 servers add 8 each and finish at 96.
            currentProgress = 40;
            perVcProgress = 60 / serverList.size();
            for (ServerInformation s : serverList) {
                EsxAction action = new EsxAction(); // No Esxserver to connect.

                try {
                    action.connect(s);
                    // result is overwritten for each server; the final outcome comes from lastErr
                    // after the loop.
                    result = updateExtension(s);
                    if (0 != result) {
                        upgradeLog.error(methodName, "Failed to update plugin on VCSA: " + s.getIpAddress()
                                + ", result: " + result + ".");
                        lastErr = result;
                    }
                } catch (Exception e) {
                    lastErr = 2403;
                    upgradeLog.error(methodName, e, "Failed to update plugin on VCSA: " + s.getIpAddress() + ".");
                } finally {
                    // Progress advances and is reported after every server, whether it succeeded
                    // or failed.
                    currentProgress += perVcProgress;
                    taskManagerAction.updateTask(upgradeTaskId, currentProgress, taskAction);
                    action.disconnectVCS();
                }
            }

            if (0 != lastErr) {
                // Carries the last failing server's code into the catch and into the task error
                // state.
                result = lastErr;
                throw new UpgradeException("One or more VCSA update failed.");
            }
        } catch(UpgradeException e) {
            upgradeLog.error(methodName, e);
            return result;
        } catch (EvcpException e) {
            upgradeLog.error(methodName, e);
            // These exceptions report their own message code instead of the current result.
            result = e.getMessageCode();
            return result;
        } catch(Exception e) {
            upgradeLog.error(methodName, e);
            // Other exceptions report 5900 unless a failure code was already recorded.
            result = (0 == result)? 5900 : result;
            return result;
        } finally {
            // set the task state after the update
            if(StringUtils.hasText(ipAddress) && StringUtils.hasText(upgradeTaskId)
                    && taskManagerAction !=null && taskAction != null) {
                // Runs on every exit that had task data and created both actions, including the
                // error returns, so the task ends as success or with the failure code as text.
                if (result == 0) {
                    taskManagerAction.setTaskStateSuccess(upgradeTaskId, taskAction);
                } else {
                    taskManagerAction.setTaskStateError(upgradeTaskId, Integer.toString(result), taskAction);
                }
            }

            upgradeLog.end(methodName);
        }
        return 0;
    }

    /**
     * Remove the RPM file from filesystem
     */
    public static void deleteRPMFile() {
        // Clears the shared upload state, then passes the whole RPM directory, not just the saved
        // file, to FileHandle.delete.
        savedRpmFile = null;
        isUpgrading = false;
        FileHandle.delete(new File(CommonConstant.EVCP_RPM_PATH));
    }

    /**
     * Closes the standard streams of the given process.
     */
    private static void closeProcessStreams(Process process) {
        // No-op when exec failed before a process existed.
        if (process == null) {
            return;
        }
        // Each stream is closed separately so one failing close does not stop the others; close
        // errors are discarded.
        for (Closeable c : new Closeable[] {process.getInputStream(), process.getErrorStream(),
                process.getOutputStream()}) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Compares two dotted version strings component by component.
     */
    private static int compareVersion(String v1, String v2) {
        // Splits on literal dots; missing components of the shorter version count as "0", so 3.5
        // equals 3.5.0.0.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            // Parts made only of digits compare as numbers of any size, so 10 beats 9; any other
            // pair compares lexicographically as strings, so 1a sorts before 2.
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = new BigInteger(x).compareTo(new BigInteger(y));
            } else {
                c = x.compareTo(y);
            }
            // The first differing component decides the result; only its sign matters to callers.
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
