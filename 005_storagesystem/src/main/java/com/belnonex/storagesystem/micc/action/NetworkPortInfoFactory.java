/*
 * Picks the fully qualified name of a NetworkPortInfo implementation from the device's model and
 * builds it through InstanceCreator, with callers sharing one factory instance. Orca and Orcae map
 * to one class, Orcaj and Orcaj3 to another, and any other model ends in an AssertionError.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * This class creates NetworkPortInfo instance.
 * 
 * 
 */
public class NetworkPortInfoFactory {

    /** Single instance */
    private static final NetworkPortInfoFactory INSTANCE = new NetworkPortInfoFactory();

    /**
     * Being private, this keeps INSTANCE the only factory object.
     */
    private NetworkPortInfoFactory() {
        // For Singleton.
    }

    public static NetworkPortInfoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a NetworkPortInfo instance specified by the model of deviceInfo.
     * 
     * @param deviceInfo
     *            deviceInfo
     * @return a NetworkPortInfo instance
     */
    public NetworkPortInfo createNetworkPortInfo(DeviceInfo deviceInfo) {
        Model model = deviceInfo.getModel();
        String className = "";
        if (model.isOrca()) {
            className = "com.belnonex.storagesystem.micc.action.NetworkPortInfoDstMax15";
        } else if (model.isOrcae()) {
            className = "com.belnonex.storagesystem.micc.action.NetworkPortInfoDstMax15";
        } else if (model.isOrcaj()) {
            className = "com.belnonex.storagesystem.micc.action.NetworkPortInfoDstMax16";
        } else if (model.isOrcaj3()) {
            className = "com.belnonex.storagesystem.micc.action.NetworkPortInfoDstMax16";
        } else {
            // Fails before any instance is built, carrying the unmatched model.
            throw new AssertionError(model);
        }

        // The class is named only as a string, so renaming an implementation class is not caught
        // at compile time.
        return new InstanceCreator().newInstance(className,
                NetworkPortInfo.class);
    }

}
