/*
 * Does nothing except answer ILLEGAL_PROCESS_TYPE; its log message carries an empty process name.
 */
package com.belnonex.storagesystem.ssh.server;

/**
 * NoOperationクラスです。
 */
public class NoOperationTask implements Task {

	public String getLogMessage() {
		return "Receive data: Process=";
	}

	public String execute() throws Exception {
		return ErrorStatus.ILLEGAL_PROCESS_TYPE.toString();
	}

}
