/*
 * Collects storage layout from one or more vCenter servers through EsxAction and assembles it into
 * a VcpDataBase keyed by server IP address. For each server, updateVcpDbOfOneServer connects and
 * keeps the host systems whose configuration can be read. It then builds one combined list of SCSI
 * LUN, multipath and topology path pairs for those hosts, and derives from it maps of datastores,
 * virtual machines and host systems keyed by managed object reference value. While those maps are
 * built, the instance field _devInfoList is filled with device information, which MainMiccAction
 * turns into storage information used to update the datastore, VM, host and adapter maps. The
 * helper methods read through the _esx connection opened at the start of updateVcpDbOfOneServer
 * and closed in its finally block, so they only work inside that call.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.action.display.EsxDisplay;
import com.belnonex.storagesystem.evcp.data.AllInformationOfDatastore;
import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.AllInformationOfVirtualMachine;
import com.belnonex.storagesystem.evcp.data.AssingedDatastoreDiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskInfoFromESX;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.RDMInformation;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.VcpDataBase;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.relation.AllInformationOfDatastoreAndHs;
import com.belnonex.storagesystem.evcp.data.relation.DevInfo;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.HbaAndTopology;
import com.belnonex.storagesystem.evcp.data.relation.SCSILunAndHostMultipath;
import com.belnonex.storagesystem.evcp.data.relation.SCSILunAndHostMultipathOfVirtualDisk;
import com.belnonex.storagesystem.evcp.data.relation.StorageInformationByMicc;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MainMiccAction;
import com.vmware.vim25.ArrayOfHostMultipathInfoLogicalUnit;
import com.vmware.vim25.ArrayOfScsiLun;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.HostConfigInfo;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostPlugStoreTopologyDevice;
import com.vmware.vim25.HostPlugStoreTopologyPath;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.ScsiLunDurableName;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VmfsDatastoreInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.ws.WebServiceException;

import org.xml.sax.SAXException;

/**
 * A class to acquire the array in response to the hardware information from ESX
 * 
 */
public class MainAction {

	/** Prefix of the search key of a virtual disk */
	private static final String VIRTUAL_DISK_KEY = "VirtualDisk";
	
	/** Directory path of the file folder */
	private String _vcpPath = "";
	
	/** Package of VirtualDiskRawDiskMappingVer1BackingInfo*/
	private static final String PKG_RDM = "com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo";
	
	/** Package of VirtualDiskFlatVer2BackingInfo*/
	private static final String PKG_DS = "com.vmware.vim25.VirtualDiskFlatVer2BackingInfo";
	
	/** instance of EsxAction class */
	private EsxAction _esx = null;
	
	/** A list of device information.	 */
	List<DevInfo> _devInfoList = new ArrayList<DevInfo>();
	
	
	/**
	 * constructor
	 * 
	 * @param  vcpPath A directory path of the file folder
	 */
	public MainAction(String vcpPath){
		// The path is only stored here; updateVcpDbOfOneServer hands it to a new MainMiccAction
		// each time it gathers storage information for a server.
		_vcpPath = vcpPath;
	}
	
	/**
	 * Update the database
	 * Connect the servers and update hardware information from each server.
	 * 
	 * @param serverList A server information list to connect vCenter Server
	 * @return VcpDataBase Class consisting of hardware information of vCenter servers
	 * @throws IOException An error occurred during registry I / O
	 * @throws SAXException A serious error occurred during parsing
	 * @throws ParserConfigurationException A serious error occurred during parsing
	 * @throws Exception
	 */
	public VcpDataBase updateVcpDb(List<ServerInformation> serverList) throws Exception {

		// Each server is processed on its own: a failure for one server is logged and that server
		// is left out of the result, so the returned VcpDataBase may hold fewer entries than
		// serverList, or none at all. serverList must not be null, since the loop iterates it
		// directly.
		MethodName methodName = new MethodName(this.getClass(), "updateVcpDb");

		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "serverList=" + serverList;
		cmdLog.start(methodName, inParam);

		VcpDataBase vcpDb = new VcpDataBase();

		for (ServerInformation server : serverList) {
			try {
				// Connect vCenter Server and update the hardware information
				VcpDataBaseOfOneServer oneDb = updateVcpDbOfOneServer(server);
				// The per-server result is stored under the server's IP address. Login or network
				// failures do not reach the catch below, because updateVcpDbOfOneServer returns a
				// result with its success flags cleared instead of throwing, so such servers are
				// still stored.
				vcpDb.putDbMap(server.getIpAddress(), oneDb);
			} catch (Exception e) {
				
				// IOException, SAXException and ParserConfigurationException end the whole update
				// and propagate to the caller, skipping the remaining servers and the end log
				// entry. Any other exception only drops this server, including the plain Exception
				// thrown when none of its host systems is readable.
				if (e instanceof IOException 
						|| e instanceof SAXException 
						|| e instanceof ParserConfigurationException) {
					throw e;
				}
				// When the list element is null the log shows a single space instead of the server
				// text.
				String serverValue = " ";
				if(server != null) {
					serverValue = server.toString();
				}
				cmdLog.warning(methodName, e,
						new Object[] { "DB was not able to be renewed. vCenter Server : ",
								serverValue });
			}

		}
		cmdLog.end(methodName);
		return vcpDb;
	}

