/*
 * Reports whether the device's SNMP agent is on by reading the SNMP environment through the
 * network-information access for the current device. visible runs the operability check, then
 * fetches the environment. Any NIMException becomes an ETLException tagged with the method name.
 * The ON, OFF or unknown state is returned wrapped in a new SNMPAgent.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SNMPAgent;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

public class SNMPVisibleAction extends BaseAction implements
		ISNMPVisibleAction {

	public SNMPVisibleAction() {
	}

	/**
	 * Returns whether the SNMP agent is enabled.
	 * 
	 * @throws ETLException
	 */
	@Override
	public SNMPAgent visible() throws ETLException {

		MethodName methodName = new MethodName(getClass(), "visible");
		
		DeviceInfo dev = getDeviceInfo();
		SNMPInformation.checkSNMPFunctionOperable(dev);

		NetworkInfoAccess access =
				new NetworkInfoAccessFactory().create(dev);
		SNMPEnvironment snmp;
		try {
			snmp = access.getSNMPEnvironment();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		OnOff onoff;
		// The all-on test runs first, so if both tests held at once the result would be ON.
		if (snmp.isAllIdentifierOn()) {
			onoff = OnOff.ON;
		} else if (snmp.isAllIdentifierOff()) {
			onoff = OnOff.OFF;
		} else {
			// identifiers are mixed, so the state is unknown
			onoff = OnOff.createUnknown();
		}
		SNMPAgent agentEnv = new SNMPAgent();
		agentEnv.setSNMP(onoff);

		return agentEnv;
	}

}
