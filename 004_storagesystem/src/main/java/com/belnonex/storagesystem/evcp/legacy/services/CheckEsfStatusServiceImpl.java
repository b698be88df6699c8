/*
 * Reports whether the ESF server is reachable by reading the ESF settings from file and asking
 * EsfNasBackupAction whether they connect. It answers "Connected" on success and "Not connected"
 * otherwise.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsfNasBackupAction;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.fileio.EsfFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;

public class CheckEsfStatusServiceImpl implements CheckEsfStatusService {

	/**
	 * ESF サーバの状態を返します。
	 * 
	 * @return ESF server status string ("Connected" or "Not connected")
	 */
	@Override
	public String checkEsfConnectionStatus(){
		MethodName methodName = new MethodName(getClass(), "checkEsfConnectionStatus");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		// This default stays in place when isConnected returns false or when an EvcpException is
		// raised.
		String retStatus = "Not connected";
		
		try {
			EsfInformation esfInfo = EsfFile.readEsfFile();
			
			EsfNasBackupAction backupAction = new EsfNasBackupAction();
			if(backupAction.isConnected(esfInfo)) {
				retStatus = "Connected";
			}
				
		} catch(EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			
		} finally {
			cmdLog.end(methodName);
		}
		
		return retStatus;
	}	
}