	/**
	 * Connect a server
	 * connect a server and update hardware information from a server.
	 * 
	 * @param serverInfo The server information to connect vCenter Server
	 * @return VcpDataBaseOfOneServer Class consisting of hardware information of vCenter servers
	 * @throws IOException An error occurred during registry I / O
	 * @throws SAXException A serious error occurred during parsing
	 * @throws ParserConfigurationException A serious error occurred during parsing
	 * @throws Exception
	 */
	public VcpDataBaseOfOneServer updateVcpDbOfOneServer(
			ServerInformation serverInfo) throws Exception {


		// A fresh EsxAction replaces _esx on every call, and every helper below reads through this
		// field, so calls for different servers must not overlap on one MainAction instance.
		MethodName methodName = new MethodName(this.getClass(),
				"updateVcpDbOfOneServer");

		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "serverInfo=" + serverInfo;
		cmdLog.start(methodName, inParam);

		//Connect a server
		_esx = new EsxAction();
		// Connection failures never throw from here. The result carries loginSuccess false, and
		// also networkSuccess false unless the exception is InvalidLoginFaultMsg or
		// WebServiceException. This try sits outside the try/finally below, so on this path
		// disconnect is not called and no end log entry is written.
		try {
			_esx.connect(serverInfo);
		} catch (Exception e) {
			cmdLog.warning(methodName, e, new Object[] { "It failed in the connection of the vCenter server." });
			VcpDataBaseOfOneServer oneServerInfoOfLoginError = new VcpDataBaseOfOneServer();
			if(e instanceof InvalidLoginFaultMsg 
					|| e instanceof WebServiceException) {
				oneServerInfoOfLoginError.setLoginSuccess(false);
				return oneServerInfoOfLoginError;
			} else {
				oneServerInfoOfLoginError.setLoginSuccess(false);
				oneServerInfoOfLoginError.setNetworkSuccess(false);
				return oneServerInfoOfLoginError;
			}
		}

		// Step order matters. The datastore and VM maps must exist before createHsFromEsx reads
		// them. All three create methods add to _devInfoList before getDeviceInfoByMICC reads it.
		// Any exception from these steps propagates after the finally block disconnects and writes
		// the end log entry.
		try {
			List<ObjectContent> objContentList = _esx.getObjectContent();
			List<EsxHostSystemInfo> hostSysList = UtilityAction.getInstance()
					.getHostSystemReference(objContentList);
			
			// Drops host systems whose configuration cannot be read; if none remain it throws,
			// which ends this server's update.
			hostSysList = getNormalHostSystemList(_esx, hostSysList);
			
			// One combined list for all remaining hosts. Each entry carries its host reference, so
			// later searches filter it by host rather than keeping per-host lists.
			List<SCSILunAndHostMultipath> lunAndPathList = getListOfLunAndPath(hostSysList);
			
			// Keyed by datastore reference value, with one list entry per host that reported the
			// datastore.
			Map<String, List<AllInformationOfDatastoreAndHs>> dsAndHostInfoMap = createDsFromEsx(hostSysList, lunAndPathList);

			// This VirtualMachineAction is used only for updateVmMap below; createVmFromEsx
			// creates its own instance.
			VirtualMachineAction vmAction = new VirtualMachineAction();
			Map<String, AllInformationOfVirtualMachine> vmAndVdMap = createVmFromEsx(hostSysList, lunAndPathList);

			HostSystemAction hsAction = new HostSystemAction();
			Map<String, AllInformationOfHostSystem> hsAndDiskInfoMap = createHsFromEsx(
					hostSysList, dsAndHostInfoMap, vmAndVdMap);
			// Adapter lists are keyed by host reference value. Hosts lacking HBA, topology or SCSI
			// LUN data have no entry.
			Map<String, List<ServerAdapter>> hsAndAdapterMap = createAdapterInfo(hostSysList); 

			MainMiccAction miccAction = new MainMiccAction(_vcpPath);
			// At this point _devInfoList holds device entries from the datastore, VM and
			// unused-LUN passes. It also holds any left from earlier servers handled by this
			// instance, since nothing in this class clears the list.
			List<StorageInformationByMicc> siByMiccList = miccAction.getDeviceInfoByMICC(_devInfoList);
			
			// updateAdapterMap runs first, so convertDsMap, updateVmMap and updateHsMap below all
			// receive the adapter map after it has processed the storage information.
			hsAction.updateAdapterMap(siByMiccList, hsAndAdapterMap);
			DatastoreAction dsAction = new DatastoreAction();
			Map<String, AllInformationOfDatastore> dsAndDiskMap = dsAction.convertDsMap(siByMiccList, dsAndHostInfoMap, hsAndAdapterMap);
			
			vmAction.updateVmMap(siByMiccList, vmAndVdMap, hsAndAdapterMap);
			hsAction.updateHsMap(siByMiccList, hsAndDiskInfoMap,
					hsAndAdapterMap);
			// Runs after updateHsMap, so it works on host entries that have already been updated.
			hsAction.relatedAdapterToHost(hsAndAdapterMap, hsAndDiskInfoMap);

			// Only the datastore, VM and host maps are stored in the result; the adapter map
			// itself is not set on it.
			VcpDataBaseOfOneServer vcpDB = new VcpDataBaseOfOneServer();
			vcpDB.setDatastoreMap(dsAndDiskMap);
			vcpDB.setVirtualMachineMap(vmAndVdMap);
			vcpDB.setHostSystemMap(hsAndDiskInfoMap);

			return vcpDB;

		} finally {
			// Runs both on success and when any step after connecting throws, so the session
			// opened above is released either way.
			_esx.disconnect();
			cmdLog.end(methodName);
		}

	}

	/**
	 * Create a Map of Datastore
	 * Acquire Datastore from ESX and generate Map which has Datastore as a Key.
	 * 
	 * @param esxHostList A ESX server information list to be stored Datastore
	 * @param lunAndPathList Pair list of LUN and Path information
	 * @return Map of Datastore which created information by acquiring from ESX
	 * @throws Exception
	 */
	private Map<String, List<AllInformationOfDatastoreAndHs>> createDsFromEsx(
			List<EsxHostSystemInfo> esxHostList,
			List<SCSILunAndHostMultipath> lunAndPathList)
			throws Exception {

		// Each host's datastores are added under the datastore reference value, pairing the host
		// with the datastore's disk list. A datastore seen by two hosts therefore ends up with a
		// list of two entries, one per host. Non-VMFS datastores get no entry for that host.
		MethodName methodName = new MethodName(this.getClass(),
				"createDsFromEsx");

		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		Map<String, List<AllInformationOfDatastoreAndHs>> dsAndDiskInfoMap = new HashMap<String, List<AllInformationOfDatastoreAndHs>>();

		EsxDisplay esxDisplay = new EsxDisplay();

		for (EsxHostSystemInfo esxHost : esxHostList) {
			ManagedObjectReference hostSys = esxHost.getHostSystem();
			// A separate query per host; the same datastore reference may come back for several
			// hosts.
			List<ManagedObjectReference> dsList = _esx.getDatastore(hostSys);
			for (ManagedObjectReference ds : dsList) {

				AllInformationOfDatastore allInfoOfDS = new AllInformationOfDatastore();

				// getDatastoreInfo
				VmfsDatastoreInfo vmfsDsInfo = null;
				try {
					DatastoreInfo dsInfo = _esx.getDatastoreInfo(ds);
					// Datastores whose info is not VmfsDatastoreInfo are logged and skipped for
					// this host with no map entry. createHsFromEsx later skips them with its own
					// warning.
					if(!(dsInfo instanceof VmfsDatastoreInfo)){
						DatastoreSummary dsSummary = _esx.getDatastoreSummary(ds);
						String dsName = " ";
						if(dsSummary != null) {
							dsName = dsSummary.getName();
						}
						String dsValue = " ";
						if(ds != null) {
							dsValue = ds.getValue();
						}
						String param = "Exception was detected with getDatastoreInfo(). [MOR_Value = " + dsValue + ", dsName = " + dsName + "]";
						cmdLog.warning(methodName, param);
						continue;
					}
					vmfsDsInfo = (VmfsDatastoreInfo) dsInfo;
				} catch (Exception e) {
					// Unlike the non-VMFS case, a failure to read datastore info is logged with
					// the datastore name and rethrown, which ends the whole server's update.
					DatastoreSummary dsSummary = _esx.getDatastoreSummary(ds);
					String dsName = " ";
					if(dsSummary != null) {
						dsName = dsSummary.getName();
					}
					String dsValue = " ";
					if(ds != null) {
						dsValue = ds.getValue();
					}
					String param = "Exception was detected with getDatastoreInfo(). [MOR_Value = " + dsValue + ", dsName = " + dsName + "]";
					cmdLog.warning(methodName, e, new Object[] {param});
					throw e;
				}

				List<SCSILunAndHostMultipath> lunAndPathListOfDs = UtilityAction
						.getInstance().serchScsiLunOfDatastore(vmfsDsInfo,
								lunAndPathList, hostSys);
				// A null search result still records an entry for this host, but with null
				// datastore information. createHsFromEsx then finds the entry, sees the null and
				// skips the datastore for that host. An empty list instead takes the normal path
				// below and gives an empty disk list.
				if (lunAndPathListOfDs == null) {
					DatastoreSummary dsSummary = _esx.getDatastoreSummary(ds);
					String dsName = " ";
					if(dsSummary != null) {
						dsName = dsSummary.getName();
					}
					String dsValue = " ";
					if(ds != null) {
						dsValue = ds.getValue();
					}
					String param = "lunAndPathListOfDs is null. [MOR_Value = " + dsValue + ", dsName = " + dsName + "]";
					cmdLog.warning(methodName, param);
					AllInformationOfDatastoreAndHs allInfoDsAndHs = new AllInformationOfDatastoreAndHs();
					allInfoDsAndHs.setAllInfoOfDs(null);
					allInfoDsAndHs.setHostSystem(hostSys);
					// Appends to the existing list when another host already reported this
					// datastore; otherwise starts a new one-element list.
					if(dsAndDiskInfoMap.containsKey(ds.getValue())) {
						dsAndDiskInfoMap.get(ds.getValue()).add(allInfoDsAndHs);
					} else {
						List<AllInformationOfDatastoreAndHs> dsAndHsList = new ArrayList<AllInformationOfDatastoreAndHs>();
						dsAndHsList.add(allInfoDsAndHs);
						dsAndDiskInfoMap.put(ds.getValue(), dsAndHsList);
					}
					continue;
				}
				// Feeds this datastore's LUNs into _devInfoList, the list later passed to
				// getDeviceInfoByMICC.
				UtilityAction.getInstance().updateDeviceInfo(lunAndPathListOfDs, _devInfoList);

				// Display data is built in two steps. The LUN and path pairs become
				// DiskInfoFromESX entries, which are then converted to the DiskInformation list of
				// the datastore.
				List<DiskInfoFromESX> esxList = esxDisplay
						.createDisplayDataOfDiskList(lunAndPathListOfDs);
				List<DiskInformation> diskInfoList = esxDisplay.convertDiskInfoList(esxList);
				allInfoOfDS.setDiskList(diskInfoList);

				AllInformationOfDatastoreAndHs allInfoDsAndHs = new AllInformationOfDatastoreAndHs();
				allInfoDsAndHs.setAllInfoOfDs(allInfoOfDS);
				allInfoDsAndHs.setHostSystem(hostSys);
				if(dsAndDiskInfoMap.containsKey(ds.getValue())) {
					dsAndDiskInfoMap.get(ds.getValue()).add(allInfoDsAndHs);
				} else {
					List<AllInformationOfDatastoreAndHs> dsAndHsList = new ArrayList<AllInformationOfDatastoreAndHs>();
					dsAndHsList.add(allInfoDsAndHs);
					dsAndDiskInfoMap.put(ds.getValue(), dsAndHsList);
				}
			}
		}
		cmdLog.end(methodName);
		return dsAndDiskInfoMap;
	}

