/*
 * Builds SAS info access objects bound to a device's module ID, address and SSL mode.
 */
package com.belnonex.storagesystem.micc.nim.sas;

import com.belnonex.storagesystem.micc.DeviceInfo;

public class SasInfoAccessFactory {

    public SasInfoAccess create(DeviceInfo deviceInfo) {

        // Devices of these three kinds are refused with UnsupportedOperationException before any
        // access object is created.
        if (deviceInfo.isOrca() || deviceInfo.isOrcae() || deviceInfo.isNOrca()) {
            throw new UnsupportedOperationException();
        }

        SasInfoAccess sasAccess = new AllSasInfoAccess();
        sasAccess.setNIMAccessInfo(deviceInfo.getModuleId().value(), deviceInfo.getAddress(), deviceInfo.isSSLMode());

        return sasAccess;
    }

}
