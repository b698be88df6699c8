/*
 * Serves storage-view data for one server IP and one resource by reading the per-server VMFS, NFS
 * and VVOL in-memory databases held by the DataBaseHolder singleton. Resource-specific checks and
 * disk lists are delegated to a subclass instance picked by resource type ("Datastore",
 * "VirtualMachine" or "HostSystem"). The base class only supplies -1 and null defaults for those
 * hooks. Disk-level methods all go through getDisk, which rebuilds the disk list on every call, so
 * getDiskAll searches it once per part it returns. NFS and VVOL methods build NasVolumeInfo and
 * VvolDatastore objects, turn overview hyphen markers into TPP/SDP messages and fetch disk
 * performance through NumberOfDisksAction using the storage's SSH account. Most failures are
 * logged through CommandLogManager and returned as a message on the result object rather than
 * thrown.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.NumberOfDisksAction;
import com.belnonex.storagesystem.evcp.action.PerformanceOfStorageViewAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.cli.ShowVolumesData;
import com.belnonex.storagesystem.evcp.data.Adapter;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskOfStorage;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfFtp;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfRaidGroup;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolumeInfo;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.Performance;
import com.belnonex.storagesystem.evcp.data.StorageOverview;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.StorageSystemViewCollection;
import com.belnonex.storagesystem.evcp.data.VcpDataBase;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBase;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBase;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.VvolVirtualDisk;
import com.belnonex.storagesystem.evcp.data.VvolVirtualMachine;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.DisplayDataConverter;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Base implementation of StorageViewService. The public methods here pick a subclass through
 * getResourceImpl and call its protected hooks, whose base versions below return -1 or null.
 */
public class StorageViewServiceImpl implements StorageViewService {

	/**
	 * Returns the text shown when a database cannot be created for a resource, or "" when there is
	 * no error. A missing VMFS, NFS or VVOL per-server database returns the "please refresh" text
	 * at once. A Datastore asks ESX for the datastore type and runs only the matching check. Every
	 * other type runs all three checks and lets compareErrorCode combine them.
	 */
	public String getCreateDbMessage(String ipAddress, String resourceType, String resourceValue, String hsType) {

		MethodName methodName = new MethodName(this.getClass(), "getCreateDbMessage");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String param = "ipAddress : " + ipAddress + ", resourceType : " + resourceType + ", resourceValue : " + resourceValue + ", hsType : " + hsType;
		cmdLog.info(methodName, param);

		int messageCode = -1;
		int nfsMessageCode = -1;
		int vvolMessageCode = -1;
		String retMsg = "";
		// -1 is the "no result" value; if no Datastore matches resourceValue, retMesCode stays -1
		// and is passed to Message.getMessageText(-1).
		int retMesCode = -1;

		DataBaseHolder holder = DataBaseHolder.getInstance();
		// Checks both levels before the per-server lookups so this case logs its own warning;
		// getDataBaseOfOneServer logs nothing when only VcpDB is null.
		if (holder.getDataBase() == null || holder.getDataBase().getVcpDB() == null) {
			cmdLog.warning(methodName, "DataBase or VcpDataBase is null.");
			messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
			return Message.getMessageText(messageCode);
		}

		VcpDataBaseOfOneServer one = getDataBaseOfOneServer(ipAddress);
		if (one == null) {
			cmdLog.warning(methodName, "VcpDataBaseOfOneServer is null.");
			messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
			return Message.getMessageText(messageCode);
		}

		VcpNfsDataBaseOfOneServer nfsOne = getNfsDataBaseOfOneServer(ipAddress);
		if (nfsOne == null) {
			cmdLog.warning(methodName, "VcpNfsDataBaseOfOneServer is null.");
			messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
			return Message.getMessageText(messageCode);
		}

		VcpVvolDataBaseOfOneServer vvolOne = getVvolDataBaseOfOneServer(ipAddress);
		if (vvolOne == null) {
			cmdLog.warning(methodName, "VcpVvolDataBaseOfOneServer is null.");
			messageCode = CommonConstant.MESSAGE_CODE_PLEASE_REFRESH;
			return Message.getMessageText(messageCode);
		}

		// A new subclass instance is made per call; the name must match one of the three types
		// exactly, otherwise impl is null.
		StorageViewServiceImpl impl = getResourceImpl(resourceType);

		if (resourceType.equals("Datastore")) {
			try {
				// Walks the ESX inventory in three steps: object contents, then datacenter
				// references, then the datastore references under those datacenters.
				EsxAction esx = new EsxAction(ipAddress);
				List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
				List<ManagedObjectReference> datacenterList = UtilityAction.getInstance().getDatacenterReference(
						objContentList);
				List<ManagedObjectReference> datastoreList = UtilityAction.getInstance()
						.getDatastoreListFromDatacenter(esx, datacenterList);
				ManagedObjectReference ds = null;
				// Each non-matching reference resets ds to null, so ds ends as the match or null.
				// For example, with datastores [ds-1, ds-2], "ds-2" breaks with ds-2, while "ds-9"
				// finishes with null.
				for (Iterator iterator = datastoreList.iterator(); iterator.hasNext();) {
					ds = (ManagedObjectReference) iterator.next();
					if (!resourceValue.equals(ds.getValue())) {
						ds = null;
					} else {
						break;
					}
				}
				if (ds == null) {
					// no datastore matches resourceValue
				} else {
					DatastoreSummary dsSummary = UtilityAction.getInstance().getDatastoreSummary(esx, ds);
					String dsType = dsSummary.getType();

					// The summary type string picks the database. "VVOL" and "NFS" go to their own
					// checks, and any other type is checked against the VMFS database.
					if (dsType.equals("VVOL")) {
						retMesCode = impl.checkVvolError(vvolOne, resourceValue, hsType);
					} else if (dsType.equals("NFS")) {
						retMesCode = impl.checkNfsError(nfsOne, resourceValue, hsType);
					} else {
						retMesCode = impl.checkError(one, resourceValue, hsType);
					}
				}
			} catch (EvcpException e) {
				// An EvcpException from the ESX calls supplies its own message code as the result.
				// The finally block logs the method end only on this branch.
				cmdLog.warning(methodName, e, new Object[] {});
				retMesCode = e.getMessageCode();
			} finally {
				cmdLog.end(methodName);
			}

		} else {
			// VMFS
			messageCode = impl.checkError(one, resourceValue, hsType);
			// NFS
			nfsMessageCode = impl.checkNfsError(nfsOne, resourceValue, hsType);
			// VVOL
			vvolMessageCode = impl.checkVvolError(vvolOne, resourceValue, hsType);
			// compare...
			retMesCode = impl.compareErrorCode(messageCode, nfsMessageCode, vvolMessageCode, hsType);
		}

		// Codes 0, 5337 and 9000 are turned into "", "NFS" and "VVOL" rather than message text, so
		// callers get a marker string for these cases instead of a sentence.
		if (0 == retMesCode) {
			retMsg = "";
		} else if (5337 == retMesCode) {
			retMsg = "NFS";
		} else if (9000 == retMesCode) {
			retMsg = "VVOL";
		} else {
			retMsg = Message.getMessageText(retMesCode);
		}
		return retMsg;
	}

