/*
 * Holds the single status number that the start and stop performance parsers read from a command
 * reply.
 */
package com.belnonex.storagesystem.micc.ssh.performance.data;

public class TPerformanceResult {

	private int _commandStatus;

	public void setCommandStatus(int commandStatus) {
		_commandStatus = commandStatus;
	}

	public int getCommandStatus() {
		return _commandStatus;
	}
}
