/*
 * Lists FCoE port settings by joining two reads taken in one SSH session: the CA ports of every CM
 * from the machine information, and the FCoE parameters of the ports. getList turns the parameter
 * list into a map keyed by port ID. It then builds one FCoEPort per CA port, in CM order and then
 * port order. ID and status are always set, and the converted FCoE fields are set only when the
 * map holds that port. end() runs in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortVisibleAction;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaFCoEParametersConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaMachineInfoConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCMInfo;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.TFcoePort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NOrcaFCoEPortVisibleAction extends NOrcaBaseAction implements
		FCoEPortVisibleAction {

	/**
	 * Compared with the reported host response name; together with a ZERO number it makes the name
	 * show as HOST_RSP_DEFAULT.
	 */
	private static final String HOST_RSP_EMPTY = "";
	private static final String HOST_RSP_DEFAULT = "Default";

	@Override
	public List<FCoEPort> getList() throws ETLException {

		if (getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("FCoEPort");
		}

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

		// Stays empty when no CM reports a CA port, and is returned as is.
		List<FCoEPort> fcoePortList = new ArrayList<FCoEPort>();
		try {

			miccSshAccessor.start();

			// Both reads share the one started session, so the port list and the parameter list
			// come from the same connection.
			List<TCMInfo> cmInfoList = new MachineInfoAccessorImpl(
					miccSshAccessor).getFruCe().getCMInfoList();

			List<TFcoePort> tFcoePortList = new PortInfoAccessorImpl(
					miccSshAccessor).getFcoeParameters();
			
			// Indexing by port ID lets each CA port find its parameters with one lookup instead of
			// a scan of the list.
			Map<PortID, TFcoePort> tFcoePortMap = toPortMap(tFcoePortList);
			
			NOrcaMachineInfoConverter machineConv = new NOrcaMachineInfoConverter();
			NOrcaFCoEParametersConverter fcoeConv = new  NOrcaFCoEParametersConverter();

			for (TCMInfo cmInfo : cmInfoList) {

				List<TCAPortInfo> caPortList = cmInfo.getCaPortList();

				for (TCAPortInfo caPortInfo : caPortList) {
					FCoEPort fcoePort = new FCoEPort();
					fcoePort.setPortID(caPortInfo.getPortId());

					// Status is set for every CA port, whether or not it has FCoE parameters.
					String status = machineConv
							.getPortStatus(caPortInfo.getPortStatus()
									.getRawStatus()).toString();
					fcoePort.setPortStatus(status);

					if (tFcoePortMap.containsKey(caPortInfo.getPortId())) {
						TFcoePort tfcPort = tFcoePortMap.get(caPortInfo.getPortId());

						fcoePort.setPortType(
								fcoeConv.getFCoEPortType(tfcPort.getPortMode()));
						fcoePort.setFCoETransferRate(
								fcoeConv.getFCoETransferRate(tfcPort.getTransferRate()));
						fcoePort.setFrameSize(
								fcoeConv.getFrameSize(tfcPort.getFcFrameSize()));


						Affinity affinity = fcoeConv
								.getAffinity(tfcPort.getEnableHostAffinity());
						fcoePort.setAffinity(affinity);

						// アフィニティがdisableの場合はhostrspとhostrspname出力
						if (Affinity.isAffinityDisable(affinity)) {
							fcoePort.setHostResponseNo(
									tfcPort.getHostRespNo());

							// Example: number ZERO with a name equal to HOST_RSP_EMPTY is shown as
							// HOST_RSP_DEFAULT. Number ZERO with any other name, or a nonzero
							// number, keeps the reported name.
							if (PositiveInt.ZERO.equals(tfcPort.getHostRespNo())
									&&
									HOST_RSP_EMPTY.equals(tfcPort.getHostRespName())) {
								fcoePort.setHostResponseName(HOST_RSP_DEFAULT);
							} else {
								fcoePort.setHostResponseName(
										tfcPort.getHostRespName());
							}
						}

						fcoePort.setResetScope(
								fcoeConv.getResetScope(
										tfcPort.getResetScope()));
						fcoePort.setChipReset(
								fcoeConv.getChipReset(tfcPort.getReserveCancel()));

						// The VLAN and fabric flags are both converted from the same fcoe flag
						// value. The VLAN ID is filled only when its flag converts to ON.
						FCFVlanIdUsable vlanIdUsable = 
								fcoeConv.getFCFVlanIdUsable(tfcPort.getFcoeFlag());
						fcoePort.setVLANIDUsable(vlanIdUsable);
						if (FCFVlanIdUsable.ON.equals(vlanIdUsable)) {
							fcoePort.setVLANID(
									PositiveInt.valueOf(tfcPort.getVlanId()));
						}

						FCFFabricNameUsable fabricUsable = 
								fcoeConv.getFCFFabricNameUsable(tfcPort.getFcoeFlag());
						fcoePort.setFabricNameUsable(fabricUsable);
						// The fabric name is filled only when its flag converts to ON, and
						// otherwise stays null.
						if (FCFFabricNameUsable.ON.equals(fabricUsable)) {
							fcoePort.setFabricName(tfcPort.getFabricName());
						}

						fcoePort.setPortWWN(tfcPort.getPortWwn());
						fcoePort.setNodeWWN(tfcPort.getNodeWwn());
						fcoePort.setMACAddress(tfcPort.getMacAddress());
						
						fcoePortList.add(fcoePort);
					} else {
						// FCoE情報のないポートはIDとステータスのみで出力
						fcoePortList.add(fcoePort);
					}
				}
			}

		} finally {
			miccSshAccessor.end();
		}

		return fcoePortList;
	}
	
	/**
	 * Builds the port-ID index. A later entry with an equal port ID replaces an earlier one, and
	 * an empty list gives an empty map.
	 */
	private Map<PortID, TFcoePort> toPortMap(List<TFcoePort> tFcoePortList) {
		Map<PortID, TFcoePort> map = new HashMap<PortID, TFcoePort>();
		Iterator<TFcoePort> portIt = tFcoePortList.iterator();
		while (portIt.hasNext()) {
			TFcoePort port = portIt.next();
			map.put(port.getPortId(), port);
		}
		
		return map;
	}
}
