/*
 * Builds the show tfo-pair command from a ShowTFOPairParam, adding each of the two filter options
 * only when its value is set.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.builder;

import com.belnonex.storagesystem.micc.ssh.tfo.data.ShowTFOPairParam;
import com.belnonex.storagesystem.ssh.CommandBuilder;

public class ShowTFOPairBuilder implements CommandBuilder {

	private ShowTFOPairParam _param;

	public ShowTFOPairBuilder(ShowTFOPairParam param) {
		this._param = param;
	}

	@Override
	public String buildCommand() {
		String command = "show tfo-pair";

		// Null or empty group numbers add nothing; the session-id check that follows is
		// independent of this one.
		if (_param.getTfogNumbers() == null || "".equals(_param.getTfogNumbers())) {
		} else {
			command += " -tfog-number " + _param.getTfogNumbers();
		}

		if (_param.getSessionId() == null || "".equals(_param.getSessionId())) {
		} else {
			// With only sessionId "7" set, the result is show tfo-pair -session-id 7; when both
			// are set, -tfog-number always comes first.
			command += " -session-id " + _param.getSessionId();
		}

		return command;
	}

	@Override
	public boolean hasConfidential() {
		return false;
	}

	@Override
	public String getCommandName() {
		return "show tfo-pair";
	}

}