	/**
	 * Resolves the VMFS per-server database and hands it to the subclass hook. It returns null
	 * when the server has no entry, or when the hook is the base version.
	 */
	public List<DiskInformation> getDiskList(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType) {
		VcpDataBaseOfOneServer one = getDataBaseOfOneServer(ipAddress);
		if (one == null) {
			return null;
		}
		StorageViewServiceImpl impl = getResourceImpl(resourceType);
		return impl.getDiskList(one, resourceValue, searchKey, hsType);

	}

	/**
	 * Builds a positional list: index 0 is the disk message. Only when that message is "" are the
	 * following appended: index 1 LUN information, 2 the overview list, 3 adapters, and 4 an
	 * all-hyphen Performance. An error therefore yields a one-element list.
	 */
	public List<Object> getDiskAll(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {
		List<Object> result = new ArrayList<Object>();
		String message = getDiskMessage(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
		result.add(message);

		if (message.length() == 0) {
			result.add(getLunInformation(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
			result.add(getStorageOverview(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
			result.add(getAdapterList(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey));
			result.add(getPerformanceInit());
		}
		return result;
	}

	/**
	 * Linear search of the freshly built disk list for the entry whose ESX disk key equals
	 * diskKey. The first match wins, and the result is null when the list is null or nothing
	 * matches; diskKey must be non-null.
	 */
	public DiskInformation getDisk(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {
		DiskInformation result = null;
		List<DiskInformation> diskList = getDiskList(ipAddress, resourceType,
		        resourceValue, searchKey, hsType);
		if (diskList == null) {
			MethodName methodName = new MethodName(this.getClass(), "getDisk");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "diskList is null.");
			return null;
		}
		for (DiskInformation diskInfo : diskList) {
			if (diskKey.equals(diskInfo.getDiskInfoFromESX().getDiskKey())) {
				result = diskInfo;
				break;
			}
		}
		return result;
	}

	/**
	 * Checks in a fixed order: disk found, then supported, then registered, then whether both LUN
	 * information and overview are missing, then whether any part is missing. The first failing
	 * check sets the message code.
	 */
	public String getDiskMessage(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {
		MethodName methodName = new MethodName(this.getClass(), "getDiskMessage");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		EvcpService evcp = new EvcpServiceImpl();
		int messageCode = -1;

		// A missing disk returns the internal-error text directly, without the warning logged for
		// the other cases.
		DiskInformation info = getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
		if (info == null) {
			cmdLog.warning(methodName, "diskInfo is null.");
			return evcp.getErrorMessage(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
		} else if(!info.isSupported()) {
			messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_DISK;
		} else if(!info.isRegsited()) {
			messageCode = CommonConstant.MESSAGE_CODE_NOT_REGISTERED_OR_SUPPORTED;
		} else if (info.getLunInformation() == null && info.getStorageOverview() == null) {
			// Error codes outside 1 to 7 are reported as message 1009, as for a missing part.
			switch (info.getErrorCode()) {
			case 1:
				messageCode = CommonConstant.MESSAGE_CODE_DISK_INVALID_CREDENTIALS;
				break;
			case 2:
				messageCode = CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE;
				break;
			case 3:
				messageCode = CommonConstant.MESSAGE_CODE_NO_SOFTWARE_ROLE;
				break;
			case 4:
				messageCode = CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR;
				break;
			case 5:
				messageCode = CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR;
				break;
			case 6:
				messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_VOLUME;
				break;
			case 7:
				messageCode = CommonConstant.MESSAGE_CODE_NOT_SUPPORT_VOLUME_MICC;
				break;
			default:
				messageCode = CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR;
				break;
			}
		} else if (info.getLunInformation() == null || info.getStorageOverview() == null || info.getAdapterList() == null || info.getAdapterList().size() == 0) {
			// Reached when only part of the data exists, for example LUN information present but
			// an empty adapter list.
			messageCode = CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR;
		}
		// -1 means every check passed; the empty string is what getDiskAll takes as the signal to
		// collect the disk's details.
		if (messageCode == -1) {
			return "";
		}
		String message = evcp.getErrorMessage(messageCode);
		cmdLog.warning(methodName, message);
		return message;
	}

	/*
	 * (non-Javadoc)
	 * @see com.belnonex.storagesystem.evcp.legacy.services.
	 * StorageViewService#getLunInformation(java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public LUNInformation getLunInformation(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {

		DiskInformation info = getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
		if (info == null) {
			MethodName methodName = new MethodName(this.getClass(), "getLunInformation");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "diskInfo is null.");
			return null;
		}
		LUNInformation result = info.getLunInformation();

		// Before returning, performance is fetched for the disk once per RAID group when the LUN
		// belongs to RAID groups, or once with a null group otherwise, using the database path
		// from DataBaseHolder.
		NumberOfDisksAction action = new NumberOfDisksAction();
		String vcpPath = DataBaseHolder.getInstance().getPath();
		if (result.getRaidGroupList() != null && result.isBelongRAID()) {
			for ( LUNInformationOfRaidGroup rg : result.getRaidGroupList()) {
				action.getPerformanceOfDisks(info, rg.getRgNo(), vcpPath);
			}
		} else {
			action.getPerformanceOfDisks(info, null, vcpPath);
		}
		return result;

	}

	public List<Object> getStorageOverview(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {
		// Returns three entries: the StorageOverview, then the TPP message, then the SDP message,
		// each "" unless its count is the "-" marker. TPP uses the message code stored on the
		// overview, and SDP always uses code 1015.
		EvcpService evcp = new EvcpServiceImpl();
		List<Object> resultList = new ArrayList<Object>();

		DiskInformation info = getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
		if (info == null) {
			MethodName methodName = new MethodName(this.getClass(), "getStorageOverview");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "diskInfo is null.");
			return null;
		}

		StorageOverview result = info.getStorageOverview();
		resultList.add(result);

		String tppMessage = "";
		// TPP
		if ("-".equals(result.getTppCount())) {
			tppMessage  = evcp.getErrorMessage(result.getTppBoxErrMsgCode());
		}
		resultList.add(tppMessage);

		String sdpMessage = "";
		// SDP
		if ("-".equals(result.getSdpCount())) {
			sdpMessage  = evcp.getErrorMessage(1015);
		}
		resultList.add(sdpMessage);

		return resultList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.belnonex.storagesystem.evcp.legacy.services.
	 * StorageViewService#getAdapterList(java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public List<Adapter> getAdapterList(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {
		// Returns the adapter list held by the matching disk, or null when getDisk finds none.
		DiskInformation info = getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
		if (info == null) {
			MethodName methodName = new MethodName(this.getClass(), "getAdapterList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "diskInfo is null.");
			return null;
		}
		return info.getAdapterList();
	}

	/*
	 * (non-Javadoc)
	 * @see com.belnonex.storagesystem.evcp.legacy.services.
	 * StorageViewService#getPerformance(java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public Performance getPerformance(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {

		// Tries the NFS path first. A null from the helper, for a non-NFS resource or any lookup
		// failure, falls back to the disk lookup used for VMFS and VVOL.
		DiskInformation nfsInfo = getDiskInfoOfNfsDsForPerform(ipAddress, resourceType, resourceValue, searchKey);
		if (null != nfsInfo) {
			String path = DataBaseHolder.getInstance().getPath();
			PerformanceOfStorageViewAction action = new PerformanceOfStorageViewAction();
			return action.getPerformance(nfsInfo, path);
		} else {
			// VMFS,VVOL
			DiskInformation info = getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
			if (info == null) {
				MethodName methodName = new MethodName(this.getClass(), "getPerformance");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				cmdLog.warning(methodName, "diskInfo is null.");
				return null;
			}
			String path = DataBaseHolder.getInstance().getPath();
			PerformanceOfStorageViewAction action = new PerformanceOfStorageViewAction();
			return action.getPerformance(info, path);
		}
	}

	/**
	 * get DiskInformation object for get performance of NFS datastore
	 * If NFS datastore, return DiskInformation object.
	 * If other datastore, return null.
	 */
	private DiskInformation getDiskInfoOfNfsDsForPerform(String ipAddress, String resourceType, String resourceValue,
			String searchKey) {
		// Builds a minimal DiskInformation for the NFS performance query. It holds the
		// storage-file entry for the storage's IP, a LUNInformation carrying only the NAS volume
		// number, and the storage overview.
		MethodName methodName = new MethodName(this.getClass(), "getDiskInfoOfNfsDsForPerform");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		// The parameter fields are concatenated without separators here, unlike the other methods'
		// log strings.
		String parameters = "[IPAddress=" + ipAddress + "resourceType=" + resourceType +
				"resourceValue=" + resourceValue + "searchKey=" + searchKey + "]";
		cmdLog.start(methodName, parameters);

		try {

			NasVolumeInfo nasVolInfo = getNasVolumeInformationNoPerf(ipAddress, resourceType, resourceValue, searchKey);
			// A non-null message from the lookup marks failure, including the case where the
			// resource is not an NFS datastore, and makes this method return null.
			if (null != nasVolInfo.getMessage()) {
				return null;
			}
			StorageInformation storageInfo = StorageFile.getStorageInformation(nasVolInfo.getStorage().getIpAddress());
			LUNInformation lunInformation = new LUNInformation();
			lunInformation.setVolNo(String.valueOf(nasVolInfo.getNasVolume().getNo()));
			DiskInformation nfsInfo = new DiskInformation();
			nfsInfo.setStorageInfo(storageInfo);
			nfsInfo.setLunInformation(lunInformation);
			nfsInfo.setStorageOverview(nasVolInfo.getStorage().getStorageOverview());

			return nfsInfo;
		} catch (EvcpException e) {
			cmdLog.warning(methodName, e, new Object[] {});
			return null;
		} finally {
			cmdLog.end(methodName);
		}
	}

	/**
	 * <PRE>
	 * ストレージシステムに関する情報を返します。
	 * </PRE>
	 *
	 * @return StorageSystemViewCollection<b>：</b>ストレージシステムに関する情報
	 */
	@Override
	public StorageSystemViewCollection getStorageSystemView() {

		// Builds the list of storage systems for display by combining the storage and server lists
		// from file with the views recorded in each server's NFS database.
		MethodName methodName = new MethodName(this.getClass(), "getStorageSystemView");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName);
		StorageSystemViewCollection retStorageSystemViewCol = new StorageSystemViewCollection();
		List<StorageSystemView> storageSystemList = new ArrayList<StorageSystemView>();
		try{
			//Get storage list and Server list from File.

			List<StorageInformation> storageInfoList = UtilityAction.getInstance().getStorageList();
			List<ServerInformation> serverInfoList = UtilityAction.getInstance().getServerList();

			//Get StorageSystem data from VcpNfsDB.
			Map<String,StorageSystemView> storageSystemMap = new HashMap<String,StorageSystemView>();
			// Servers without an NFS database entry are skipped, so their storage views come only
			// from the file-based fallback below.
			for(ServerInformation serInfo : serverInfoList){
				VcpNfsDataBaseOfOneServer nfsDbServer = getNfsDataBaseOfOneServer(serInfo.getIpAddress());
				if(null == nfsDbServer){
					//When failed to get VcpNfsDataBaseOfOneServer, Continue loop.
					continue;
				}
				// putAll overwrites by key, so when two servers report the same storage IP, the
				// view from the later server in the list is kept.
				storageSystemMap.putAll(nfsDbServer.getStorageSystemViewMap());
			}

			//Check to exist storage system.
			//If not exist, make StorageSystemView object by StorageInformation object.
			for(StorageInformation storageInfo : storageInfoList){
				// The output follows the order of the storage file list. A storage absent from
				// every NFS database is converted from its file entry, so every listed storage
				// appears once.
				StorageSystemView storageSystemView
					= storageSystemMap.get(storageInfo.getIpAddress());
				if(null == storageSystemView){
					storageSystemView
						= DisplayDataConverter.getInstance().createDisplayDataOfStorageSystemView(storageInfo);
				}
				storageSystemList.add(storageSystemView);
			}
			retStorageSystemViewCol.setStorageList(storageSystemList);
		} catch(EvcpException ee){
			cmdLog.warning(methodName,ee,new Object[]{ee.getLogMessage()});
			retStorageSystemViewCol.setMessage(ee.getStxeMessage());
			return retStorageSystemViewCol;
		} catch(Exception e){
			cmdLog.warning(methodName,e,new Object[]{});
			String msg = Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			retStorageSystemViewCol.setMessage(msg);
			return retStorageSystemViewCol;
		} finally {
			cmdLog.end(methodName,retStorageSystemViewCol);
		}

		return retStorageSystemViewCol;
	}
	/** エラーを確認
	 */
	protected int checkError(VcpDataBaseOfOneServer one, String resourceValue, String hsType) {
		return -1;
	}

	/** エラーを確認
	 */
	protected int checkNfsError(VcpNfsDataBaseOfOneServer nfsone, String resourceValue, String hsType) {
		return -1;
	}

	/** エラーを確認
	 */
	protected int checkVvolError(VcpVvolDataBaseOfOneServer nfsone, String resourceValue, String hsType) {
		return -1;
	}

	/** 3ストレージ分のエラーコードを判定
	 */
	protected int compareErrorCode(int vmfsErrorCode, int nfsErrorCode, int vvolErrorCode, String hsType) {
		return -1;
	}

	/**
	 * Check status of VCS
	 * @param one NFS DB instance of one server
	 * @return int error code
	 */
	public int checkVcsStatusOfNfs(VcpNfsDataBaseOfOneServer one) {
		// Login success is tested first, so a server with both login and network success gets
		// 1000. Network success alone gives 1010, and neither gives 1011.
		if (one.isLoginSuccess()) {
			return 1000;
		} else if (one.isNetworkSuccess()) {
			return 1010;
		} else {
			return 1011;
		}
	}

	/**
	 * Same ladder as the NFS version, applied to the VVOL per-server database: 1000 on login
	 * success, 1010 on network success only, 1011 otherwise.
	 */
	public int checkVcsStatusOfVvol(VcpVvolDataBaseOfOneServer one) {
		if (one.isLoginSuccess()) {
			return 1000;
		} else if (one.isNetworkSuccess()) {
			return 1010;
		} else {
			return 1011;
		}
	}

	/**
	 * Hook that supplies the disk list; the base returns null, which makes getDisk log "diskList
	 * is null." and return null.
	 */
	protected List<DiskInformation> getDiskList(VcpDataBaseOfOneServer one, String resourceValue,
			String searchKey, String hsType) {
		return null;
	}

	/**
	 * get VcpDataBaseOfOneServer object from {@link DataBaseHolder} with ipAddress.
	 * Note, return null if VcpDataBaseOfOneServer object is not found.
	 * @param ipAddress
	 * @return VcpDataBaseOfOneServer object. If null, failed to get VcpDataBaseOfOneServer object
	 */
	protected VcpDataBaseOfOneServer getDataBaseOfOneServer(String ipAddress) {
		// A warning is logged only when the whole DataBase is missing; a missing VcpDB returns
		// null silently.
		DataBaseHolder holder = DataBaseHolder.getInstance();
		if (holder.getDataBase() == null ) {
			MethodName methodName = new MethodName(this.getClass(), "getDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "database is null.");
			return null;
		}
		VcpDataBase vcpDb = holder.getDataBase().getVcpDB();
		if (vcpDb == null) {
			return null;
		}
		return vcpDb.getVcpDataBaseOfOneServer(ipAddress);
	}

	/**
	 * get VcpNfsDataBaseOfOneServer object from {@link DataBaseHolder} with ipAddress.
	 * Note, return null if VcpNfsDataBaseOfOneServer object is not found.
	 * @param ipAddress
	 * @return VcpNfsDataBaseOfOneServer object. If null, failed to get VcpNfsDataBaseOfOneServer object
	 */
	protected VcpNfsDataBaseOfOneServer getNfsDataBaseOfOneServer(String ipAddress) {
		DataBaseHolder holder = DataBaseHolder.getInstance();
		// Both null cases log the same text, so the log cannot tell whether the DataBase or only
		// its NFS part was missing.
		if (null == holder.getDataBase() ) {
			MethodName methodName = new MethodName(this.getClass(), "getNfsDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "nfs database is null.");
			return null;
		}
		VcpNfsDataBase vcpNfsDb = holder.getDataBase().getVcpNfsDb();
		if(null == vcpNfsDb){
			MethodName methodName = new MethodName(this.getClass(), "getNfsDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "nfs database is null.");
			return null;
		}
		return vcpNfsDb.getVcpNfsDataBaseOfOneServer(ipAddress);
	}

	/**
	 * get VcpVvolDataBaseOfOneServer object from {@link DataBaseHolder} with ipAddress.
	 * Note, return null if VcpVvolDataBaseOfOneServer object is not found.
	 * @param ipAddress
	 * @return VcpVvolDataBaseOfOneServer object. If null, failed to get VcpVvolDataBaseOfOneServer object
	 */
	protected VcpVvolDataBaseOfOneServer getVvolDataBaseOfOneServer(String ipAddress) {
		DataBaseHolder holder = DataBaseHolder.getInstance();
		// As in the NFS lookup, both null cases log the same "vvol database is null." text.
		if (null == holder.getDataBase() ) {
			MethodName methodName = new MethodName(this.getClass(), "getVvolDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "vvol database is null.");
			return null;
		}
		VcpVvolDataBase vcpVvolDb = holder.getDataBase().getVcpVvolDb();
		if(null == vcpVvolDb){
			MethodName methodName = new MethodName(this.getClass(), "getVvolDataBaseOfOneServer");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "vvol database is null.");
			return null;
		}
		return vcpVvolDb.getVcpVvolDataBaseOfOneServer(ipAddress);
	}

	/**
	 * Matches the resource type case-sensitively against three names and returns a new subclass
	 * instance. Any other value, including null, gives null.
	 */
	private StorageViewServiceImpl getResourceImpl(String resourceType) {
		StorageViewServiceImpl impl = null;
		if ("Datastore".equals(resourceType)) {
			impl = new DatastoreServiceImpl();
		} else if ("VirtualMachine".equals(resourceType)) {
			impl = new VirtualMachineServiceImpl();
		} else if ("HostSystem".equals(resourceType)) {
			impl = new HostSystemServiceImpl();
		}
		return impl;
	}

	/*
	 * performance no getting ver.
	 */
	private LUNInformation getLunInformationNoPerf(String ipAddress, String resourceType, String resourceValue,
			String searchKey, String hsType, String diskKey) {

		DiskInformation info = getDisk(ipAddress, resourceType, resourceValue, searchKey, hsType, diskKey);
		if (info == null) {
			MethodName methodName = new MethodName(this.getClass(), "getLunInformation");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, "diskInfo is null.");
			return null;
		}
		return info.getLunInformation();
	}

	/**
	 * Placeholder Performance with every field set to a hyphen, used when no real measurement has
	 * been taken yet.
	 */
	private Performance getPerformanceInit() {
		Performance perfInit = new Performance();
		perfInit.setAllHyphen();
		return perfInit;
	}

	/* (NO Javadoc)
	 * getNasVolumeInformationNoPerf
	 */
	@Override
	public NasVolumeInfo getNasVolumeInformationNoPerf(String ipAddress, String resourceType, String resourceValue, String searchKey) {
		MethodName methodName = new MethodName(this.getClass(), "getNasVolumeInformationNoPerf");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String parameters = "[IPAddress=" + ipAddress + ", resourceType=" + resourceType
				+ ", resourceValue=" + resourceValue + ", searchKey=" + searchKey + "]";
		cmdLog.start(methodName, parameters);

		NasVolumeInfo nasVolInfo = new NasVolumeInfo();

		try {
			//Get VcpNfsDataBaseOfOneServer object from DB.
			VcpNfsDataBaseOfOneServer one = getNfsDataBaseOfOneServer(ipAddress);
			if(null == one){
				//Failed to get DataBase from memory data.
				cmdLog.warning(methodName, parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to create memory db." + parameters);
				throw ee;
			}

			//Get specified NfsDatastore object from DB.
			NfsDatastore nfsone = one.getNfsDatastoreBySearchKey(resourceType, resourceValue, searchKey);
			if(null == nfsone
					|| null == nfsone.getSharedFolder() || null == nfsone.getSharedFolder().getNasVolume()){
				//Failed to get NfsDatastore object from memory data.
				cmdLog.warning(methodName, parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to get NfsDatastore object from memory db." + parameters);
				throw ee;
			}
			nasVolInfo.setNfsDatastore(nfsone);
			nasVolInfo.setNasVolume(nfsone.getSharedFolder().getNasVolume());

			//Get storage System data from StorageSystemViewMap which is get by VcpNfsDataBaseOfOneServer.

			Map<String,StorageSystemView> storageMap
				= one.getStorageSystemViewMap();
			// The storage system is found by matching the datastore's remote host against each
			// storage's NAS interface addresses.
			StorageSystemView storageView
				= getStorageSystemView(nfsone.getRemoteHost(), storageMap);
			if(null == storageView){
				//If failed to get StorageSystemView object, this is system error.
				cmdLog.warning(methodName, parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to get StorageSystemView object from memory db." + parameters);
				throw ee;
			}
			nasVolInfo.setStorage(storageView);

			EvcpService evcp = new EvcpServiceImpl();
			String tppMessage = "";
			// TPP
			if ("-".equals(storageView.getStorageOverview().getTppCount())) {
				tppMessage  = evcp.getErrorMessage(storageView.getStorageOverview().getTppBoxErrMsgCode());
				nasVolInfo.setTppMessage(tppMessage);
			} else {
				nasVolInfo.setTppMessage("");
			}

			String sdpMessage = "";
			// SDP
			if ("-".equals(storageView.getStorageOverview().getSdpCount())) {
				sdpMessage = evcp.getErrorMessage(1015);
				nasVolInfo.setSdpMessage(sdpMessage);
			} else if ("--".equals(storageView.getStorageOverview().getSdpCount())) {
				sdpMessage = evcp.getErrorMessage(CommonConstant.MESSAGE_CODE_NFS_SKIP_SDPLIST);
				nasVolInfo.setSdpMessage(sdpMessage);
			} else {
				nasVolInfo.setSdpMessage("");
			}

			//Set empty object to performance.
			Performance performance = getPerformanceInit();
			nasVolInfo.setPerformance(performance);

		} catch (EvcpException ee) {
			cmdLog.warning(methodName,ee,new Object[]{});
			nasVolInfo.setMessage(ee.getMessage());
			return nasVolInfo;
		} finally {
			cmdLog.end(methodName);
		}

		return nasVolInfo;
	}

	/* (Javadoc)
	 * getVvolDsInformation
	 */
	@Override
	public VvolDatastore getVvolDsInformation(String ipAddress, String resourceType, String resourceValue,
			String searchKey) {
		MethodName methodName = new MethodName(this.getClass(), "getVvolDsInformation");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String parameters = "[IPAddress=" + ipAddress + ", resourceType=" + resourceType
				+ ", resourceValue=" + resourceValue + ", searchKey=" + searchKey + "]";
		cmdLog.start(methodName, parameters);

		VvolDatastore vvolInfo = new VvolDatastore();
		List<LUNInformation> volumeList = new ArrayList<LUNInformation>();


		try {
			//Get VcpVvolDataBaseOfOneServer object from DB.
			VcpVvolDataBaseOfOneServer one = getVvolDataBaseOfOneServer(ipAddress);
			if(null == one ){
				//Failed to get DataBase from memory data.
				cmdLog.warning(methodName,parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to create VVOL db." + parameters);
				throw ee;
			}

			if(!one.isRegisteredVASA()){
				//Failed to get DataBase from memory data. Because VASA is not Registered.
				cmdLog.warning(methodName,parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_VP_NOT_REGISTERED);
				ee.setLogMessage("Failed to create VVOL db.Because VASA is not registered" + parameters);
				throw ee;
			}

			// A database-level message is returned on a new VvolDatastore instead of being thrown,
			// so it skips the logging and the catch blocks.
			if (null != one.getMessage()) {
				VvolDatastore vvolDs = new VvolDatastore();
				vvolDs.setMessage(one.getMessage());
				return vvolDs;
			}

			//Get specified VvolDatastore object from DB.
			vvolInfo = one.getVvolDatastoreBySearchKey(resourceType, resourceValue, searchKey);
			// vvolInfo is replaced by a new object before throwing, so the catch block has a
			// non-null object to put the message on.
			if(null == vvolInfo){
				//Failed to get VvolDatastore object from memory data.
				vvolInfo = new VvolDatastore();
				cmdLog.warning(methodName, parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to get VvolDatastore object from memory db." + parameters);
				throw ee;
			}

			if (null != vvolInfo.getMessage()) {
				return vvolInfo;
			}

			NumberOfDisksAction action = new NumberOfDisksAction();
			// The storage's IP, SSH port and account come from the storage file and are used for
			// every per-RAID-group performance query. Each query result replaces that group's disk
			// list.
			StorageInformation storage = StorageFile.getStorageInformation(vvolInfo.getStorageSystemView().getIpAddress());
			String vcpPath = DataBaseHolder.getInstance().getPath();

			// get performance of disk information
			List<LUNInformationOfFtp> ftrpList = vvolInfo.getStorageContainer().getFtrp();
			for (LUNInformationOfFtp ftp : ftrpList) {
				List<LUNInformationOfRaidGroup> rgList = ftp.getRaidGroups();
				for (LUNInformationOfRaidGroup rgone : rgList) {
					// get performance
					List<DiskOfStorage> diskList = action.getPerformanceOfDisksByMicc(storage.getIpAddress(), storage.getSshPort(),
							storage.getAccount(), storage.getPassword(), vcpPath, rgone.getDiskListOfRaid());
					rgone.setDiskListOfRaid(diskList);
				}
				// get volume information by volume type
				if (resourceType.equals("VirtualMachine")) {
					volumeList.addAll(ftp.getVolumeList());
				}
			}

			if (resourceType.equals("VirtualMachine")) {
				//Get VvolVirtualMachine
				VvolVirtualMachine vvolVM = one.getVvolVirtualMachine(resourceValue);
				//Get VvolVirtualDisk
				VvolVirtualDisk vdisk = vvolVM.getVvolVirtualDiskByFilePath(searchKey);
				//Get VolumeNo
				String volumeNo = vdisk.getVolNo();
				//found volumeNo from StorageContainer
				for (LUNInformation volume : volumeList) {
					if(volume.getVolNo().equals(volumeNo)) {
						vvolInfo.setVirtualVolume(volume);
						break;
					}
				}
				// When no volume matches, a LUNInformation holding only the "virtual volume is
				// deleted" text is set, so the UI shows that message in place of volume data.
				if (null == vvolInfo.getVirtualVolume()) {
					//return Volume Not Found error message to UI.
					LUNInformation virtualVolume = new LUNInformation();
					String msg = Message.getMessageText(CommonConstant.MESSAGE_CODE_VIRTUAL_VOLUME_IS_DELETED);
					virtualVolume.setMessage(msg);
					vvolInfo.setVirtualVolume(virtualVolume);
				}
			}

			EvcpService evcp = new EvcpServiceImpl();
			String tppMessage = "";
			// TPP
			if ("-".equals(vvolInfo.getStorageSystemView().getStorageOverview().getTppCount())) {
				tppMessage  = evcp.getErrorMessage(vvolInfo.getStorageSystemView().getStorageOverview().getTppBoxErrMsgCode());
				vvolInfo.setTppMessage(tppMessage);
			} else {
				vvolInfo.setTppMessage("");
			}

			String sdpMessage = "";
			// SDP
			if ("-".equals(vvolInfo.getStorageSystemView().getStorageOverview().getSdpCount())) {
				sdpMessage = evcp.getErrorMessage(1015);
				vvolInfo.setSdpMessage(sdpMessage);
			} else if ("--".equals(vvolInfo.getStorageSystemView().getStorageOverview().getSdpCount())){
				sdpMessage = evcp.getErrorMessage(CommonConstant.MESSAGE_CODE_NFS_SKIP_SDPLIST);
				vvolInfo.setSdpMessage(sdpMessage);
			} else {
				vvolInfo.setSdpMessage("");
			}

		} catch (EvcpException ee) {
			// An EvcpException passes its message to the result, while any other exception becomes
			// the string "5900"; both return early after logging.
			cmdLog.warning(methodName,ee,new Object[]{});
			vvolInfo.setMessage(ee.getMessage());
			return vvolInfo;
		} catch (Exception e) {
			cmdLog.warning(methodName, e, new Object[] {});
			vvolInfo.setMessage(String.valueOf(5900));
			return vvolInfo;
		} finally {
			cmdLog.end(methodName);
		}

		return vvolInfo;
	}

	/* (NO Javadoc)
	 * getNasVolumeInformation
	 */
	@Override
	public NasVolumeInfo getNasVolumeInformation(String ipAddress, String resourceType, String resourceValue, String searchKey) {
		MethodName methodName = new MethodName(this.getClass(), "getNasVolumeInformation");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String parameters = "[IPAddress=" + ipAddress + ", resourceType=" + resourceType
				+ ", resourceValue=" + resourceValue + ", searchKey=" + searchKey + "]";
		cmdLog.start(methodName, parameters);

		NasVolumeInfo nasVolInfo = new NasVolumeInfo();

		//Performanceを省いたNasVolumeInformationオブジェクトを取得
		try {

			nasVolInfo = getNasVolumeInformationNoPerf(ipAddress, resourceType, resourceValue, searchKey);
			if (null != nasVolInfo.getMessage()) {
				cmdLog.warning(methodName, parameters);
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
				ee.setLogMessage("Failed to get NasVolumeInfo object from memory db." + parameters);
				throw ee;
			}

			//Set performance data in StorageSystem object.
			NumberOfDisksAction action = new NumberOfDisksAction();
			StorageInformation storage = StorageFile.getStorageInformation(nasVolInfo.getStorage().getIpAddress());
			String vcpPath = DataBaseHolder.getInstance().getPath();

			// The TPPC and FTV type names are converted through DisplayDataConverter so they
			// compare against the display-form type stored on the NAS volume.
			DisplayDataConverter display = new DisplayDataConverter();
			String tppType = display.getNasVolumeType(ShowVolumesData.VolumeType.VOL_TYPE_TPPC.toString());
			String ftpType = display.getNasVolumeType(ShowVolumesData.VolumeType.VOL_TYPE_FTV.toString());

			if (tppType.equals(nasVolInfo.getNfsDatastore().getSharedFolder().getNasVolume().getType())) {
				List<DiskOfStorage> diskList = nasVolInfo.getNfsDatastore().getSharedFolder().getNasVolume().getTpp().getDiskListOfTpp();
				diskList = action.getPerformanceOfDisksByMicc(storage.getIpAddress(), storage.getSshPort(),
						storage.getAccount(), storage.getPassword(), vcpPath, diskList);
				nasVolInfo.getNfsDatastore().getSharedFolder().getNasVolume().getTpp().setDiskListOfTpp(diskList);
			} else if (ftpType.equals(nasVolInfo.getNfsDatastore().getSharedFolder().getNasVolume().getType())) {
				List<LUNInformationOfRaidGroup> rgList = nasVolInfo.getNfsDatastore().getSharedFolder().getNasVolume().getReList();
				for (LUNInformationOfRaidGroup rgone : rgList) {
					// get performance
					List<DiskOfStorage> diskList = action.getPerformanceOfDisksByMicc(storage.getIpAddress(), storage.getSshPort(),
							storage.getAccount(), storage.getPassword(), vcpPath, rgone.getDiskListOfRaid());

					rgone.setDiskListOfRaid(diskList);
				}
			} else {
				cmdLog.warning(methodName, parameters,"Unknown volume type:" + nasVolInfo.getNfsDatastore().getSharedFolder().getNasVolume().getType());
			}

		} catch (EvcpException ee) {
			cmdLog.warning(methodName,ee,new Object[]{});
			nasVolInfo.setMessage(ee.getMessage());
			return nasVolInfo;
		} catch (Exception e) {
			// Exceptions other than EvcpException set the message to the string "5900", matching
			// getVvolDsInformation.
			cmdLog.warning(methodName,e,new Object[]{});
			nasVolInfo.setMessage("5900");
			return nasVolInfo;
		} finally {
			cmdLog.end(methodName);
		}

		return nasVolInfo;
	}

	/**
	 * get StorageSystemView object with remoteHost.
	 * @param remoteHost NAS remote host name
	 * @param storageMap StorageSystemView map
	 * @return StorageSystemView that remoteHost is same
	 */
	public StorageSystemView getStorageSystemView(String remoteHost, Map<String, StorageSystemView> storageMap) {
		// Every storage and every interface is scanned without breaking, so when several storages
		// match, the last one met in the map's iteration order is returned; for a HashMap that
		// order is unspecified.
		StorageSystemView storageView = null;
		if (null == remoteHost) {
			return storageView;
		}

		for (@SuppressWarnings("rawtypes")
		Map.Entry storage : storageMap.entrySet()) {
			@SuppressWarnings("unchecked")
			List<NasInterface> nasInterfaceList = ((StorageSystemView) storage.getValue()).getNasInterface();
			for (NasInterface nasInterface : nasInterfaceList) {
				try {
					// A failed address comparison only skips that interface; the scan carries on
					// with the next one.
					if (UtilityAction.getInstance().isSameIpAddress(remoteHost, nasInterface)) {
						storageView = (StorageSystemView) storage.getValue();
					}
				} catch (EvcpException ee) {
					//Failed to compare nasinterface ip address may be occurred. Not use in this method.
					//So continue loop not throws out EvcpException.
				}
			}
		}
		return storageView;
	}
}
