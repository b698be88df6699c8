/*
 * Lists the device's SNMP trap destinations as SNMPAgentEnvironment entries. visibleTrap runs the
 * operability check, loads SNMPInformation and checks availability. It then builds one entry per
 * "trap" command from the unquoted name and the address parsed from the stored text. The
 * comparator orders by address first and name second, the reverse of the community listing.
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

public class SNMPVisibleTrapAction extends BaseAction implements
		ISNMPVisibleTrapAction {

	public SNMPVisibleTrapAction() {

	}

	/**
	 * Returns the SNMP traps, sorted by IP address and then name.
	 * 
	 * @throws ETLException
	 */
	@Override
	public List<SNMPAgentEnvironment> visibleTrap() throws ETLException {
		
		SNMPInformation.checkSNMPFunctionOperable(getDeviceInfo());

		List<SNMPAgentEnvironment> list = new ArrayList<SNMPAgentEnvironment>();

		SNMPInformation data = new SNMPInformation(getDeviceInfo());
		data.checkSNMPFunctionAvailable();

		Iterator<SNMPCommand> it = data.getList("trap").iterator();
		while (it.hasNext()) {
			SNMPAgentEnvironment env = new SNMPAgentEnvironment();
			// Each entry of the trap list is cast to SNMPTrap. getInetAddress converts the stored
			// text through toInetAddress and may throw ETLException, which ends the whole listing.
			SNMPTrap trap = (SNMPTrap) it.next();
			env.setName(SNMPInformation.removeDoubleQuotOfEdges(trap.getName()));
			env.setIPAddress(trap.getInetAddress());
			list.add(env);
		}

		Collections.sort(list, new SNMPTrapComparator());

		return list;
	}

	private static class SNMPTrapComparator implements
			Comparator<SNMPAgentEnvironment>, Serializable {

		private static final long serialVersionUID = 1L;

		@Override
		public int compare(SNMPAgentEnvironment o1, SNMPAgentEnvironment o2) {
			// A null address sorts before any address, and traps at the same address are then
			// ordered by name.
			int rc = compareAddress(o1.getIPAddress(), o2.getIPAddress());
			if (rc != 0) {
				return rc;
			}
			return compareName(o1.getName(), o2.getName());
		}

		private int compareAddress(InetAddress ip1, InetAddress ip2) {
			if (ip1 == null) {
				if (ip2 == null) {
					return 0;
				} else {
					return -1;
				}
			} else {
				if (ip2 == null) {
					return 1;
				} else {
					int rc = IPAddressUtil.getInstance().compare(ip1, ip2);
					if (rc != 0) {
						return rc;
					}
				}
			}
			// Reached only when both addresses are non-null and IPAddressUtil reports them equal.
			return 0;
		}

		private int compareName(String name1, String name2) {
			if (name1 == null) {
				if (name2 == null) {
					return 0;
				} else {
					return -1;
				}
			} else {
				if (name2 == null) {
					return 1;
				} else {
					// Case-sensitive order by char code, so a trap named B precedes one named a.
					return name1.compareTo(name2);
				}
			}
		}

	}

}
