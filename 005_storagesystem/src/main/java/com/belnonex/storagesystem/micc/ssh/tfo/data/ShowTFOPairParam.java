/*
 * Carries the optional group-number and session-id filters for show tfo-pair; each is left out of
 * the command when it is null or empty.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

public class ShowTFOPairParam {
	private String _tfog_numbers;
	private String _session_id;

	public String getTfogNumbers() {
		return _tfog_numbers;
	}

	public void setTfogNumbers(String tfogNumbers) {
		_tfog_numbers = tfogNumbers;
	}

	public String getSessionId() {
		return _session_id;
	}

	public void setSessionId(String sessionId) {
		_session_id = sessionId;
	}
}
