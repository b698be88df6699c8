/*
 * Lists, for an FC model, the host WWNs seen on each usable host-facing FC CA port.
 * visibleRetrieveAll builds the valid port map from CAInformation. retrieveAllHosts then walks the
 * CA port ID list, keeps only FC CA ports with RA mode 0, and asks DiskInfoAccess for each port's
 * host WWNs. The results, in port-list order, become one RetrieveWWN per port, always typed FC_CA.
 * The CAInformation and DiskInfoAccess objects are created on first use and cached for the life of
 * the action.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.data.PortAdapter;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.CaHostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostWWNRetieveAllActionImpl extends BaseAction implements HostWWNRetrieveAllAction {
	/**
	 * Parameter name reported when a type other than FC_CA is passed.
	 */
	private static final String PARAM_TYPE = "type";

	private CAInformation _caInfo;

	private DiskInfoAccess _dia;

	@Override
	public List<RetrieveWWN> visibleRetrieveAll() throws ETLException {
		DeviceInfo devInfo = getDeviceInfo();
		// Non-FC models are rejected before any port data is read.
		requireFcModel(devInfo.getModel(), devInfo);

		// getCaInformation must run here before retrieveAllHosts, which reads the cached _caInfo
		// field directly rather than through the getter.
		Map<PortID, PortInfo> availablePortMap = getCaInformation()
				.createValidPortMap();
		Map<PortAdapter, List<Wwn>> caHostWwnMap = retrieveAllHosts(availablePortMap);
		List<RetrieveWWN> retrieveWWNList = new ArrayList<RetrieveWWN>();
		// The LinkedHashMap keeps port-list order, so the result order matches the CA port ID
		// list.
		for (PortAdapter key : caHostWwnMap.keySet()) {
			RetrieveWWN retr = new RetrieveWWN();
			retr.setPortID(PortID.valueOfID(key.getPortID()));
			retr.setPortType(PortType.FC_CA);
			retr.addWWNList(caHostWwnMap.get(key));
			retrieveWWNList.add(retr);
		}
		return retrieveWWNList;
	}

	@Override
	public List<RetrieveWWN> visibleRetrieveAll(PortType type) throws ETLException {
		DeviceInfo devInfo = getDeviceInfo();
		requireFcModel(devInfo.getModel(), devInfo);
		// A null type is accepted and treated like FC_CA; both return the same list as the
		// no-argument form.
		checkParameters(type);

		return visibleRetrieveAll();
	}

	private void checkParameters(PortType type) throws ETLException {
		if (type != null && !type.equals(PortType.FC_CA))
			throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_TYPE);
	}

	private void requireFcModel(Model model, DeviceInfo devInfo) throws ETLException {
		if (!model.isFcType())
			throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(),
					devInfo.getProductId());
	}

	private CAInformation getCaInformation() throws ETLException {
		if (_caInfo == null) {
			_caInfo = CAInformationFactory.getInstance().create(getDeviceInfo());
		}
		return _caInfo;
	}

	private DiskInfoAccess getDiskInfoAccess() {
		if (_dia == null)
			_dia = new DiskInfoAccessFactory().create(getDeviceInfo());

		return _dia;
	}

	/*
	 * for FC CA Only.
	 */
	private Map<PortAdapter, List<Wwn>> retrieveAllHosts(
			Map<PortID, PortInfo> availablePortMap) throws ETLException {

		Map<PortAdapter, List<Wwn>> retrieveWWNMap = new LinkedHashMap<PortAdapter, List<Wwn>>();
		for (PortID id : _caInfo.getPortIDList()) {
			//return "CA" Ports only
			PortInfo info = availablePortMap.get(id);
			// Ports missing from the valid map, or that are not FC CA ports, are skipped; the cast
			// below depends on isFcCaPort being true.
			if (info == null || !info.isFcCaPort())
				continue;

			//return "CA(for host)" Ports only
			FcCaPortInfo caInfo = (FcCaPortInfo) info;
			// Only ports with RA mode 0 are kept; any other value skips the port, and it gets no
			// entry in the map.
			if (caInfo.getRaMode() != 0)
				continue;

			List<Wwn> wwnList = retrieveHosts(caInfo);
			Port p = new Port();
			p.setPortID(id);
			// The temporary Port only supplies the display name for the port ID; the adapter key
			// pairs the ID string with that name.
			PortAdapter portAdapter = new PortAdapter(String.valueOf(id), p.getName());
			retrieveWWNMap.put(portAdapter, wwnList);
		}
		return retrieveWWNMap;
	}

	private List<Wwn> retrieveHosts(FcCaPortInfo info) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "retrieveHosts");

		try {
			CaHostWwn caHostWwn = new CaHostWwn();
			caHostWwn.setCaModuleID(info.getModuleId());
			caHostWwn.setPortNo(info.getPortNo());
			// The request names the CA by module ID and port number; a NIMException from the
			// device is converted to an ETLException tagged with this method.
			return getDiskInfoAccess().retrieveHostWwn(caHostWwn).getHostWWNList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
}
