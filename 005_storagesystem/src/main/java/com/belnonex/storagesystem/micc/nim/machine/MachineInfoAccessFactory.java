/*
 * Builds a MachineInfoAccess for a device by choosing an implementation class name and a memory
 * count from the device type. It creates the instance by name through InstanceCreator, then wires
 * it with the module id, address and SSL mode, followed by the config. The type checks run in
 * order and the first match wins, so a device reporting both isOrcaj3e and isOrcaj3 gets the
 * Orcaj3e class.
 */
package com.belnonex.storagesystem.micc.nim.machine;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class MachineInfoAccessFactory {

	public MachineInfoAccess create(DeviceInfo deviceInfo) {
		String klassName = null;

		MachineInfoConfig machineInfoConfig = new MachineInfoConfig();
		
		if (deviceInfo.isOrca()) {
			klassName = "com.belnonex.storagesystem.micc.orca.nim.machine.OrcaMachineInfoAccess";
			machineInfoConfig.setMemoryCount(64);
		}
		else if (deviceInfo.isOrcae()) {
			klassName = "com.belnonex.storagesystem.micc.orcae.nim.machine.OrcaeMachineInfoAccess";
			machineInfoConfig.setMemoryCount(128);
		}
		else if (deviceInfo.isOrcaj()) {
			klassName = "com.belnonex.storagesystem.micc.orcaj.nim.machine.OrcajMachineInfoAccess";
			machineInfoConfig.setMemoryCount(2);
		}
		else if (deviceInfo.isOrcaj3e()) {
			klassName = "com.belnonex.storagesystem.micc.orcaj3e.nim.machine.Orcaj3eMachineInfoAccess";
			machineInfoConfig.setMemoryCount(2);
		}
		else if (deviceInfo.isOrcaj3()) {
			klassName = "com.belnonex.storagesystem.micc.orcaj3.nim.machine.Orcaj3MachineInfoAccess";
			machineInfoConfig.setMemoryCount(2);
		}
		else {
			// AssertionError is an Error, so a catch of Exception will not stop an unsupported
			// device from propagating.
			throw new AssertionError("Unsupported Device");
		}

		MachineInfoAccess machineAccess = new InstanceCreator().newInstance(klassName, MachineInfoAccess.class);
		machineAccess.setNIMAccessInfo(deviceInfo.getModuleId().value(), deviceInfo.getAddress(), deviceInfo.isSSLMode());
		// The config is set after the connection info, before the instance is returned, so
		// config-dependent calls work from the caller's first use.
		machineAccess.setMachineInfoConfig(machineInfoConfig);

		return machineAccess;
	}

}
