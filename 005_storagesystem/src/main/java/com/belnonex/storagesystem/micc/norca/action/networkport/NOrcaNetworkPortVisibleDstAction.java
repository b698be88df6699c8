/*
 * Lists the destination addresses allowed to reach the USER or REMCS port, read from the device's
 * network record over an SSH session. getDstList returns an empty list when the record is missing
 * or the port is disabled. It skips entries lacking an address or subnet mask and sorts the rest
 * with IPAddressUtil.compare after the session has ended.
 */
package com.belnonex.storagesystem.micc.norca.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.IREMCSPortVisibleDstAction;
import com.belnonex.storagesystem.micc.action.networkport.IUSERPortVisibleDstAction;
import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.TAllowIP;
import com.belnonex.storagesystem.micc.ssh.network.data.TNetwork;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NOrcaNetworkPortVisibleDstAction extends NOrcaBaseAction implements
		IUSERPortVisibleDstAction, IREMCSPortVisibleDstAction {
	/** Port Status (0:Disabled 1:Enabled) */
	private static final int PORT_ENABLE = 1;

	public NOrcaNetworkPortVisibleDstAction() {
		super();
	}

	@Override
	public List<DestinationIPAddress> getREMCSDstList() throws ETLException {
		return getDstList(PortType.REMCS);
	}

	@Override
	public List<DestinationIPAddress> getUSERDstList() throws ETLException {
		return getDstList(PortType.USER);
	}

	/**
	 * The returned list is always a new ArrayList, never null. An empty result can mean a disabled
	 * port or that every entry was skipped.
	 */
	public List<DestinationIPAddress> getDstList(PortType portType)
			throws ETLException {
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		List<DestinationIPAddress> dstList = new ArrayList<DestinationIPAddress>();
		try {
			sshAccessor.start();

			TNetwork tNetwork = new NetworkInfoAccessorImpl(sshAccessor)
					.getNetwork(portType);
			if (tNetwork == null || tNetwork.getPortEnabled() != PORT_ENABLE) {
				return dstList;
			}
			for (TAllowIP tAllowIP : tNetwork.getAllowIPList()) {
				IPAddressUtil addressUtil = IPAddressUtil.getInstance();
				// The null check on the subnet mask comes before isEmpty, so isEmpty is never
				// called with a null mask.
				if (addressUtil.isEmpty(tAllowIP.getAllowIP())
						||tAllowIP.getSubnetMask() == null 
						|| addressUtil.isEmpty(tAllowIP.getSubnetMask())) {
					continue;
				}
				DestinationIPAddress dst = new DestinationIPAddress();
				// The entry is added before its fields are set; this works because the list holds
				// the same object that the setters then fill.
				dstList.add(dst);
				dst.setIpAddress(tAllowIP.getAllowIP());
				dst.setSubnetMask(tAllowIP.getSubnetMask());
			}
		} finally {
			sshAccessor.end();
		}

		// Sorting runs after sshAccessor.end(), since it works only on the local list.
		Collections.sort(dstList, new DestinationIPAddressComparator());

		return dstList;
	}

	private static class DestinationIPAddressComparator implements
			Comparator<DestinationIPAddress> {
		@Override
		public int compare(DestinationIPAddress o1, DestinationIPAddress o2) {
			int ret = 0;
			InetAddress o1_i = o1.getIpAddress();
			InetAddress o1_s = o1.getSubnetMask();
			InetAddress o2_i = o2.getIpAddress();
			InetAddress o2_s = o2.getSubnetMask();

			// Any null address or mask makes the pair compare as equal (0) instead of reaching
			// IPAddressUtil.compare.
			if (o1_i == null || o1_s == null || o2_i == null || o2_s == null) {
				return ret;
			}

			IPAddressUtil util = IPAddressUtil.getInstance();
			ret = util.compare(o1_i, o1_s, o2_i, o2_s);
			return ret;
		}
	}
}
