/*
 * Removes community entries from a device's SNMP settings. It checks the device type, that the
 * name is present and not blank, and that SNMP is switched on. It then reads the current command
 * lines into SNMPInformation, removes the matching community entries, and writes the whole rebuilt
 * list back through the network access layer. With no address, every community entry with the name
 * is removed; with an address, only the entry whose address string matches exactly is removed.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;

public class SNMPDeleteCommunityAction 
extends BaseUpdateAction 
implements ISNMPDeleteCommunityAction {

	private static final String PARM_NAME = "name";

	@Override
	public void deleteCommunity(SNMPAgentEnvironment snmpAgentEnv) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "deleteCommunity");
		String name = snmpAgentEnv.getName();
		// May be null; null is passed on unchanged and widens the delete to every entry with the
		// name.
		InetAddress ipAddr = snmpAgentEnv.getIPAddress();
		DeviceInfo dev = getDeviceInfo();

		// check if the function is available
		SNMPInformation.checkSNMPFunctionOperable(dev);

		// check parameters
		ParameterUtilities pu = ParameterUtilities.getInstance();
		// Runs before checkNameIsNotBlank, which calls name.equals and so needs a non-null name.
		pu.checkRequiredParam(PARM_NAME, name);

        // Reads the device's settings once; the checks and the removal below all work on this
        // copy.
        SNMPInformation snmpInfo = new SNMPInformation(getDeviceInfo());
        
        // check if the name is blank;
        snmpInfo.checkNameIsNotBlank(name);

        // check if the SNMP function is Available
		snmpInfo.checkSNMPFunctionAvailable();
		
		// delete
		snmpInfo.remove(SNMPInformation.COMMAND_NAME_COMMUNITY,
				name,
				ipAddr==null ? null : ipAddr.getHostAddress()
		);
		
		// Runs after the in-memory removal and before anything is sent to the device; remove has
		// already thrown if nothing matched, so no write happens in that case.
		checkConfigurationChange();

		SNMPEnvironment updateSNMPEnv = snmpInfo.getSNMPEnvironment();
		
		// The environment keeps the identifier settings read from the device; only its command
		// list is replaced by the rebuilt lines.
		updateSNMPEnv.setList(snmpInfo.createSNMPAgentCommandList());

		NetworkInfoAccess access = new NetworkInfoAccessFactory().create(dev);

		try {
			access.setSNMPEnvironment(updateSNMPEnv);

		} catch (NIMException e){
			// Device-layer failures are turned into ETLException, tagged with this method.
			throw Nim2Etl.toETLException(method, e);
		}

	}

}
