/*
 * Downloads a zipped server log. getServerLogFile asks the web service for a zip name, streams
 * that file from the temporary directory to the HTTP response as an attachment, and then deletes
 * it. When the zip cannot be produced, found or opened, it writes message 2200 through
 * setResponseString instead. deleteOldLog sweeps a directory tree and removes zips with the same
 * evcp_log_ prefix whose name holds a millisecond timestamp more than 30 minutes old.
 */
package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.fileio.FileHandle;
import com.belnonex.storagesystem.evcp.legacy.webService.LogDownloadWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Log download service implement class
 */
@Service
public class LogDownloadServiceImpl implements LogDownloadService{

	@Autowired
	private LogDownloadWebService webService;
	
	/**
	 * Shared through the class by every instance and request; getServerLogFile sets it when a
	 * download begins and clears it on each outcome it handles.
	 */
	public static boolean logDownloading = false;
	
	/**
	 * Delete zipped logs that are older than 30 minutes.
	 */
	public static void deleteOldLog(String logPath){
		MethodName methodName = new MethodName(LogDownloadServiceImpl.class, "deleteOldLog");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		Calendar calNow = Calendar.getInstance();
		calNow.setTime(new Date());
		
		//Recursively get all zip files
		File logDir = new File(logPath);
		// Because of the short-circuit order, list() is only called on a directory. A
		// non-directory, an empty directory or one that cannot be written returns at once, so only
		// this branch reaches the end log call.
		if (logDir.isDirectory() && logDir.list().length >= 1 && logDir.canWrite()) {
			for (File f : logDir.listFiles()) {
				if (f.isDirectory()) {
					deleteOldLog(f.getAbsolutePath());
				} else {
					String name = f.getName();
					//evcp_log_1505523240272.zip
					if (name.startsWith("evcp_log_") && name.endsWith(".zip")) {
						// Takes the text between the last underscore and .zip, so
						// evcp_log_1505523240272.zip gives 1505523240272; non-numeric text makes
						// the Long constructor throw NumberFormatException.
						String timeStr = name.substring(name.lastIndexOf("_") + 1, name.indexOf(".zip"));
						Long time = new Long(timeStr);
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(time);
						// A zip stamped at time T is deleted once the current time is past T plus
						// 30 minutes.
						cal.add(Calendar.MINUTE, 30);
						if(cal.before(calNow)){
							f.delete();
						}
					}
				}
			}
		} else {
			return;
		}
		serviceLog.end(methodName);
	}

	@Override
	public void getServerLogFile(HttpServletResponse response) {
		MethodName methodName = new MethodName(getClass(), "getServerLogFile");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		if(!logDownloading){
			logDownloading = true;
		}
		String result = webService.getServerLogFile();
		// The split yields evcp_log_, the same prefix deleteOldLog matches; any other result is
		// treated as a failed zip.
		if(result.startsWith(("evcp_log_@1.zip".split("@")[0])) && result.endsWith(".zip")){
			File logZipFile = new File(CommonConstant.EVCP_TEMP_FILE_DIRECTORY, result);
			if(logZipFile.exists()){
				serviceLog.info(methodName, "Zip log file success. Filename: " + logZipFile.getAbsolutePath());
				try {
					// If the content type cannot be probed, the download is abandoned: the flag is
					// cleared, the error text is sent and the zip is removed.
					response.setHeader("Content-Type", Files.probeContentType(logZipFile.toPath()));
				} catch (IOException e) {
					logDownloading = false;
					serviceLog.warning(methodName, e);
					setResponseString(response, Message.getMessageText(2200));
					FileHandle.delete(logZipFile);
					return;
				}
				response.setHeader("Content-Disposition", "attachment;filename="+result);
				response.setHeader("zipfilename", result);
				// Copies in 1024-byte chunks and writes only the i bytes read, so a 2500-byte zip
				// goes out as 1024, 1024 and 452 bytes before read returns -1.
				byte[] buffer = new byte[1024];
				FileInputStream fileInputStream = null;
				BufferedInputStream bufferedInputStream = null;
				ServletOutputStream outputStream = null;
				try {
					fileInputStream = new FileInputStream(logZipFile);
					bufferedInputStream = new BufferedInputStream(fileInputStream);
					outputStream = response.getOutputStream();
					int i = 0;
					while ((i = bufferedInputStream.read(buffer)) != -1) {
						((OutputStream) outputStream).write(buffer, 0, i);
						((OutputStream) outputStream).flush();
					}
				} catch (IOException e) {
					serviceLog.warning(methodName, e);
					// A null stream means nothing has been sent yet, so error text can still go
					// out; after getOutputStream the servlet API does not also allow getWriter.
					if (outputStream == null) {
						setResponseString(response, Message.getMessageText(2200));
					}
					// The finally block still runs, clearing the flag and deleting the zip.
					return;
				} finally {
					try {
						if (bufferedInputStream != null) {
							bufferedInputStream.close();
						}
						if (fileInputStream != null) {
							fileInputStream.close();
						}
					} catch (IOException e) {
						serviceLog.warning(methodName, "Stream close faild.");
					}
					logDownloading = false;
					FileHandle.delete(logZipFile);
					serviceLog.end(methodName);
				}
			}else{
				logDownloading = false;
				serviceLog.warning(methodName, "Zip log file not found.");
				setResponseString(response, Message.getMessageText(2200));
			}
		}else{
			logDownloading = false;
			serviceLog.warning(methodName, "Zip log file failed.");
			setResponseString(response, Message.getMessageText(2200));
		}
	}

	@Override
	public void setResponseString(HttpServletResponse response, String errorString) {
		MethodName methodName = new MethodName(getClass(), "setResponseString");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		PrintWriter printWriter = null;
		try {
			// The header is set before the writer flushes, since flushing commits the response and
			// any later header would be lost.
			response.setHeader("msg", "flag");
			printWriter = response.getWriter();
			printWriter.print(errorString);
			printWriter.flush();
		} catch (IOException e) {
			serviceLog.warning(methodName, "Message print exception. Message: " + errorString);
		}finally {
			if(printWriter!=null){
				printWriter.close();
			}
			serviceLog.end(methodName);
		}
	}
}
