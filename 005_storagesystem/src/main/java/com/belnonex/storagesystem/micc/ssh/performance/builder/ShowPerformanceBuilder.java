package com.belnonex.storagesystem.micc.ssh.performance.builder;

import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * receive command string of show performance builder
 * 
 *
 */
public class ShowPerformanceBuilder implements CommandBuilder {

	/**
	 * constructor
	 */
	public ShowPerformanceBuilder() {
	}

	/**
	 * create the command string
	 */
	@Override
	public String buildCommand() {
		return "show performance";
	}

	/**
	 * check if include confidential(password)
	 */
	@Override
	public boolean hasConfidential() {
		// The command takes no arguments, so nothing in it needs masking.
		return false;
	}

	/**
	 * return command name "show performance"
	 */
	@Override
	public String getCommandName() {
		// Same as the command string because show takes no options.
		return "show performance";
	}

}
