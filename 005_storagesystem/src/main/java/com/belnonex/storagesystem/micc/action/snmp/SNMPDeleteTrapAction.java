/*
 * Removes trap entries from a device's SNMP settings. It follows the same path as community
 * deletion: device type check, a present and non-blank name, SNMP switched on, then removal from
 * the parsed command list and write-back of the rebuilt list. Unlike community deletion, it
 * refuses IPv6 addresses before anything is removed.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;

public class SNMPDeleteTrapAction
extends BaseUpdateAction
implements ISNMPDeleteTrapAction {

	private static final String PARM_NAME = "name";

	@Override
	public void deleteTrap(SNMPAgentEnvironment snmpAgentEnv) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "deleteTrap");
		String name = snmpAgentEnv.getName();
		InetAddress ipAddr = snmpAgentEnv.getIPAddress();
		DeviceInfo dev = getDeviceInfo();
		
		// check if the function is available
		SNMPInformation.checkSNMPFunctionOperable(dev);

		// check parameters
		ParameterUtilities pu = ParameterUtilities.getInstance();
		// Must precede checkNameIsNotBlank, which calls name.equals and would fail on null.
		pu.checkRequiredParam(PARM_NAME, name);

		// Reads the device's current settings once; the checks, the removal and the write below
		// all use this copy.
		SNMPInformation snmp = new SNMPInformation(getDeviceInfo());
		
		// check if the name is blank;
		snmp.checkNameIsNotBlank(name);

		// check if the SNMP function is Available
		snmp.checkSNMPFunctionAvailable();
		
		// refuse IPv6
		IPv6Refuser.refuseIPv6(snmpAgentEnv);

		// A null address removes every trap entry with this name. Otherwise only the entry whose
		// stored address equals getHostAddress() is removed. If nothing matches, remove throws
		// before any write.
		snmp.remove(SNMPInformation.COMMAND_NAME_TRAP,
				name,
				ipAddr==null ? null : ipAddr.getHostAddress()
		);
		
		checkConfigurationChange();

		SNMPEnvironment updateSNMPEnv = snmp.getSNMPEnvironment();
		// Identifier settings from the read are kept; only the command list is replaced.
		updateSNMPEnv.setList(snmp.createSNMPAgentCommandList());

		NetworkInfoAccess access = new NetworkInfoAccessFactory().create(dev);

		try {
			access.setSNMPEnvironment(updateSNMPEnv);

		} catch (NIMException e){
			// Device-layer failures are turned into ETLException, tagged with this method.
			throw Nim2Etl.toETLException(method, e);
		}
	}

}
