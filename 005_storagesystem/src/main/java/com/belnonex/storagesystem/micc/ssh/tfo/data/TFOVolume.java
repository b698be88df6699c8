/*
 * Pairs a volume number with the sessions listed for it; TFOLunGroup holds a list of these.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

import java.util.List;

public class TFOVolume {
	private int _ownVolNumber;
	/**
	 * Null until setSessionList is called; the list reference is stored and returned without
	 * copying.
	 */
	private List<TFOSession> _sessionList;

	public int getOwnVolNumber() {
		return _ownVolNumber;
	}

	public void setOwnVolNumber(int ownVolNumber) {
		_ownVolNumber = ownVolNumber;
	}

	public List<TFOSession> getSessionList() {
		return _sessionList;
	}

	public void setSessionList(List<TFOSession> sessionList) {
		_sessionList = sessionList;
	}

}