	/**
	 * Crete Map of virtual machine
	 * Acquire virtual machine information from ESX and generate Map with virtual machine key.
	 * 
	 * @param esxHostSysList Host system list
	 * @param lunAndPathList Pair list of LUN and Path information
	 * @return Map of virtual machine
	 * @throws Exception
	 */
	private Map<String, AllInformationOfVirtualMachine> createVmFromEsx(
			List<EsxHostSystemInfo> esxHostSysList,
			List<SCSILunAndHostMultipath> lunAndPathList) throws Exception {

		// The result is keyed by VM reference value. If a VM is returned for more than one host,
		// the last host's result replaces the earlier entry.
		MethodName methodName = new MethodName(this.getClass(),
				"createVmFromEsx");

		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		Map<String, AllInformationOfVirtualMachine> vmAndVdMap = new HashMap<String, AllInformationOfVirtualMachine>();
		EsxDisplay esxDisplay = new EsxDisplay();
		VirtualMachineAction vmAction = new VirtualMachineAction();

		for (EsxHostSystemInfo esxHostSys : esxHostSysList) {
			ManagedObjectReference hostSys = esxHostSys.getHostSystem();
			List<ManagedObjectReference> vmList = _esx
					.getVirtualMachineList(hostSys);
			for (ManagedObjectReference vm : vmList) {
				AllInformationOfVirtualMachine reVmInfo = new AllInformationOfVirtualMachine();
				
				List<VirtualDevice> vDevList = _esx.getHardwareDevice(vm);
				// A VM with no device list is stored with a null value. createHsFromEsx finds the
				// key, gets null and skips the VM with a warning.
				if(vDevList == null) {
					String vmValue = " ";
					if(vm != null) {
						vmValue = vm.getValue();
					}
					String param = "vDevList is null. [MOR_Value = " + vmValue + "]";
					cmdLog.warning(methodName, param);
					vmAndVdMap.put(vm.getValue(), null);
					continue;
				}
				List<VirtualDisk> esxVdList = vmAction.getVirtualDiskList(vDevList);
				List<com.belnonex.storagesystem.evcp.data.VirtualDisk> vdList = new ArrayList<com.belnonex.storagesystem.evcp.data.VirtualDisk>();
				// vdCnt counts only disks that are kept, so search keys stay contiguous per VM.
				// With three disks where the second cannot be resolved, the kept disks get
				// VirtualDisk0 and VirtualDisk1.
				int vdCnt = 0;
				for (VirtualDisk vd : esxVdList) {
					SCSILunAndHostMultipathOfVirtualDisk lunAndPathInfoOfVD =getVirtualDiskAndListOfLunAndPath(
									vd, lunAndPathList, hostSys);
					// Unresolved disks are logged and left out of the VM's list.
					if(lunAndPathInfoOfVD==null) {
						String vmValue = " ";
						if(vm != null) {
							vmValue = vm.getValue();
						}
						String param = "lunAndPathInfoOfVD is null. [MOR_Value = " + vmValue + "]";
						cmdLog.warning(methodName, param);
						continue;
					}
					// Only datastore-backed or RDM disks are kept. A disk with any other backing
					// comes back with neither flag set and is dropped here without a log entry.
					if(lunAndPathInfoOfVD.isDatastore()||lunAndPathInfoOfVD.isRdm()) {
						UtilityAction.getInstance()
								.updateDeviceInfo(
										lunAndPathInfoOfVD.getLunAndPathList(),
										_devInfoList);

						com.belnonex.storagesystem.evcp.data.VirtualDisk virtualDisk = esxDisplay
								.createDisplayDataOfVirtualDiskList(lunAndPathInfoOfVD);
						// The counter restarts at zero for each VM, so the same key appears in
						// different VMs.
						virtualDisk.setSearchKey(VIRTUAL_DISK_KEY + String.valueOf(vdCnt));
						vdList.add(virtualDisk);
						vdCnt++;
					}
									
				}
				// A VM whose disks were all dropped still gets an entry, with an empty list.
				reVmInfo.setVirtualDiskList(vdList);

				vmAndVdMap.put(vm.getValue(), reVmInfo);
			}
		}
		cmdLog.end(methodName);
		return vmAndVdMap;
	}

