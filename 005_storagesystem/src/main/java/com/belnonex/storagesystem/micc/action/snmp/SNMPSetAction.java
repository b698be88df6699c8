/*
 * Switches SNMP on or off on a device. Turning on starts from the device's current settings, marks
 * the identifiers on, and adds the snmpEnableAuthenTraps variable with value disabled when no such
 * variable exists, checking the byte limit after the addition. Turning off sends a newly
 * constructed SNMPEnvironment with the identifiers off and no command list set by this code. On
 * thin-provisioning models it then also sets an extended machine function.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlExtendedFuncInfo;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

public class SNMPSetAction
extends BaseUpdateAction
implements ISNMPSetAction {

	private static final String PARM_MODE = "mode";

	@Override
	public void set(OnOff mode) throws ETLException {
		MethodName method = new MethodName(this.getClass(), "set");
		ParameterUtilities instance = ParameterUtilities.getInstance();

		DeviceInfo dev = getDeviceInfo();

		// check if the specified device is available
		SNMPInformation.checkSNMPFunctionOperable(dev);

		instance.checkRequiredParam(PARM_MODE, mode);

		// check the format of the mode
		String func_name = PARM_MODE;
		OnOff checkingTarget = mode;
		instance.checkFormat(func_name, checkingTarget);
		
		boolean isOn = OnOff.isOn(mode);
		
		// The settings are read even when switching off, but only the on path uses them.
		SNMPInformation snmpInfo = new SNMPInformation(getDeviceInfo());
		
		SNMPEnvironment snmpEnv;
		if(isOn)
			snmpEnv = snmpInfo.getSNMPEnvironment();
		else snmpEnv = new SNMPEnvironment();
		
		snmpEnv.setIdentifiers(isOn);
		
		// add the snmpEnableAuthenTraps variable with its default value if it is not set
		if(isOn){
			boolean anyVariableMatched = false;
			// getList returns only entries whose first word is variable, which the parser builds
			// as SNMPVariable, so the cast holds for parsed entries.
			for(SNMPCommand c : snmpInfo.getList(SNMPInformation.COMMAND_NAME_VARIABLE)){
				// The comparison is exact and case-sensitive; a variable spelled in another case
				// does not count, and the default is added as well.
				if(((SNMPVariable)c).getVariable().equals(SNMPInformation.VALIABLE_SNMP_ENABLE_AUTHEN_TRAPS)){
					anyVariableMatched = true;
					break;
				}
			}
			if(!anyVariableMatched){
				SNMPVariable snmpEnableAuthen = new SNMPVariable();
				snmpEnableAuthen.setCommandName(SNMPInformation.COMMAND_NAME_VARIABLE);
				snmpEnableAuthen.setVariable(SNMPInformation.VALIABLE_SNMP_ENABLE_AUTHEN_TRAPS);
				snmpEnableAuthen.setValue(SNMPInformation.DEFAULT_VALUE_SNMP_ENABLE_AUTHEN_TRAPS);
				// add inserts after the last existing variable line, or at index 0 when there is
				// none (lastIndexOf gives -1, and -1 + 1 = 0), which keeps variable lines
				// together.
				snmpInfo.add(snmpEnableAuthen);
				// The new line can push the total past 65536-4 bytes, counted as each line plus
				// one separator plus one terminator; the check throws before anything is written.
				snmpInfo.checkByteCount();
			}
			// The list is rebuilt here only on the on path, so it includes the added default
			// variable.
			snmpEnv.setList(snmpInfo.createSNMPAgentCommandList()); 
		}
		
		NetworkInfoAccess access = new NetworkInfoAccessFactory().create(dev);
		try{
			// Runs immediately before the write, after all local edits and checks.
			checkConfigurationChange();
			access.setSNMPEnvironment(snmpEnv);

			// Runs only when the SNMP write returned normally, only when switching off, and only
			// on thin-provisioning models.
			if (!isOn && getModelInformation().isThinProvisioning()) {
				ControlExtendedFuncInfo function = new ControlExtendedFuncInfo();
				function.setType(2);
				function.setValue(0);
				getMachineInfoAccess().setControlExtendedFunction(function);
			}
			
		}catch(NIMException e){
			throw Nim2Etl.toETLException(method, e);
		}
	}

}
