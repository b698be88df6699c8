/*
 * Provides helper operations that report through strings instead of exceptions: message lookup by
 * code, a full database rebuild tracked by a task monitor, a check of the ESF settings file, and a
 * test of whether a datastore is NFS. refreshDb returns an empty string on success or a message
 * text on failure. The two checks return "true", an empty string, or an error code.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.db.DBTaskManagerMonitor;
import com.belnonex.storagesystem.evcp.db.DBUtil;
import com.belnonex.storagesystem.evcp.fileio.ServerFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class EvcpServiceImpl implements EvcpService {

	@Override
	public String getErrorMessage(int messageCode) {
		return Message.getMessageText(messageCode);
	}

	@Override
	public String refreshDb() {
		MethodName methodName = new MethodName(this.getClass(), "refreshDb");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		// A monitor is created up front so the catch blocks always have one to mark as failed,
		// even if reading the server file fails before the server-backed monitor replaces it.
		DBTaskManagerMonitor taskMonitor = new DBTaskManagerMonitor();
		try {
			// Read Server File
			List<ServerInformation> serverList = ServerFile.readServerFile();
			// Create Task Monitor
			taskMonitor = new DBTaskManagerMonitor(serverList);

			DBUtil util = DBUtil.getInstance();

			// Create Database and update
			util.createDb();
			// The base database is built first and the monitor set to 50; the VVOL and NFS
			// databases are then built in turn and are each handed the monitor.
			taskMonitor.update(50);

			// Create VVOL Database and update
			util.createVvolDb(taskMonitor, true);

			// Create NFS Database and update
			util.createNfsDb(taskMonitor, true);

			// Update Task Monitor status as Success
			taskMonitor.end();
			cmdLog.info(methodName, "DataBase was collected.");
		} catch (Exception e) {
			cmdLog.warning(methodName, e, new Object[0]);
			taskMonitor.errorEnd("5900");
			return getErrorMessage(CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
		} catch (Error e) {
			cmdLog.warning(methodName, e, new Object[0]);
			taskMonitor.errorEnd("5900");
			return getErrorMessage(CommonConstant.MESSAGE_CODE_WRONG_CONFIG_FILE);
		}

		cmdLog.end(methodName);
		return "";
	}

	@Override
	public String checkEsfFile() {
		MethodName methodName = new MethodName(this.getClass(), "checkEsfFile");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		String message = "";
		try {
			EsfInformation esfInfo = UtilityAction.getInstance().readEsfFile();
			// Returns "true" only when RMI is on but no account is set; an empty string means
			// neither holds, and a read failure returns its message code.
			if (esfInfo.isUseRmi() && null == esfInfo.getAccount())
				message = "true";
		} catch (EvcpException e) {
			cmdLog.warning(methodName, e, new Object[0]);
			message = e.getMessageCodeString();
		}

		cmdLog.end(methodName);
		return message;
	}

	/**
	 * Check Datastore is NFS or not.
	 * @param objMor ManagedObjectReference of Datastore
	 * @param ipAddress IP Address
	 * @return "true" if the Datastore is NFS, empty string if not, error code on failure
	 */
	@Override
	public String isNfsDatastore(ManagedObjectReference objMor, String ipAddress) {
		MethodName methodName = new MethodName(this.getClass(), "isNfsDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		String message = "";
		try {
			// create EsxAction
			EsxAction esx = new EsxAction(ipAddress);
			// get DatastoreSummary
			DatastoreSummary dsSummary = UtilityAction.getInstance().getDatastoreSummary(esx, objMor);

			// A null summary or any type other than "NFS" leaves the empty string.
			if (null != dsSummary && "NFS".equals(dsSummary.getType()))
				message = "true";
		} catch (EvcpException e) {
			cmdLog.warning(methodName, e, new Object[0]);
			message = e.getMessageCodeString();
		}

		cmdLog.end(methodName);
		return message;
	}

}