	/**
	 * Returns null for null input. Otherwise it returns a list of new DiskInformation objects
	 * carrying the same field values, so each host's datastore entry holds its own objects rather
	 * than those in the datastore map. The nested values from the getters are passed on as
	 * returned, not rebuilt.
	 */
	private List<DiskInformation> createNewDiskInfoList(List<DiskInformation> diskInfoList) {
		
		if(diskInfoList == null) {
			return null;
		}
		
		List<DiskInformation> reDiskInfoList = new ArrayList<DiskInformation>();
		for(DiskInformation diskInfo : diskInfoList) {
			DiskInformation reDiskInfo = new DiskInformation();
			reDiskInfo.setDiskInfoFromESX(diskInfo.getDiskInfoFromESX());
			reDiskInfo.setStorageOverview(diskInfo.getStorageOverview());
			reDiskInfo.setLunInformation(diskInfo.getLunInformation());
			reDiskInfo.setAdapterList(diskInfo.getAdapterList());
			reDiskInfo.setErrorCode(diskInfo.getErrorCode());
			reDiskInfo.setSupported(diskInfo.isSupported());
			reDiskInfo.setRegsited(diskInfo.isRegsited());
			reDiskInfo.setAvailable(diskInfo.isAvailable());
			reDiskInfo.setStorageInfo(diskInfo.getStorageInfo());
			reDiskInfoList.add(reDiskInfo);
		}
		return reDiskInfoList;
	}
	
	/**
	 * Generate a Map of host system
	 * Acquire the host system information from ESX and generate a Map with host system information key.
	 * 
	 * @param hostSysList Host system reference list
	 * @param dsAndHostInfoMap Map that consists of host system and its related data store
	 * @param vmAndVdMap Map that consists of VM and its related virtual disk
	 * @return hsAndDiskInfoMap Map with host system information key
	 * @throws Exception
	 */
	private Map<String, AllInformationOfHostSystem> createHsFromEsx(
			List<EsxHostSystemInfo> hostSysList,
			Map<String, List<AllInformationOfDatastoreAndHs>> dsAndHostInfoMap,
			Map<String, AllInformationOfVirtualMachine> vmAndVdMap)
			throws Exception {

		// Builds three disk groups for each host. The first two, disks of its datastores and RDM
		// disks of its VMs, are read from the maps built earlier. The third is the LUNs that
		// getUnusedLunAndPath reports from a fresh LUN query once the first two are given. The
		// result is keyed by host reference value.
		MethodName methodName = new MethodName(this.getClass(),
				"createHsFromEsx");

		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		Map<String, AllInformationOfHostSystem> hsAndDiskInfoMap = new HashMap<String, AllInformationOfHostSystem>();
		EsxDisplay esxDisplay = new EsxDisplay();
		HostSystemAction hsAction = new HostSystemAction();

		for (EsxHostSystemInfo hostSys : hostSysList) {
			List<ManagedObjectReference> dsListOfHs = _esx.getDatastore(hostSys
					.getHostSystem());
			List<AssingedDatastoreDiskInformation> assingedDsDiskInfoList = new ArrayList<AssingedDatastoreDiskInformation>();
			String hostValue = hostSys.getHostSystem().getValue();
			for (ManagedObjectReference datastore : dsListOfHs) {
				String dsValue = datastore.getValue();
				// A missing key means no host produced an entry for this datastore, for example
				// because it is not VMFS.
				List<AllInformationOfDatastoreAndHs> dsAndHostList = dsAndHostInfoMap.get(dsValue);
				if(dsAndHostList == null) {
					String hostSysValue = " ";
					if(hostSys.getHostSystem() != null) {
						hostSysValue = hostSys.getHostSystem().getValue();
					}
					String datastoreValue = " ";
					if(datastore != null) {
						datastoreValue = datastore.getValue();
					}
					String param = "dsAndHostList is null. [MOR_HS_Value = " + hostSysValue + "], MOR_DS_Value = [" + datastoreValue + "]";
					cmdLog.warning(methodName, param);
					continue;
				}
				AllInformationOfDatastore allInfoOfDS = null;
				// Picks the entry reported by this host. There is no break, so if the host appears
				// more than once the last match wins. A match with null datastore info, or no
				// match at all, leaves allInfoOfDS null.
				for(AllInformationOfDatastoreAndHs dsAndHost : dsAndHostList) {
					if(hostValue.equals(dsAndHost.getHostSystem().getValue())) {
						allInfoOfDS = dsAndHost.getAllInfoOfDs();
					}
				}
				if(allInfoOfDS == null) {
					String hostSysValue = " ";
					if(hostSys.getHostSystem() != null) {
						hostSysValue = hostSys.getHostSystem().getValue();
					}
					String datastoreValue = " ";
					if(datastore != null) {
						datastoreValue = datastore.getValue();
					}
					String param = "allInfoOfDS is null. [MOR_HS_Value = " + hostSysValue + "], MOR_DS_Value = [" + datastoreValue + "]";
					cmdLog.warning(methodName, param);
					continue;
				}
				
				List<DiskInformation> diskInfoList = allInfoOfDS
						.getDiskList();
				
				// Only a non-null empty list skips the datastore. A null disk list is kept and
				// passed on as null by createNewDiskInfoList.
				if (diskInfoList != null && diskInfoList.size() == 0) {
					continue;
				}
				
				DatastoreSummary dsSummary = _esx.getDatastoreSummary(datastore);
				AssingedDatastoreDiskInformation assingedDsDiskInfo = esxDisplay
						.createDisplayDataOfAssingedDs(dsSummary);
				// The datastore reference value is stored as the key that ties this host entry to
				// the datastore map.
				assingedDsDiskInfo
						.setDatastoreKey(dsValue);
				assingedDsDiskInfo.setDatastoreDiskInfoList(createNewDiskInfoList(diskInfoList));
				assingedDsDiskInfoList.add(assingedDsDiskInfo);
			}

			//Check RDM and generate a list of RDM information
			List<RDMInformation> rdmInfoList = new ArrayList<RDMInformation>();
			// RDM numbering runs across all VMs of this host, because rdmCnt is not reset per VM.
			// Two VMs with one RDM each give DiskKey0 and DiskKey1.
			List<ManagedObjectReference> vmListOfHs = _esx.getVirtualMachineList(hostSys.getHostSystem());
			int rdmCnt = 0;
			for (ManagedObjectReference vmOfHs : vmListOfHs) {
				String vmValue = vmOfHs.getValue();
				AllInformationOfVirtualMachine vmInfo = vmAndVdMap.get(vmValue);
				if(vmInfo == null) {
					String hostSysValue = " ";
					if(hostSys.getHostSystem() != null) {
						hostSysValue = hostSys.getHostSystem().getValue();
					}
					String vmOfHsValue = " ";
					if(vmOfHs != null) {
						vmOfHsValue = vmOfHs.getValue();
					}
					String param = "vmInfo is null. [MOR_HS_Value = " + hostSysValue + "], MOR_VM_Value = [" + vmOfHsValue + "]";
					cmdLog.warning(methodName, param);
					continue;
				}
				List<com.belnonex.storagesystem.evcp.data.VirtualDisk> vdList = vmInfo.getVirtualDiskList();
				VirtualMachineConfigSummary vmConfigSummary = _esx.getVirtualMachineConfigSummary(vmOfHs);
				// createVmFromEsx keeps only datastore-backed and RDM disks, so skipping the
				// datastore ones leaves the RDM disks.
				for (com.belnonex.storagesystem.evcp.data.VirtualDisk vd : vdList) {
					if(vd.isDatastore()) {
						continue;
					}
					RDMInformation rdmInfo = esxDisplay.createDisplayDataOfAssingedRdm(vd, vmConfigSummary);
					// RDM entries without disk info are dropped and do not advance rdmCnt.
					if(rdmInfo == null || rdmInfo.getDiskInfoFromESX() == null) {
						continue;
					}
					rdmInfo.getDiskInfoFromESX().setDiskKey("DiskKey" + String.valueOf(rdmCnt));
					rdmInfoList.add(rdmInfo);
					rdmCnt++;
				}
			}

			List<DiskInformation> unusedInfoList = new ArrayList<DiskInformation>();
			// Fetches this host's LUN and path pairs again instead of filtering the combined list.
			// The queries run a second time and yield new objects, separate from those the
			// datastore and VM passes used.
			List<SCSILunAndHostMultipath> lunAndPathListOfHs = getListOfLunAndPath(hostSys.getHostSystem());
			List<SCSILunAndHostMultipath> unusedLunAndPathList = hsAction.getUnusedLunAndPath(lunAndPathListOfHs, assingedDsDiskInfoList, rdmInfoList);
			// A null result maps the host to null rather than to an empty
			// AllInformationOfHostSystem. The datastore and RDM lists collected above are then
			// discarded.
			if(unusedLunAndPathList == null) {
				String hostSysValue = " ";
				if(hostSys.getHostSystem() != null) {
					hostSysValue = hostSys.getHostSystem().getValue();
				}
				String param = "unusedLunAndPathList is null. [MOR_HS_Value = " + hostSysValue + "]";
				cmdLog.warning(methodName, param);
				hsAndDiskInfoMap.put(hostSys.getHostSystem().getValue(), null);
				continue;
			}
			// Feeds the unused LUNs into _devInfoList so they also become part of the
			// MainMiccAction query.
			UtilityAction.getInstance().updateDeviceInfo(unusedLunAndPathList, _devInfoList);
			
			List<DiskInfoFromESX> esxList = esxDisplay.createDisplayDataOfDiskList(unusedLunAndPathList);
			unusedInfoList = esxDisplay.convertDiskInfoList(esxList);
			
			AllInformationOfHostSystem allInfoOfHs = new AllInformationOfHostSystem();
			allInfoOfHs.setDatastoreDiskList(assingedDsDiskInfoList);
			allInfoOfHs.setRdmInfoList(rdmInfoList);
			allInfoOfHs.setUnusedInfoList(unusedInfoList);

			hsAndDiskInfoMap.put(hostSys.getHostSystem().getValue(), allInfoOfHs);
		}
		cmdLog.end(methodName);
		return hsAndDiskInfoMap;
	}

