/*
 * Picks the DiskInfoAccess implementation class and the per-model limits for a device, creates the
 * instance by class name, then sets its NIM access data and config before returning it.
 */
package com.belnonex.storagesystem.micc.nim.disk;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class DiskInfoAccessFactory {

	public DiskInfoAccess create(DeviceInfo deviceInfo) {

		String factoryClassName = "";
		DiskInfoConfig diskInfoConfig = new DiskInfoConfig();

		// Checks run in order and the first true one wins; isOrcaj3e is tested before isOrcaj3, so
		// a device reporting both gets the j3e class.
		if (deviceInfo.isOrca()) {
			factoryClassName = "com.belnonex.storagesystem.micc.orca.nim.disk.OrcaDiskInfoAccess";
			diskInfoConfig.setMaxSizeOfAffinityGroup(640);
			diskInfoConfig.setSizeOfHostAffinityInCAPort(64);
		} else if (deviceInfo.isOrcae()) {
			factoryClassName = "com.belnonex.storagesystem.micc.orcae.nim.disk.OrcaeDiskInfoAccess";
			diskInfoConfig.setMaxSizeOfAffinityGroup(640);
			diskInfoConfig.setSizeOfHostAffinityInCAPort(64);
		} else if (deviceInfo.isOrcaj()) {
			factoryClassName = "com.belnonex.storagesystem.micc.orcaj.nim.disk.OrcajDiskInfoAccess";
			diskInfoConfig.setMaxSizeOfAffinityGroup(132);
			diskInfoConfig.setSizeOfHostAffinityInCAPort(32);
		} else if (deviceInfo.isOrcaj3e()) {
			factoryClassName = "com.belnonex.storagesystem.micc.orcaj3e.nim.disk.Orcaj3eDiskInfoAccess";
			diskInfoConfig.setMaxSizeOfAffinityGroup(264);
			diskInfoConfig.setSizeOfHostAffinityInCAPort(32);
		} else if (deviceInfo.isOrcaj3()) {
			factoryClassName = "com.belnonex.storagesystem.micc.orcaj3.nim.disk.Orcaj3DiskInfoAccess";
			diskInfoConfig.setMaxSizeOfAffinityGroup(264);
			diskInfoConfig.setSizeOfHostAffinityInCAPort(32);
		} else {
			// AssertionError is an Error, not an Exception, so a caller catching Exception does
			// not catch an unsupported device.
			throw new AssertionError("Unsupported Device");
		}

		InstanceCreator instanceCreator = new InstanceCreator();
		// The class is named by a string, so a wrong or absent class name surfaces only at
		// runtime, never at compile time.
		DiskInfoAccess diskInfoAccess = instanceCreator.newInstance(factoryClassName, DiskInfoAccess.class);
		// Access info is set before the config, and both are set before the instance leaves the
		// factory.
		diskInfoAccess.setNIMAccessInfo(deviceInfo.getModuleId().value(), deviceInfo.getAddress(),
				deviceInfo.isSSLMode());
		diskInfoAccess.setDiskInfoConfig(diskInfoConfig);
		return diskInfoAccess;

	}

}
