/*
 * Implements network information access for one storage model by building Orcaj3 request objects
 * and sending them through the inherited getNIMAccess(), each tagged with the inherited
 * moduleId(). Each getter and setter builds one request and returns whatever send yields, except
 * setSNMPEnvironment, which discards it. Overloads without a mode fill in a default: 1 for the
 * network environment and 0 for SNMP. Callers that need another mode must use the int overloads.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.network;

import com.belnonex.storagesystem.micc.nim.network.BaseNetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3GetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3GetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3GetTodWithDstNtpRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3SetNetworkEnvironmentRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.network.request.Orcaj3SetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.NIMException;

public class Orcaj3eNetworkInfoAccess extends BaseNetworkInfoAccess {

    @Override
    public NetworkEnvironment getNetworkEnvironment() throws NIMException {
    	// Mode 1 is the same default that setNetworkEnvironment(NetworkInfo) passes on.
    	Orcaj3GetNetworkEnvironmentRequest request =
    			new Orcaj3GetNetworkEnvironmentRequest(moduleId(), 1);
    	return getNIMAccess().send(request);
    }
    
    @Override
    public NetworkEnvironment getNetworkEnvironment(int mode) throws NIMException {
    	Orcaj3GetNetworkEnvironmentRequest request =
    			new Orcaj3GetNetworkEnvironmentRequest(moduleId(), mode);
    	return getNIMAccess().send(request);
    }

	@Override
	public NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo)
			throws NIMException {
		return setNetworkEnvironment(networkInfo, 1);
	}

	@Override
	public NetworkEnvironment setNetworkEnvironment(NetworkInfo networkInfo, int mode)
			throws NIMException {
    	Orcaj3SetNetworkEnvironmentRequest request =
    			new Orcaj3SetNetworkEnvironmentRequest(moduleId(), networkInfo, mode);
    	return getNIMAccess().send(request);
	}
	
	@Override
	public SNMPEnvironment getSNMPEnvironment(SNMPEnvironment snmpEnvironment) throws NIMException {
		// Only the mode of the given object is used and its other fields are ignored; a null
		// argument fails here on getMode().
		return getSNMPEnvironment(snmpEnvironment.getMode());
	}

	@Override
	public SNMPEnvironment getSNMPEnvironment() throws NIMException {
		return getSNMPEnvironment(0);
	}

	@Override
	public SNMPEnvironment getSNMPEnvironment(int mode) throws NIMException {
		Orcaj3GetSNMPEnvironmentRequest request =
    			new Orcaj3GetSNMPEnvironmentRequest(moduleId(), mode);
    	return getNIMAccess().send(request);
	}

	@Override
	public void setSNMPEnvironment(SNMPEnvironment environment) throws NIMException {
		Orcaj3SetSNMPEnvironmentRequest request =
				new Orcaj3SetSNMPEnvironmentRequest(moduleId(), environment);
		// The value that send returns is dropped, since this method is void.
		getNIMAccess().send(request);
	}

	@Override
	public TodDstNtp getTodWithDstNtp() throws NIMException {
		// Unlike the other getters, this request takes no mode.
		Orcaj3GetTodWithDstNtpRequest req = new Orcaj3GetTodWithDstNtpRequest(moduleId());
		return getNIMAccess().send(req);
	}
}
