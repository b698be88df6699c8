/*
 * Chooses an implementation class name from the DeviceInfo model checks and loads that class by
 * name through InstanceCreator. It then configures the instance's NIM access from the same
 * DeviceInfo before returning it. The checks run in a fixed order, and the first one that is true
 * wins.
 */
package com.belnonex.storagesystem.micc.nim.network;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

public class NetworkInfoAccessFactory {

    public NetworkInfoAccess create(DeviceInfo info) {
        final String ORCA = "com.belnonex.storagesystem.micc.orca.nim.network.OrcaNetworkInfoAccess";
        final String ORCAE = "com.belnonex.storagesystem.micc.orcae.nim.network.OrcaeNetworkInfoAccess";
        final String ORCAJ = "com.belnonex.storagesystem.micc.orcaj.nim.network.OrcajNetworkInfoAccess";
        final String ORCAJ3E = "com.belnonex.storagesystem.micc.orcaj3e.nim.network.Orcaj3eNetworkInfoAccess";
        final String ORCAJ3 = "com.belnonex.storagesystem.micc.orcaj3.nim.network.Orcaj3NetworkInfoAccess";

        String creator = "";

        if (info.isOrca()) {
            creator = ORCA;
        } else if (info.isOrcae()) {
            creator = ORCAE;
        } else if (info.isOrcaj()) {
            creator = ORCAJ;
        } else if (info.isOrcaj3e()) {
            creator = ORCAJ3E;
        } else if (info.isOrcaj3()) {
            creator = ORCAJ3;
        } else {
            // A device matching none of the checks throws here, so no unconfigured instance is
            // returned.
            throw new AssertionError("Unsupported Device");
        }

        // The class is resolved from the string at run time, so a misspelled or moved class fails
        // here rather than at compile time.
        NetworkInfoAccess instance = new InstanceCreator().newInstance(creator, NetworkInfoAccess.class); 
        // The module id, address and SSL mode are set before the instance leaves this method.
        instance.setNIMAccessInfo(info.getModuleId().value(), info.getAddress(), info.isSSLMode());
        
        return instance;
    }
    
}
