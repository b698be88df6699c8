/*
 * Pairs a remote box ID with its round-trip time. The time is stored as a PositiveInt built from
 * the int passed to setRoundTripTime.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * リモートBOX Idと、RoundTripTimeの組み合せを管理するクラスです。
 * 
 */
public class TRoundTripTime {
	private String _boxId;
	private PositiveInt _roundTripTime;

	public String getBoxId() {
		return _boxId;
	}

	public void setBoxId(String boxId) {
		_boxId = boxId;
	}

	public PositiveInt getRoundTripTime() {
		return _roundTripTime;
	}

	public void setRoundTripTime(int roundTripTime) {
		// Builds a new PositiveInt on each call; getRoundTripTime returns null before the first
		// call.
		_roundTripTime = new PositiveInt(roundTripTime);
	}

}
