/*
 * Reads the device's SNMP trap destinations over SSH and returns them as SNMPAgentEnvironment
 * entries, sorted by IP address and then by name. The session is open only for the getSnmpTrap
 * call and is ended in finally. Entries are converted while the session is open and sorted after
 * it closes.
 */
package com.belnonex.storagesystem.micc.norca.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPVisibleTrapAction;
import com.belnonex.storagesystem.micc.action.snmp.SNMPUtil;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.TTrap;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * SNMPに関するETA操作NOrca実装。
 * {@link ISNMPVisibleTrapAction}の操作を実装しています。
 * 
 */
public class NOrcaSNMPVisibleTrapAction extends NOrcaBaseAction implements
		ISNMPVisibleTrapAction {

	/**
	 * SNMP Trap情報のリストを取得します。
	 * 
	 * @return SNMP Trap情報のリスト。
	 * @throws ETLException SSH接続エラー及びMICC実行時エラー発見時に通知されます。
	 * @see ISNMPVisibleTrapAction#visibleTrap()
	 */
	@Override
	public List<SNMPAgentEnvironment> visibleTrap() throws ETLException {
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		// Stays empty when the device reports no traps, so an empty list is returned rather than
		// null.
		List<SNMPAgentEnvironment> ssnmpAgenvlist = new ArrayList<SNMPAgentEnvironment>();
		try {
			sshAccessor.start();
			List<TTrap> ttrslist = new NetworkInfoAccessorImpl(sshAccessor).getSnmpTrap();
			Iterator<TTrap> ittr = ttrslist.iterator();
			while (ittr.hasNext()) {
				TTrap trap = ittr.next();
				SNMPAgentEnvironment snmpenv = new SNMPAgentEnvironment();
				ssnmpAgenvlist.add(snmpenv);
				snmpenv.setIPAddress(trap.getIpAddress());
				// The community name is passed through removeDoubleQuotOfEdges before it becomes
				// the entry's name.
				snmpenv.setName(SNMPUtil.getInstance().removeDoubleQuotOfEdges(trap.getCommunityName()));
			}
		} finally {
			sshAccessor.end();
		}
		Collections.sort(ssnmpAgenvlist, new SNMPAgentEnvironmentComparator());
		return ssnmpAgenvlist;
	}

	/**
	 * SNMPAgentEnvironmentのソートをします。比較はIPAddress、Nameの順で比較されます
	 * Comparatorクラスを実装します。
	 * @see Comparator
	 */
	private static class SNMPAgentEnvironmentComparator implements
			Comparator<SNMPAgentEnvironment> {

		@Override
		public int compare(SNMPAgentEnvironment o1, SNMPAgentEnvironment o2) {
			// If either IP address is null, icr stays 0 and the pair falls through to the name
			// comparison.
			int icr = 0;
			if (o1.getIPAddress() != null && o2.getIPAddress() != null) {
				icr = IPAddressUtil.getInstance().compare(o1.getIPAddress(), o2.getIPAddress());
			}
			// Results are reduced to -1, 0 or 1, whatever magnitude the underlying comparisons
			// return.
			if (icr < 0) {
				return -1;
			} else if (0 < icr) {
				return 1;
			}
			int icr2 = 0;
			// Names use String.compareTo, so with equal IP addresses "private" sorts before
			// "public". A null name on either side makes the pair compare as equal.
			if (o1.getName() != null && o2.getName() != null){
				icr2 = o1.getName().compareTo(o2.getName());
			}
			if (icr2 < 0) {
				return -1;
			} else if (0 < icr2) {
				return 1;
			}
			return 0;
		}
	}
}