	/**
	 * Acquire a list of pair list of LUN and path information of ESX server list. 
	 * 
	 * @param hostSysList A ESX server information list to be stored Datastore
	 * @return lunAndPathList Pair list of LUN and path information
	 * @throws Exception
	 */
	private List<SCSILunAndHostMultipath> getListOfLunAndPath(
			List<EsxHostSystemInfo> hostSysList) throws Exception {

		// Concatenates the per-host lists in host order. A host whose SCSI LUN query fails
		// contributes nothing, while a failed multipath or config query throws and ends the whole
		// call.
		MethodName methodName = new MethodName(this.getClass(),
				"getListOfLunAndPath");

		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		List<SCSILunAndHostMultipath> reLunAndPathList = new ArrayList<SCSILunAndHostMultipath>();

		for (EsxHostSystemInfo esxHostSys : hostSysList) {
			List<SCSILunAndHostMultipath> lunAndPathList = getListOfLunAndPath(esxHostSys
					.getHostSystem());
			reLunAndPathList.addAll(lunAndPathList);
		}

		cmdLog.end(methodName);
		return reLunAndPathList;
	}

	/**
	 * Acquire a pair list of LUN and path information of a host system. 
	 * 
	 * @param hostSys Host system reference
	 * @return lunAndPathList A list of LUN and path information of a host system
	 * @throws Exception
	 */
	private List<SCSILunAndHostMultipath> getListOfLunAndPath(
			ManagedObjectReference hostSys) throws Exception {

		// Makes four reads per host, fetching host config info twice: once for topology paths and
		// once for topology devices. getScsiLunList returns an empty list when its query fails,
		// whereas the other three propagate query exceptions.
		List<ScsiLun> scsiLunList = getScsiLunList(hostSys);
		List<HostMultipathInfoLogicalUnit> multipathList = getHostMultipathInfoLogicalUnitList(hostSys);
		List<HostPlugStoreTopologyPath> topoPathList = getHostPlugStoreTopologyPathList(hostSys);
		List<HostPlugStoreTopologyDevice> topoDevList = getHostPlugStoreTopologyDeviceList(hostSys);

		List<SCSILunAndHostMultipath> lunAndPathList = createLunAndPath(
				scsiLunList, multipathList, topoPathList, topoDevList, hostSys);

		return lunAndPathList;

	}

	/**
	 * Acquire Pair list of LUN and path information. 
	 * On this occasion, acquired information are as follows, like a list of HostScsiLun structure, Path information, and reference to ESX server.
	 * 
	 * @param scsiLunList A list of HostScsiLun structure
	 * @param multipathList A list of path information
	 * @param topoPathList A list of HostPlugStoreTopologyPath structure
	 * @param topoDevList A list of HostPlugStoreTopologyDevice structure
	 * @param hostSys Host system reference
	 * @return reLunAndPathList Pair list of LUN and path information
	 */
	private List<SCSILunAndHostMultipath> createLunAndPath(
			List<ScsiLun> scsiLunList,
			List<HostMultipathInfoLogicalUnit> multipathList,
			List<HostPlugStoreTopologyPath> topoPathList,
			List<HostPlugStoreTopologyDevice> topoDevList,
			ManagedObjectReference hostSys) {
		// Produces exactly one entry per SCSI LUN, in LUN order. Each entry carries the LUN, its
		// multipath record, a topology path and the host. Multipath and topology data only fill in
		// fields and never add or remove entries. Matching uses nested linear scans, and the first
		// match wins.
		List<SCSILunAndHostMultipath> reLunAndPathList = new ArrayList<SCSILunAndHostMultipath>();
		Map<String, HostPlugStoreTopologyPath> devMap = new HashMap<String, HostPlugStoreTopologyPath>();

		// devMap links a topology device's LUN key to the first path that points at that device.
		// It is the fallback when the canonical-name match below finds nothing.
		for (HostPlugStoreTopologyDevice dev : topoDevList) {

			for (HostPlugStoreTopologyPath path : topoPathList) {
				if (dev.getKey().equals(path.getDevice())) {
					devMap.put(dev.getLun(), path);
					break;
				}
			}
		}

		for (ScsiLun scsiLun : scsiLunList) {
			SCSILunAndHostMultipath lunAndPath = new SCSILunAndHostMultipath();
			lunAndPath.setScsiLun(scsiLun);
			String uuid = scsiLun.getUuid();
			for (HostMultipathInfoLogicalUnit multipath : multipathList) {
				// Multipath records are matched by comparing the SCSI LUN UUID with the record id;
				// with no match the path is left unset.
				if (uuid.equals(multipath.getId())) {
					lunAndPath.setPath(multipath);
					break;
				}
			}

			//Search Topology Path
			//Check Canonical name and also check the last key of HostPlugStoreTopologyPath Key to search
			//In case of "Not found", search Topology Path using Device and LUN number.

			String canoniName = scsiLun.getCanonicalName();
			for (HostPlugStoreTopologyPath topoPath : topoPathList) {
				// Only the part of the path key after its last hyphen is compared, so a key p-q-r
				// is checked as r against the LUN's canonical name.
				String key = getLastKey(topoPath.getKey());
				if (canoniName.equals(key)) {
					lunAndPath.setTopologyPath(topoPath);
					break;
				}
			}

			if (lunAndPath.getTopologyPath() == null) {
				// The fallback lookup relies on the topology device's LUN key being equal to the
				// SCSI LUN's key.
				HostPlugStoreTopologyPath tmpPath = devMap.get(scsiLun.getKey());
				if (tmpPath != null) {
					lunAndPath.setTopologyPath(tmpPath);
				}
			}

			List<ScsiLunDurableName> alternateNameList = scsiLun.getAlternateName();
			// Availability depends only on whether the LUN has an alternate name list, so an empty
			// but non-null list still counts as available. serchScsiLunOfRDM reads serial and
			// product data only for available entries.
			if (alternateNameList != null) {
				lunAndPath.setIsAvailable(true);
			} else {
				lunAndPath.setIsAvailable(false);
			}
			lunAndPath.setHostSystem(hostSys);

			reLunAndPathList.add(lunAndPath);
		}

		return reLunAndPathList;
	}

