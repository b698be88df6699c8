/*
 * Describes a command to send: its text, its confidentiality flag and its name.
 */
package com.belnonex.storagesystem.ssh;

public interface CommandBuilder {

	String buildCommand();

	boolean hasConfidential();

	String getCommandName();

}
