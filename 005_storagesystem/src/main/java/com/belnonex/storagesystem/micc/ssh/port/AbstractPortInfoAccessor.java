/*
 * Builds the per-port lookups of PortInfoAccessor on top of the list-returning methods that
 * subclasses supply. Each lookup fetches the full list again and scans it in order, returning the
 * first entry whose port ID equals the argument, or null when none matches. Nothing is cached, so
 * each call costs one full list fetch.
 */
package com.belnonex.storagesystem.micc.ssh.port;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcoePort;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortMode;
import com.belnonex.storagesystem.micc.ssh.port.data.THostPortModeDetail;
import com.belnonex.storagesystem.micc.ssh.port.data.TIscsiPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPortInfoAccessor implements PortInfoAccessor {

	@Override
	public TFcPort getFCParameter(PortID portId) throws ETLException {
		for (TFcPort fcPort : getFCParameters()) {
			// equals is called on the argument, so a null portId throws NullPointerException as
			// soon as the list has an entry.
			if (portId.equals(fcPort.getPortId())) {
				return fcPort;
			}
		}
		return null;
	}

	@Override
	public THostPortModeDetail getHostPortMode(PortID portID) throws ETLException {
		for (THostPortMode hostPort : getHostPortMode()) {
			// Searches across every mode entry's detail list and returns the first detail with a
			// matching port, whichever entry holds it.
			for (THostPortModeDetail detail : hostPort.getHostPortModeDetailList()) {
				if (portID.equals(detail.getPortId())) {
					return detail;
				}
			}
		}
		return null;
	}

	@Override
	public Map<PortID, TIscsiPort> getIscsiParametersMap() throws ETLException {
		Map<PortID, TIscsiPort> ports = new HashMap<PortID, TIscsiPort>();
		for (TIscsiPort port : getIscsiParameters()) {
			// A later port with an equal ID overwrites an earlier one, so the map keeps the last
			// one listed; an empty list gives an empty map, not null.
			ports.put(port.getPortId(), port);
		}
		return ports;
	}

	@Override
	public TIscsiPort getIscsiParameters(PortID portId) throws ETLException {
		for (TIscsiPort iscsiPort : getIscsiParameters()) {
			if (portId.equals(iscsiPort.getPortId())) {
				return iscsiPort;
			}
		}
		return null;
	}

	@Override
	public TSasPort getSasParameters(PortID portId) throws ETLException {
		for (TSasPort sasPort : getSasParameters()) {
			if (portId.equals(sasPort.getPortId())) {
				return sasPort;
			}
		}
		return null;
	}

	@Override
	public TFcoePort getFcoeParameters(PortID portId) throws ETLException {
		for (TFcoePort fcoePort : getFcoeParameters()) {
			if (portId.equals(fcoePort.getPortId())) {
				return fcoePort;
			}
		}
		return null;
	}
}
