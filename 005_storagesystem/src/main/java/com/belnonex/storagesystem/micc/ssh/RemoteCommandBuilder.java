package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * Wraps another CommandBuilder so its command runs on the box named by _boxId through cli
 * remote-exec. buildCommand builds the inner command first, then adds it with at most one start
 * value. The start values are checked in order: start number, then start port ID, then start item
 * ID, where -1 means unset. If several are set, only the first one found is used. hasConfidential
 * and getRemoteCommand pass through to the inner builder, and getCommandName puts "cli remote-exec
 * " in front of its name.
 */
public class RemoteCommandBuilder implements CommandBuilder {
	private String _boxId;
	private CommandBuilder _builder;
	private PositiveInt _startNumber;
	private PortID _startPortId;
	private long _startItemId = -1;

	public RemoteCommandBuilder(String boxId, CommandBuilder builder) {
		_boxId = boxId;
		_builder = builder;
	}

	public void setStartNumber(PositiveInt startNumber) {
		_startNumber = startNumber;
	}

	public void setStartPortId(PortID startPortId) {
		_startPortId = startPortId;
	}

	public void setStartItemId(long startItemId) {
		_startItemId = startItemId;
	}

	@Override
	public String buildCommand() {
		CLIStringBuilder builder = new CLIStringBuilder();
		builder.append("cli remote-exec");
		builder.appendString("-remote-boxid", _boxId);

		String cmd = _builder.buildCommand();

		if (_startNumber != null) {
			builder.appendRemoteCommand(cmd, _startNumber);
		} else if (_startPortId != null) {
			builder.appendRemoteCommand(cmd, _startPortId);
		} else if (_startItemId != -1) {
			builder.appendRemoteCommandForDisk(cmd, _startItemId);
		} else {
			builder.appendRemoteCommand(cmd);
		}

		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return _builder.hasConfidential();
	}

	public String getCommandName() {
		StringBuilder builder = new StringBuilder();
		builder.append("cli remote-exec ").append(_builder.getCommandName());
		return builder.toString();
	}

	public CommandBuilder getRemoteCommand() {
		return _builder;
	}
}
