/*
 * Handles a plugin upgrade in two calls: uploadFromUI stores and validates an uploaded RPM and
 * returns the validation result as JSON, and upgradeRPM installs it. upgradeRPM does its setup
 * synchronously: it connects the EsxAction, creates a tracking task and writes the task file. It
 * then hands the backup, install and possible rollback to one background thread. The RPM location
 * comes from the static UpgradeUtil.savedRpmFile, and UpgradeUtil.deleteRPMFile is called on every
 * failure path and after the background work.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.UpgradeException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.fileio.FileUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.UpgradePluginLogManager;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Upload RPM file from UI , upgrade RPM file.<br>
 *
 */
@Service
public class UpgradePluginServiceImpl implements UpgradePluginService {
    /**
     * Task name for upgrade plugin.<br>
     */
    public static final String UPGRADE_TASK_NAME = "upgrade_plugin";

    @Override
    public String uploadFromUI(MultipartFile rpmFile) {

        // Add log information
        MethodName methodName = new MethodName(this.getClass(), "uploadFromUI");
        UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName);

        Map<String, String> map = new HashMap<>();
        // HTML escaping is off, so characters such as <, > and & in the map are written literally.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // A failed upload is still passed to validateRPM as false, so the caller gets a JSON map
        // rather than an exception.
        boolean isUploadFromUIOk = UpgradeUtil.getInstance().uploadFromUI(rpmFile);
        if (!isUploadFromUIOk) {
            UpgradeUtil.deleteRPMFile();
        }
        map = UpgradeUtil.getInstance().validateRPM(isUploadFromUIOk);

        // Add log information
        upgradeLog.end(methodName);
        return gson.toJson(map);
    }

    @Override
    public void upgradeRPM(String ipAddress, String accountName) throws EvcpException {

        // Add log information
        MethodName methodName = new MethodName(this.getClass(), "upgradeRPM");
        UpgradePluginLogManager upgradeLog = UpgradePluginLogManager.getInstance();
        upgradeLog.start(methodName);
        TaskManagerAction taskManagerAction = TaskManagerAction.getInstance();

        EsxAction esxAction;
        try {
            // If the EsxAction cannot be built, deleteRPMFile is called and the same EvcpException
            // is rethrown.
            esxAction = new EsxAction(ipAddress);
        } catch (EvcpException e) {
            UpgradeUtil.deleteRPMFile();
            throw e;
        }
        String upgradeTaskId = taskManagerAction.createTask(esxAction.getRootFolder(), accountName, UPGRADE_TASK_NAME,
                esxAction);
        // A null, empty or blank task id is reported as a server internal error.
        if (!StringUtils.hasText(upgradeTaskId)) {
            UpgradeUtil.deleteRPMFile();
            throw new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
        }
        Map<String, String> taskInfo = new HashMap<>();
        taskInfo.put("ipAddress", ipAddress);
        taskInfo.put("upgradeTaskId", upgradeTaskId);
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // The task file holds a JSON object with ipAddress and upgradeTaskId. A write failure
            // aborts with the wrong-config-file code before any script runs.
            objectMapper
                    .writeValue(new File(CommonConstant.EVCP_UPGRADE_TASK_FILE_PATH), taskInfo);
        } catch (IOException e) {
            UpgradeUtil.deleteRPMFile();
            throw new EvcpException(CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
        }

        // Open a thread to execute command backup.sh and upgrade module.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // The task runs after upgradeRPM has returned, so its failures never reach the caller.
        // They show up only in the log and the task's error state.
        executorService.submit(() -> {
            int result = 0;
            boolean isRollbackSuccess = true;
            String rpmFilePath = UpgradeUtil.savedRpmFile.getAbsolutePath();
            try {
                // Runtime.exec splits this string on whitespace. A nonzero exit from the backup
                // script stops the upgrade before the RPM is touched.
                String script = "bash " + CommonConstant.UPGRADE_BACKUP_SCRIPT;
                Process process = Runtime.getRuntime().exec(script);
                int exitValue = process.waitFor();
                if (0 != exitValue) {
                    throw new UpgradeException(
                            "exitValue:" + exitValue + " Failed to backup " + CommonConstant.INSTALL_PATH);
                }

                // Update upgrade task's progress to 10.
                taskManagerAction.updateTask(upgradeTaskId, 10, esxAction);

                // Check if rpm file is existed.
                if (!UpgradeUtil.savedRpmFile.exists()) {
                    throw new UpgradeException("RPM file is not existed, RPM file path :" + rpmFilePath);
                }
                process = Runtime.getRuntime().exec(new String[] {"chmod", "a+x", rpmFilePath});
                exitValue = process.waitFor();
                if (0 != exitValue) {
                    throw new UpgradeException("Failed to appened executive authority to" + rpmFilePath);
                }

                // --nodeps skips dependency checks and --force allows reinstalling. Progress is
                // set to 40 as soon as the process starts, before its exit code is known.
                process = Runtime.getRuntime().exec(new String[] {"rpm", "-Uvh", rpmFilePath, "--nodeps", "--force"});
                taskManagerAction.updateTask(upgradeTaskId, 40, esxAction);
                exitValue = process.waitFor();
                if (0 != exitValue) {
                    // Both branches throw. Only a failed rollback clears isRollbackSuccess, which
                    // later picks the result code.
                    script = "bash " + CommonConstant.UPGRADE_ROLLBACK_SCRIPT;
                    process = Runtime.getRuntime().exec(script);
                    exitValue = process.waitFor();
                    if (0 != exitValue) {
                        isRollbackSuccess = false;
                        throw new UpgradeException("Failed to rollback " + CommonConstant.INSTALL_PATH);
                    } else {
                        throw new UpgradeException("Execute rpm -Uvh " + rpmFilePath + " failed");
                    }
                }
            } catch (Exception e) {
                upgradeLog.error(methodName, e.getMessage());
                // Any exception gives 2400. For example, if rpm fails and the rollback script also
                // exits nonzero, the result becomes 2406.
                result = 2400;
                if (!isRollbackSuccess) {
                    result = 2406;
                }
            } finally {
                // Delete save path's rpm file
                UpgradeUtil.deleteRPMFile();
                if (StringUtils.hasText(upgradeTaskId)) {
                    // A nonzero result marks the task as errored, with the code as text, and
                    // removes the task file. A result of 0 keeps the file and sets progress to 40.
                    if (result != 0) {
                        taskManagerAction.setTaskStateError(upgradeTaskId, Integer.toString(result), esxAction);
                        FileUtil.deleteDir(new File(CommonConstant.EVCP_UPGRADE_TASK_FILE_PATH));
                    } else {
                        taskManagerAction.updateTask(upgradeTaskId, 40, esxAction);
                    }
                }

                // Add log information
                upgradeLog.end(methodName, result);
            }
        });
        // shutdown accepts no new work but lets the submitted upgrade finish, after which the
        // thread ends.
        executorService.shutdown();
    }
}
