/*
 * Wraps a fixed command string. Its confidentiality flag stays false unless the two-argument
 * constructor sets it.
 */
package com.belnonex.storagesystem.ssh;

public class SimpleCommandBuilder implements CommandBuilder {
	private String _command;
	private boolean _hasConfidential = false;

	public SimpleCommandBuilder(String command) {
		_command = command;
	}

	public SimpleCommandBuilder(String command, boolean hasConfidential) {
		_command = command;
		_hasConfidential = hasConfidential;
	}

	public String buildCommand() {
		return _command;
	}

	/**
	 * @return boolean true機密情報があります。falseないです
	 */
	public boolean hasConfidential() {
		return _hasConfidential;
	}

	/**
	 * The name is the text before the first " -": "show disks -mode all" gives "show disks". A
	 * command without options is returned whole.
	 */
	public String getCommandName() {
		int n = _command.indexOf(" -");
		if (n == -1) {
			return _command;

		} else {
			return _command.substring(0, n);
		}
	}

}
