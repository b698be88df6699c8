/*
 * Lists three SDP policy event levels, error, warning and information, each printed by toString
 * with a label such as "SDP Policy(Error)".
 */
package com.belnonex.storagesystem.micc.constants;

public enum EventType {
	/** Error */
	SDP_POLICY_ERROR("SDP Policy(Error)"),
	/** Warning */
	SDP_POLICY_WARNING("SDP Policy(Warning)"),
	/** Information */
	SDP_POLICY_INFORMATION("SDP Policy(Information)");

	private String _text;

	private EventType(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
