/*
 * Lists every CA port of every CM as reported by the machine information accessor, adding FC
 * details only for FC ports. getList starts the SSH session and walks each CM's CA port list,
 * turning each entry into an FCPort. Ports with no type or a non-FC type get only an ID and
 * status. FC ports also get type, WWN and connection, plus host affinity for FC-CA and FC-CARA.
 * The whole list is sorted by port ID value, and the session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcport.FCPortVisibleAction;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaFCPortConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaMachineInfoConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAFcPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The Class NOrcaFCPortVisibleAction.
 */
public class NOrcaFCPortVisibleAction extends NOrcaBaseAction
		implements FCPortVisibleAction {

	@Override
	public List<FCPort> getList() throws ETLException {

		MiccSshAccessor accessor = this.getMiccSshAccessor();
		List<FCPort> resultList = new ArrayList<FCPort>();

		try {
			accessor.start();
			List<TCMInfo> tcmInfoList = new MachineInfoAccessorImpl(
					accessor).getFruCe().getCMInfoList();

			NOrcaMachineInfoConverter machineConv = new NOrcaMachineInfoConverter();
			NOrcaFCPortConverter portConv = new NOrcaFCPortConverter();

			for (TCMInfo tcmInfo : tcmInfoList) {
				for (TCAPortInfo caPort : tcmInfo.getCaPortList()) {
					FCPort fcPort = new FCPort();
					PortType portType = caPort.getPortType();
					// Untyped and non-FC ports stay in the list, but their FC fields are set to
					// null, so a null port type marks them.
					if (portType == null || false == this.isFCPort(portType)) {
						fcPort.setPortID(caPort.getPortId());
						fcPort.setPortStatus(machineConv.getPortStatus(
								caPort.getPortStatus().getRawStatus())
								.toString());
						fcPort.setPortType(null);
						fcPort.setAffinity(null);
						fcPort.setWWN(null);
						fcPort.setConnection(null);
						resultList.add(fcPort);
						continue;
					}
					// This line is reached only for the FC types accepted by isFCPort; an entry of
					// another class would raise ClassCastException here.
					TCAFcPortInfo tcaFcPort = (TCAFcPortInfo) caPort;
					fcPort.setPortID(tcaFcPort.getPortId());
					fcPort.setPortStatus(machineConv.getPortStatus(
							tcaFcPort.getPortStatus().getRawStatus())
							.toString());
					fcPort.setPortType(portType);
					//Perform only be FC-CA port
					if (true == this.isFCCAPort(portType)) {
						fcPort.setAffinity(portConv.getAffinityModeForList(
								tcaFcPort.getHostAffinity()));
					} else {
						fcPort.setAffinity(null);
					}
					fcPort.setWWN(tcaFcPort.getPortWwn());
					fcPort.setConnection(
							portConv.getConnection(tcaFcPort.getConnect()));
					resultList.add(fcPort);
				}
			}

			// The sort runs after all CMs are read, so ports from different CMs are ordered by
			// value() rather than grouped by CM.
			Collections.sort(resultList, new Comparator<FCPort>() {
				@Override
				public int compare(FCPort _s1, FCPort _s2) {
					return _s1.getPortID().value()
							.compareTo(_s2.getPortID().value());
				}
			});

		} finally {
			// Runs even when reading or conversion throws, in which case the partly built list is
			// dropped along with the exception.
			accessor.end();
		}

		return resultList;
	}

	/**
	 * The argument must be non-null; getList checks for null before calling, since calling equals
	 * on null would throw.
	 */
	private boolean isFCPort(PortType _portType) {
		if (_portType.equals(PortType.FC_CA) ||
			_portType.equals(PortType.FC_RA) ||
			_portType.equals(PortType.FC_RA_INITIATOR) ||
			_portType.equals(PortType.FC_RA_RFCF) ||
			_portType.equals(PortType.FC_CARA)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This is a subset of isFCPort and decides only whether affinity is filled in.
	 */
	private boolean isFCCAPort(PortType _portType) {
		if (_portType.equals(PortType.FC_CA) ||
			_portType.equals(PortType.FC_CARA)) {
			return true;
		} else {
			return false;
		}
	}
}
