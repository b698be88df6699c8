/*
 * Provisions storage for ESX hosts by combining storage calls through MiccAction, EsfAction and
 * CliMiccAction with host calls through EsxAction. For block storage, createConnectedPathList
 * finds which storage ports each host adapter reaches and which LUN groups they carry, pairing
 * paths across two storages when asked. createVolume then creates volumes, addVolumeToAG and
 * createHostAffinity map them, and createDatastores rescans hosts, builds VMFS datastores and sets
 * the multipath policy. A shared CreateLunsResult carries per-volume status between these steps,
 * and the datastore steps act only on volumes whose error code is "-". checkResourceName must run
 * before createVolume, because it sets the flag that allows each RAID group or TPP. NAS, NFS and
 * vVol work goes either to ESF over RMI or to the CLI path, chosen per call.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.CommonConstant;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.cli.ShowHostAffinityData;
import com.belnonex.storagesystem.evcp.cli.ShowHostAffinityParser;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.cli.TFOPortData;
import com.belnonex.storagesystem.evcp.data.CheckNasVolumeParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckSharedFolderResult;
import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.ConnectedPathsParameter;
import com.belnonex.storagesystem.evcp.data.ConnectedPortAndHba;
import com.belnonex.storagesystem.evcp.data.CreateFolderResult;
import com.belnonex.storagesystem.evcp.data.CreateLunStatus;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateLunsResult;
import com.belnonex.storagesystem.evcp.data.CreateNasVolResult;
import com.belnonex.storagesystem.evcp.data.CreateNfsDatastoreResult;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateVolumeResult;
import com.belnonex.storagesystem.evcp.data.CreateVvolDatastoreResult;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.CreatedLUN;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.FailedCreateLun;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RaidTppCreatedLUN;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RegisteredResource;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.TFOPathInfoPairParmeter;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.InformationForHbaRescan;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.Port;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.vmware.vim25.DuplicateNameFaultMsg;
import com.vmware.vim25.HostConfigFaultFaultMsg;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.HostDatastoreSystemVvolDatastoreSpec;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NotFoundFaultMsg;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.VmfsDatastoreCreateSpec;
import com.vmware.vim25.VmfsDatastoreOption;
import com.vmware.vim25.VmfsDatastoreSpec;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stateless singleton reached through getInstance: it holds no instance fields, so one object
 * serves every caller, and its monitor is used only by waitTest.
 */
public class LunProvisioningAction {
	
	/**
	 * instance of this class
	 */
	private static LunProvisioningAction util = new LunProvisioningAction();

	/**
	 * the success result
	 */
	private static final int RESULT_SUCCESS = 0;
	
	/**
	 * the error result
	 */
	private static final int RESULT_ERROR = 1;
	
	/**
	 * the standard type
	 */
	private static final int VOLUME_TYPE_STANDARD = 0;
	
	/**
	 * the SDV type
	 */
	private static final int VOLUME_TYPE_SDV = 1;
	
	
	/**
	 * the TPV type
	 */
	private static final int VOLUME_TYPE_TPV = 2;
	
	/**
	 * the FC type
	 */
	private static final int HBA_TYPE_FC = 0;
	
	/**
	 * the iSCSI type
	 */
	private static final int HBA_TYPE_ISCSI = 1;
	
	/**
	 * the MICC error code 1027
	 */
	private static final String MICC_ERROR_CODE_1027 = "1027";
	
	/**
	 * Matches names that begin with "evcp" in any letter case: find() with the ^ anchor accepts
	 * "EVCP_RG01" and "evcpPool" but rejects "rg_evcp". checkResourceName applies it to RAID group
	 * and TPP names.
	 */
	private static final Pattern PATTERN_RESOURCE_NAME = Pattern.compile("^(?i)evcp");

	/**
	 * constructor
	 */
	private LunProvisioningAction() {
		// Does nothing.
	} // LunProvisioningAction


	/**
	 * get the instance of this class.
	 * @return instance of this class
	 */
	public static LunProvisioningAction getInstance() {
		
		return util;
	} // getInstance
	
