/*
 * Groups volumes under one port and host number within a TFO pair; TFOPairDetail holds a list of
 * these, and each of these holds a list of TFOVolume.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

import java.util.List;

public class TFOLunGroup {
	private String _CAPort;
	private int _hostNumber;
	/**
	 * Null until setVolumeList is called; the reference is stored and returned without copying.
	 */
	private List<TFOVolume> _volumeList;

	public String getCAPort() {
		return _CAPort;
	}

	public void setCAPort(String cAPort) {
		_CAPort = cAPort;
	}

	public int getHostNumber() {
		return _hostNumber;
	}

	public void setHostNumber(int hostNumber) {
		_hostNumber = hostNumber;
	}

	public List<TFOVolume> getVolumeList() {
		return _volumeList;
	}

	public void setVolumeList(List<TFOVolume> volumeList) {
		_volumeList = volumeList;
	}

}
