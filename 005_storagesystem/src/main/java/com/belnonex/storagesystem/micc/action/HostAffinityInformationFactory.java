/*
 * Singleton whose create returns a new HostAffinityInformation on each call. Each returned
 * instance keeps its own cached read, so separate instances do not share it.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

public class HostAffinityInformationFactory {

    private static final HostAffinityInformationFactory INSTANCE = new HostAffinityInformationFactory();

    private HostAffinityInformationFactory() {
    }

    public static HostAffinityInformationFactory getInstance() {
        return INSTANCE;
    }

    public HostAffinityInformation create(DeviceInfo deviceInfo) {
        return new HostAffinityInformation(deviceInfo);
    }
}
