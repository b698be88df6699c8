/*
 * Holds one parsed client request: the SSH connection settings, kept in an SshParam that
 * getSshParam hands out directly, plus the command text and the task type.
 */
package com.belnonex.storagesystem.ssh.server;

import java.net.InetAddress;

public class ClientRequest {
	private SshParam sshParam = new SshParam();
	/**
	 * This is empty rather than null when the request has fewer than six fields, so callers can
	 * compare it directly.
	 */
	private String _command = "";
	/**
	 * Stays null when no task type field was sent.
	 */
	private TaskType _taskType;

	public void setAddress(InetAddress address) {
		sshParam.setAddress(address);
	}

	public InetAddress getAddress() {
		return sshParam.getAddress();
	}

	public void setPort(int port) {
		sshParam.setPort(port);
	}

	public void setUsername(String username) {
		sshParam.setUsername(username);
	}

	public void setPassword(String password) {
		sshParam.setPassword(password);
	}

	public SshParam getSshParam() {
		return sshParam;
	}

	public void setCommand(String command) {
		_command = command;
	}

	public String getCommand() {
		return _command;
	}

	public void setTaskType(TaskType taskType) {
		_taskType = taskType;
	}

	public TaskType getTaskType() {
		return _taskType;
	}
}
