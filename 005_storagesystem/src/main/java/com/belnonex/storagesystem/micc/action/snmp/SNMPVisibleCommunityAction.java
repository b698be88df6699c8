/*
 * Lists the device's SNMP communities as SNMPAgentEnvironment entries, sorted by name and then
 * address. visibleCommunity runs the operability check, builds an SNMPInformation for the device
 * and checks that the function is available. It then copies each "community" entry's unquoted name
 * and address into a fresh list, which it sorts only after the list is filled.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SNMPVisibleCommunityAction extends BaseAction implements
		ISNMPVisibleCommunityAction {

	public SNMPVisibleCommunityAction() {

	}

	/**
	 * Returns the SNMP communities, sorted by name and then IP address.
	 * 
	 * @throws ETLException
	 */
	@Override
	public List<SNMPAgentEnvironment> visibleCommunity() throws ETLException {
		
		SNMPInformation.checkSNMPFunctionOperable(getDeviceInfo());

		List<SNMPAgentEnvironment> list = new ArrayList<SNMPAgentEnvironment>();

		SNMPInformation data = new SNMPInformation(getDeviceInfo());
		data.checkSNMPFunctionAvailable();

		Iterator<SNMPCommand> it = data.getList("community")
				.iterator();
		while (it.hasNext()) {
			SNMPAgentEnvironment env = new SNMPAgentEnvironment();
			// Entries of the community list are cast to SNMPCommunity, so any other SNMPCommand
			// type in that list would raise ClassCastException here.
			SNMPCommunity community = (SNMPCommunity) it.next();
			env.setName(SNMPInformation.removeDoubleQuotOfEdges(community.getName()));
			env.setIPAddress((community.getInetAddress()));
			list.add(env);
		}

		Collections.sort(list, new SNMPCommunityComparator());

		return list;
	}

	private static class SNMPCommunityComparator implements
			Comparator<SNMPAgentEnvironment>, Serializable {

		private static final long serialVersionUID = 1L;

		@Override
		public int compare(SNMPAgentEnvironment o1, SNMPAgentEnvironment o2) {

			int rc = 0;

			String name1 = o1.getName();
			String name2 = o2.getName();

			// Nulls sort first for both keys. Names use String.compareTo, which is case-sensitive
			// by char code, so B (66) comes before a (97).
			if (name1 == null) {
				rc = (name2 == null) ? 0 : -1;
			} else {
				rc = (name2 == null) ? 1 : name1.compareTo(name2);
			}

			// The address decides the order only when the names are equal.
			if (rc == 0) {

				InetAddress ip1 = o1.getIPAddress();
				InetAddress ip2 = o2.getIPAddress();

				if (ip1 == null) {
					rc = (ip2 == null) ? 0 : -1;
				} else {
					rc = (ip2 == null) ? 1 : IPAddressUtil.getInstance()
							.compare(ip1, ip2);
				}

			}

			return rc;
		}

	}

}
