/*
 * Holds one port entry for a TFO group: the port and its paired port as strings, an int type code,
 * and WWNN and WWPN strings, each stored and read through plain accessors.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

public class Port {
	private String _CAPort;
	private String _pairCAPort;
	/**
	 * An int that stays 0 until setCAType is called, whereas the string fields stay null.
	 */
	private int _CAType;
	private String _WWNN;
	private String _WWPN;

	public String getCAport() {
		return _CAPort;
	}

	public void setCAPort(String cAPort) {
		_CAPort = cAPort;
	}

	public String getPairCAPort() {
		return _pairCAPort;
	}

	public void setPairCAPort(String pairCAPort) {
		_pairCAPort = pairCAPort;
	}

	public int getCAType() {
		return _CAType;
	}

	public void setCAType(int cAType) {
		_CAType = cAType;
	}

	public String getWWNN() {
		return _WWNN;
	}

	public void setWWNN(String wWNN) {
		_WWNN = wWNN;
	}

	public String getWWPN() {
		return _WWPN;
	}

	public void setWWPN(String wWPN) {
		_WWPN = wWPN;
	}

}