	/**
	 * get the host affinity list
	 * @param micc micc
	 * @return host affinity list
	 * @throws EvcpException
	 */
	public ShowHostAffinityData getHostAffinityList(Micc micc)
					throws EvcpException {
		
		// Reads host affinity in group mode; ShowHostAffinityParser turns the output into a
		// ShowHostAffinityData, which is later queried for LUN group numbers per port.
		String cli = "show host-affinity -mode group";
		
		MiccAction miccAction = new MiccAction();
		CLIData cliData = null;
		try {
			cliData = miccAction.executeCLI(micc, cli);
		} catch (ETLException etle) {
			// Change the error message depending on the error source
			if (MICC_ERROR_CODE_1027.equals(etle.getMessageCode()) ) {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DISK);
			} else {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
		// A CLI run that returns data but reports failure is handled apart from a thrown
		// ETLException: here code 1027 becomes message 1002 and anything else becomes 1009, while
		// a thrown exception maps to the not-supported or internal-error codes above.
		if (cliData != null && cliData.isSuccess()) {
			ShowHostAffinityParser parser = new ShowHostAffinityParser();
			ShowHostAffinityData reHostAffinity;
			try {
				reHostAffinity = parser.parser(cliData, micc.getDevice());
			} catch (EvcpException ee) {
				throw ee;
			} catch (Exception e) {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
			return reHostAffinity;
		} else {
			if (cliData != null && cliData.getETLException() != null 
					&& MICC_ERROR_CODE_1027.equals(cliData.getETLException().getMessageCode())) {
				throw new EvcpException(cliData.getETLException(), 1002);
			} else {
				// fail to execute CLI
				throw new EvcpException(cliData.getETLException(), 1009);
			}
		}
	} // getHostAffinityList
	
	/**
	 * create the path information.
	 * @param selectedHostList the selected host list
	 * @param hbaMap the map of the HBA
	 * @param esx EsxAction
	 * @param iscsiMgrMap the map of the iSCSI manager
	 * @param param the ConnectedPathsParameter of the normal storage
	 * @param pairParam the ConnectedPathsParameter of the pair storage
	 * @return the path information
	 */
	public List<ConnectedPath> createConnectedPathList
							(List<EsxHostSystemInfo> selectedHostList, 
							 Map<String, List<HostHostBusAdapter>> hbaMap, 
							 EsxAction esx, 
							 Map<String, ManagedObjectReference> iscsiMgrMap, 
							 ConnectedPathsParameter param,
							 ConnectedPathsParameter pairParam) {
		
		// Holds the merged paths; updateConnectedPathList folds each adapter's paths into it, so
		// paths that share a LUN group end up in one ConnectedPath.
		List<ConnectedPath> reList = new ArrayList<ConnectedPath>();
		for (EsxHostSystemInfo host : selectedHostList) {
			
			// Adapters are keyed by the host's managed object value, as getHbaOfFcIscsiMap builds
			// them; a host whose adapter query failed has no entry and is skipped.
			List<HostHostBusAdapter> hbaList = 
									hbaMap.get(host.getHostSystem().getValue());
			
			if (hbaList == null) {
				// if no Hba is find
				continue;
			}
			
			// Each adapter is handled by its type; adapters that are neither FC nor iSCSI add
			// nothing.
			for (HostHostBusAdapter hba : hbaList) {
				if (hba instanceof HostFibreChannelHba) {
					HostFibreChannelHba fcHba = (HostFibreChannelHba)hba;
					// Storage ports whose visible WWN list holds this adapter's WWN, that is, the
					// main storage's FC ports this adapter reaches.
					List<Port> fcPortList = getConnectedFCPortList(fcHba
									.getPortWorldWideName(), param.getWwnList());
					
					List<TFOPathInfoPairParmeter> tfoPortParamList = null;
					List<TFOPathInfoPairParmeter> pairTFOPortParamList = null;
					List<ConnectedPath> pairConnPathList = new ArrayList<ConnectedPath>();
					List<ConnectedPath> connPathList = new ArrayList<ConnectedPath>();
					
					if (pairParam == null) {
						// no pair storage case
						connPathList = createConnectedFcPathList(host,
								fcHba, fcPortList, param, null, null);
						
					} else {
						// pair storage case
						tfoPortParamList = getPairPortList(fcPortList, param, pairParam);
						// With a pair storage only ports that have a TFO partner make paths, and
						// each one yields a main path followed by its partner path on the other
						// storage.
						connPathList = createConnectedFcPathList(host,
								fcHba, fcPortList, param, pairParam, tfoPortParamList);
						
						// The same adapter is then matched against the pair storage's own WWN list
						// with the roles of param and pairParam swapped, so ports seen from the
						// pair side also become path pairs.
						List<Port> pairFcPortList = getConnectedFCPortList(fcHba
								.getPortWorldWideName(), pairParam.getWwnList());
						pairTFOPortParamList = getPairPortList(pairFcPortList, pairParam, param);
						pairConnPathList = createConnectedFcPathList(
								host, fcHba, pairFcPortList, pairParam, param, 
								pairTFOPortParamList);
						
						connPathList.addAll(pairConnPathList);
					}
					
					// Merging happens before the next adapter, so paths of several adapters or
					// hosts that land in one LUN group share a single entry.
					updateConnectedPathList(connPathList, reList);
				} else if (hba instanceof HostInternetScsiHba) {
					// iSCSI needs the host's iSCSI manager and the iSCSI port lists of every
					// storage involved; if any is missing, this adapter is skipped instead of
					// failing the whole list.
					ManagedObjectReference iscsiMgr = iscsiMgrMap.get(
							host.getHostSystem().getValue());
					if (param.getIscsiPortList() == null || iscsiMgr == null 
							|| (pairParam != null && pairParam.getIscsiPortList() == null)) {
						continue;
					}
					HostInternetScsiHba iscsiHba = (HostInternetScsiHba)hba;
					// Addresses of the vNICs bound to this iSCSI adapter; with none there is
					// nothing to ping, so the adapter yields no path.
					List<String> vnicIpaddressList =  
						esx.getIpaddressListFromVnics(iscsiMgr,
								iscsiHba.getDevice());
					if (vnicIpaddressList.isEmpty()) {
						continue;
					}
					
					// Ports are found by pinging each vNIC address from each iSCSI port of the
					// storage, so this step makes one storage call per address and port.
					List<Port> iscsiPortList = getConnectedISCSPortList(param.getMicc(), 
										vnicIpaddressList, param.getIscsiPortList());
					
					List<TFOPathInfoPairParmeter> tfoPortParamList = null;
					List<TFOPathInfoPairParmeter> pairTFOPortParamList = null;
					List<ConnectedPath> connPathList = new ArrayList<ConnectedPath>();
					List<ConnectedPath> pairConnPathList = new ArrayList<ConnectedPath>();
					
					if (pairParam == null) {
						// no pair storage case
						connPathList = createConnectedIscsiPathList(host,
							iscsiHba, iscsiPortList, param, null, null);
					} else {
						// pair storage case
						tfoPortParamList = getPairPortList(iscsiPortList, param, pairParam);
						connPathList = createConnectedIscsiPathList(host,
								iscsiHba, iscsiPortList, param, pairParam, tfoPortParamList);
						
						// Pair-storage ports are found with the pair storage's Micc and iSCSI port
						// list, against the same vNIC addresses.
						List<Port> pairIscsiPortList = getConnectedISCSPortList(pairParam.getMicc(), 
								vnicIpaddressList, pairParam.getIscsiPortList());
						pairTFOPortParamList = getPairPortList(pairIscsiPortList, pairParam, param);
						pairConnPathList = createConnectedIscsiPathList(host,
								iscsiHba, pairIscsiPortList, pairParam, param, pairTFOPortParamList);
						
						connPathList.addAll(pairConnPathList);
					}
					
					updateConnectedPathList(connPathList, reList);
				}
			}
		}
		
		// Numbers routes after merging: a non-pair path opens a new route, and a pair path takes
		// the number of the path before it. Paths [main, pair, main, pair] get 1, 1, 2, 2; a list
		// that starts with a pair path gives that path 0.
		int routeNo = 0;
		
		for (int cnt = 0; cnt < reList.size(); cnt ++) {
			ConnectedPath path = reList.get(cnt);
			
			if (!path.isPairFlag()) {
				routeNo++;
				path.setRouteNo(routeNo);
			} else {
				path.setRouteNo(routeNo);
			}
		}
		
		return reList;
	} // createConnectedPathList
	
	/**
	 * Builds TFO port pairs for the given ports of one storage. For each port it takes the first
	 * group of param's storage not typed "Secondary" that lists the port, asks that TFO port for
	 * its partner CA port on the pair storage, and looks up the pair storage's group for it. Ports
	 * with no TFO group or no pair group are left out. Returns null rather than an empty list when
	 * param's storage has no TFO group list; callers then make no paired paths.
	 */
	public List<TFOPathInfoPairParmeter> getPairPortList (List<Port> portList,
			ConnectedPathsParameter param,
			ConnectedPathsParameter pairParam) {
		
		List<TFOPathInfoPairParmeter> rePortList = new ArrayList<TFOPathInfoPairParmeter>();
		
		List<ShowTfoGroupsData> tfoGroupsList = param.getStorage().getTFOGroupsList();
		
		if (tfoGroupsList == null) {
			return null;
		}
		
		for (Port port : portList) {
			TFOPathInfoPairParmeter portPair = new TFOPathInfoPairParmeter();
			TFOPortData tfoPortTemp = null;
			// Replaced when a match is found; a port without a match never uses this placeholder,
			// because tfoPortTemp stays null.
			ShowTfoGroupsData tfoGroupInfoTemp = new ShowTfoGroupsData();
			for (ShowTfoGroupsData tfoGroupInformationData : tfoGroupsList) {
				// Secondary groups are skipped, so the local port is taken only from a group of
				// any other type.
				if ("Secondary".equals(tfoGroupInformationData
								.getType())) {
					continue;
				}
				List<TFOPortData> tfoPortList = tfoGroupInformationData.getPortList();
				for (TFOPortData tfoPort : tfoPortList) {
					if (port.getPortID().value().equalsIgnoreCase(tfoPort.valueOfCAPort())) {
						tfoPortTemp = tfoPort;
						tfoGroupInfoTemp = tfoGroupInformationData;
						break;
					}
				}
				if (tfoPortTemp != null) {
					break;
				}
			}
			
			if (tfoPortTemp != null) {
				portPair.setPort(port);
				portPair.setTFOGroupData(tfoGroupInfoTemp);
				// Partner port ID as text for the pair storage; it feeds both the pair group
				// lookup and PortID.valueOfID below, so both name the same port.
				String portstr = tfoPortTemp.valueOfPairCAPort(
						pairParam.getMicc());
				// The pair group must name this storage's box ID as its pair machine, so a partner
				// is matched only to a group paired with this storage.
				ShowTfoGroupsData pairTFOGroupData = getPairTFOGroupData(portstr, 
						param.getStorage().getBoxId(), pairParam.getStorage().getTFOGroupsList());
				if (pairTFOGroupData == null) {
					continue;
				}
				portPair.setPairTFOGroupData(pairTFOGroupData);

				// A new Port carries only the partner ID and this port's type; no name is set on
				// it.
				Port rePort = new Port();
				rePort.setPortID(PortID.valueOfID(portstr));
				rePort.setPortType(port.getPortType());
				portPair.setPairPort(rePort);

				rePortList.add(portPair);
			}
		}
		
		return rePortList;
	}
	
	/**
	 * Returns the first group in the list that is not typed "Primary", lists portStr as a CA port
	 * (ignoring case), and names boxId as its pair machine; returns null when no group does.
	 */
	private ShowTfoGroupsData getPairTFOGroupData (String portStr, String boxId, 
						List<ShowTfoGroupsData> tfoGroupsList) {
		
		ShowTfoGroupsData reTFOGroupData = null;
			for (ShowTfoGroupsData tfoGroupInformationData : tfoGroupsList) {
			if ("Primary".equals(tfoGroupInformationData
							.getType())) {
				continue;
			}
				
			List<TFOPortData> tfoPortList = tfoGroupInformationData.getPortList();
			for (TFOPortData tfoPort : tfoPortList) {
				if (portStr.equalsIgnoreCase(tfoPort.valueOfCAPort())) {
					if (boxId.equals(tfoGroupInformationData.getPairMachineBoxID())) {
						reTFOGroupData = tfoGroupInformationData;
						break;
					}
				}
			}
			if (reTFOGroupData != null) {
				return reTFOGroupData;
			}
			
		}
		return reTFOGroupData;
	}
	
	/**
	 * get the ConnectedPathsParameter
	 * a create method of the parameter
	 * @param storageEntity StorageEntity
	 * @param miccAction MiccAction
	 * @param micc Micc
	 * @return the ConnectedPathsParameter
	 * @throws EvcpException
	 */
	public ConnectedPathsParameter getConnectedPathListParameter
	(StorageInformationEntity storageEntity, MiccAction miccAction, Micc micc)
	throws EvcpException {
		
		// Gathers in one pass everything createConnectedPathList needs about one storage: visible
		// FC WWNs per port, registered FC and iSCSI hosts, iSCSI ports and host affinity. Build
		// one for the main storage and, in a pair setup, one for the pair storage; an
		// EvcpException from the host affinity read ends the call.
		ConnectedPathsParameter param = new ConnectedPathsParameter();
		
		param.setStorage(storageEntity);
		param.setMicc(micc);
		
		List<RetrieveWWN> retWwnList = miccAction.visibleRetrieveAllForFcHost(micc);
		param.setWwnList(retWwnList);
		
		List<WWNHost> wwnHostList = miccAction.getHostWWNList(micc);
		List<ISCSIHost> iscsiHostList = miccAction.getISCSIHostList(micc);
		param.setWwnHostList(wwnHostList);
		param.setIscsiHostList(iscsiHostList);
		
		List<ISCSIPort> iscsiPortList = miccAction.getISCSIPortList(micc);
		param.setIscsiPortList(iscsiPortList);

		ShowHostAffinityData hostAffinity = 
					getInstance().getHostAffinityList(micc);
		param.setHostAffinity(hostAffinity);
		
		return param;
	} // getConnectedPathListParameter
	
	/**
	 * Folds connPathList into reList. A path with LUN group -1 is always added as its own entry.
	 * Otherwise its port/adapter records are appended to the first entry with the same group,
	 * provided the path has no storage IP or both carry the same IP; if no entry qualifies, the
	 * path is added. So same-numbered groups from storages with different IPs stay separate.
	 */
	private void updateConnectedPathList(List<ConnectedPath> connPathList, 
									List<ConnectedPath> reList) {
		
		for (ConnectedPath connPath : connPathList) {
			int lunGrpNo = connPath.getLunGroupNo();
			if (lunGrpNo == -1) {
				reList.add(connPath);
			} else {
				boolean existFlag = false;
				for (ConnectedPath re : reList) {
					if (lunGrpNo == re.getLunGroupNo()) {
						if (connPath.getStorageIpAddress() == null) {
							existFlag = true;
							re.addAllConnectedPortAndHbaList(
									connPath.getConnectedPortAndHbaList());
							break;
						} else if (re.getStorageIpAddress() != null 
								&& re.getStorageIpAddress().equals(connPath.getStorageIpAddress())) {
							re.addAllConnectedPortAndHbaList(
									connPath.getConnectedPortAndHbaList());
							existFlag = true;
							break;
						}
					}
				}
				if (!existFlag) {
					reList.add(connPath);
				}
			}
		}
		
		
	}
	
	/**
	 * Turns the ports one FC adapter reaches into paths. With a pair storage it works only from
	 * tfoPortParamList, giving each entry a main path and a pair path (setPairFlag) tagged with
	 * TFO group, storage name and IP. Without one, ports that belong to any TFO group of the
	 * storage are skipped, and each remaining port gets a path with TFO group -1.
	 */
	private List<ConnectedPath> createConnectedFcPathList(EsxHostSystemInfo host, 
					HostFibreChannelHba hba, List<Port> portList, 
					ConnectedPathsParameter param,
					ConnectedPathsParameter pairParam,
					List<TFOPathInfoPairParmeter> tfoPortParamList) {
		
		
		List<ConnectedPath> reConnPathList = new ArrayList<ConnectedPath>();
		
		ShowHostAffinityData hostAffinity = param.getHostAffinity();
		List<WWNHost> wwnHostList = param.getWwnHostList();
		
		if (pairParam != null) {
			ShowHostAffinityData pairHostAffinity = pairParam.getHostAffinity();
			List<WWNHost> pairWwnHostList = pairParam.getWwnHostList();
			for (int i = 0; tfoPortParamList != null && i < tfoPortParamList.size(); i ++) {
				TFOPathInfoPairParmeter info = tfoPortParamList.get(i);
				
				ConnectedPath reConnPath = createConnectedFcPath(host, 
						hba, info.getPort(), hostAffinity, wwnHostList, info.getTFOGroupData().getTFOGroupNo());
				
				reConnPath.setTFOGroupNo(info.getTFOGroupData().getTFOGroupNo());
				reConnPath.setTfoGroupType(info.getTFOGroupData().getType());
				reConnPath.setStorageIpAddress(param.getStorage().getIpAddress());
				reConnPath.setStorageSysName(param.getStorage().getName());
				
				ConnectedPath rePairConnPath = createConnectedFcPath(host, hba, info.getPairPort(), 
						pairHostAffinity, pairWwnHostList, info.getPairTFOGroupData().getTFOGroupNo());

				rePairConnPath.setTFOGroupNo(info.getPairTFOGroupData().getTFOGroupNo());
				rePairConnPath.setTfoGroupType(info.getPairTFOGroupData().getType());
				rePairConnPath.setPairFlag(true);
				rePairConnPath.setStorageIpAddress(pairParam.getStorage().getIpAddress());
				rePairConnPath.setStorageSysName(pairParam.getStorage().getName());
				
				// skip the pair when only one side is mapped to a LUN group
				if ((reConnPath.getLunGroupNo() == -1 || rePairConnPath.getLunGroupNo() == -1) 
						&& (!(reConnPath.getLunGroupNo() == -1 && rePairConnPath.getLunGroupNo() == -1))) {
					continue;
				}
				
				// Both paths are added together, so the pair flag on the second keeps it on the
				// first one's route in createConnectedPathList. Groups 4 and 9 keep the pair, as
				// do -1 and -1; groups 4 and -1 drop it.
				reConnPathList.add(reConnPath);
				reConnPathList.add(rePairConnPath);
			}
		} else {
			List<ShowTfoGroupsData> tfoGroupList = param.getStorage().getTFOGroupsList();
			List<TFOPortData> tfoPortList = new ArrayList<TFOPortData>();
			// A null or empty TFO group list leaves tfoPortList empty, so no port is skipped
			// below.
			if (tfoGroupList == null || tfoGroupList.isEmpty()) {
				// no tfo case
			} else {
				for (ShowTfoGroupsData tfoGroupInformationData : tfoGroupList) {
					tfoPortList.addAll(tfoGroupInformationData.getPortList());
				}
			}
			
			// Ports listed in any TFO group of the storage are skipped; only the remaining ports
			// make paths here.
			for(Port port : portList) {
				boolean isSkip = false;
				
				for (TFOPortData tfoPortData : tfoPortList) {
					if (port.getPortID().value().equalsIgnoreCase
										(tfoPortData.valueOfCAPort())) {
						isSkip = true;
						break;
					}
				}
				
				if (isSkip) continue;
				
				ConnectedPath reConnPath = createConnectedFcPath(host, 
						hba, port, hostAffinity, wwnHostList, -1);
				reConnPathList.add(reConnPath);
			}
			
		}
		
		return reConnPathList;
	} // createConnectedFcPathList
	
	/**
	 * Builds a path holding one port/adapter record for an FC adapter and a storage port, and sets
	 * its LUN group from the first number getLunGroupNoOnFcPort returns. With no number, or when
	 * the first one is the VVOL LUN group, the group number is left unset.
	 */
	private ConnectedPath createConnectedFcPath(EsxHostSystemInfo host, 
			HostFibreChannelHba hba, Port port, ShowHostAffinityData hostAffinity, 
			List<WWNHost> wwnHostList, int tfoGrpNo) {
		
		ConnectedPath reConnPath = new ConnectedPath();
		
		ConnectedPortAndHba reConnPortAndHba = new ConnectedPortAndHba();
		reConnPortAndHba.setTfoGrpNo(tfoGrpNo);
		reConnPortAndHba.setPortName(port.getName());
		reConnPortAndHba.setPortId(port.getPortID().value());
		reConnPortAndHba.setPortType(port.getPortType().toString());
		
		reConnPortAndHba.setHbaModel(hba.getModel());
		reConnPortAndHba.setHbaDevice(hba.getDevice());
		reConnPortAndHba.setHbaType(HBA_TYPE_FC);
		// The WWN is stored as the decimal text of the long; updatePathHostNo and
		// createHostAffinity parse it back with Long.valueOf before turning it into hex.
		reConnPortAndHba.setPortWorldWideName(String
				.valueOf(hba.getPortWorldWideName()));
		reConnPortAndHba.setHostName(host.getHostName());
		reConnPortAndHba.setMorHostSystem(host.getHostSystem());
		
		List<Integer> lunGrpNoList = getLunGroupNoOnFcPort(
				port, hostAffinity, wwnHostList, hba.getPortWorldWideName());
		
		if (lunGrpNoList.isEmpty()) {
			// no LUN group found for the CA port
			reConnPath.addConnectedPortAndHbaList(reConnPortAndHba);
			return reConnPath;
		}
		if (!lunGrpNoList.get(0).equals(CommonConstant.VVOL_LUNGROUP_NUMBER)) {
			// set the LUN group No. unless it is the VVOL LUN group
			reConnPath.setLunGroupNo(lunGrpNoList.get(0));
		}
		reConnPath.addConnectedPortAndHbaList(reConnPortAndHba);
		
		return reConnPath;
	} // createConnectedFcPath
	
	/**
	 * iSCSI form of createConnectedFcPathList, with the same pairing, TFO skipping and -1 rules;
	 * host lookup uses the registered iSCSI hosts instead of WWN hosts.
	 */
	private List<ConnectedPath> createConnectedIscsiPathList(EsxHostSystemInfo host,
			HostInternetScsiHba hba, List<Port> portList, ConnectedPathsParameter param,
			ConnectedPathsParameter pairParam,List<TFOPathInfoPairParmeter> tfoPortParamList) {

		List<ConnectedPath> reConnPathList = new ArrayList<ConnectedPath>();
		ShowHostAffinityData hostAffinity = param.getHostAffinity();
		List<ISCSIHost> iscsiHostList = param.getIscsiHostList();
		
		if (pairParam != null) {
			
			ShowHostAffinityData pairHostAffinity = pairParam.getHostAffinity();
			List<ISCSIHost> pairIscsiHostList = pairParam.getIscsiHostList();
			
			for (int i = 0; tfoPortParamList != null && i < tfoPortParamList.size(); i ++) {
				TFOPathInfoPairParmeter info = tfoPortParamList.get(i);
				
				ConnectedPath reConnPath = createConnectedIscsiPath(host, 
						hba, info.getPort(), hostAffinity, iscsiHostList, 
						info.getTFOGroupData().getTFOGroupNo());
				
				reConnPath.setTFOGroupNo(info.getTFOGroupData().getTFOGroupNo());
				reConnPath.setTfoGroupType(info.getTFOGroupData().getType());
				reConnPath.setStorageIpAddress(param.getStorage().getIpAddress());
				reConnPath.setStorageSysName(param.getStorage().getName());

				ConnectedPath rePairConnPath = createConnectedIscsiPath(host, 
						hba, info.getPairPort(), pairHostAffinity, pairIscsiHostList, 
						info.getPairTFOGroupData().getTFOGroupNo());

				rePairConnPath.setTFOGroupNo(info.getPairTFOGroupData().getTFOGroupNo());
				rePairConnPath.setTfoGroupType(info.getPairTFOGroupData().getType());
				rePairConnPath.setPairFlag(true);
				rePairConnPath.setStorageIpAddress(pairParam.getStorage().getIpAddress());
				rePairConnPath.setStorageSysName(pairParam.getStorage().getName());
				
				// skip the pair when only one side is mapped to a LUN group
				if ((reConnPath.getLunGroupNo() == -1 || rePairConnPath.getLunGroupNo() == -1) 
						&& (!(reConnPath.getLunGroupNo() == -1 && rePairConnPath.getLunGroupNo() == -1))) {
					continue;
				}
				
				reConnPathList.add(reConnPath);
				reConnPathList.add(rePairConnPath);
			}
		} else {
			List<ShowTfoGroupsData> tfoGroupList = param.getStorage().getTFOGroupsList();
			List<TFOPortData> tfoPortList = new ArrayList<TFOPortData>();
			if (tfoGroupList == null || tfoGroupList.isEmpty()) {
				// no tfo case
			} else {
				for (ShowTfoGroupsData tfoGroupInformationData : tfoGroupList) {
					tfoPortList.addAll(tfoGroupInformationData.getPortList());
				}
			}
			
			for(Port port : portList) {
				boolean isSkip = false;
				
				for (TFOPortData tfoPortData : tfoPortList) {
					if (port.getPortID().value().equalsIgnoreCase
										(tfoPortData.valueOfCAPort())) {
						isSkip = true;
						break;
					}
				}
				
				if (isSkip) continue;
				
				ConnectedPath reConnPath = createConnectedIscsiPath(host, hba, port, 
						                   hostAffinity, iscsiHostList, -1);
				reConnPathList.add(reConnPath);
			}
			
		}
		
		return reConnPathList;
	} // createConnectedIscsiPathList
	
	/**
	 * Builds one iSCSI path record carrying the adapter's iSCSI name and alias, which
	 * createHostAffinity later uses to find or register the host; the LUN group rule is the same
	 * as in createConnectedFcPath.
	 */
	private ConnectedPath createConnectedIscsiPath(EsxHostSystemInfo host,
			HostInternetScsiHba hba, Port port, ShowHostAffinityData hostAffinity, 
			List<ISCSIHost> iscsiHostList, int tfoGrpNo) {
		
		ConnectedPath reConnPath = new ConnectedPath();
		// create a path information for display
		ConnectedPortAndHba reConnPortAndHba = new ConnectedPortAndHba();
		reConnPortAndHba.setTfoGrpNo(tfoGrpNo);
		reConnPortAndHba.setPortName(port.getName());
		reConnPortAndHba.setPortId(port.getPortID().value());
		reConnPortAndHba.setPortType(port.getPortType().toString());
		reConnPortAndHba.setHbaModel(hba.getModel());
		reConnPortAndHba.setHbaDevice(hba.getDevice());
		reConnPortAndHba.setHbaType(HBA_TYPE_ISCSI);
		reConnPortAndHba.setIScsiName(hba.getIScsiName());
		reConnPortAndHba.setIScsiAlias(hba.getIScsiAlias());
		reConnPortAndHba.setHostName(host.getHostName());
		reConnPortAndHba.setMorHostSystem(host.getHostSystem());
		
		List<Integer> lunGrpNoList = getLunGroupNoOnIscsiPort(
				port, hostAffinity, iscsiHostList, hba.getIScsiName());
		
		if (lunGrpNoList.isEmpty()) {
			// no LUN group found for the CA port
			reConnPath.addConnectedPortAndHbaList(reConnPortAndHba);
			return reConnPath;
		}
		if (!lunGrpNoList.get(0).equals(CommonConstant.VVOL_LUNGROUP_NUMBER)) {
			// set the LUN group No. unless it is the VVOL LUN group
			reConnPath.setLunGroupNo(lunGrpNoList.get(0));
		}
		reConnPath.addConnectedPortAndHbaList(reConnPortAndHba);
		
		return reConnPath;
	} // createConnectedIscsiPath
	
	/**
	 * Collects the LUN group numbers this WWN reaches through the port, in a fixed order: groups
	 * with affinity mode on for the WWN host, then the port's groups with affinity mode off, then
	 * host affinity entries for the WWN, each number once. With on [3], off [3, 5] and host
	 * affinity [7], the result is [3, 5, 7]; createConnectedFcPath uses only the first, 3.
	 */
	private List<Integer> getLunGroupNoOnFcPort(Port port, 
			ShowHostAffinityData hostAffinity, 
			List<WWNHost> wwnHostList,
			long hbaWwn) {
		
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		
		List<Integer> lunGrpNoListOfModeOn = hostAffinity
				.getLunGrpNoForFcFromAffinityModeOnList(port.getPortID(), 
						wwnHostList, hbaWwn);
		List<Integer> lunGrpNoListOfModeOff = hostAffinity
				.getLunGrpNoFromAffinityModeOffList(port.getPortID());
		List<Integer> lunGrpNoListOfHostAffinity = hostAffinity
				.getLunGrpNoForFcFromHostAffinityPortList(port.getPortID(), 
						wwnHostList, hbaWwn);
		
		reLunGrpNoList.addAll(lunGrpNoListOfModeOn);
		for (Integer lunGrp : lunGrpNoListOfModeOff){
			if (!reLunGrpNoList.contains(lunGrp)) {
				reLunGrpNoList.add(lunGrp);
			}
		}
		
		for (Integer lunGrp : lunGrpNoListOfHostAffinity){
			if (!reLunGrpNoList.contains(lunGrp)) {
				reLunGrpNoList.add(lunGrp);
			}
		}
		
		return reLunGrpNoList;
	}
	
	/**
	 * Same ordered merge as getLunGroupNoOnFcPort, keyed by iSCSI name instead of WWN.
	 */
	private List<Integer> getLunGroupNoOnIscsiPort(Port port, ShowHostAffinityData hostAffinity, 
			List<ISCSIHost> iscsiHostList, String iscsiName) {
		
		List<Integer> reLunGrpNoList = new ArrayList<Integer>();
		
		List<Integer> lunGrpNoListOfModeOn = hostAffinity
				.getLunGrpNoForIscsiFromAffinityModeOnList(port.getPortID(), 
									iscsiHostList, iscsiName);
		List<Integer> lunGrpNoListOfModeOff = hostAffinity
				.getLunGrpNoFromAffinityModeOffList(port.getPortID());
		List<Integer> lunGrpNoListOfHostAffinity = hostAffinity
				.getLunGrpNoForIscsiFromHostAffinityPortList(port.getPortID(), 
									iscsiHostList, iscsiName);
		
		reLunGrpNoList.addAll(lunGrpNoListOfModeOn);
		for (Integer lunGrp : lunGrpNoListOfModeOff){
			if (!reLunGrpNoList.contains(lunGrp)) {
				reLunGrpNoList.add(lunGrp);
			}
		}
		
		for (Integer lunGrp : lunGrpNoListOfHostAffinity){
			if (!reLunGrpNoList.contains(lunGrp)) {
				reLunGrpNoList.add(lunGrp);
			}
		}
		
		return reLunGrpNoList;
	}
	
	/**
	 * Lists the storage ports whose visible WWNs include the adapter's. The long becomes
	 * lower-case hex without leading zeros, so 0x10000090fa123456L gives "10000090fa123456", which
	 * is wrapped in a Wwn; if Wwn rejects it, the problem is logged and an empty list returned.
	 * Each RetrieveWWN adds at most one FC_CA port, because the inner loop stops at the first
	 * match.
	 */
	private List<Port> getConnectedFCPortList(long wwnLong, 
					List<RetrieveWWN> retWwnList) {
		List<Port> rePortList = new ArrayList<Port>();
		Wwn wwnEsx = null;
		try {
			wwnEsx = new Wwn(Long.toHexString(wwnLong));
		} catch (IllegalArgumentException e) {
			MethodName methodName = new MethodName(this.getClass(),
							"getConectedFCPortList");
	        CommandLogManager cmdLog = CommandLogManager.getInstance();
	        cmdLog.warning(methodName, e, wwnLong);
			return rePortList;
		}
		
		for (RetrieveWWN retWwn : retWwnList) {
			List<Wwn> wwnList = retWwn.getWWNList();
			for (Wwn wwn : wwnList) {
				if (wwn.equals(wwnEsx)) {
					Port rePort = new Port();
					rePort.setPortID(retWwn.getPortID());
					rePort.setPortType(PortType.FC_CA);
					rePortList.add(rePort);
					break;
				}
			}
		}
		
		return rePortList;
	}
	
	
	
	/**
	 * Finds the storage iSCSI ports that can ping each vNIC address. Addresses InetAddress cannot
	 * resolve are skipped, and each port typed ISCSI_CA, ISCSI_RA or ISCSI_CARA is pinged from the
	 * storage. A port that answers is added once for every address it reaches.
	 */
	private List<Port> getConnectedISCSPortList(Micc micc, 
				List<String> vNicIpaddrList, List<ISCSIPort> iscsiPortList) {
		List<Port> rePortList = new ArrayList<Port>();
		
		for(String vNicIpaddr : vNicIpaddrList) {
			// One Ping per address, reused for every port with only its port ID changed.
			Ping ping = new Ping();
			try {
				ping.setIpAddress(InetAddress.getByName(vNicIpaddr));
			} catch (UnknownHostException e) {
				continue;
			}
			for (ISCSIPort iscsiPort : iscsiPortList) {
				if (iscsiPort.getPortType() != null 
						&& (PortType.ISCSI_CA.equals(iscsiPort.getPortType()) 
								|| PortType.ISCSI_RA.equals(iscsiPort.getPortType()) 
								|| PortType.ISCSI_CARA.equals(iscsiPort.getPortType()))) {
					ping.setPortID(iscsiPort.getPortID());
					boolean isPing = pingIscsiPort(micc, ping);
					if (isPing) {
						rePortList.add(iscsiPort.getPort());
					}
					
				}
			}
		}
		
		return rePortList;
	} // getConnectedISCSPortList
	
	/**
	 * A null reply from MiccAction counts as unreachable.
	 */
	private boolean pingIscsiPort(Micc micc, Ping ping) {
		
		MiccAction miccAction = new MiccAction();
		Ping rePing = miccAction.pingIscsiPort(micc, ping);
		if (rePing == null) {
			return false;
		} else {
			return rePing.isPingSuccess();
		}
	} // pingIscsiPort
	
	/**
	 * create volumes
	 * @param micc Micc
	 * @param lun the CreatedLUN
	 * @param result the result of creating volume
	 */
	public void createVolume(Micc micc, CreatedLUN lun, 
			CreateLunsResult result) {
		
		// The volume list is read before creating, so generated names avoid existing aliases, and
		// again afterwards, so new volumes can be looked up by number with their full details.
		try {
			MiccAction miccAction = new MiccAction();
			List<VolumeDetail> volList = miccAction.getVolumeList(micc);
			Map<String, String> regNameList = getRegisteredNameList(volList);
			CreateVolumeResult reResult = new CreateVolumeResult();
			// lun.getType() selects one of the three creators; each returns the volume numbers
			// made and the RAID groups or TPPs that failed, catching MICC errors itself.
			switch (lun.getType()) {
			case VOLUME_TYPE_STANDARD:
				reResult = createStandardVolume(micc, lun, regNameList);
				break;
			case VOLUME_TYPE_SDV:
				reResult = createSDV(micc, lun, regNameList);
				break;
			case VOLUME_TYPE_TPV:
				reResult = createTPV(micc, lun, regNameList);
				break;
			default:
				// An unknown type ends in the catch below, which marks every requested volume of
				// the LUN as failed with the code of 2010.
				EvcpException ee = new EvcpException(2010);
				ee.setLogMessage("The lun type is illegal. type : [" 
						+ lun.getType() + "]");
				throw ee;
			}
			List<VolumeDetail> newVolList = miccAction.getVolumeList(micc);
			List<CreateLunStatus> resultLunList = createResult
			(newVolList, reResult.getSccessLunNoList(), reResult.getFailedLunList());
			result.setLunStatusList(resultLunList);
		} catch (EvcpException ee) {
			MethodName methodName = new MethodName(getClass(), "createVolume");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			List<CreateLunStatus> resultLunList = 
				createErrorResult(lun, ee.getStxeMessageCodeString());
			result.setLunStatusList(resultLunList);
		}
	} // createVolume
	
	/**
	 * create the result of creation.
	 * @param regVolList the registered volumes
	 * @param successVolNoList the success list of created volumes
	 * @param failureList the failure list
	 * @return the result of creation
	 */
	private List<CreateLunStatus> createResult(
			List<VolumeDetail> regVolList, 
			List<PositiveInt> successVolNoList, 
			List<FailedCreateLun> failureList) {
		
		// Success entries come first, in creation order, followed by one error entry per volume of
		// each failed RAID group or TPP.
		List<CreateLunStatus> reVolResult = new ArrayList<CreateLunStatus>();
		
		for (PositiveInt sccessVolNo : successVolNoList) {
			// A volume number missing from the refreshed list is reported as an error with code
			// "STXE1009" and no details.
			VolumeDetail volDetail = getVolumeDetail(sccessVolNo, regVolList);
			CreateLunStatus lunSts = new CreateLunStatus();
			if (volDetail != null) {
				lunSts.setRaidGroupNo(convertRaidTppNoString(volDetail));
				lunSts.setVolumeDetail(volDetail);
				lunSts.setResultCreateLun(RESULT_SUCCESS);
			} else {
				lunSts.setRaidGroupNo(null);
				lunSts.setVolumeDetail(null);
				lunSts.setResultCreateLun(RESULT_ERROR);
				lunSts.setErrorCode("STXE1009");
			}
			reVolResult.add(lunSts);
		}
		
		for (FailedCreateLun failure : failureList) {
			// A failure covering three volumes on group 4 becomes three entries, each with group
			// "4" and the failure's stored error code.
			int rgNo = failure.getRaidGroupNo();
			int volCnt = failure.getVolumeCount();
			for (int cnt = 0; cnt < volCnt; cnt ++) {
				CreateLunStatus lunSts = new CreateLunStatus();
				lunSts.setRaidGroupNo(String.valueOf(rgNo));
				lunSts.setVolumeDetail(null);
				lunSts.setResultCreateLun(RESULT_ERROR);
				lunSts.setErrorCode(failure.getMiccErrorCode());
				reVolResult.add(lunSts);
			}
		}
		
		return reVolResult;
	} // createResult
	
	/**
	 * get the volumeDetail of created Lun.
	 * @param createdLunNo the No of created Lun
	 * @param regVolumeDetailList list of registered volumeDetail
	 * @return volumeDetail
	 */
	private VolumeDetail getVolumeDetail(PositiveInt createdLunNo, 
					List<VolumeDetail> regVolumeDetailList) {
		
		// Matches by PositiveInt equality and passes over entries without a volume number; returns
		// null when the number is absent.
		for (VolumeDetail regVolumeDetail : regVolumeDetailList) {
			PositiveInt volNo = regVolumeDetail.getVolumeNo();
			if (volNo != null) {
				if (createdLunNo.equals(volNo)) {
					return regVolumeDetail;
				}
			}
		}
		return null;
	} // getVolumeDetail
	
	/**
	 * convert from the Lun information to the the string of RAID and TPP No.
	 * @param volDetail Lun information
	 * @return the string of RAID and TPP No
	 */
	private String convertRaidTppNoString(VolumeDetail volDetail) {
		
		// RAID group numbers [1, 2] give "1, 2"; with no RAID group the TPP number is used, and
		// with neither the result is "-".
		List<PositiveInt> rgNoList = volDetail.getRaidGroupNoList();
		
		StringBuilder sb = new StringBuilder("");
		
		if (rgNoList == null || rgNoList.isEmpty()) {
			if (volDetail.getTPPNo() != null) {
				sb.append(volDetail.getTPPNo().toString());
				return sb.toString();
			} else {
				return "-";
			}
		}
		
		for (int rgCnt = 0; rgCnt < rgNoList.size(); rgCnt ++) {
			if (rgCnt != 0) {
				sb.append(", ");
			}
			sb.append(rgNoList.get(rgCnt).toString());
		}
		
		return sb.toString();
	} // convertRaidTppNoString
	
	/**
	 * create the result of the failure
	 * @param lun the CreatedLUN
	 * @param errorCode the error code
	 * @return the result of the failure
	 */
	public List<CreateLunStatus> createErrorResult(CreatedLUN lun, 
															String errorCode) {
		// Expands the request into one status per volume: two RaidTppCreatedLUN entries asking for
		// 2 and 1 volumes give three entries, each carrying its RAID group or TPP number as text
		// and the given code.
		List<CreateLunStatus> reList = new ArrayList<CreateLunStatus>();
		List<RaidTppCreatedLUN> raidTppList = lun.getRaidTppList();
		for (RaidTppCreatedLUN raidTpp : raidTppList) {
			int raidTppNo = raidTpp.getNo();
			int volCnt = raidTpp.getCount();
			for (int cnt = 0; cnt < volCnt; cnt ++) {
				CreateLunStatus reSts = new CreateLunStatus();
				reSts.setRaidGroupNo(String.valueOf(raidTppNo));
				reSts.setVolumeDetail(null);
				reSts.setErrorCode(errorCode);
				// A "-" code gives result -1 instead of RESULT_ERROR; elsewhere in this class only
				// volumes whose code is "-" go on to the datastore, rescan-error and path policy
				// steps.
				if (errorCode.equals("-")) {
					reSts.setResultCreateLun(-1);
				} else {
					reSts.setResultCreateLun(RESULT_ERROR);
				}
				reList.add(reSts);
			}
		}
		
		return reList;
	} // createErrorResult
	
	/**
	 * check whether one volume is created
	 * @param lun the CreatedLUN
	 * @return if one volume is created, return true
	 */
	private boolean isCreateOneVolume(CreatedLUN lun) {
		// True only for exactly one RAID group or TPP entry that asks for exactly one volume; the
		// user's name is then used unchanged instead of numbered names.
		List<RaidTppCreatedLUN> raidTppList = lun.getRaidTppList();
		if (raidTppList.size() != 1) {
			return false;
		} else {
			if (raidTppList.get(0).getCount() != 1) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	/**
	 * create the standard volume.
	 * @param micc Micc
	 * @param lun the CreatedLUN
	 * @param regNameList the name list of registered volume
	 * @return the result of creation
	 */
	private CreateVolumeResult createStandardVolume(Micc micc, CreatedLUN lun, 
					Map<String, String> regNameList) {
		
		CreateVolumeResult reResult = new CreateVolumeResult();
		MiccAction miccAction = new MiccAction();
		// Decided once for the whole request, so every getNewLunName call below numbers names
		// unless the request is a single volume.
		boolean oneFlag = isCreateOneVolume(lun);
		
		for (RaidTppCreatedLUN raid : lun.getRaidTppList()) {
			// isEvcpResource is set by checkResourceName from the RAID group's name; a group that
			// is not allowed fails all its volumes with the code of 2013, and no storage call is
			// made for it.
			if (!raid.isEvcpResource()) {
				// if the RAID is not created by EVCP
				MethodName methodName = new MethodName(getClass(),
						"createStandardVolume");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "The RAID is not the Resource of EVCP. "
							+ "[rgNo : " + raid.getNo() + "]";
				cmdLog.warning(methodName, param);
				FailedCreateLun failed = new FailedCreateLun();
				failed.setRaidGroupNo(raid.getNo());
				failed.setVolumeCount(raid.getCount());
				EvcpException ee = new EvcpException(2013);
				failed.setMiccErrorCode(ee.getStxeMessageCodeString());
				reResult.addFailedLunList(failed);
				continue;
			}
			List<AdditionalVolume> stdList = new ArrayList<AdditionalVolume>();
			for (int lunCnt = 0; lunCnt < raid.getCount(); lunCnt ++) {
				AdditionalVolume std = new AdditionalVolume();
				// Each call reserves the name it returns in regNameList, so volumes in later
				// groups of the same request get different names.
				String newLunName = getNewLunName(lun.getLunName(), regNameList, oneFlag);
				std.setAliasName(newLunName);
				long size = lun.getLunSize();
				String sizeUnit = lun.getSizeUnit();
				// The size text is the number followed by the unit text, so 100 with unit u gives
				// "100" + u, which Size.valueOf parses.
				Size lunSize = Size.valueOf(String.valueOf(size) + sizeUnit);
				std.setSize(lunSize);
				if (lun.isEncryption()) {
					std.setEncryptionOn();
				}
				stdList.add(std);
			}
			List<PositiveInt> lunNoList = new ArrayList<PositiveInt>();
			try {
				// All volumes of one RAID group go in one call; if it throws, the whole group's
				// count is recorded as failed with the MICC message code, and the next group is
				// still tried.
				lunNoList = miccAction.createStandardVolume
				(micc, raid.getNo(), stdList);
				reResult.addAllSccessLunNoList(lunNoList);
			} catch (ETLException e) {
				MethodName methodName = new MethodName(getClass(),
																"createStandardVolume");
		        CommandLogManager cmdLog = CommandLogManager.getInstance();
		        cmdLog.warning(methodName, e);
				FailedCreateLun failed = new FailedCreateLun();
				failed.setRaidGroupNo(raid.getNo());
				failed.setVolumeCount(raid.getCount());
				failed.setMiccErrorCode(e.getMessageCode());
				reResult.addFailedLunList(failed);
			}
		}
		
		return reResult;
		
	} // createStandardVolume
	
	/**
	 * create the SDV volume.
	 * @param micc Micc
	 * @param lun the CreatedLUN
	 * @param regNameList the name list of registered volume
	 * @return the result of creation
	 */
	private CreateVolumeResult createSDV(Micc micc, CreatedLUN lun, 
									Map<String, String> regNameList) {
		
		// Same flow as createStandardVolume, but each volume's size is set as a virtual size on an
		// AdditionalSDV, and creation goes through createSdvVolume.
		CreateVolumeResult reResult = new CreateVolumeResult();
		boolean oneFlag = isCreateOneVolume(lun);
		
		for (RaidTppCreatedLUN raid : lun.getRaidTppList()) {
			if (!raid.isEvcpResource()) {
				// if the RAID is not created by EVCP
				MethodName methodName = new MethodName(getClass(),
									"createSDV");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "The RAID is not the Resource of EVCP. "
							+ "[rgNo : " + raid.getNo() + "]";
				cmdLog.warning(methodName, param);
				FailedCreateLun failed = new FailedCreateLun();
				failed.setRaidGroupNo(raid.getNo());
				failed.setVolumeCount(raid.getCount());
				EvcpException ee = new EvcpException(2013);
				failed.setMiccErrorCode(ee.getStxeMessageCodeString());
				reResult.addFailedLunList(failed);
				continue;
			}
			List<AdditionalSDV> sdvList = new ArrayList<AdditionalSDV>();
			for (int lunCnt = 0; lunCnt < raid.getCount(); lunCnt ++) {
				AdditionalSDV sdv = new AdditionalSDV();
				String newLunName = getNewLunName(lun.getLunName(), regNameList, oneFlag);
				sdv.setAliasName(newLunName);
				long size = lun.getLunSize();
				String sizeUnit = lun.getSizeUnit();
				Size lunSize = Size.valueOf(String.valueOf(size) + sizeUnit);
				sdv.setVirtualSize(lunSize);
				if (lun.isEncryption()) {
					sdv.setEncryptionOn();
				}
				sdvList.add(sdv);
			}

			MiccAction miccAction = new MiccAction();
			List<PositiveInt> lunNoList = new ArrayList<PositiveInt>();
			try {
				lunNoList = miccAction.createSdvVolume(micc, raid.getNo(), sdvList);
				reResult.addAllSccessLunNoList(lunNoList);
			} catch (ETLException e) {
				MethodName methodName = new MethodName(getClass(),
																"createStandardVolume");
		        CommandLogManager cmdLog = CommandLogManager.getInstance();
		        cmdLog.warning(methodName, e);
				FailedCreateLun failed = new FailedCreateLun();
				failed.setRaidGroupNo(raid.getNo());
				failed.setVolumeCount(raid.getCount());
				failed.setMiccErrorCode(e.getMessageCode());
				reResult.addFailedLunList(failed);
			}
		}
		
		return reResult;
		
	} // createSDV
	
	/**
	 * create the TPV volume.
	 * @param micc Micc
	 * @param lun the CreatedLUN
	 * @param regNameList the name list of registered volume
	 * @return the result of creation
	 */
	private CreateVolumeResult createTPV(Micc micc, CreatedLUN lun, 
			Map<String, String> regNameList) {

		// Same flow for TPV volumes on TPPs, except that encryption is never set here and the
		// allowed flag comes from TPP names.
		CreateVolumeResult reResult = new CreateVolumeResult();
		boolean oneFlag = isCreateOneVolume(lun);
		
		for (RaidTppCreatedLUN raid : lun.getRaidTppList()) {
			if (!raid.isEvcpResource()) {
				// if the TPP is not created by EVCP
				MethodName methodName = new MethodName(getClass(),
									"createTPV");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "The TPP is not the Resource of EVCP. "
							+ "[tppNo : " + raid.getNo() + "]";
				cmdLog.warning(methodName, param);
				FailedCreateLun failed = new FailedCreateLun();
				failed.setRaidGroupNo(raid.getNo());
				failed.setVolumeCount(raid.getCount());
				EvcpException ee = new EvcpException(2013);
				failed.setMiccErrorCode(ee.getStxeMessageCodeString());
				reResult.addFailedLunList(failed);
				continue;
			}
			List<AdditionalTPV> tpvList = new ArrayList<AdditionalTPV>();
			for (int lunCnt = 0; lunCnt < raid.getCount(); lunCnt ++) {
				AdditionalTPV tpv = new AdditionalTPV();
				String newLunName = getNewLunName(lun.getLunName(), regNameList, oneFlag);
				tpv.setAliasName(newLunName);
				long size = lun.getLunSize();
				String sizeUnit = lun.getSizeUnit();
				Size lunSize = Size.valueOf(String.valueOf(size) + sizeUnit);
				tpv.setSize(lunSize);
				tpvList.add(tpv);
			}
			MiccAction miccAction = new MiccAction();
			List<PositiveInt> lunNoList = new ArrayList<PositiveInt>();
			try {
				lunNoList = miccAction.createTpvVolume(micc, raid.getNo(), tpvList);
				reResult.addAllSccessLunNoList(lunNoList);
			} catch (ETLException e) {
				MethodName methodName = new MethodName(getClass(),
																"createStandardVolume");
		        CommandLogManager cmdLog = CommandLogManager.getInstance();
		        cmdLog.warning(methodName, e);
				FailedCreateLun failed = new FailedCreateLun();
				failed.setRaidGroupNo(raid.getNo());
				failed.setVolumeCount(raid.getCount());
				failed.setMiccErrorCode(e.getMessageCode());
				reResult.addFailedLunList(failed);
			}
		}
		
		return reResult;

	} // createTPV
	
	/**
	 * get the registered volume name list.
	 * @param regVolList the registered volumes
	 * @return the map of the registered volume names
	 */
	private Map<String, String> getRegisteredNameList(List<VolumeDetail> regVolList) {
		
		// Map used as a set of existing alias names: values stay null, and getNewLunName reads and
		// adds only keys.
		Map<String, String> registeredNameList = new HashMap<String, String>();
		
		for (VolumeDetail regVol : regVolList) {
			registeredNameList.put(regVol.getAliasName(), null);
		}
		
		return registeredNameList;
	} // getRegisteredNameList
	
	/**
	 * get the new LUN Name according to user set creation LUN Name.
	 * @param name the LUN name which is set by the user
	 * @param regVolNameList the list of name of registered volume
	 * @param oneFlag true if only one volume is created
	 * @return the new LUN name
	 */
	private String getNewLunName(String name, 
			Map<String, String> regVolNameList, boolean oneFlag) {
		
		String reNewName = "";
		
		// A single-volume request keeps the user's name as given, without checking it against
		// existing names.
		if (oneFlag) {
			return name;
		}
		// Tries name0, name1 and so on, and returns the first unused one. Past 16 characters the
		// name is cut and "~" plus the counter appended: the 16-character "ABCDEFGHIJKLMNOP" with
		// id 0 gives 17 characters, so it keeps 16 - 1 - 1 = 14 characters and yields
		// "ABCDEFGHIJKLMN~0".
		for (int id = 0; id < Integer.MAX_VALUE; id ++) {
			StringBuilder sbName = new StringBuilder(name + id);
			if (sbName.length() > 16) {
				int idLength = String.valueOf(id).length();
				String subName = sbName.substring(0, name.length() - idLength - 1);
				sbName = new StringBuilder(subName + "~" + id);
			}
			if (!regVolNameList.containsKey(sbName.toString())) {
				reNewName = sbName.toString();
				// Reserving the name makes the next volume of this request move on to another
				// number.
				regVolNameList.put(reNewName, null);
				break;
			}
		}
		return reNewName;
	} // getNewLunName
	
	/**
	 * Maps the created volumes into affinity groups and returns the groups used. With no group
	 * given, it creates a new group holding every created volume at LUNs startLun, startLun + 1,
	 * and so on. With groups given, it adds the volumes to each at the lowest free LUNs from
	 * startLun; a group whose read or update throws ETLException is recorded in mappingErrorMap
	 * and skipped. An ETLException while creating a new group propagates.
	 */
	public List<PositiveInt> addVolumeToAG (Micc micc, 
											List<PositiveInt> lgNoListForMapping, 
											CreateLunsResult result,
											int startLun,
											Map<PositiveInt, ETLException> mappingErrorMap) 
										throws ETLException {
		
		List<PositiveInt> reList = new ArrayList<PositiveInt>();
		
		List<CreateLunStatus> createLunResultList = result.getLunStatusList();
		MiccAction miccAction = new MiccAction();
		
		if (lgNoListForMapping.isEmpty()) {
			
			// create a new affinity group with the created volumes
			List<AffinityGroupLunMappingVolume> agMappingVolList = 
										createAffinityGroupLunMappingVolumeList(
												createLunResultList, startLun, null);
			
			AffinityGroupLunMapping agMapping = new AffinityGroupLunMapping();
			agMapping.addAllVolume(agMappingVolList);
			
			// The new group's number is the only entry of the returned list.
			PositiveInt lgNo =  miccAction.addAffinityGroup(micc, agMapping);
			reList.add(lgNo);
			
		} else {
			
			for (PositiveInt lgNoForMapping : lgNoListForMapping) {
				
				try {
				
					Map<Integer, Integer> lunNoMap = null;
					AffinityGroupLunMapping agLunMapping = 
							miccAction.getAffinityMappingThrowsETLException(micc, lgNoForMapping.intValue());
					// LUN numbers already used in this group, so that new volumes are placed
					// around them.
					lunNoMap = getLunNoMap(agLunMapping.getVolume());
					// add the created volumes to the existing affinity group
					List<AffinityGroupLunMappingVolume> agMappingVolList = 
								createAffinityGroupLunMappingVolumeList(createLunResultList, startLun, lunNoMap);
					if (!agMappingVolList.isEmpty()) {
						miccAction.addMappingAffinityGroup(micc, lgNoForMapping, agMappingVolList);
						reList.add(lgNoForMapping);
					} else {
						// Emptiness depends only on whether any status has a volume number, so
						// this happens at the first group or not at all, and the caller then gets
						// null instead of a list.
						return null;
					}
					
				} catch (ETLException e) {
					mappingErrorMap.put(lgNoForMapping, e);
				}
			}
		}
		
		return reList;
	} // addVolumeToAG
	
	/**
	 * Builds a mapping entry for every status that has a volume number, in list order; failed
	 * statuses are skipped and use no LUN number. Without lunNoMap the numbers run on from
	 * startLun; with it each volume takes the next free number. With startLun 0, used {0, 1, 3}
	 * and two volumes, they get LUNs 2 and 4.
	 */
	private List<AffinityGroupLunMappingVolume> createAffinityGroupLunMappingVolumeList(
			List<CreateLunStatus> createLunResultList, int startLun, Map<Integer, Integer> lunNoMap) {
		
		List<AffinityGroupLunMappingVolume> agMappingVolList = 
				new ArrayList<AffinityGroupLunMappingVolume>();
		
		int currentLunNo = startLun;
		
		for (CreateLunStatus createLunResult : createLunResultList) {
			PositiveInt volNo = createLunResult.getVolumeNo();
			if (volNo != null) {
				if (lunNoMap != null) {
					currentLunNo = getLunNo(currentLunNo, lunNoMap);
				}
				AffinityGroupLunMappingVolume agMappingVol = 
									new AffinityGroupLunMappingVolume();
				agMappingVol.setVolumeNo(volNo);
				// -1 from getLunNo means no free number was found, and the entry is then sent with
				// no LUN set.
				if (currentLunNo == -1) {
					agMappingVol.setLun(null);
				} else {
					agMappingVol.setLun(PositiveInt.valueOf(currentLunNo));
				}
				agMappingVolList.add(agMappingVol);
				currentLunNo++;
			}
		}
		
		return agMappingVolList;
	}
	
	/**
	 * Returns the smallest number at or above currentLunNo that lunNoMap does not contain, for
	 * example 2 for 0 with {0, 1}.
	 */
	private int getLunNo(int currentLunNo, Map<Integer, Integer> lunNoMap) {
		int lunNo = currentLunNo;
		while (currentLunNo < Integer.MAX_VALUE) {
			if (!lunNoMap.containsKey(lunNo)) {
				return lunNo;
			}
			lunNo++;
		}
		return -1;
	}
	
	/**
	 * get the device path.
	 * @param hostDiskList List of host scsi disk
	 * @param storage the storage information
	 * @param uid UID of the created Lun
	 * @return the device path
	 */
	public String getDevicePath(List<HostScsiDisk> hostDiskList, 
			StorageInformation storage, String uid) {
		
		// Finds the host disk of a created volume: it must be a disk UtilityAction recognises as
		// this storage type, match the storage's product ID and serial, and report the volume UID.
		// The given UID is lower-cased first and compared exactly, so the UID from UtilityAction
		// must be lower case to match. Returns null when no disk fits; the private getDevicePath
		// retries on null.
		UtilityAction util = UtilityAction.getInstance();
		uid = uid.toLowerCase();
		for (HostScsiDisk hostDisk : hostDiskList) {
			if(!util.isLunOfETERNUS(hostDisk)) {
				continue;
			}
			String productName = util.getProductName(hostDisk);
			String serialNum = util.getSerialNumber(hostDisk);
			
			if (storage.getProductId().equals(productName)
					&& storage.getSerial().equals(serialNum)) {
				String volUid = util.getVolumeUid(hostDisk);
				if (!uid.equals(volUid)) {
					continue;
				} else {
					return hostDisk.getDevicePath();
				}
			}
		}
		return null;
	} // getDevicePath
	
	/**
	 * create the datastores.
	 * @param param the parameter of CreateLunWizard
	 * @param result the result of the datastore creation
	 * @param micc Micc
	 */
	public void createDatastores(CreateLunsParameter param, CreateLunsResult result,
												Micc micc) {
		// Runs the host side after volumes are created and mapped: connect to the server, rescan
		// hosts, create VMFS datastores if asked, rescan again, copy rescan errors into the
		// results, set the path policy, disconnect. Nothing is done when every mapping failed.
		MethodName methodName = new MethodName(getClass(), "createDatastores");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "param=" + param);
		EsxAction esx = new EsxAction();
		try {
			if (result.isFailureAllMapping()) {
				return ;
			}
			ServerInformation server = param.getServer();
			// The decrypted password is written back into param's ServerInformation before
			// connecting, so that object holds plain text afterwards.
			server.setPassword(new Crypt().decrypt(server.getPassword()));
			esx.connectVCS(server);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			updateDatastoreResult(result, RESULT_ERROR, 
					ee.getStxeMessageCodeString());
			return;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			return;
		}
		// getHostHbaRescan fills createDsHostMap with the hosts of the selected paths; the map it
		// returns holds other hosts that share one of their LUN groups, or is null when that
		// lookup failed.
		Map<String, ManagedObjectReference> createDsHostMap = 
				new HashMap<String, ManagedObjectReference>();
		Map<String, ManagedObjectReference> rescanHostMap =
				getHostHbaRescan(param, esx, micc, createDsHostMap);
		Map<String, EvcpException> rescanErrorMap = new HashMap<String, EvcpException>();
		// Every selected host is rescanned first. A null entry records success; a failure records
		// the real error when datastores are requested, otherwise code 2015. createDatastore skips
		// hosts with a recorded error.
		for (Map.Entry<String, ManagedObjectReference> createDsHost : createDsHostMap.entrySet()) {
			try {
				HostConfigManager hostConfigMgr = esx.getHostConfigManager(createDsHost.getValue());
				ManagedObjectReference hostStorageSystem = hostConfigMgr.getStorageSystem();
				esx.rescanAllHba(hostStorageSystem);
				rescanErrorMap.put(createDsHost.getKey(), null);
			} catch (EvcpException ee) {
				cmdLog.warning(methodName, ee, 
						ee.getLogMessage() + "host : " + createDsHost.getKey());
				if (param.isDatastoreFlag()) {
					rescanErrorMap.put(createDsHost.getKey(), ee);
				} else {
					rescanErrorMap.put(createDsHost.getKey(), new EvcpException(2015));
				}
			} catch (Exception e) {
				cmdLog.warning(methodName, e, "host : " + createDsHost.getKey());
				if (param.isDatastoreFlag()) {
					rescanErrorMap.put(createDsHost.getKey(), new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR));
				} else {
					rescanErrorMap.put(createDsHost.getKey(), new EvcpException(2015));
				}
			}
		}
		
		// After datastore creation the selected hosts are rescanned again, and the other hosts are
		// rescanned in all cases; failures in these later rescans overwrite entries with code
		// 2015.
		if (param.isDatastoreFlag()) {
			createDatastore(esx, param, result, createDsHostMap, rescanErrorMap);
			allHostRescan(createDsHostMap, esx, rescanErrorMap);
		}
		allHostRescan(rescanHostMap, esx, rescanErrorMap);
		// checkRescan copies one recorded rescan error onto every volume whose code is still "-".
		checkRescan(result, rescanErrorMap);
		
		Map<String, ManagedObjectReference> allDsHostMap =
				new HashMap<String, ManagedObjectReference>();
		// The path policy is set on both sets of hosts; rescanHostMap may be null, hence the
		// check.
		allDsHostMap.putAll(createDsHostMap);
		if (rescanHostMap != null) {
			allDsHostMap.putAll(rescanHostMap);
		}
		
		setLunPathPolicy(esx, param, result, allDsHostMap);
		
		esx.disconnectVCS();
		cmdLog.end(methodName);
	} // createDatastores
	
	/**
	 * Rescans every host in hostMap, if the map is non-null; a host whose rescan throws
	 * EvcpException gets code 2015 in rescanErrorMap, replacing any null success entry from an
	 * earlier rescan.
	 */
	private void allHostRescan(Map<String, ManagedObjectReference> hostMap, 
			EsxAction esx, Map<String, EvcpException> rescanErrorMap) {
		
		if (hostMap != null) {
			for (Map.Entry<String, ManagedObjectReference> rescanHost : hostMap.entrySet()) {
				try {
					HostConfigManager hostConfigMgr = esx.getHostConfigManager(rescanHost.getValue());
					ManagedObjectReference hostStorageSystem = hostConfigMgr.getStorageSystem();
					esx.rescanAllHba(hostStorageSystem);
				} catch (EvcpException ee) {
					MethodName methodName = new MethodName(getClass(), "allHostRescan");
					CommandLogManager cmdLog = CommandLogManager.getInstance();
					cmdLog.warning(methodName, ee, ee.getLogMessage());
					rescanErrorMap.put(rescanHost.getKey(), new EvcpException(2015));
				}
			}
		}
		
	}
	/**
	 * wait.
	 */
	public synchronized void waitTest(long msec) {
		try {
			wait(msec);
		} catch (java.lang.InterruptedException ignore) {
			// no operation.
		}
	}
	/**
	 * create the datastore
	 * @param esx
	 * @param param
	 * @param result
	 */
	private void createDatastore(EsxAction esx, CreateLunsParameter param, 
			CreateLunsResult result, Map<String, ManagedObjectReference> createDsHostMap, 
			Map<String, EvcpException> rescanErrorMap) {
		
		// Creates one VMFS datastore per volume whose code is "-", trying the selected hosts in
		// map order until one succeeds. Hosts whose rescan failed are skipped, and each failure is
		// kept in dsError, so if no host succeeds the last failure becomes the volume's error
		// code.
		MethodName methodName = new MethodName(getClass(), "createDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		
		List<CreateLunStatus> lunResultList = result.getLunStatusList();
		for (CreateLunStatus lunResult : lunResultList) {
			if (!lunResult.getErrorCode().equals("-")) {
				continue;
			}
			boolean dsSuccessFlag = false;
			EvcpException dsError = null;
			// The datastore is made on one host only: the break at the end of the loop body is
			// reached just after a successful create, since every failure path continues. The
			// rescans run afterwards over the same hosts.
			for (Map.Entry<String, ManagedObjectReference> createDsHost : createDsHostMap.entrySet()) {
				try {
					if (rescanErrorMap.get(createDsHost.getKey()) != null) {
						dsError = rescanErrorMap.get(createDsHost.getKey());
						continue;
					}
					HostConfigManager hostConfigMgr = 
							esx.getHostConfigManager(createDsHost.getValue());
					ManagedObjectReference hostDatastoreSystem = hostConfigMgr.getDatastoreSystem();
					List<HostScsiDisk> hostScsiDiskList = esx.getHostScsiDisk(hostDatastoreSystem);
					
					// Looks up the volume's device path on this host, retrying while the new disk
					// is not yet listed.
					String devicePath = getDevicePath(esx, param, lunResult, hostScsiDiskList, 
							hostDatastoreSystem, hostConfigMgr);
					if (devicePath == null) {
						String logMsg = "devicePath is not found. "
								+ "[storage : " 
								+ param.getStorageList().get(0).toString()
								+ "], [volumeNo : " + lunResult.getVolumeNo() 
								+ "], [host : " + createDsHost.getKey() + "]";
						cmdLog.warning(methodName, logMsg);
						dsError = new EvcpException(2014);
						continue;
					}
					List<VmfsDatastoreOption> vmfsDatastoreOptionList = 
								esx.getVmfsDatastoreOptionList(hostDatastoreSystem, devicePath);
					if (vmfsDatastoreOptionList == null || vmfsDatastoreOptionList.isEmpty()) {
						String logMsg = "vmfsDatastoreOptionList is null or empty. "
								+ "[devicePath : " + devicePath + "]"
								+ "[host : " + createDsHost.getKey() + "]";
						cmdLog.warning(methodName, logMsg);
						dsError = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
						continue;
					}
					// The first option offered for the device is taken, and only a
					// VmfsDatastoreCreateSpec is accepted, since that is what createVmfsDatastore
					// takes.
					VmfsDatastoreOption vmfsDatastoreOption = vmfsDatastoreOptionList.get(0);
					VmfsDatastoreSpec vmfsDatastoreSpec = vmfsDatastoreOption.getSpec();
					VmfsDatastoreCreateSpec createSpec = null;
					if (vmfsDatastoreSpec instanceof VmfsDatastoreCreateSpec) {
						createSpec = (VmfsDatastoreCreateSpec)vmfsDatastoreSpec;
					} else {
						String logMsg = "VmfsDatastoreSpec is not VmfsDatastoreCreateSpec. "
								+ "[VmfsDatastoreSpec : " + vmfsDatastoreSpec.toString() + "]"
								+ "[host : " + createDsHost.getKey() + "]";
						cmdLog.warning(methodName, logMsg);
						dsError = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
						continue;
					}
					
					// The datastore takes the volume's name as its VMFS volume name.
					createSpec.getVmfs().setVolumeName(lunResult.getName());
					esx.createVmfsDatastore(hostDatastoreSystem, createSpec);
					lunResult.setResultDatastore(RESULT_SUCCESS);
					dsSuccessFlag = true;
				} catch (HostConfigFaultFaultMsg hcffm) {
					cmdLog.warning(methodName, hcffm);
					dsError = new EvcpException(hcffm, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
					continue;
				} catch (NotFoundFaultMsg nffm) {
					cmdLog.warning(methodName, nffm);
					dsError = new EvcpException(nffm, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
					continue;
				} catch (RuntimeFaultFaultMsg rffm) {
					cmdLog.warning(methodName, rffm);
					dsError = new EvcpException(rffm, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
					continue;
				} catch (DuplicateNameFaultMsg dnfm) {
					cmdLog.warning(methodName, dnfm);
					dsError = new EvcpException(dnfm, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
					continue;
				} catch (EvcpException ee) {
					cmdLog.warning(methodName, ee);
					dsError = ee;
					continue;
				} catch (Exception e) {
					cmdLog.warning(methodName, e);
					dsError = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
					continue;
				}
				break;
			}
			// If no host was tried, or none recorded an error, a generic server internal error is
			// used.
			if (!dsSuccessFlag) {
				if (dsError == null) {
					dsError = new EvcpException(CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
				}
				lunResult.setResultDatastore(RESULT_ERROR);
				lunResult.setErrorCode(dsError.getStxeMessageCodeString());
			}
		}
		cmdLog.end(methodName);
	} // createDatastore
	
	/**
	 * For each host, finds the SCSI LUNs of this storage type whose volume UID matches a volume
	 * result, ignoring case, and for volumes whose code is "-" sets the "VMW_PSP_RR" multipath
	 * policy by the LUN's UUID. A failure on one host is logged and the rest of that host is
	 * skipped.
	 */
	private void setLunPathPolicy(EsxAction esx, CreateLunsParameter param, 
			CreateLunsResult result, Map<String, ManagedObjectReference> allDsHostMap) {
		
		MethodName methodName = new MethodName(getClass(), "setLunPathPolicy");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		
		List<CreateLunStatus> lunResultList = result.getLunStatusList();
		UtilityAction util = UtilityAction.getInstance();
		
		for (Map.Entry<String, ManagedObjectReference> createPathPolicyHost : allDsHostMap.entrySet()) {
			try {
				List<ScsiLun> ScsiLunList = esx.getScsiLunList(createPathPolicyHost.getValue());
				HostConfigManager hostConfigMgr = 
						esx.getHostConfigManager(createPathPolicyHost.getValue());
				ManagedObjectReference hostStorageSystem = hostConfigMgr.getStorageSystem();
				for (CreateLunStatus lunResult : lunResultList) {
					for (ScsiLun scsilun : ScsiLunList) {
						if (!util.isLunOfETERNUS(scsilun)) {
							continue;
						}
						
						String volUid = util.getVolumeUid(scsilun);
						if(!lunResult.getVolumeUid().equalsIgnoreCase(volUid)) {
							continue;
						}
						if (lunResult.getErrorCode().equals("-")) {
							HostMultipathInfoLogicalUnitPolicy hostMultipathInfoLogicalUnitPolicy = 
									new HostMultipathInfoLogicalUnitPolicy();
							hostMultipathInfoLogicalUnitPolicy.setPolicy("VMW_PSP_RR");
							esx.setMultipathLunPolicy(hostStorageSystem, scsilun.getUuid(), 
									hostMultipathInfoLogicalUnitPolicy);
							// One matching LUN per volume per host is enough; the scan moves on to
							// the next volume.
							break;
						}
					}
				}
			} catch (EvcpException ee) {
				cmdLog.warning(methodName, ee);
				continue;
			} catch (Exception e) {
				cmdLog.warning(methodName, e);
				continue;
			}
		}
		
	} // setLunPathPolicy

	/**
	 * Takes the first non-null error met while iterating rescanErrorMap, a HashMap, so which host
	 * comes first is not fixed, and writes its code onto every volume whose code is still "-". The
	 * datastore result is left unchanged, so a volume that has a datastore can still end with an
	 * error code.
	 */
	private void checkRescan(CreateLunsResult result, Map<String, EvcpException> rescanErrorMap) {
		
		MethodName methodName = new MethodName(getClass(), "checkRescan");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		
		List<CreateLunStatus> lunResultList = result.getLunStatusList();
		
		EvcpException dsError = null;
		for (Map.Entry<String, EvcpException> rescanError : rescanErrorMap.entrySet()) {
			dsError = rescanError.getValue();
			if (dsError != null) {
				break;
			}
		}
		
		if (dsError != null) {
			for (CreateLunStatus lunResult : lunResultList) {
				if (!lunResult.getErrorCode().equals("-")) {
					continue;
				}
				lunResult.setErrorCode(dsError.getStxeMessageCodeString());
			}
		}
		
		cmdLog.end(methodName);
	}
	
	/**
	 * Calls the public getDevicePath at most three times, using the first storage of param. After
	 * each miss it logs, waits 10 seconds through waitTest and reloads the host's disk list; if
	 * the reload fails it stops and returns null.
	 */
	private String getDevicePath(EsxAction esx, CreateLunsParameter param, 
			CreateLunStatus lunResult, List<HostScsiDisk> hostScsiDiskList, 
			ManagedObjectReference hostDatastoreSystem, HostConfigManager hostConfigMgr) {
		
		String devicePath = null;
		final int retryCnt_max = 3;
		int retryCnt = 0;
		
		while (retryCnt < retryCnt_max) {
			devicePath = getInstance().getDevicePath(hostScsiDiskList, 
					(StorageInformation)param.getStorageList().get(0), 
					lunResult.getVolumeUid());
			if (devicePath != null) {
				break;
			}
			MethodName methodName = new MethodName(getClass(), "createDatastore");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String logMsg = "devicePath is not found. "
					+ "[storage : " 
					+ param.getStorageList().get(0).toString()
					+ "], [volumeNo : " + lunResult.getVolumeNo() 
					+ "], [RetryCnt : " + retryCnt + "]";
			cmdLog.warning(methodName, logMsg);
			
			waitTest(10000);
			hostDatastoreSystem = hostConfigMgr.getDatastoreSystem();
			try {
				hostScsiDiskList = esx.getHostScsiDisk(hostDatastoreSystem);
			} catch (EvcpException ee) {
				cmdLog.warning(methodName, ee);
				break;
			}
			retryCnt ++;
		}
		return devicePath;
	}
	
	/**
	 * update the datastore result
	 * @param result
	 * @param datastoreResult
	 * @param errorCode
	 */
	private void updateDatastoreResult(CreateLunsResult result, int datastoreResult, String errorCode) {
		
		// Only volumes whose creation succeeded receive the datastore result and error code;
		// failed ones keep their own codes.
		List<CreateLunStatus> resultLunList = result.getLunStatusList();
		for (CreateLunStatus resultLun : resultLunList) {
			if (resultLun.getResultCreateLun() == RESULT_SUCCESS) {
				resultLun.setResultDatastore(datastoreResult);
				resultLun.setErrorCode(errorCode);
			}
		}
	} // updateDatastoreResult
	
	/**
	 * update the Path of Host No.
	 * @param micc Micc
	 * @param connectedPath information of the Path
	 */
	public void updatePathHostNo(Micc micc, ConnectedPath connectedPath) {
		
		// Writes the storage's registered host numbers onto the path's records. An FC record
		// always moves on to the next record; for iSCSI, the loop ends at the first record whose
		// host is registered, so later records are not looked up. A lookup failure marks that
		// record's mapping as failed, and the loop goes on.
		MiccAction miccAction = new MiccAction();
		
		for (ConnectedPortAndHba path : connectedPath.getConnectedPortAndHbaList()) {
			try {
				if (path.getHbaType() == HBA_TYPE_FC) {
					// path of the FC
					long wwnLong = Long.valueOf(path.getPortWorldWideName());
					Wwn wwn = new Wwn(Long.toHexString(wwnLong));
					List<WWNHost> regWwnHostList = miccAction.getHostWWNs(micc);
					PositiveInt regWwnHostNo = getRegisteredWwnHostNo(regWwnHostList, wwn);
					if (regWwnHostNo != null) {
						path.setHostNo(regWwnHostNo.intValue());
					}
					continue;
				} else {
					// path of the ISCSI
					String iscsiName = path.getIScsiName();
					String aliasName = path.getIScsiAlias();
					List<ISCSIHost> regIscsiHostList = miccAction.getIscsiHosts(micc);
					PositiveInt hostNo = getRegisteredIscsiHostNo
										(regIscsiHostList, iscsiName, aliasName);
					if (hostNo == null) {
						continue;
					} else {
						path.setHostNo(hostNo.intValue());
					}
				}
			} catch (ETLException etle) {
				MethodName methodName = new MethodName(getClass(), "updatePathHostNo");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "path : " + path.toString();
				cmdLog.warning(methodName, etle, param);
				path.setResultMapping(RESULT_ERROR);
				path.setErrorCode(etle.getMessageCode());
				continue;
			} catch (Exception e) {
				MethodName methodName = new MethodName(getClass(), "updatePathHostNo");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "path : " + path.toString();
				cmdLog.warning(methodName, e, param);
				EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
				path.setResultMapping(RESULT_ERROR);
				path.setErrorCode(ee.getStxeMessageCodeString());
				continue;
			}
			break;
		}
	} // updatePathHostNo
	
	/**
	 * create the host affinity.
	 * @param micc Micc
	 * @param pathList pathList of the target connectionFlag
	 * @param lgNo no of the Access Group
	 * @param result the result of the host affinity
	 * @param isPair true if the path belongs to the pair storage
	 */
	public void createHostAffinity(Micc micc, List<ConnectedPortAndHba> pathList, 
			PositiveInt lgNo, CreateLunsResult result,
			boolean isPair) {
		
		// For each record it finds the host number of its WWN, or of its iSCSI name and alias,
		// registering the host first if missing, then creates host affinity between the record's
		// port, that host and group lgNo. Every record, whether it succeeded or not, is added to
		// result's path status list, and a failure does not stop the others.
		MiccAction miccAction = new MiccAction();
		
		for (ConnectedPortAndHba path : pathList) {
			String portId = path.getPortId();
			try {
				if (path.getHbaType() == HBA_TYPE_FC) {
					// path of the FC
					long wwnLong = Long.valueOf(path.getPortWorldWideName());
					Wwn wwn = new Wwn(Long.toHexString(wwnLong));
					// The host list is read again for each record, so a host registered for an
					// earlier record is found instead of being registered twice.
					List<WWNHost> regWwnHostList = miccAction.getHostWWNs(micc);
					PositiveInt regWwnHostNo = getRegisteredWwnHostNo(regWwnHostList, wwn);
					if (regWwnHostNo == null) {
						// register only an unregistered WWN
						WWNHost wwnHost = new WWNHost();
						wwnHost.setWWN(wwn);
						List<WWNHost> wwnHostList = new ArrayList<WWNHost>();
						wwnHostList.add(wwnHost);
						List<PositiveInt> hostNoList = miccAction.createHostWWNs(micc, wwnHostList);
						// Only one host is registered, so the first returned number is its number.
						regWwnHostNo = hostNoList.get(0);
					}
					
					miccAction.createHostAffinity(micc, 
						PortID.valueOfID(portId), regWwnHostNo, lgNo);
					// The host number is stored on the record only when isPair is true.
					if (isPair) {
						path.setHostNo(regWwnHostNo.intValue());
					}
					path.setResultMapping(RESULT_SUCCESS);
					result.addPathStatusList(path);
				} else {
					// path of the iSCSI
					String iscsiName = path.getIScsiName();
					String aliasName = path.getIScsiAlias();
					List<ISCSIHost> regIscsiHostList = miccAction.getIscsiHosts(micc);
					PositiveInt regIscsiHostNo = getRegisteredIscsiHostNo
										(regIscsiHostList, iscsiName, aliasName);
					if (regIscsiHostNo == null) {
						// register only an unregistered iSCSI name
						ISCSI iscsi = new ISCSI();
						iscsi.setISCSIName(iscsiName);
						FriendlyName friendlyName = new FriendlyName();
						// A null or empty alias leaves the FriendlyName without an alias;
						// getRegisteredIscsiHostNo likewise treats null and empty as equal.
						if (aliasName != null && !aliasName.isEmpty()) {
							friendlyName.setAlias(aliasName);
						}
						ISCSIHost iscsiHost = new ISCSIHost();
						iscsiHost.setISCSI(iscsi);
						iscsiHost.setFriendlyName(friendlyName);
						List<ISCSIHost> iscsiHostList = new ArrayList<ISCSIHost>();
						iscsiHostList.add(iscsiHost);
						List<PositiveInt> hostNoList = 
								miccAction.createIscsiHosts(micc, iscsiHostList);
						regIscsiHostNo = hostNoList.get(0);
					}
					miccAction.createHostAffinity(micc, PortID.valueOfID(portId), 
										regIscsiHostNo, lgNo);
					if (isPair) {
						path.setHostNo(regIscsiHostNo.intValue());
					}
					path.setResultMapping(RESULT_SUCCESS);
					result.addPathStatusList(path);
				}
			} catch (ETLException etle) {
				MethodName methodName = new MethodName(getClass(), "createHostAffinity");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "path : " + path.toString();
				cmdLog.warning(methodName, etle, param);
				path.setResultMapping(RESULT_ERROR);
				path.setErrorCode(etle.getMessageCode());
				result.addPathStatusList(path);
				continue;
			} catch (Exception e) {
				MethodName methodName = new MethodName(getClass(), "createHostAffinity");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "path : " + path.toString();
				cmdLog.warning(methodName, e, param);
				EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
				path.setResultMapping(RESULT_ERROR);
				path.setErrorCode(ee.getStxeMessageCodeString());
				result.addPathStatusList(path);
				continue;
			}
		}
	}
	
	/**
	 * Returns the host number of the first registered WWN host equal to wwn, or null.
	 */
	private PositiveInt getRegisteredWwnHostNo(List<WWNHost> regWwnHostList, Wwn wwn) {
		for (WWNHost regWwnHost : regWwnHostList) {
			Wwn regWwn = regWwnHost.getWWN();
			if (wwn.equals(regWwn)) {
				return regWwnHost.getHostNo();
			}
		}
		return null;
	} // getRegisteredWwnHostNo
	
	/**
	 * A host matches when the iSCSI names are equal and the aliases are equal, with null read as
	 * empty: alias null matches a registered alias of null or "", while "esx1" matches only
	 * "esx1".
	 */
	private PositiveInt getRegisteredIscsiHostNo(List<ISCSIHost> regIscsiHostList, 
								String iscsiName, String aliasName) {
		for (ISCSIHost regIscsiHost : regIscsiHostList) {
			String regIscsiName = regIscsiHost.getISCSIName();
			String regAliasName = regIscsiHost.getAlias();
			if (iscsiName.equals(regIscsiName) && (aliasName == null ? "" : aliasName)
					.equals(regAliasName == null ? "" : regAliasName)) {
				return PositiveInt.valueOf(regIscsiHost.getHostNo());
			}
		}
		return null;
	} // getRegisteredIscsiHostNo
	
	/**
	 * is used in order to determine that is made by 
	 * a name of the registered resource EVCP
	 * @param createdLun
	 * @param micc
	 * @throws EvcpException
	 */
	public void checkResourceName
	(CreatedLUN createdLun, Micc micc) throws EvcpException {
		
		// Marks each RAID group or TPP of the request as allowed or not by its name on the
		// storage. TPV requests look the name up among TPPs and other types among RAID groups; a
		// number not found is marked not allowed, and a found name is allowed when it starts with
		// "evcp" in any case. createStandardVolume, createSDV and createTPV skip entries that are
		// not allowed.
		MiccAction miccAction = new MiccAction();
		List<RaidTppCreatedLUN> raidTppList = createdLun.getRaidTppList();
		
		if (createdLun.getType() != VOLUME_TYPE_TPV) {
			// not TPV case
			List<RaidGroup> regRaidList = miccAction.getRaidGroupList(micc);
			for (RaidTppCreatedLUN raid : raidTppList) {
				String raidName = getRaidGroupName(raid.getNo(), regRaidList);
				if (raidName == null) {
					raid.setEvcpResource(false);
				} else {
					raid.setEvcpResource(
							PATTERN_RESOURCE_NAME.matcher(raidName).find());
				}
			}
		} else {
			// TPV case
			List<TPP> regTppList = miccAction.getTPPList(micc);
			for (RaidTppCreatedLUN tpp : raidTppList) {
				String tppName = getTppName(tpp.getNo(), regTppList);
				if (tppName == null) {
					tpp.setEvcpResource(false);
				} else {
					tpp.setEvcpResource(
							PATTERN_RESOURCE_NAME.matcher(tppName).find());
				}
			}
		}
	}
	
	/**
	 * Returns the name of the first RAID group whose number equals rgNo, or null; groups without a
	 * number are ignored.
	 */
	private String getRaidGroupName(int rgNo, List<RaidGroup> raidGroupList) {
		for (RaidGroup raidGroup : raidGroupList) {
			PositiveInt regRgNo = raidGroup.getNo();
			if (regRgNo != null && regRgNo.equalsTo(rgNo)) {
				return raidGroup.getName();
			}
		}
		return null;
	}
	
	private String getTppName(int tppNo, List<TPP> tppList) {
		for (TPP tpp : tppList) {
			PositiveInt regTppNo = tpp.getNo();
			if (regTppNo != null && regTppNo.equalsTo(tppNo)) {
				return tpp.getName();
			}
		}
		return null;
	}
	
	/**
	 * Set of LUN numbers in use in one affinity group; values stay null, and getLunNo reads only
	 * the keys.
	 */
	public Map<Integer, Integer> getLunNoMap(List<AffinityGroupLunMappingVolume> mappingVolList) {
		
		Map<Integer, Integer> lunNoMap = new HashMap<Integer, Integer>();
		for (AffinityGroupLunMappingVolume mappingVol : mappingVolList) {
			if (mappingVol.getLun() != null) {
				lunNoMap.put(mappingVol.getLun().intValue(), null);
			}
		}
		
		return lunNoMap;
	} // getLunNoMap
	
	/**
	 * One set per group number in lgNoList, in that order; groups not present in mappingList are
	 * left out, so positions match lgNoList only when every group is found.
	 */
	public List<Map<Integer, Integer>> getLunNoMapList(List<Integer> lgNoList, 
			List<AffinityGroupLunMapping> mappingList) {
		
		List<Map<Integer, Integer>> lunNoMapList = new ArrayList<Map<Integer, Integer>>();
		
		for (Integer lgNo : lgNoList) {
			List<AffinityGroupLunMappingVolume> mappingVolList = 
								getAffinityGroupLunMappingList(lgNo, mappingList);
			if (mappingVolList == null) {
				continue;
			}
			lunNoMapList.add(getLunNoMap(mappingVolList));
		}
		
		return lunNoMapList;
	} // getLunNoMapList
	
	/**
	 * Returns the volumes of the first mapping whose group number list contains lgNo, or null.
	 */
	private List<AffinityGroupLunMappingVolume> getAffinityGroupLunMappingList
								(int lgNo, List<AffinityGroupLunMapping> mappingList) {
		
		for (AffinityGroupLunMapping mapping : mappingList) {
			List<PositiveInt> lgNoList = mapping.getAffinityGroupNo();
			if (!lgNoList.contains(PositiveInt.valueOf(lgNo))) {
				continue;
			}
			return mapping.getVolume();
		}
		
		return null;
	} // getAffinityGroupLunMappingList
	
	/**
	 * Maps each host's managed object value to its FC and iSCSI adapters; a host whose adapter
	 * query throws EvcpException is logged and left out, and createConnectedPathList then skips
	 * it.
	 */
	public Map<String, List<HostHostBusAdapter>> getHbaOfFcIscsiMap
					(EsxAction esx, List<EsxHostSystemInfo> selectedHostList) {
		Map<String, List<HostHostBusAdapter>> reHbaMap = 
			new HashMap<String, List<HostHostBusAdapter>>();
		for (EsxHostSystemInfo host : selectedHostList) {
			try {
				ManagedObjectReference morHost = host.getHostSystem();
				List<HostHostBusAdapter> hbaList = 
					esx.getHostBusAdapterListOfFcAndIscsi(morHost);
				reHbaMap.put(morHost.getValue(), hbaList);
			} catch (EvcpException ee) {
				MethodName methodName = new MethodName(getClass(), "getHbaOfFcIscsiMap");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, ee, ee.getLogMessage());
			}
		}
		
		return reHbaMap;
	}
	
	/**
	 * Maps each host's managed object value to whatever getIscsiManager returns for it;
	 * createConnectedPathList and getHostHbaRescan skip adapters whose host has a null value here.
	 */
	public Map<String, ManagedObjectReference> getIscsiMgrMap
					(EsxAction esx, List<EsxHostSystemInfo> selectedHostList) {
		Map<String, ManagedObjectReference> reIscsiMgrMap = 
			new HashMap<String, ManagedObjectReference>();
		for (EsxHostSystemInfo host : selectedHostList) {
			ManagedObjectReference morHost = host.getHostSystem();
			ManagedObjectReference iscsiMgr = esx.getIscsiManager(morHost);
			reIscsiMgrMap.put(morHost.getValue(), iscsiMgr);
		}
		return reIscsiMgrMap;
	}
	
	/**
	 * get the hosts whose HBA is rescanned
	 * @param param
	 * @param esx
	 * @param micc
	 * @param hostMap the hosts of the connected paths, filled by this method
	 * @return the hosts to rescan, or null if the information could not be retrieved
	 */
	private Map<String, ManagedObjectReference> getHostHbaRescan(
			CreateLunsParameter param, EsxAction esx, Micc micc,
			Map<String, ManagedObjectReference> hostMap) {
		
		// Reads every host known to the server along with the storage's port, host and affinity
		// data; null means that read failed, and then no extra hosts are rescanned.
		InformationForHbaRescan rescanInfo = getInformationForHbaRescan(esx, micc);
		if (rescanInfo == null) {
			return null;
		}
		Map<String, List<HostHostBusAdapter>> hbaAndHostMap = rescanInfo.getHbaMap();
		Map<String, EsxHostSystemInfo> hostMorMap = rescanInfo.getHostMorMap();
		List<RetrieveWWN> retWwnList = rescanInfo.getRetWwnList();
		ShowHostAffinityData hostAffinity = rescanInfo.getHostAffinity();
		List<WWNHost> wwnHostList = rescanInfo.getWwnHostList();
		Map<String, ManagedObjectReference> iscsiMgrMap = rescanInfo.getIscsiMgrMap();
		List<ISCSIPort> regIscsiPortList = rescanInfo.getIscsiPortList();
		List<ISCSIHost> iscsiHostList = rescanInfo.getIscsiHostList();
		
		Map<Integer, String> lgNoMap = new HashMap<Integer, String>();
		// Puts the LUN groups (0 and up) of the selected paths into lgNoMap and their hosts into
		// hostMap, which the caller then uses for datastore creation.
		updateLgNoMapAndHostMap(param, lgNoMap, hostMap);
		
		Map<String, ManagedObjectReference> reRescanHostMap = 
			new HashMap<String, ManagedObjectReference>();
		
		// Each other host is checked adapter by adapter; the first adapter that reaches a port
		// with one of the selected LUN groups adds the host and ends its check.
		for (Map.Entry<String, List<HostHostBusAdapter>> hbaAndHost : hbaAndHostMap.entrySet()) {
			if (hostMap.containsKey(hbaAndHost.getKey())) {
				// hosts of the connected paths are handled separately
				continue;
			}
			for (HostHostBusAdapter hba : hbaAndHost.getValue()) {
				if (hba instanceof HostFibreChannelHba) {
					HostFibreChannelHba fcHba = (HostFibreChannelHba)hba;
					List<Port> fcPortList = getConnectedFCPortList(
							fcHba.getPortWorldWideName(), retWwnList);
					List<Integer> lunGrpNoList = getLunGrpNoListOfMappingFCPort(fcPortList, 
							hostAffinity, wwnHostList, fcHba);
					EsxHostSystemInfo esxHost = hostMorMap.get(hbaAndHost.getKey());
					if (updateRescanHostMap(lunGrpNoList, lgNoMap, reRescanHostMap, 
							hbaAndHost.getKey(), esxHost.getHostSystem())) {
						break;
					}
				} else if (hba instanceof HostInternetScsiHba) {
					ManagedObjectReference iscsiMgr = iscsiMgrMap.get(hbaAndHost.getKey());
					// Missing iSCSI port data or a missing iSCSI manager skips this adapter, not
					// the whole host.
					if (regIscsiPortList == null || iscsiMgr == null) {
						continue;
					}
					HostInternetScsiHba iscsiHba = (HostInternetScsiHba)hba;
					List<String> vnicIpaddressList =
						esx.getIpaddressListFromVnics(iscsiMgr, iscsiHba.getDevice());
					if (vnicIpaddressList.isEmpty()) {
						continue;
					}
					List<Port> iscsiPortList = getConnectedISCSPortList
									(micc, vnicIpaddressList, regIscsiPortList);
					List<Integer> lunGrpNoList = getLunGrpNoListOfMappingIscsiPort(
							iscsiPortList, hostAffinity, iscsiHostList, iscsiHba);
					EsxHostSystemInfo esxHost = hostMorMap.get(hbaAndHost.getKey());
					if (updateRescanHostMap(lunGrpNoList, lgNoMap, reRescanHostMap, 
							hbaAndHost.getKey(), esxHost.getHostSystem())) {
						break;
					}
				}
			}
		}
		return reRescanHostMap;
	}
	
	/**
	 * Uses both maps as sets. A path with LUN group 5 adds key 5, while -1 or any other negative
	 * number adds nothing; the host of every port/adapter record is added once, keyed by its
	 * managed object value.
	 */
	private void updateLgNoMapAndHostMap(CreateLunsParameter param, 
			Map<Integer, String> lgNoMap, Map<String, ManagedObjectReference> hostMap) {
		
		for (ConnectedPath path : param.getConnectedPathList()) {
			if (path.getLunGroupNo() >= 0) {
				if (!lgNoMap.containsKey(path.getLunGroupNo())) {
					lgNoMap.put(path.getLunGroupNo(), null);
				}
			}
			for (ConnectedPortAndHba portAndHba : path.getConnectedPortAndHbaList()) {
				if (!hostMap.containsKey(portAndHba.getMorHostSystem().getValue())) {
					hostMap.put(portAndHba.getMorHostSystem().getValue(), portAndHba.getMorHostSystem());
				}
			}
		}
	}
	
	/**
	 * Union of LUN group numbers over all the ports this FC adapter reaches, each number once.
	 */
	private List<Integer> getLunGrpNoListOfMappingFCPort(List<Port> fcPortList, 
			ShowHostAffinityData hostAffinity, List<WWNHost> wwnHostList, HostFibreChannelHba fcHba) {
		
		List<Integer> lunGrpNoList = new ArrayList<Integer>();
		
		for (Port fcPort : fcPortList) {
			List<Integer> lunGrpNoOnePortList = 
				getLunGroupNoOnFcPort(fcPort, hostAffinity, wwnHostList, fcHba.getPortWorldWideName());
			for (Integer lunGrpNoOnePort : lunGrpNoOnePortList) {
				if (!lunGrpNoList.contains(lunGrpNoOnePort)) {
					lunGrpNoList.add(lunGrpNoOnePort);
				}
			}
		}
		return lunGrpNoList;
	}
	
	/**
	 * iSCSI form of getLunGrpNoListOfMappingFCPort, keyed by the adapter's iSCSI name.
	 */
	private List<Integer> getLunGrpNoListOfMappingIscsiPort(List<Port> iscsiPortList, 
			ShowHostAffinityData hostAffinity, List<ISCSIHost> iscsiHostList, HostInternetScsiHba iscsiHba) {
		
		List<Integer> lunGrpNoList = new ArrayList<Integer>();
		
		for (Port iscsiPort : iscsiPortList) {
			List<Integer> lunGrpNoOnePortList = 
				getLunGroupNoOnIscsiPort(iscsiPort, hostAffinity, iscsiHostList, iscsiHba.getIScsiName());
			for (Integer lunGrpNoOnePort : lunGrpNoOnePortList) {
				if (!lunGrpNoList.contains(lunGrpNoOnePort)) {
					lunGrpNoList.add(lunGrpNoOnePort);
				}
			}
		}
		return lunGrpNoList;
	}
	
	/**
	 * Fetches in one pass what getHostHbaRescan needs: all hosts from the server's object content,
	 * their adapters, a host lookup by managed object value and their iSCSI managers, plus the
	 * storage's WWN visibility, host affinity, WWN hosts, iSCSI ports and iSCSI hosts. Any
	 * exception discards the partly filled object and returns null.
	 */
	private InformationForHbaRescan getInformationForHbaRescan(EsxAction esx, Micc micc) {
		
		InformationForHbaRescan hbaRescan = new InformationForHbaRescan();
		
		try {
			List<ObjectContent> objContentList = esx.getObjectContent();
			List<EsxHostSystemInfo> allHostList = 
				UtilityAction.getInstance().getHostSystemReference(objContentList);
			hbaRescan.setHbaMap(getInstance().getHbaOfFcIscsiMap(esx, allHostList));
			hbaRescan.setHostMorMap(UtilityAction.getInstance().getEsxHostMap(allHostList));
			hbaRescan.setIscsiMgrMap(getInstance().getIscsiMgrMap(esx, allHostList));
			
			MiccAction miccAction = new MiccAction();
			hbaRescan.setRetWwnList(miccAction.visibleRetrieveAllForFcHost(micc));
			hbaRescan.setHostAffinity(getInstance().getHostAffinityList(micc));
			hbaRescan.setWwnHostList(miccAction.getHostWWNList(micc));
			hbaRescan.setIscsiPortList(miccAction.getISCSIPortList(micc));
			hbaRescan.setIscsiHostList(miccAction.getISCSIHostList(micc));
			return hbaRescan;
		} catch (EvcpException ee) {
			MethodName methodName = new MethodName(getClass(), "getInformationForHbaRescan");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, ee);
			return null;
		} catch (Exception e) {
			MethodName methodName = new MethodName(getClass(), "getInformationForHbaRescan");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e);
			return null;
		}
		
	}
	
	/**
	 * Adds the host and returns true when one of its LUN groups is in lgNoMap and the host is not
	 * yet listed; otherwise returns false, and the caller checks the next adapter.
	 */
	private boolean updateRescanHostMap(List<Integer> lunGrpNoList, 
			Map<Integer, String> lgNoMap, Map<String, ManagedObjectReference> reRescanHostMap, 
			String hostValueKey, ManagedObjectReference hostMor) {
		
		for (Integer lunGrpNo : lunGrpNoList) {
			if (lgNoMap.containsKey(lunGrpNo)) {
				if (!reRescanHostMap.containsKey(hostValueKey)) {
					reRescanHostMap.put(hostValueKey, hostMor);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Lists the TPPs, RAID groups and FTRPs for NAS use. The registered ones are read from ESF
	 * over RMI or from the CLI path, depending on esfRmi, and UtilityAction then narrows each list
	 * by the given resource information.
	 */
	public RegisteredResource getNasResourceList(Micc micc, StorageInformation storage, EsfInformation esfRmi,
			List<ResourceInformation> tppResourceList, List<ResourceInformation> raidResourceList, 
			List<ResourceInformation> ftrpResourceList) throws EvcpException {
		
		MethodName methodName = new MethodName(getClass(), "getNasResourceList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "storage=" + storage
						+ ", esfRmi=" + esfRmi
						+ ", tppResourceList=" + tppResourceList
						+ ", raidResourceList=" + raidResourceList
						+ ", ftrpResourceList=" + ftrpResourceList;
		cmdLog.start(methodName, inParam);
		
		RegisteredResource retResource = new RegisteredResource();
		List<RegisteredTpp> tppList = new ArrayList<RegisteredTpp>();
		List<RegisteredRaidGroup> raidList = new ArrayList<RegisteredRaidGroup>();
		List<RegisteredFtrp> ftrpList = new ArrayList<RegisteredFtrp>();
		if (esfRmi.isUseRmi()) {
			// if RMI is used in order to contact the ESF
			tppList = EsfAction.getInstance()
			.getRegisteredTppList(esfRmi, storage);
			raidList = EsfAction.getInstance()
			.getRegisteredRaidGroup(esfRmi, storage);
			ftrpList = EsfAction.getInstance()
			.getRegisteredFtrpList(esfRmi, storage);
		} else {
			// if CLI is used in order to contact the MICC
			tppList = CliMiccAction.getInstance()
			.getRegisteredTppList(micc);
			raidList = CliMiccAction.getInstance()
			.getRegisteredRaidGroup(micc);
			ftrpList = CliMiccAction.getInstance()
			.getRegisteredFtrpList(micc);
		}
		
		List<RegisteredTpp> reTppList = new ArrayList<RegisteredTpp>();
		reTppList = UtilityAction.getInstance().getRegisteredTppList(
						tppResourceList, tppList);
		
		List<RegisteredRaidGroup> reRaidList = new ArrayList<RegisteredRaidGroup>();
		reRaidList = UtilityAction.getInstance().getRegisteredRaidList(
						raidResourceList, raidList);
		
		List<RegisteredFtrp> reFtrpList = new ArrayList<RegisteredFtrp>();
		reFtrpList = UtilityAction.getInstance().getRegisteredFtrpList(
						ftrpResourceList, ftrpList);
		
		retResource.setTppList(reTppList);
		retResource.setRaidList(reRaidList);
		retResource.setFtrpList(reFtrpList);
		cmdLog.end(methodName, "retResource=" + retResource);
		return retResource;
	} // getNasResourceList
	
	/**
	 * Gathers existing NAS volumes on the given TPPs and FTRPs from ESF or the CLI path; TPP
	 * volumes come first, and a null list from either source is skipped.
	 */
	public List<NasVolume> getExistingNasVolumeList(Micc micc, StorageInformation storage,
														EsfInformation esfRmi,List<RegisteredTpp> tppList,
														List<RegisteredFtrp> ftrpList)
														throws EvcpException {
		
		MethodName methodName = new MethodName(getClass(), "getExistingNasVolumeList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "storage=" + storage
						+ ", esfInformation=" + esfRmi
						+ ", tppList=" + tppList
						+ ", ftrpList=" + ftrpList;
		cmdLog.start(methodName, inParam);
		
		List<NasVolume> retVolumeList = new ArrayList<NasVolume>();
		List<NasVolume> tppVolumeList = new ArrayList<NasVolume>();
		List<NasVolume> ftrpVolumeList = new ArrayList<NasVolume>();
		
		if (esfRmi.isUseRmi()) {
			tppVolumeList = EsfAction.getInstance().getExistingNasVolumeList(esfRmi, storage, tppList);
			ftrpVolumeList = EsfAction.getInstance().getFtrpExistingNasVolumeList(esfRmi, storage, ftrpList);
		} else {
			tppVolumeList = CliMiccAction.getInstance().getExistingNasVolumeList(micc, tppList);
			ftrpVolumeList = CliMiccAction.getInstance().getFtrpExistingNasVolumeList(micc, ftrpList);
		}
		
		if (null != tppVolumeList) {
			retVolumeList.addAll(tppVolumeList);
		}
		
		if (null != ftrpVolumeList) {
			retVolumeList.addAll(ftrpVolumeList);
		}
		
		cmdLog.end(methodName, "nasVolumeList=" + retVolumeList);
		return retVolumeList;
	} 
	

	/**
	 * Fetches the shared folders of the given volumes from ESF over RMI or from the CLI path and
	 * returns the list as the delegate returns it.
	 */
	public List<SharedFolder> getExistingSharedFolder(Micc micc, StorageInformation storage,
														EsfInformation esfRmi,
														List<NasVolume> lunList) 
														throws EvcpException {
		
		MethodName methodName = new MethodName(getClass(), "getExistingSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "storage=" + storage 
						+ ", esfInformation=" + esfRmi 
						+ ", lunList=" + lunList;
		cmdLog.start(methodName, inParam);

		List<SharedFolder> retShareFolderList = new ArrayList<SharedFolder>();
		
		if (esfRmi.isUseRmi()) {
			// use rmi
			retShareFolderList = EsfAction.getInstance().getExistingSharedFolder(esfRmi, storage, lunList);
		} else {
			// use CLI
			retShareFolderList = CliMiccAction.getInstance().getExistingSharedFolder(micc, lunList);
		}
		
		cmdLog.end(methodName, "sharedFolderList=" + retShareFolderList);

		return retShareFolderList;
	}
	
	/**
	 * Fills result by checking the NAS volume name through ESF or the CLI path; nothing is
	 * returned.
	 */
	public void checkNasVolume(Micc micc, String name, StorageInformation storage, 
			EsfInformation esfRmi, CheckNasVolumeParameterResult result) {
		
		MethodName methodName = new MethodName(getClass(), "checkNasVolumeParameter");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "name=" + name
						+ ", storage=" + storage
						+ ", esfRmi=" + esfRmi;
		cmdLog.start(methodName, inParam);
		
		if (esfRmi.isUseRmi()) {
			EsfAction.getInstance().checkNasVolume(esfRmi, storage, name, result);
		} else {
			CliMiccAction.getInstance().checkNasVolume(micc, name, result);
		}
		
		cmdLog.end(methodName, "result=" + result);
		
	}
	
	/**
	 * Same dispatch as checkNasVolume, applied to a shared folder name.
	 */
	public void checkSharedFolder(Micc micc, String name, StorageInformation storage, 
			EsfInformation esfRmi, CheckSharedFolderResult result) {
		
		MethodName methodName = new MethodName(getClass(), "checkSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "name=" + name
						+ ", storage=" + storage
						+ ", esfRmi=" + esfRmi;
		cmdLog.start(methodName, inParam);
		
		if (esfRmi.isUseRmi()) {
			EsfAction.getInstance().checkSharedFolder(esfRmi, storage, name, result);
		} else {
			CliMiccAction.getInstance().checkSharedFolder(micc, name, result);
		}
		
		cmdLog.end(methodName, "result=" + result);
		
	}
	
	/**
	 * Creates the NAS volume on a TPP, an FTRP or both: each non-null argument triggers its own
	 * create call, so passing both runs two creations into the same result, and passing neither
	 * creates nothing.
	 */
	public void createNasVolume(Micc micc, StorageInformation storage,
			EsfInformation esfRmi, NasVolume createdNasVolume, 
			RegisteredFtrp ftrp, RegisteredTpp tpp, CreateNasVolResult retNasVolResult) {
		
		MethodName methodName = new MethodName(getClass(), "createNasVolume");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "createdNasVolume=" + createdNasVolume
				+ ", storage=" + storage
				+ ", esfRmi=" + esfRmi
				+ ", ftrp=" + ftrp
				+ ", tpp=" + tpp;
		cmdLog.start(methodName, inParam);
		
		
		if (esfRmi.isUseRmi()) {
			
			if (null != tpp) {
				EsfAction.getInstance().createNasTpv(esfRmi, storage, createdNasVolume, retNasVolResult);
			}
			
			if (null != ftrp) {
				EsfAction.getInstance().createNasFtv(esfRmi, storage, createdNasVolume, retNasVolResult);
			}

		} else {
			
			if (null != tpp) {
				CliMiccAction.getInstance().createNasTpv(micc, createdNasVolume, retNasVolResult);
			}
			
			if (null != ftrp) {
				CliMiccAction.getInstance().createNasFtv(micc, createdNasVolume, retNasVolResult);
			}
		}
		
		cmdLog.end(methodName, "createNasVolResult=" + retNasVolResult);
	}
	
	/**
	 * Creates the shared folder through ESF or the CLI path; nasInterface is passed only on the
	 * CLI path.
	 */
	public void createSharedFolder(Micc micc, StorageInformation storage,
			EsfInformation esfRmi, SharedFolder createdSharedFolder,
			CreateFolderResult retFolderResult, NasInterface nasInterface) {
		
		MethodName methodName = new MethodName(getClass(), "createSharedFolder");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "sharedFolder=" + createdSharedFolder
						+ ", storage=" + storage
						+ ", esfInformation=" + esfRmi
						+ ", nasInterface=" + nasInterface;
		cmdLog.start(methodName, inParam);
		
		if (esfRmi.isUseRmi()) {
			
			EsfAction.getInstance().createSharedFolder(esfRmi, storage, createdSharedFolder, retFolderResult);
		} else {
			
			CliMiccAction.getInstance().createSharedFolder(micc, createdSharedFolder, retFolderResult, nasInterface);
		}
		
		cmdLog.end(methodName, "createFolderResult=" + retFolderResult);
	}
	
	/**
	 * Mounts a shared folder as an NFS datastore on every host in hostList, in order. The first
	 * failure stops the loop and marks the folder's datastore result as failed; hosts already done
	 * keep their datastores.
	 */
	public void createNfsDatastore(NasVolume nasVolume, CreateNfsParameter param, List<ManagedObjectReference> hostList, CreateNfsDatastoreResult createNfsDatastoreResult
			, EsxAction esx) {
		
		MethodName methodName = new MethodName(getClass(), "createNfsDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "nasVolume=" + nasVolume
						+ ", param=" + param
						+ ", hostList" + hostList;
		cmdLog.start(methodName, inParam);
		
		CreateFolderResult folderResult = createNfsDatastoreResult.getFolderStatus();
		NasInterface nasInterface = param.getNasInterface();
		try {
			String sharedFolderName = param.getCreatedSharedFolder().getName();
			HostNasVolumeSpec createSpec = new HostNasVolumeSpec();
			createSpec.setLocalPath(sharedFolderName);
			String remoteHostIp = null;
			// The server address is the interface IP, else the link-local IP, else the global IP;
			// null, "" and "-" count as absent for the first two, and the global IP is used as is.
			if (null != nasInterface.getIp() && !"-".equals(nasInterface.getIp()) && !"".equals(nasInterface.getIp())) {
				remoteHostIp = nasInterface.getIp();
			} else if (null != nasInterface.getLocalLinkIp() && !"-".equals(nasInterface.getLocalLinkIp()) && !"".equals(nasInterface.getLocalLinkIp())) {
				remoteHostIp = nasInterface.getLocalLinkIp();
				
			} else {
				
				remoteHostIp = nasInterface.getGlobalIp();
				
			}
			
			createSpec.setRemoteHost(remoteHostIp);
			// Volume 3 with folder "share1" gives the remote path /mnt/nas/nv3/data/share1; the
			// datastore takes the folder name as its local path.
			createSpec.setRemotePath("/mnt/nas/nv" + nasVolume.getNo() + "/data/" + sharedFolderName);
			createSpec.setAccessMode("readWrite");
			
			for (ManagedObjectReference host : hostList) {
				HostConfigManager hostConfig = esx.getHostConfigManager(host);
				ManagedObjectReference hostDatastoreSystem = hostConfig.getDatastoreSystem();
				esx.createNasDatastore(hostDatastoreSystem, createSpec);
			}
			
			folderResult.setResultDatastore(RESULT_SUCCESS);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			folderResult.setErrorCode(ee.getMessageCodeString());
			folderResult.setResultDatastore(RESULT_ERROR);
			return;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			// A failure other than EvcpException reports the fixed code "5900".
			folderResult.setErrorCode("5900");
			folderResult.setResultDatastore(RESULT_ERROR);
			return;
		} finally {
			// The end log runs both on success and on the early returns.
			cmdLog.end(methodName, "createNfsDatastoreResult=" + createNfsDatastoreResult);
		}

	}
	
	/**
	 * Creates a vVol datastore with the parameter's name and storage container ID on each host in
	 * order; the first failure stops the loop and marks result as failed with the EvcpException
	 * code, or "5900" for any other exception.
	 */
	public void createVvolDatastore(CreateVvolParameter param, 
			List<ManagedObjectReference> hostList, 
			CreateVvolDatastoreResult result, EsxAction esx) {
		
		MethodName methodName = new MethodName(getClass(), "createVvolDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "param=" + param);
		
		try {
			HostDatastoreSystemVvolDatastoreSpec createSpec = 
				new HostDatastoreSystemVvolDatastoreSpec();
			createSpec.setName(param.getDatastoreName());
			createSpec.setScId(param.getSc().getScId());
			
			for (ManagedObjectReference host : hostList) {
				HostConfigManager hostConfig = esx.getHostConfigManager(host);
				ManagedObjectReference hostDatastoreSystem = hostConfig.getDatastoreSystem();
				esx.createVvolDatastore(hostDatastoreSystem, createSpec);
			}
			
			result.setResultVvolVol(RESULT_SUCCESS);
			
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			result.setErrorCode(ee.getMessageCodeString());
			result.setResultVvolVol(RESULT_ERROR);
			return;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			result.setErrorCode("5900");
			result.setResultVvolVol(RESULT_ERROR);
			return;
		} finally {
			cmdLog.end(methodName, "createVvolDatastore=" + result);
		}
	}
}
