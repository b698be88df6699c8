/*
 * Lists the CA ports of an NOrca1 device as SASPort objects. getPortInfoList reads the FRU CE data
 * over an SSH session and walks each CM entry's CA ports in the order returned. Port ID and raw
 * status are filled for every port, and the SAS-specific fields only for SAS ports. A
 * NOrcaSASPortConverter maps the device's RA mode and host affinity values to the returned types.
 * The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sasport.ISASPortVisibleAction;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSASPortConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCASasPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TFruCe;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class NOrcaSASPortVisibleAction extends NOrcaBaseAction implements
		ISASPortVisibleAction {

	public List<SASPort> getPortInfoList() throws ETLException {

		DeviceInfo deviceInfo = getDeviceInfo();
		if(!deviceInfo.isNOrca1()){
			throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),deviceInfo.getProductId());
		}

		MiccSshAccessor accessor = getMiccSshAccessor();
		List<SASPort> portInfoList = new ArrayList<SASPort>();

		try {
			accessor.start();
			MachineInfoAccessorImpl machineInfoAccessor = new MachineInfoAccessorImpl(
					accessor);
			TFruCe tFruCe = machineInfoAccessor.getFruCe();

			NOrcaSASPortConverter converter = new NOrcaSASPortConverter();
			for (TCMInfo cmInfo : tFruCe.getCMInfoList()) {
				for (TCAPortInfo caPort : cmInfo.getCaPortList()) {
					SASPort sasPort = new SASPort();
					// Every port in the list is marked as not unseparated.
					sasPort.setUnseparatedPort(false);
					sasPort.setPortId(caPort.getPortId());
					// The status is passed through in its raw device form, without conversion.
					sasPort.setPortStatus(caPort.getPortStatus().getRawStatus());

					// The cast below relies on SAS-typed ports being TCASasPortInfo objects; a
					// SAS-typed port of another class would throw ClassCastException.
					if (PortType.SAS.equals(caPort.getPortType())) {
						TCASasPortInfo sasPortInfo = (TCASasPortInfo) caPort;

						sasPort.setPortType(converter.getSASPortType(sasPortInfo.getRaMode()));
						sasPort.setAffinityMode(converter
								.getAffinityModeForList(sasPortInfo
										.getHostAffinity()));
						sasPort.setWwn(sasPortInfo.getPortWwn());
					}else{
						// SAS以外のポートの場合、SASポート用変数はnull
						sasPort.setPortType(null);
						sasPort.setAffinityMode(null);
						sasPort.setWwn(null);
					}
					
					portInfoList.add(sasPort);
				}
			}
		} finally {
			accessor.end();
		}

		return portInfoList;
	}

}
