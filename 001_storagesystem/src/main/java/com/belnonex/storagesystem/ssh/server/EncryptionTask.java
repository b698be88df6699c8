/*
 * A task whose result is the command field passed through Encryption.encrypt. Its log line names
 * only the process, not the text.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.encryption.Encryption;

public class EncryptionTask implements Task {

	private String _command;

	public EncryptionTask( String command ) {
		_command = command;
	}

	@Override
	public String getLogMessage() {
		return String.format("Receive data: Process=%s", "encrypt");
	}
	@Override
	public String execute() {
		return Encryption.encrypt( _command );
	}
}
