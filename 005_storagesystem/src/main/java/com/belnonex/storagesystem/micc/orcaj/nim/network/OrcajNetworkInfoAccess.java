/*
 * Maps the network-information operations onto single request/response exchanges. Each method
 * builds one Orcaj request with moduleId(), sends it through getNIMAccess and casts the returned
 * object to the expected data type. The overloads that take a service number ignore it and
 * delegate to the plain form. Every SNMP read ends in the int-mode variant.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network;

import com.belnonex.storagesystem.micc.nim.network.BaseNetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.orcaj.nim.network.request.OrcajGetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.network.request.OrcajGetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.network.request.OrcajGetTodWithDstNtpRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.network.request.OrcajSetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.network.request.OrcajSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * ネットワークインフォメーションにアクセスするクラス。
 * 
 */
public class OrcajNetworkInfoAccess extends BaseNetworkInfoAccess {

    @Override
    public NetworkEnvironment getNetworkEnvironment() throws NIMException {
        OrcajGetNetworkEnvironmentRequest request = new OrcajGetNetworkEnvironmentRequest(moduleId());

        // The cast expects the object built by OrcajGetNetworkEnvironmentResponse. Any other type
        // throws ClassCastException here.
        return (NetworkEnvironment) getNIMAccess().send(request);
    }

    @Override
    public NetworkEnvironment getNetworkEnvironment(int serviceNumber) throws NIMException {
        // serviceNumber is not used, so every service number reads the same environment.
        return getNetworkEnvironment();
    }

    @Override
    public NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo) throws NIMException {
        OrcajSetNetworkEnvironmentRequest request = new OrcajSetNetworkEnvironmentRequest(moduleId(), networkInfo);

        return (NetworkEnvironment) getNIMAccess().send(request);
    }

    @Override
    public NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo, int serviceNumber) throws NIMException {
        // serviceNumber is dropped, so the write is not scoped to a service.
        return setNetworkEnvironment(networkInfo);
    }

    @Override
    public SNMPEnvironment getSNMPEnvironment(SNMPEnvironment snmpEnv) throws NIMException {
        // Only the mode of the supplied environment is sent. Its other fields do not affect the
        // request.
        return getSNMPEnvironment(snmpEnv.getMode());
    }

    @Override
    public SNMPEnvironment getSNMPEnvironment() throws NIMException {
        // Mode 0 selects the shorter reply layout, without trap type and LAN port.
        return getSNMPEnvironment(0);
    }

    @Override
    public SNMPEnvironment getSNMPEnvironment(int snmpEnvMode) throws NIMException {
        OrcajGetSNMPEnvironmentRequest request = new OrcajGetSNMPEnvironmentRequest(moduleId(), snmpEnvMode);

        return (SNMPEnvironment) getNIMAccess().send(request);
    }

    @Override
    public void setSNMPEnvironment(SNMPEnvironment snmpEnv) throws NIMException {
        OrcajSetSNMPEnvironmentRequest request = new OrcajSetSNMPEnvironmentRequest(moduleId(), snmpEnv);

        // The send result is discarded, so failure is reported only through NIMException.
        getNIMAccess().send(request);
    }

    @Override
    public TodDstNtp getTodWithDstNtp() throws NIMException {
        OrcajGetTodWithDstNtpRequest request = new OrcajGetTodWithDstNtpRequest(moduleId());

        return (TodDstNtp) getNIMAccess().send(request);
    }
}
