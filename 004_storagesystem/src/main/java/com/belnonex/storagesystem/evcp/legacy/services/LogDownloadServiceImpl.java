/*
 * Bundles the evcp, micc and Tomcat log directories into one zip in the evcp temp directory and
 * returns the zip's file name. On any exception it logs a warning and returns the text of message
 * 2200 from EvcpServiceImpl instead, so callers receive a string on both paths.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.fileio.FileHandle;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * implementation for download server log file (as zip file)
 * 
 */
public class LogDownloadServiceImpl implements LogDownloadService {

    @Override
    public String getServerLogFile() {
        MethodName methodName = new MethodName(getClass(), "getServerLogFile");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        String allZip;
        try {
            // Maps a label to each source directory's absolute path. FileHandle.compress receives
            // the whole map.
            Map<String, String> srcFilesMap = new HashMap<String, String>(2);
            // Get the different log source directories
            File srcFile = new File(CommonConstant.EVCP_LOG_FILE_DIRECTORY);
            File miccSrcFile = new File(CommonConstant.MICC_LOG_FILE_DIRECTORY);
            File tomcatSrcFile = new File(CommonConstant.TOMCAT_LOG_FILE_DIRECTORY);
            srcFilesMap.put("evcp_log", srcFile.getAbsolutePath());
            srcFilesMap.put("micc_log", miccSrcFile.getAbsolutePath());
            srcFilesMap.put("tomcat_log", tomcatSrcFile.getAbsolutePath());
            // The millisecond timestamp makes each name distinct per call, e.g. time 1234567890123
            // gives "evcp_log_1234567890123.zip".
            allZip = "evcp_log_@1.zip".replace("@1", String.valueOf(new Date().getTime()));
            File file = FileHandle.getFile(CommonConstant.EVCP_TEMP_FILE_DIRECTORY, allZip);
            FileHandle.compress(srcFilesMap, file.getAbsolutePath());

        } catch (Exception e) {
            cmdLog.warning(methodName, e , new Object [] {e.getMessage()});
            EvcpService evcp = new EvcpServiceImpl();
            // The error text is returned in place of a zip name, and the end log entry is skipped
            // on this path.
            return evcp.getErrorMessage(2200);
        }
        cmdLog.end(methodName);
        return allZip;
    }

}
