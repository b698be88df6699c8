/*
 * Holds the settings for one SAS port, parsing each string argument into its enum through
 * StringEnumConverter when it is set. buildSASPort copies all six fields into a new SASPort.
 * Fields that were never set stay null and reach the port as null.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASPort;

public class SASPortSetBuilder {

	private StringEnumConverter _converter = new StringEnumConverter();

	private PortID _portId;

	private OnOff _affinity;

	private PositiveInt _hostRspNo;

	private ResetScope _scope;

	private OnOff _chip;

	private SASTransferRate _rate;

	public void setPortID(String portId) {
		_portId = _converter.toPortID(portId);
	}

	/**
	 * The mode string is read as an on/off value and stored as the port's affinity mode.
	 */
	public void setMode(String mode) {
		_affinity = _converter.toOnOff(mode);
	}

	public void setHostResponseNo(PositiveInt hostResponseNo) {
		_hostRspNo = hostResponseNo;
	}

	public void setResetScope(String resetScope) {
		_scope = _converter.toResetScope(resetScope);
	}

	/**
	 * Uses the same on/off conversion as setMode but keeps its own field.
	 */
	public void setChipReset(String chipReset) {
		_chip = _converter.toOnOff(chipReset);
	}

	public void setTransferRate(String transferRate) {
		_rate = _converter.toSASTransferRate(transferRate);
	}

	public SASPort buildSASPort() {
		final SASPort sasPort = new SASPort();
		sasPort.setPortId(_portId);
		sasPort.setAffinityMode(_affinity);
		sasPort.setHostResponseNo(_hostRspNo);
		sasPort.setResetScope(_scope);
		sasPort.setChipReset(_chip);
		sasPort.setTransferRate(_rate);

		return sasPort;
	}
}
