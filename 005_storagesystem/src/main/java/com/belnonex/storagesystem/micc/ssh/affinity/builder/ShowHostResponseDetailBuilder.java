/*
 * Builds "show host-response" for a list of host response numbers, written through appendNumbers
 * as "-host-response-number".
 */
package com.belnonex.storagesystem.micc.ssh.affinity.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.List;

/**
 * show host-response command builder
 */
public class ShowHostResponseDetailBuilder implements CommandBuilder {
	private List<PositiveInt> _hostRspNoList;

	/**
	 * Keeps the caller's list itself, so changes made to it before buildCommand show up in the
	 * output.
	 */
	public ShowHostResponseDetailBuilder(List<PositiveInt> hostResponseNo) {
		_hostRspNoList = hostResponseNo;
	}

	@Override
	public String buildCommand() {

		CLIStringBuilder builder = new CLIStringBuilder();

		builder.append("show host-response");

		builder.appendNumbers("-host-response-number", _hostRspNoList);

		return builder.toString();
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show host-response";
	}
}