	/**
	 * Splits on every hyphen and returns the last piece, so a value without hyphens comes back
	 * whole. Trailing hyphens are ignored because String.split drops trailing empty strings, so
	 * a-b- gives b.
	 */
	private String getLastKey(String value) {
		String[] keyArray = value.split("-");
		return keyArray[keyArray.length - 1];
	}

	/**
	 * Check host system's HostScsiLun structure included in the reference object.
	 * 
	 * @param morHostSys Host system reference
	 * @return scsiLunList A list of HostScsiLun structure included in the host system
	 */
	public List<ScsiLun> getScsiLunList(ManagedObjectReference morHostSys) {

		// Reads the config.storageDevice.scsiLun property and returns the LUN list of its first
		// value. It does not return null: a failed query, a missing property or an empty LUN array
		// each give a new empty list after a warning. That is why createAdapterInfo can call
		// isEmpty on the result directly.
		List<DynamicProperty> scsiList = null;

		try {
			scsiList = _esx.getDynamicPropArray(morHostSys, "HostSystem",
					"config.storageDevice.scsiLun");
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getScsiLunList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "Exception was detected with getDynamicPropArray(). [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, e, new Object[] {param});
			return new ArrayList<ScsiLun>();
		}

		if (scsiList == null || scsiList.isEmpty()) {
			MethodName methodName = new MethodName(this.getClass(),
					"getScsiLunList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "scsiList is null or scsiList.size() is zero. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return new ArrayList<ScsiLun>();
		}
		// Only the first dynamic property is read, since a single property path was requested.
		ArrayOfScsiLun scsiLUNarr = (ArrayOfScsiLun) scsiList.get(0).getVal();
		List<ScsiLun> scsiLunList = scsiLUNarr.getScsiLun();

		if (scsiLunList == null || scsiLunList.isEmpty()) {

			MethodName methodName = new MethodName(this.getClass(),
					"getScsiLunList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "scsiLunList is null or scsiLunList.size() is zero. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return new ArrayList<ScsiLun>();
		}

		return scsiLunList;
	}

	/**
	 * Search multipath from a host system.
	 * 
	 * @param morHostSys Host system reference
	 * @return pathInfoLUList A list of HostMultipathInfoLogicalUnit structure included in the host system
	 * @throws Exception
	 */
	private List<HostMultipathInfoLogicalUnit> getHostMultipathInfoLogicalUnitList(
			ManagedObjectReference morHostSys) throws Exception {

		// Unlike getScsiLunList, a failed query is rethrown after logging, so it aborts the
		// caller's LUN and path collection.
		List<DynamicProperty> multipathList = null;

		try {
			multipathList = _esx.getDynamicPropArray(morHostSys, "HostSystem",
					"config.storageDevice.multipathInfo.lun");
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getHostMultipathInfoLogicalUnitList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "Exception was detected with getDynamicPropArray(). [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, e, new Object[] {param});
			throw e;
		}

		if (multipathList == null || multipathList.size() == 0) {

			MethodName methodName = new MethodName(this.getClass(),
					"getHostMultipathInfoLogicalUnitList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "multipathList is null or multipathList.size() is zero. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return new ArrayList<HostMultipathInfoLogicalUnit>();
		}
		// The first property value is cast to the multipath logical unit array. A null or empty
		// array yields an empty list, and then no LUN gets a path.
		ArrayOfHostMultipathInfoLogicalUnit pathInfoArray = (ArrayOfHostMultipathInfoLogicalUnit) multipathList
				.get(0).getVal();
		List<HostMultipathInfoLogicalUnit> pathInfoLUList = pathInfoArray
				.getHostMultipathInfoLogicalUnit();

		if (pathInfoLUList == null || pathInfoLUList.size() == 0) {

			MethodName methodName = new MethodName(this.getClass(),
					"getHostMultipathInfoLogicalUnitList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "pathInfoLUList is null or pathInfoLUList.size() is zero. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return new ArrayList<HostMultipathInfoLogicalUnit>();
		}
		return pathInfoLUList;
	}

	/**
	 * Search "Topology Path" from a host system.
	 * 
	 * @param morHostSys Host system reference
	 * @return topoPathList A list of HostPlugStoreTopologyPath structure included in the host system
	 * @throws Exception
	 */
	private List<HostPlugStoreTopologyPath> getHostPlugStoreTopologyPathList(
			ManagedObjectReference morHostSys) throws Exception {

		// Topology paths come from the host config info, through storageDevice and then
		// plugStoreTopology. A null config gives an empty list after a warning, while a failed
		// read is rethrown.
		HostConfigInfo vmStorageInfo = null;

		try {
			vmStorageInfo = _esx.getHostConfigInfo(morHostSys);
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getHostPlugStoreTopologyPathList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "Exception was detected with getHostConfigInfo(). [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, e, new Object[] {param});
			throw e;
		}

		if (vmStorageInfo == null) {
			MethodName methodName = new MethodName(this.getClass(),
					"getHostPlugStoreTopologyPathList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "vmStorageInfo is null. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return new ArrayList<HostPlugStoreTopologyPath>();
		}

		List<HostPlugStoreTopologyPath> topoPathList = vmStorageInfo
				.getStorageDevice().getPlugStoreTopology().getPath();

		if (topoPathList == null || topoPathList.size() == 0) {
			MethodName methodName = new MethodName(this.getClass(),
					"getHostPlugStoreTopologyPathList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "topoPathList is null or topoPathList.size() is zero. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return new ArrayList<HostPlugStoreTopologyPath>();
		}

		return topoPathList;
	}

	/**
	 * Reads the device list from the same source as the topology path list. Its empty results are
	 * Collections.emptyList(), which is immutable, so callers may only read them.
	 */
	private List<HostPlugStoreTopologyDevice> getHostPlugStoreTopologyDeviceList(
			ManagedObjectReference morHostSys) throws Exception {

		HostConfigInfo vmStorageInfo = null;

		try {
			vmStorageInfo = _esx.getHostConfigInfo(morHostSys);
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getHostPlugStoreTopologyDeviceList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "Exception was detected with getHostConfigInfo(). [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, e, new Object[] {param});
			throw e;
		}

		if (vmStorageInfo == null) {

			MethodName methodName = new MethodName(this.getClass(),
					"getHostPlugStoreTopologyDeviceList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "vmStorageInfo is null. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return Collections.emptyList();
		}
		List<HostPlugStoreTopologyDevice> topoDevList = vmStorageInfo
				.getStorageDevice().getPlugStoreTopology().getDevice();

		if (topoDevList == null || topoDevList.size() == 0) {

			MethodName methodName = new MethodName(this.getClass(),
					"getHostPlugStoreTopologyDeviceList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String hostSysValue = " ";
			if(morHostSys != null) {
				hostSysValue = morHostSys.getValue();
			}
			String param = "topoDevList is null or topoDevList.size() is zero. [MOR_Value = " + hostSysValue + "]";
			cmdLog.warning(methodName, param);
			return Collections.emptyList();
		}
		return topoDevList;
	}

	/**
	 * Classifies the disk by the exact canonical class name of its backing. RDM backings go
	 * through serchScsiLunOfRDM; flat backings go through the datastore's info and
	 * serchScsiLunOfDatastore. Returns null when either search yields nothing. Any other backing,
	 * including subclasses of these two types, yields an object with neither flag set.
	 */
	public SCSILunAndHostMultipathOfVirtualDisk getVirtualDiskAndListOfLunAndPath(
			VirtualDisk virtualDisk,
			List<SCSILunAndHostMultipath> lunAndPathList,
			ManagedObjectReference hostSys) throws Exception {
		SCSILunAndHostMultipathOfVirtualDisk reLunAndPathOfVD = new SCSILunAndHostMultipathOfVirtualDisk();
		VirtualDeviceBackingInfo backingInfo = virtualDisk.getBacking();
		String backingClassName = backingInfo.getClass().getCanonicalName();
		if (backingClassName.equalsIgnoreCase(PKG_RDM)) {

			VirtualDiskRawDiskMappingVer1BackingInfo rdmBackingInfo = (VirtualDiskRawDiskMappingVer1BackingInfo) backingInfo;

			List<SCSILunAndHostMultipath> lunAndPathListOfRDM 
			                   = serchScsiLunOfRDM(rdmBackingInfo, lunAndPathList, hostSys);
			// serchScsiLunOfRDM returns null when no LUN on this host has the RDM's UUID, and an
			// empty list when a matching LUN was found but not kept. Both are treated alike here,
			// and createVmFromEsx drops the disk.
			if(lunAndPathListOfRDM == null || lunAndPathListOfRDM.isEmpty()) {
				MethodName methodName = new MethodName(this.getClass(),
						"getVirtualDiskAndListOfLunAndPath");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String deviceName = " ";
				if(rdmBackingInfo != null) {
					deviceName = rdmBackingInfo.getDeviceName();
				}
				String param = "lunAndPathListOfRDM is null or empty. [DeviceName = " + deviceName + "]";
				cmdLog.warning(methodName, param);
				return null;
			}

			reLunAndPathOfVD.setRdm(true);
			reLunAndPathOfVD.setVirtualDisk(virtualDisk);
			reLunAndPathOfVD.setVdOfRdmInfo(rdmBackingInfo);
			reLunAndPathOfVD.setLunAndPathList(lunAndPathListOfRDM);

		} else if (backingClassName.equalsIgnoreCase(PKG_DS)) {

			VirtualDiskFlatVer2BackingInfo dsBackingInfo = (VirtualDiskFlatVer2BackingInfo) backingInfo;
			ManagedObjectReference dsMor = dsBackingInfo.getDatastore();

			//getDatastoreInfo
			DatastoreInfo dsInfo = null;
			try {
				// A failed datastore info read is logged and rethrown, which ends the VM pass and
				// with it the whole server update.
				dsInfo = _esx.getDatastoreInfo(dsMor);
			} catch (Exception e) {
				DatastoreSummary dsSummary = _esx.getDatastoreSummary(dsMor);
				String dsName = " ";
				if(dsSummary != null) {
					dsName = dsSummary.getName();
				}

				MethodName methodName = new MethodName(this.getClass(),
						"getVirtualDiskAndListOfLunAndPath");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String dsValue = " ";
				if(dsMor != null) {
					dsValue = dsMor.getValue();
				}
				String param = "Exception was detected with getDatastoreInfo(). [MOR_Value = " + dsValue + ", dsName = " + dsName + "]";
				cmdLog.warning(methodName, e, new Object[] {param});
				throw e;
			}
			List<SCSILunAndHostMultipath> lunAndPathListOfDS = UtilityAction
					.getInstance().serchScsiLunOfDatastore(dsInfo,
							lunAndPathList, hostSys);

			if(lunAndPathListOfDS == null || lunAndPathListOfDS.isEmpty()) {
				MethodName methodName = new MethodName(this.getClass(),
						"getVirtualDiskAndListOfLunAndPath");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String dsName = " ";
				if(dsInfo != null) {
					dsName = dsInfo.getName();
				}
				String dsVaolue = " ";
				if(dsMor != null) {
					dsVaolue = dsMor.getValue();
				}
				String param = "lunAndPathListOfDS is null or empty. [MOR_Value = " + dsVaolue + ", dsName = " + dsName + "]";
				cmdLog.warning(methodName, param);
				return null;
			}

			String dsName = dsInfo.getName();

			// Only this branch records a datastore name; the RDM branch stores the raw mapping
			// backing instead.
			reLunAndPathOfVD.setDatastore(true);
			reLunAndPathOfVD.setDatastoreName(dsName);
			reLunAndPathOfVD.setVirtualDisk(virtualDisk);
			reLunAndPathOfVD.setVdOfDsInfo(dsBackingInfo);
			reLunAndPathOfVD.setLunAndPathList(lunAndPathListOfDS);

		}

		return reLunAndPathOfVD;
	}


	/**
	 * Searches the combined list for this host's entry whose SCSI LUN UUID equals the RDM's LUN
	 * UUID, and keeps at most one. Returns a one-element list when the match is kept. Returns an
	 * empty list when the RDM has no UUID or the matching LUN is not kept. Returns null when no
	 * LUN of this host has that UUID.
	 */
	private List<SCSILunAndHostMultipath> serchScsiLunOfRDM(
			VirtualDiskRawDiskMappingVer1BackingInfo rdmBackingInfo,
			List<SCSILunAndHostMultipath> lunAndPathList,
			ManagedObjectReference hostSys) {

		List<SCSILunAndHostMultipath> reLunAndPathList = new ArrayList<SCSILunAndHostMultipath>();

		if(rdmBackingInfo == null || rdmBackingInfo.getLunUuid() == null) {
			MethodName methodName = new MethodName(this.getClass(), 
					"serchScsiLunOfRDM");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String param = "rdmBackingInfo is null. [rdmBackingInfo = " + rdmBackingInfo + "]";
			cmdLog.warning(methodName, param);
			return reLunAndPathList;
		}

		String uuid = rdmBackingInfo.getLunUuid();

		boolean isSerch = false;
		for (SCSILunAndHostMultipath lunAndPath : lunAndPathList) {
			// Entries of other hosts are skipped, because a LUN seen by several hosts appears once
			// per host in the combined list.
			if(!lunAndPath.getHostSystem().getValue().equals(hostSys.getValue())) {
				continue;
			}
			if(lunAndPath.getScsiLun() == null) {
				MethodName methodName = new MethodName(this.getClass(), 
						"serchScsiLunOfRDM");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "getScsiLun() is null. [LUN UUID = " + uuid + "]";
				cmdLog.warning(methodName, param);
				continue;
			}
			ScsiLun scsiLun = lunAndPath.getScsiLun();
			if (uuid.equals(scsiLun.getUuid())) {

				// When UtilityAction's LUN check rejects the matching LUN, the search is marked as
				// found but nothing is added and the scan goes on. The result is then an empty
				// list rather than null, unless a later entry matches.
				if (!UtilityAction.getInstance().isLunOfFUJITSU(scsiLun)) {
					isSerch = true;
					continue;
				}

				isSerch = true;
				// Identity fields are filled only for available LUNs. An available LUN without a
				// serial number is not added and the scan continues. An unavailable matching LUN
				// is added without these fields.
				if (lunAndPath.isAvailable()) {
					String serialNum = UtilityAction.getInstance()
							.getSerialNumber(scsiLun);
					if(serialNum == null) {
						continue;
					}
					// These setters change the entry from the combined list itself, so the values
					// are visible wherever that entry is used later.
					lunAndPath.setSerialNumber(serialNum);
					String productName = UtilityAction.getInstance()
							.getProductName(scsiLun);
					lunAndPath.setProductName(productName);
					
					String seriesName = UtilityAction.getInstance().getSeriesName(scsiLun);
					lunAndPath.setSeriesName(seriesName);
					

					String volUid = UtilityAction.getInstance()
							.getVolumeUid(scsiLun);
					lunAndPath.setVolUid(volUid);
				}
				reLunAndPathList.add(lunAndPath);
				break;
			}
		}
		// null is returned only when no entry of this host matched the UUID at all.
		if (reLunAndPathList.size() == 0 && isSerch == false) {
			MethodName methodName = new MethodName(this.getClass(), 
					"serchScsiLunOfRDM");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String deviceName = " ";
			if(rdmBackingInfo != null) {
				deviceName = rdmBackingInfo.getDeviceName();
			}
			String param = "reLunAndPathList.size() is zero and isSerch is false. [DeviceName = " + deviceName + "]";
			cmdLog.warning(methodName, param);
			reLunAndPathList = null;
		}
		return reLunAndPathList;
	}

	/**
	 * Builds each host's server adapter list from its HBAs, SCSI topology interfaces and SCSI
	 * LUNs, keyed by host reference value. A host missing any of the three is logged and left out
	 * of the map rather than mapped to an empty list.
	 */
	public Map<String, List<ServerAdapter>> createAdapterInfo(
			List<EsxHostSystemInfo> hostSysList) throws Exception {
		Map<String, List<ServerAdapter>> hostHbaMap = new HashMap<String, List<ServerAdapter>>();
		AdapterAction action = new AdapterAction();

		for (EsxHostSystemInfo esxHostSys : hostSysList) {
			ManagedObjectReference hostSys = esxHostSys.getHostSystem();

			List<HostHostBusAdapter> hbaList = _esx.getHostBusAdapterList(hostSys);
			if (hbaList == null) {
				MethodName methodName = new MethodName(this.getClass(),
						"createAdapterInfo");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String hostSysValue = " ";
				if(hostSys != null) {
					hostSysValue = hostSys.getValue();
				}
				String param = "hbaList is null. MOR_Value = " + hostSysValue;
				cmdLog.warning(methodName, param);
				continue;
			}

			List<HostScsiTopologyInterface> topologyList = _esx
					.getScsiTopologyInterfaceList(hostSys);
			if (topologyList == null) {
				MethodName methodName = new MethodName(this.getClass(),
						"createAdapterInfo");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String hostSysValue = " ";
				if(hostSys != null) {
					hostSysValue = hostSys.getValue();
				}
				String param = "topologyList is null. MOR_Value = " + hostSysValue;
				cmdLog.warning(methodName, param);
				continue;
			}

			// The SCSI LUNs are queried again here. getScsiLunList returns an empty list rather
			// than null on failure, so isEmpty is enough.
			List<ScsiLun> scsiLunList = getScsiLunList(hostSys);
			if (scsiLunList.isEmpty()) {
				MethodName methodName = new MethodName(this.getClass(),
						"createAdapterInfo");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String hostSysValue = " ";
				if(hostSys != null) {
					hostSysValue = hostSys.getValue();
				}
				String param = "scsiLunList is empty. MOR_Value = " + hostSysValue;
				cmdLog.warning(methodName, param);
				continue;
			}

			List<HbaAndTopology> hbaAndTopologyList = action
					.createRelatedHbaList(hbaList, topologyList, scsiLunList);
			List<ServerAdapter> serverAdapterList = action
					.createAdapterFromEsx(hbaAndTopologyList, esxHostSys.getHostName());
			hostHbaMap.put(hostSys.getValue(), serverAdapterList);
		}
		return hostHbaMap;
	}

	/**
	 * Check host systems
	 * Confirm whether the configuration information of each host system is accessible.
	 * 
	 * @param esx Esx class
	 * @param hostSystemList A host system list
	 * @return List of the host systems whose configuration information is accessible
	 * @throws Exception No host system is accessible
	 */
	public static List<EsxHostSystemInfo> getNormalHostSystemList(EsxAction esx, List<EsxHostSystemInfo> hostSystemList) throws Exception {

		// The method is static, so the log name is given as a literal string. A host is kept only
		// when its config info reads without error and is non-null. A null result drops the host
		// without a log entry, while an exception is logged. Input order is preserved.
		MethodName methodName = new MethodName("com.belnonex.storagesystem.evcp.action.MainAction", "getNormalHostSystemList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);

		List<EsxHostSystemInfo> reHostSysList = new ArrayList<EsxHostSystemInfo>();

		for(EsxHostSystemInfo esxHostSys : hostSystemList) {
			ManagedObjectReference morHostSys = esxHostSys.getHostSystem();
			try {
				HostConfigInfo vmStorageInfo = esx.getHostConfigInfo(morHostSys);
				if(vmStorageInfo != null) {
					reHostSysList.add(esxHostSys);
				}
			} catch (Exception e) {
				// A null reference is logged as an empty string here, rather than the single space
				// used elsewhere in this class.
				String hostSysValue = morHostSys == null ? "":morHostSys.getValue();
				String param = "vmStorageInfo is null. [MOR_Value = " + hostSysValue + "]";
				cmdLog.warning(methodName, e, new Object[] {param});
			}
		}
		cmdLog.end(methodName);

		if(reHostSysList.size() > 0) {
			return reHostSysList;	
		} else {
			// An empty result throws a plain Exception with no message; updateVcpDb logs it and
			// leaves that server out of the database.
			throw new Exception();
		}

	}

}
