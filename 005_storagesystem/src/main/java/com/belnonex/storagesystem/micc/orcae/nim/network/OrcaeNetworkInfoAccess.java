/*
 * Carries out network-setting operations for one module by building a command request with
 * moduleId() and handing it to getNIMAccess().send. The value send yields is returned unchanged,
 * and its type is inferred from each method's return type. Which response class decodes the reply
 * is chosen by the request's getNIMResponse. Each overload that takes a channel ignores it and
 * sends the same single request as the form without a channel. getSNMPEnvironment(env) also
 * ignores env. No state is kept here beyond what the base class provides through moduleId and
 * getNIMAccess.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network;

import com.belnonex.storagesystem.micc.nim.network.BaseNetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.orcae.nim.network.request.OrcaeGetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcae.nim.network.request.OrcaeGetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcae.nim.network.request.OrcaeGetTodWithDstNtpRequest;
import com.belnonex.storagesystem.micc.orcae.nim.network.request.OrcaeSetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcae.nim.network.request.OrcaeSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMException;

public class OrcaeNetworkInfoAccess extends BaseNetworkInfoAccess {

    @Override
    public NetworkEnvironment getNetworkEnvironment() throws NIMException {
        NIMBaseRequest request = new OrcaeGetNetworkEnvironmentRequest(moduleId());
        // The reply is decoded by OrcaeGetNetworkEnvironmentResponse, the response object this
        // request returns, and the decoded value is passed back as is.
        return getNIMAccess().send(request);
    }
    @Override
    public NetworkEnvironment getNetworkEnvironment(int channel) throws NIMException {
        // The channel argument is not used, so every channel value gives the same result as the
        // no-argument call.
        return getNetworkEnvironment();
    }

    @Override
    public NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo) throws NIMException {
        NIMBaseRequest request = new OrcaeSetNetworkEnvironmentRequest(moduleId(),networkInfo);
        return getNIMAccess().send(request);
    }
    @Override
    public NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo,int channel) throws NIMException {
        // The channel is not used. The single entry goes through the same command as the
        // one-argument form.
        return  setNetworkEnvironment(networkInfo);
    }
    @Override
    public SNMPEnvironment getSNMPEnvironment(SNMPEnvironment env) throws NIMException {
        // The env argument is neither read nor filled in. A new SNMPEnvironment comes back from a
        // fresh get request.
        return getSNMPEnvironment();
    }
    @Override
    public SNMPEnvironment getSNMPEnvironment() throws NIMException {
        NIMBaseRequest request = new OrcaeGetSNMPEnvironmentRequest(moduleId());
        return getNIMAccess().send(request);
    }
    @Override
    public SNMPEnvironment getSNMPEnvironment(int channel) throws NIMException {
        return getSNMPEnvironment();
    }
    @Override
    public void setSNMPEnvironment(SNMPEnvironment env) throws NIMException {
        NIMBaseRequest request = new OrcaeSetSNMPEnvironmentRequest(moduleId(),env);
        // The value from send is discarded, so nothing from the reply reaches the caller, and a
        // failure surfaces only as the thrown NIMException.
        getNIMAccess().send(request);
    }
    @Override
    public TodDstNtp getTodWithDstNtp() throws NIMException {
        NIMBaseRequest request = new OrcaeGetTodWithDstNtpRequest(moduleId());
        // The reply is decoded by OrcaeGetTodWithDstNtpResponse into a TodDstNtp.
        return getNIMAccess().send(request);
    }

}
