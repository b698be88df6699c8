/*
 * A task whose result is the command field passed through Encryption.decrypt. Its log line names
 * only the process, not the text.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.encryption.Encryption;

public class DecryptionTask implements Task {

	private String _command;

	public DecryptionTask( String command ) {
		_command = command;
	}

	@Override
	public String getLogMessage() {
		return String.format("Receive data: Process=%s", "decrypt");
	}
	@Override
	public String execute() {
		return Encryption.decrypt( _command );
	}
}
