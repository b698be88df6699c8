/*
 * Builds a device-specific CopyInfoAccess from a DeviceInfo. create tests the device-type
 * predicates in a fixed order and has InstanceCreator instantiate the matching implementation from
 * its class name. It then gives that instance the device's module id, address and SSL mode, a
 * CopyInfoConfig from setupSize, and the support flag. setupSize tests the device type again to
 * choose the sizes it stores.
 */
package com.belnonex.storagesystem.micc.nim.copy;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class CopyInfoAccessFactory {
    public CopyInfoAccess create(DeviceInfo deviceInfo) {
        CopyInfoAccess actualInstance = null;
        InstanceCreator instanceCreator = new InstanceCreator();

        // The branches are tested in order and the first true predicate decides, so isOrcaj3e is
        // tested before isOrcaj3. A device matching none of them ends in an AssertionError, and
        // nothing is configured.
        if (deviceInfo.isOrca()) {
            // The implementation is named only by this string, so moving or renaming that class
            // means updating the string as well.
            String actualClassName = "com.belnonex.storagesystem.micc.orca.nim.copy.OrcaCopyInfoAccess";
            actualInstance = instanceCreator.newInstance(actualClassName, CopyInfoAccess.class);
        } else if (deviceInfo.isOrcae()) {
            String actualClassName = "com.belnonex.storagesystem.micc.orcae.nim.copy.OrcaeCopyInfoAccess";
            actualInstance = instanceCreator.newInstance(actualClassName, CopyInfoAccess.class);
        } else if (deviceInfo.isOrcaj()) {
            String actualClassName = "com.belnonex.storagesystem.micc.orcaj.nim.copy.OrcajCopyInfoAccess";
            actualInstance = instanceCreator.newInstance(actualClassName, CopyInfoAccess.class);
        } else if (deviceInfo.isOrcaj3e()) {
            String actualClassName = "com.belnonex.storagesystem.micc.orcaj3e.nim.copy.Orcaj3eCopyInfoAccess";
            actualInstance = instanceCreator.newInstance(actualClassName, CopyInfoAccess.class);
        } else if (deviceInfo.isOrcaj3()) {
            String actualClassName = "com.belnonex.storagesystem.micc.orcaj3.nim.copy.Orcaj3CopyInfoAccess";
            actualInstance = instanceCreator.newInstance(actualClassName, CopyInfoAccess.class);
        } else {
            throw new AssertionError("Unsupported Device");
        }
        // All three setters run before the instance is returned, so the caller receives it already
        // configured.
        actualInstance.setNIMAccessInfo(deviceInfo.getModuleId().value(), deviceInfo.getAddress(),
                deviceInfo.isSSLMode());
        actualInstance.setCopyInfoConfig(setupSize(deviceInfo));
        actualInstance.setSupportFlag(deviceInfo.getSupportFlag());

        return actualInstance;
    }

    /**
     * Returns a new config for each device type. The first two types get 16 * 1024 = 16384 for
     * both session sizes and a buffer status size of 8. The last two get 1 * 1024 = 1024, with
     * buffer status sizes of 0 and 4. A device matching no branch gets a config left at its int
     * defaults of 0.
     */
    private CopyInfoConfig setupSize(DeviceInfo deviceInfo) {
        CopyInfoConfig copyInfoConfig = new CopyInfoConfig();

        if (deviceInfo.isOrca()) {
            copyInfoConfig.setEcSessionSize(16 * 1024);
            copyInfoConfig.setOpcSessionSize(16 * 1024);
            copyInfoConfig.setBufferStatusSize(8);
        } else if (deviceInfo.isOrcae()) {
            copyInfoConfig.setEcSessionSize(16 * 1024);
            copyInfoConfig.setOpcSessionSize(16 * 1024);
            copyInfoConfig.setBufferStatusSize(8);
        } else if (deviceInfo.isOrcaj()) {
            copyInfoConfig.setEcSessionSize(1 * 1024);
            copyInfoConfig.setOpcSessionSize(1 * 1024);
            copyInfoConfig.setBufferStatusSize(0);
        } else if (deviceInfo.isOrcaj3()) {
            copyInfoConfig.setEcSessionSize(1 * 1024);
            copyInfoConfig.setOpcSessionSize(1 * 1024);
            copyInfoConfig.setBufferStatusSize(4);
        }

        return copyInfoConfig;
    }

}
