/*
 * Reads and writes Orca network, SNMP and clock settings. Each method builds an Orca request
 * tagged with moduleId(), passes it to getNIMAccess().send, and casts the returned object to the
 * expected data type. Overloads that take a modeId, or an SNMPEnvironment to read, drop that
 * argument and delegate to the plain form, so each pair sends the same command.
 */
package com.belnonex.storagesystem.micc.orca.nim.network;

import com.belnonex.storagesystem.micc.nim.network.BaseNetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.orca.nim.network.request.OrcaGetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orca.nim.network.request.OrcaGetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.micc.orca.nim.network.request.OrcaGetTodWithDstNtpRequest;
import com.belnonex.storagesystem.micc.orca.nim.network.request.OrcaSetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orca.nim.network.request.OrcaSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * Orcaのネットワーク情報を取得・設定するクラスです.
 */
public class OrcaNetworkInfoAccess extends BaseNetworkInfoAccess {

    /** {@inheritDoc} */
    @Override
    public NetworkEnvironment getNetworkEnvironment() throws NIMException {
        // The cast relies on send returning what the matching response class builds;
        // OrcaGetNetworkEnvironmentResponse.getData yields a NetworkEnvironment.
        return (NetworkEnvironment) getNIMAccess().send(new OrcaGetNetworkEnvironmentRequest(moduleId()));
    }

    /** {@inheritDoc} */
    @Override
    public NetworkEnvironment getNetworkEnvironment(int modeId) throws NIMException {
        // modeId has no effect here; the same single request is sent.
        return getNetworkEnvironment();
    }

    /** {@inheritDoc} */
    @Override
    public NetworkEnvironment setNetworkEnvironment(NetworkInfo network) throws NIMException {
        OrcaSetNetworkEnvironmentRequest request = new OrcaSetNetworkEnvironmentRequest(moduleId(), network);
        // The request serializes only this one NetworkInfo, and OrcaSetNetworkEnvironmentRequest
        // throws UnsupportedOperationException when serializing a port that is neither user, REMCS
        // nor NTP.
        return (NetworkEnvironment) getNIMAccess().send(request);
    }

    /** {@inheritDoc} */
    @Override
    public NetworkEnvironment setNetworkEnvironment(NetworkInfo network, int modeId) throws NIMException {
        return setNetworkEnvironment(network);
    }

    /** {@inheritDoc} */
    @Override
    public SNMPEnvironment getSNMPEnvironment(SNMPEnvironment snmpEnvironment) throws NIMException {
        // The passed SNMPEnvironment is not read; a fresh one is fetched.
        return getSNMPEnvironment();
    }

    /** {@inheritDoc} */
    @Override
    public SNMPEnvironment getSNMPEnvironment() throws NIMException {
        return (SNMPEnvironment) getNIMAccess().send(new OrcaGetSNMPEnvironmentRequest(moduleId()));
    }

    /** {@inheritDoc} */
    @Override
    public SNMPEnvironment getSNMPEnvironment(int modeId) throws NIMException {
        return getSNMPEnvironment();
    }

    /** {@inheritDoc} */
    @Override
    public void setSNMPEnvironment(SNMPEnvironment snmpEnvironment) throws NIMException {
        OrcaSetSNMPEnvironmentRequest request = new OrcaSetSNMPEnvironmentRequest(moduleId(), snmpEnvironment);
        // The result of send is not returned to the caller.
        getNIMAccess().send(request);
    }

    /** {@inheritDoc} */
    @Override
    public TodDstNtp getTodWithDstNtp() throws NIMException {
        // The cast depends on OrcaGetTodWithDstNtpResponse building a TodDstNtp.
        return (TodDstNtp) getNIMAccess().send(new OrcaGetTodWithDstNtpRequest(moduleId()));
    }

}
