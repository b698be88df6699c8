/*
 * Holds an affinity mode switch, which starts null, and a host response setting.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;

public class PortAffinityMode {

	private OnOff _affinityMode;
	private HostResponse _hostResponse;


	/**
	 * Starting with a new HostResponse, combined with the null check in the setter, means
	 * getHostResponse never returns null.
	 */
	public PortAffinityMode() {
		_hostResponse	= new HostResponse();
	}

	public OnOff getAffinityMode() {
		return _affinityMode;
	}

	public void setAffinityMode(OnOff affinityMode) {
		this._affinityMode = affinityMode;
	}

	public HostResponse getHostResponse() {
		return _hostResponse;
	}

	/**
	 * Rejects null with NullPointerException to keep the host response non-null.
	 */
	public void setHostResponse(HostResponse hostResponse) {
		if (hostResponse == null) {
			throw new NullPointerException();
		}
		
		this._hostResponse = hostResponse;
	}
	
	@Override
	public String toString() {
		return "AffinityMode="+_affinityMode+", HostResponse="+_hostResponse;
	}
}
