package com.belnonex.storagesystem.evcp.micc;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.cli.ShowTfoPairsData;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.func.AffinityGroupFunction;
import com.belnonex.storagesystem.micc.func.DevStsFunction;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;
import com.belnonex.storagesystem.micc.func.HostAffinityFunction;
import com.belnonex.storagesystem.micc.func.HostWWNFunction;
import com.belnonex.storagesystem.micc.func.ISCSIHostFunction;
import com.belnonex.storagesystem.micc.func.ISCSIPortFunction;
import com.belnonex.storagesystem.micc.func.Lock;
import com.belnonex.storagesystem.micc.func.TPPFunction;
import com.belnonex.storagesystem.micc.func.TierFunction;
import com.belnonex.storagesystem.micc.func.VolumeSetFunction;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * The class which calls MICC API.
 */
public class MiccAction {

	/** Error code : Device connection time out */
	private static final String MICC_ERROR_CODE_2012 = "2012";

	/** Error code : Device authentication error */
	private static final String MICC_ERROR_CODE_2013 = "2013";

	/** Error code : Device visible error */
	private static final String MICC_ERROR_CODE_7004 = "7004";

	/** Error code : Command error */
	private static final String MICC_ERROR_CODE_4002 = "4002";

	/** Error code : Management software version error */
	private static final String MICC_ERROR_CODE_4015 = "4015";

	/** Error code : chap user not found */
	private static final String MICC_ERROR_CODE_4047 = "4047";

	/** Error code : iSCSI port not available in current blade mode */
	private static final String MICC_ERROR_CODE_5002 = "5002";

	/** Error code : OS executed by the server is not supported */
	private static final String MICC_ERROR_CODE_4121 = "4121";

	/**
	 * Error code : RDS mode of iSCSI port is disabled in order to get the port
	 * information
	 */
	private static final String MICC_ERROR_CODE_4114 = "4114";

	/**
	 * Creates the MICC instance.
	 * @param storage Target storage
	 * @return MICC instance
	 * @throws EvcpException Error
	 */
	public Micc createMiccInstance(StorageInformation storage)
			throws EvcpException {
		try {
			return UtilityAction.getInstance().createMiccInstance(
					storage.getIpAddress(),
					storage.getSshPort(),
					storage.getAccount(),
					storage.getPassword(),
					DataBaseHolder.getInstance().getPath());

		} catch (UnknownHostException uhe) {
			// An address that cannot be resolved gets code 1005, the same code as a connection
			// time-out (2012). Its log names the storage IP address rather than a MICC message.
			EvcpException ee = new EvcpException(uhe, CommonConstant.MESSAGE_CODE_DISK_INVALID_CREDENTIALS);
			ee.setLogMessage("Storage IP Address : " + storage.getIpAddress());
			throw ee;
		} catch (ETLException etle) {
			// MICC codes map as follows: 4015 to 1006, 2012 to 1005, 2013 to 1007 and 7004 to
			// 1008. Any other code goes to 1009, and so does a null code, because each comparison
			// starts from the constant.
			String errCode = etle.getMessageCode();
			// Every mapped exception carries this text, so the MICC message stays in the log
			// whichever code is chosen.
			String logMsg = "Creating of MICC instance is failed.["
					+ etle.getMessage() + "]";

			if (MICC_ERROR_CODE_4015.equals(errCode)) {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE);
				ee.setLogMessage(logMsg);
				throw ee;
			} else if (MICC_ERROR_CODE_2012.equals(errCode)) {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INVALID_CREDENTIALS);
				ee.setLogMessage(logMsg);
				throw ee;
			} else if (MICC_ERROR_CODE_2013.equals(errCode)) {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_NO_SOFTWARE_ROLE);
				ee.setLogMessage(logMsg);
				throw ee;
			} else if (MICC_ERROR_CODE_7004.equals(errCode)) {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				ee.setLogMessage(logMsg);
				throw ee;
			} else {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
				ee.setLogMessage(logMsg);
				throw ee;
			}
		}
	}

	/**
	 * Gets the device visibility information.
	 * @param micc MICC instance
	 * @return Device visibility information.
	 * @throws EvcpException Error
	 */
	public DevSts getDevSts(Micc micc) throws EvcpException {

		try {
			DevStsFunction func = micc.getDevStsFunction();
			return func.visible();

		} catch (ETLException e) {
			// 7004 becomes 1008. Every other code, including a time-out or authentication code,
			// falls into 1009 here.
			if (MICC_ERROR_CODE_7004.equals(e.getMessageCode())) {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
			} else {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
	}

	/**
	 * Gets the volume information list.
	 * @param micc MICC instance
	 * @return Volume information list
	 * @throws EvcpException Error
	 */
	public List<VolumeDetail> getVolumeList(Micc micc) throws EvcpException {

		// A new MainMiccAction is built on every call from the current database path, so nothing
		// is kept between calls.
		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);

		try {
			return mainMicc.getVolumeList(micc);

		} catch (ETLException e) {
			// 7004 becomes 1008; every other code, including a time-out or authentication code,
			// becomes 1009 here.
			if (MICC_ERROR_CODE_7004.equals(e.getMessageCode())) {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
			} else {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
	}

	/**
	 * Gets the TFO Information List.
	 * @param micc MICC instance
	 * @throws ETLException Something error has occurred.
	 * @return TFO Information List
	 */
	public List<ShowTfoGroupsData> getTFOGroupsInformation(Micc micc)
			throws ETLException {
		// Unlike getVolumeList, MICC errors here reach the caller as ETLException without any
		// mapping.
		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);
		return mainMicc.getTFOGroupsInformation(micc);
	}

	/**
	 * Gets the TFO Pair Information List.
	 * @param micc MICC instance
	 * @throws ETLException Something error has occurred.
	 * @return TFO Pair Information List
	 */
	public List<ShowTfoPairsData> getTFOPairsInformation(Micc micc)
			throws ETLException {
		// MICC errors reach the caller as ETLException without any mapping.
		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);
		return mainMicc.getTFOPairsInformation(micc);
	}

	/**
	 * Sets the TFO pair.
	 * @param micc MICC instance
	 * @param port_number a destination port number
	 * @param host_number a destination host group number
	 * @param host_name a host name
	 * @throws ETLException Something error has occurred.
	 */
	public void setTFOPair(Micc micc, String port_number, int host_number,
			String host_name) throws ETLException {
		// MICC errors reach the caller as ETLException without any mapping.
		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);
		mainMicc.setTFOPair(micc, port_number, host_number, host_name);
		return;
	}

	/**
	 * Gets the strorage cluster status.
	 * @param micc MICC instance
	 * @return 0 : Maintenance mode has been set up. 1 : Maintenance mode is
	 *         being canceled. 2 : Maintenance mode has been canceled.
	 * 3 : Planned Shutdown mode has been set up by a
	 *      user or internal processing. 4 : CTL power-off process is in
	 *      progress 5 : CTL power-off process has been
	 *      completed. 6 : CM duplex process is in progress. 7 : NORMAL
	 *      5 : Could not get status by failure of awaking internal process.
	 * @throws ETLException Something error has occurred.
	 */
	public int getStrorageClusterStatus(Micc micc) throws ETLException {
		// This variant lets ETLException reach the caller, while getStorageClusterStatus declares
		// no checked exception.
		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);
		return mainMicc.getStrorageClusterStatus(micc);
	}

	/**
	 * @param micc MICC instance
	 * @return STATUS CODE ; NORMAL:2 UNSTABLE:44 MAINTENANCE:6 PLANNED
	 *         SHUTDOWN:14 SHUTTING DOWN:30 STATUS
	 *          ERROR:5 MAINTENANCE PROCESSING:9 POWER-OFF PROCESSING:31
	 *          CLEARANCE COMPLETED:15
	 */
	public String getStorageClusterStatus(Micc micc) {
		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);
		return mainMicc.getStorageClusterStatus(micc);

	}

	/**
	 * Executes the add open function.
	 * @param micc MICC Instance
	 * @param rgNo RAID group number
	 * @param volList Volume info to be created
	 * @return Volume number list
	 * @throws ETLException Error
	 */
	public List<PositiveInt> createStandardVolume(Micc micc,
			int rgNo,
			List<AdditionalVolume> volList) throws ETLException {
		// if there is two or more creating volumes, then execute in lock
		// condition.
		// otherwise execute without lock.
		if (volList.size() > 1) {
			// Only a batch of two or more volumes takes the device lock. A single volume, and also
			// an empty list, goes through the unlocked branch below.
			Lock lockFunc = micc.getLockFunction();
			try {
				lockFunc.lock();
				VolumeSetFunction func = micc.getVolumeSetFunction();
				return func.addOpen(PositiveInt.valueOf(rgNo), volList);
			} catch (ETLException e) {
				throw e;
			} finally {
				// Unlock is only tried while isLocked() reports the lock as held. This check runs
				// whether addOpen returned or threw.
				if (lockFunc.isLocked()) {
					lockFunc.unlock();
				}
			}
		} else {
			VolumeSetFunction func = micc.getVolumeSetFunction();
			return func.addOpen(PositiveInt.valueOf(rgNo), volList);
		}
	}

	/**
	 * Executes the add SDV function.
	 * @param micc MICC Instance
	 * @param rgNo RAID group number
	 * @param volList Volume info to be created
	 * @return Volume number list
	 * @throws ETLException Error
	 */
	public List<PositiveInt> createSdvVolume(Micc micc,
			int rgNo,
			List<AdditionalSDV> volList) throws ETLException {
		// if there is two or more creating volumes, then execute in lock
		// condition.
		// otherwise execute without lock.
		if (volList.size() > 1) {
			// The lock is taken only for two or more SDV volumes; one volume or none runs
			// unlocked.
			Lock lockFunc = micc.getLockFunction();
			try {
				lockFunc.lock();
				VolumeSetFunction func = micc.getVolumeSetFunction();
				return func.addSDV(PositiveInt.valueOf(rgNo), volList);
			} catch (ETLException e) {
				throw e;
			} finally {
				// Unlock runs only while the lock is held, both after a normal return and after an
				// exception.
				if (lockFunc.isLocked()) {
					lockFunc.unlock();
				}
			}
		} else {
			VolumeSetFunction func = micc.getVolumeSetFunction();
			return func.addSDV(PositiveInt.valueOf(rgNo), volList);
		}
	}

	/**
	 * Executes the add TPV function.
	 * @param micc MICC Instance
	 * @param rgNo RAID group number
	 * @param volList Volume info to be created
	 * @return Volume number list
	 * @throws ETLException Error
	 */
	public List<PositiveInt> createTpvVolume(Micc micc,
			int rgNo,
			List<AdditionalTPV> volList) throws ETLException {
		// if there is two or more creating volumes, then execute in lock
		// condition.
		// otherwise execute without lock.
		if (volList.size() > 1) {
			// The lock is taken only for two or more TPV volumes; one volume or none runs
			// unlocked.
			Lock lockFunc = micc.getLockFunction();
			try {
				lockFunc.lock();
				VolumeSetFunction func = micc.getVolumeSetFunction();
				return func.addTPV(PositiveInt.valueOf(rgNo), volList);
			} catch (ETLException e) {
				throw e;
			} finally {
				// Unlock runs only while the lock is held, both after a normal return and after an
				// exception.
				if (lockFunc.isLocked()) {
					lockFunc.unlock();
				}
			}
		} else {
			VolumeSetFunction func = micc.getVolumeSetFunction();
			return func.addTPV(PositiveInt.valueOf(rgNo), volList);
		}
	}

	/**
	 * Sets an affinity group.
	 * @param micc MICC instance
	 * @param agLunMapping Affinity group LUN mapping
	 * @return Affinity group number
	 * @throws ETLException Setting is failed.
	 */
	public PositiveInt addAffinityGroup(Micc micc,
			AffinityGroupLunMapping agLunMapping) throws ETLException {
		AffinityGroupFunction func = micc.getAffinityGroupFunction();
		return func.add(agLunMapping);
	}

	/**
	 * Adds the mapping of the affinity group.
	 * @param micc MICC instance
	 * @param affinityGropuNo Affinity group number
	 * @param mappingList Mapping list
	 * @throws ETLException Error has occurred.
	 */
	public void addMappingAffinityGroup(Micc micc,
			PositiveInt affinityGropuNo,
			List<AffinityGroupLunMappingVolume> mappingList) throws ETLException {
		AffinityGroupFunction func = micc.getAffinityGroupFunction();
		func.addMapping(affinityGropuNo, mappingList);

	}

	/**
	 * Gets the affinity group mapping.
	 * @param micc MICC Instance
	 * @param agNo Affinity group number
	 * @return Affinity group mapping
	 * @throws EvcpException Error
	 */
	public AffinityGroupLunMapping getAffinityMapping(Micc micc, int agNo)
			throws EvcpException {

		try {
			// Callers that need the raw ETLException use this delegate directly instead.
			return getAffinityMappingThrowsETLException(micc, agNo);

		} catch (ETLException e) {
			// 7004 maps to 1008 and 4047 (chap user not found) to 2013. Only this method gives
			// 4047 its own code; anything else becomes 1009.
			if (MICC_ERROR_CODE_7004.equals(e.getMessageCode())) {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
			} else if (MICC_ERROR_CODE_4047.equals(e.getMessageCode())) {
				throw new EvcpException(e, 2013);
			} else {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		} catch (Exception e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getAffinityMapping");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			cmdLog.warning(methodName, e, new Object[] { e.getMessage() });
			throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
		}

	}

	/**
	 * Gets the affinity group mapping.
	 * @param micc MICC Instance
	 * @param agNo Affinity group number
	 * @return Affinity group mapping
	 * @throws ETLException Error
	 */
	public AffinityGroupLunMapping getAffinityMappingThrowsETLException(
			Micc micc, int agNo) throws ETLException {

		AffinityGroupFunction func = micc.getAffinityGroupFunction();
		return func.visibleMapping(PositiveInt.valueOf(agNo));

	}

	/**
	 * Gets all affinity group mappings.
	 * @param micc MICC Instance
	 * @return Affinity group mappings
	 * @throws ETLException Error
	 */
	public List<AffinityGroupLunMapping> getAffinityMappingAll(Micc micc)
			throws ETLException {

		AffinityGroupFunction func = micc.getAffinityGroupFunction();
		return func.visibleMappingAll();

	}

	/**
	 * Deletes the affinity group mapping.
	 * @param micc MICC instance
	 * @param agNo Affinity group number
	 * @param volNoList Volume number list to be deleted.
	 * @throws ETLException Error has occurred.
	 */
	public void deleteAffinityGroupMapping(Micc micc,
			PositiveInt agNo,
			List<PositiveInt> volNoList) throws ETLException {
		AffinityGroupFunction func = micc.getAffinityGroupFunction();
		func.deleteMappingVolume(agNo, volNoList);
	}

	/**
	 * Deletes the volume.
	 * @param micc MICC Instance
	 * @param volNoList Volume number list to be deleted
	 * @throws ETLException Error has occurred.
	 */
	public void deleteVolume(Micc micc,
			List<PositiveInt> volNoList)
			throws ETLException {

		VolumeSetFunction func = micc.getVolumeSetFunction();
		func.delete(volNoList);

	}

	/**
	 * Creates host wwns.
	 * @param micc MICC instance
	 * @param wwnHostList WWN Host discovered
	 * @return host numbers added
	 * @throws ETLException Error
	 */
	public List<PositiveInt> createHostWWNs(Micc micc,
			List<WWNHost> wwnHostList) throws ETLException {

		HostWWNFunction func = micc.getHostWWNFunction();
		return func.add(wwnHostList);
	}

	/**
	 * Gets host WWNs.
	 * @param micc MICC instance
	 * @throws EvcpException Setting is failed.
	 * @return wwn host List
	 */
	public List<WWNHost> getHostWWNList(Micc micc) throws EvcpException {

		// This empty list is what comes back when MICC reports 4002. A command error is logged as
		// a warning and treated as no hosts, not as a failure.
		List<WWNHost> reList = new ArrayList<WWNHost>();
		try {
			reList = getHostWWNs(micc);
		} catch (ETLException etle) {
			if (MICC_ERROR_CODE_4002.equals(etle.getMessageCode())) {
				MethodName methodName = new MethodName(this.getClass(),
						"getHostWWNList");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "MICC Error : " + etle.getMessage();
				cmdLog.warning(methodName, param);
			} else if (MICC_ERROR_CODE_7004.equals(etle.getMessageCode())) {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				ee.setLogMessage("MICC Error : ["
						+ etle.getMessage() + "]");
				throw ee;
			} else {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
		return reList;
	}

	/**
	 * Gets host WWNs.
	 * @param micc MICC instance
	 * @throws ETLException Setting is failed.
	 * @return wwn host List
	 */
	public List<WWNHost> getHostWWNs(Micc micc)
			throws ETLException {
		HostWWNFunction func = micc.getHostWWNFunction();
		return func.visible();
	}

	/**
	 * Creates iSCSI hosts.
	 * @param micc MICC instance
	 * @param iscsiHostList ISCSI hosts to be registered
	 * @return host numbers added
	 * @throws ETLException Error
	 */
	public List<PositiveInt> createIscsiHosts(Micc micc,
			List<ISCSIHost> iscsiHostList) throws ETLException {

		ISCSIHostFunction func = micc.getISCSIHostFunction();
		// Host numbers are copied into the list in the order MICC returned them. An empty array
		// gives an empty list.
		int[] hostNoArray = func.add(iscsiHostList);

		List<PositiveInt> reList = new ArrayList<PositiveInt>();
		for (int hostNo : hostNoArray) {
			reList.add(PositiveInt.valueOf(hostNo));
		}

		return reList;
	}

	/**
	 * Gets ISCSI hosts.
	 * @param micc MICC instance
	 * @throws ETLException Setting is failed.
	 * @return ISCSI host list
	 */
	public List<ISCSIHost> getIscsiHosts(Micc micc)
			throws ETLException {
		ISCSIHostFunction func = micc.getISCSIHostFunction();
		return func.visible();
	}

	/**
	 * Gets ISCSI hosts.
	 * @param micc MICC instance
	 * @throws EvcpException Setting is failed.
	 * @return ISCSI host list
	 */
	public List<ISCSIHost> getISCSIHostList(Micc micc) throws EvcpException {

		// Returned unchanged on 4002, so a command error reads as "no iSCSI hosts" after a
		// warning.
		List<ISCSIHost> reList = new ArrayList<ISCSIHost>();
		try {
			reList = getIscsiHosts(micc);
		} catch (ETLException etle) {
			if (MICC_ERROR_CODE_4002.equals(etle.getMessageCode())) {
				MethodName methodName = new MethodName(this.getClass(),
						"getISCSIHostList");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "MICC Error : " + etle.getMessage();
				cmdLog.warning(methodName, param);
			} else if (MICC_ERROR_CODE_7004.equals(etle.getMessageCode())) {
				EvcpException ee = new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				ee.setLogMessage("MICC Error : ["
						+ etle.getMessage() + "]");
				throw ee;
			} else {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
		return reList;
	}

	/**
	 * Creates host affinity.
	 * @param micc Micc
	 * @param portId PortID
	 * @param hostNo Host number
	 * @param affinityGrpNo Affinity group number
	 * @throws ETLException Error has occurred.
	 */
	public void createHostAffinity(Micc micc,
			PortID portId,
			PositiveInt hostNo,
			PositiveInt affinityGrpNo) throws ETLException {
		HostAffinityFunction func = micc.getHostAffinityFunction();
		func.add(portId, hostNo, affinityGrpNo);
	}

	/**
	 * Gets the RAID group list.
	 * @param micc MICC instance
	 * @return RAID group list
	 * @throws EvcpException Error
	 */
	public List<RaidGroup> getRaidGroupList(Micc micc) throws EvcpException {

		String instPath = DataBaseHolder.getInstance().getPath();
		MainMiccAction mainMicc = new MainMiccAction(instPath);

		try {
			return mainMicc.getRaidGroupList(micc);

		} catch (ETLException e) {
			// 7004 becomes 1008 and every other code 1009, with no log message attached.
			if (MICC_ERROR_CODE_7004.equals(e.getMessageCode())) {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
			} else {
				throw new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}

	}

	/**
	 * Gets the TPP list.
	 * @param micc MICC instance
	 * @return TPP list
	 * @throws EvcpException Error
	 */
	public List<TPP> getTPPList(Micc micc) throws EvcpException {

		try {
			TPPFunction func = micc.getTPPFunction();
			return func.visible();

		} catch (ETLException e) {
			// 4121 maps to 1015, 4114 to 1016 and 7004 to 1008; the rest fall through to 1009. All
			// four paths attach the MICC message for the log.
			if (MICC_ERROR_CODE_4121.equals(e.getMessageCode())) {
				EvcpException ee = new EvcpException(e, 1015);
				ee.setLogMessage("MICC Error : [" + e.getMessage() + "]");
				throw ee;
			} else if (MICC_ERROR_CODE_4114.equals(e.getMessageCode())) {
				EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_NOT_SUPPORT_RESOURCE);
				ee.setLogMessage("MICC Error : [" + e.getMessage() + "]");
				throw ee;
			} else if (MICC_ERROR_CODE_7004.equals(e.getMessageCode())) {
				EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				ee.setLogMessage("MICC Error : [" + e.getMessage() + "]");
				throw ee;
			}
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			ee.setLogMessage("MICC Error : [" + e.getMessage() + "]");
			throw ee;
		}
	}

	/**
	 * Gets encryption detail information.
	 * @param micc MICC instance
	 * @return EncryptionDetail if model support encryption, otherwise null
	 * @throws EvcpException Error
	 */
	public EncryptionDetail getEncryptionDetail(Micc micc) throws EvcpException {
		try {
			DevStsFunction func = micc.getDevStsFunction();
			// The support check comes first, so visibleEncryptionDetail is never called on a model
			// without encryption. Callers must handle the null result.
			if (!func.isSupportedEncryption()) {
				return null;
			}
			return func.visibleEncryptionDetail();
		} catch (ETLException e) {
			// 7004 maps to 1008 and every other code to 1009, both with the MICC message attached.
			if (MICC_ERROR_CODE_7004.equals(e.getMessageCode())) {
				EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_TRANSPORT_ERROR);
				ee.setLogMessage("MICC Error : [" + e.getMessage() + "]");
				throw ee;
			}
			EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			ee.setLogMessage("MICC Error : [" + e.getMessage() + "]");
			throw ee;
		}
	}

	/**
	 * Gets FC host WWN information.
	 * <p>
	 * MICC Function. Gets host FC WWN information.
	 * <p>
	 * On command error a warning is logged and an empty list is returned;
	 * other MICC errors are thrown as EvcpException.
	 * @param micc Micc object for Micc function execution
	 * @return List(RetrieveWWN) The Wwn information list.
	 * @throws EvcpException Error
	 */
	public List<RetrieveWWN> visibleRetrieveAllForFcHost(Micc micc)
			throws EvcpException {
		// Returned unchanged on 4002, so a command error gives an empty list after a warning
		// rather than an exception.
		List<RetrieveWWN> reWwnList = new ArrayList<RetrieveWWN>();
		try {
			HostWWNFunction func = micc.getHostWWNFunction();
			reWwnList = func.visibleRetrieveAllSpecifiedType(PortType.FC_CA);
		} catch (ETLException etle) {
			if (MICC_ERROR_CODE_4002.equals(etle.getMessageCode())) {
				MethodName methodName = new MethodName(this.getClass(),
						"visibleRetrieveAllForFcHost");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "MICC Error : " + etle.getMessage();
				cmdLog.warning(methodName, param);
			} else if (MICC_ERROR_CODE_4015.equals(etle.getMessageCode())) {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE);
			} else {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
		return reWwnList;
	}

	/**
	 * Gets iSCSI host setting information.
	 * <p>
	 * MICC Function. Gets iSCSI host information.
	 * <p>
	 * On command error or when the iSCSI port is not available a warning is
	 * logged and an empty list is returned; other MICC errors are thrown as
	 * EvcpException.
	 * @param micc Micc object for Micc function execution
	 * @return List(RetrieveiSCSI) The Iscsi information list.
	 * @throws EvcpException Error
	 */
	public List<RetrieveiSCSI> visibleRetrieveAllForIscsiHost(Micc micc)
			throws EvcpException {
		// Returned empty on 4002 and also on 5002, when the iSCSI port is not available in the
		// current blade mode. Both cases only log a warning.
		List<RetrieveiSCSI> reIscsiList = new ArrayList<RetrieveiSCSI>();
		try {
			ISCSIHostFunction func = micc.getISCSIHostFunction();
			reIscsiList = func.visibleRetrieveAll();
		} catch (ETLException etle) {
			if (MICC_ERROR_CODE_4002.equals(etle.getMessageCode())
					|| MICC_ERROR_CODE_5002.equals(etle.getMessageCode())) {
				MethodName methodName = new MethodName(this.getClass(),
						"visibleRetrieveAllForIscsiHost");
				CommandLogManager cmdLog = CommandLogManager.getInstance();
				String param = "MICC Error : " + etle.getMessage();
				cmdLog.warning(methodName, param);
			} else if (MICC_ERROR_CODE_4015.equals(etle.getMessageCode())) {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_EXCLUSIVE_SOFTWARE);
			} else {
				throw new EvcpException(etle, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
			}
		}
		return reIscsiList;
	}

	/**
	 * This function executes CLI.
	 * <p>
	 * MICC Function. This function executes CLI.
	 * <p>
	 * if MICC Exception raise, storage system ETL Exception is thrown.
	 * @param micc MICC instance
	 * @param cli 1 line of CLI
	 * @return CLIData The result of the CLI.
	 * @throws ETLException The other error
	 */
	public CLIData executeCLI(Micc micc, String cli) throws ETLException {
		// The whole command line is passed as one string; callers build it and read success from
		// the returned CLIData.
		DeveloperFunction func = micc.getDeveloperFunction();
		return func.executeCLI(cli);
	}

	/**
	 * Gets ISCSI port list.
	 * @param micc MICC instance
	 * @return ISCSI port list, or null on error
	 */
	public List<ISCSIPort> getISCSIPortList(Micc micc) {
		// Any ETLException turns this into null rather than an empty list, so callers can tell a
		// failed read from a device with no ports.
		List<ISCSIPort> reISCSIPortList = new ArrayList<ISCSIPort>();
		try {
			ISCSIPortFunction func = micc.getISCSIPortFunction();
			reISCSIPortList = func.visible();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getISCSIPortList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			// The warning names the product ID and serial number so the failing device can be
			// identified in the log.
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			reISCSIPortList = null;
		}
		return reISCSIPortList;
	}

	/**
	 * Executes ping to iSCSI-Port.
	 * @param micc MICC instance
	 * @param ping Ping request
	 * @return Ping, or null on error.
	 */
	public Ping pingIscsiPort(Micc micc, Ping ping) {
		// Any MICC failure is logged with product ID and serial number and reported as null. It is
		// never thrown.
		try {
			ISCSIPortFunction func = micc.getISCSIPortFunction();
			return func.visiblePing(ping);
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"pingIscsiPort");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			return null;
		}
	}

	/**
	 * Gets Tier volume detail list.
	 * @param micc MICC instance
	 * @return Tier volume detail list
	 */
	public List<TierVolumeDetailLegacy> getTierVolumeDetailList(Micc micc) {
		// On failure this returns null after a warning, so callers must check for null before
		// iterating.
		try {
			TierFunction func = micc.getTierFunction();
			return func.visibleTierVolumeDetailLegacy();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getTierVolumeDetailList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			return null;
		}
	}

	/**
	 * Gets Tier Pool list.
	 * @param micc MICC instance
	 * @return Tier Pool list
	 */
	public List<TierPoolLegacy> getTierPoolList(Micc micc) {
		// On failure this returns null after a warning, so callers must check for null before
		// iterating.
		try {
			TierFunction func = micc.getTierFunction();
			return func.visibleTierPoolLegacy();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getTierPoolList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			return null;
		}
	}

	/**
	 * Gets the Tier Pool Detail list.
	 * @param micc MICC instance
	 * @param ftpNoList the List of Tiered Storage Pool No
	 * @return Tier Pool Detail list
	 */
	public List<TierPoolDetailLegacy> getTierPoolDeital(Micc micc,
			List<PositiveInt> ftpNoList) {
		// On failure this returns null after a warning, so callers must check for null before
		// iterating.
		try {
			TierFunction func = micc.getTierFunction();
			return func.visibleTierPoolDetailLegacy(ftpNoList);
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getTierPoolDeital");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			return null;
		}
	}

	/**
	 * Gets the Tier sub Pool list.
	 * @param micc MICC instance
	 * @return Tier sub Pool list
	 */
	public List<TierSubPoolLegacy> getTierSubPoolList(Micc micc) {
		// On failure this returns null after a warning, so callers must check for null before
		// iterating.
		try {
			TierFunction func = micc.getTierFunction();
			return func.visibleTierSubPoolLegacy();
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getTierSubPoolList");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			return null;
		}
	}

	/**
	 * Gets the Tier sub Pool Detail list.
	 * @param micc MICC instance
	 * @param ftspNoList the List of Tiered Storage sub Pool No
	 * @return Tier sub Pool Detail list
	 */
	public List<TierSubPoolDetailLegacy> getTierSubPoolDetail(Micc micc,
			List<PositiveInt> ftspNoList) {
		// On failure this returns null after a warning, so callers must check for null before
		// iterating.
		try {
			TierFunction func = micc.getTierFunction();
			return func.visibleTierSubPoolDetailLegacy(ftspNoList);
		} catch (ETLException e) {
			MethodName methodName = new MethodName(this.getClass(),
					"getTierSubPoolDetail");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String msg = "ProductID : " + micc.getDevice().getProductId()
					+ " ,SerialNo : " + micc.getDevice().getSerialNo();
			cmdLog.warning(methodName, e, new Object[] { msg + "[" + e.getMessage() + "]" });
			return null;
		}
	}

	/**
	 * Executes the CLI "release host-affinity" command with port group name
	 * and host group name. <br>
	 * MICC Function. This function executes CLI.
	 * <p>
	 * if MICC Exception raise, storage system ETL Exception is thrown.
	 * @param portGroupName Port group name
	 * @param hostGroupName Host group name
	 * @throws ETLException The other error
	 */
	public void releaseHostAffinityModeOn(Micc micc, String portGroupName,
			String hostGroupName) throws ETLException {
		// Example: portGroupName "PG1" and hostGroupName "HG1" give "release host-affinity
		// -port-group-name PG1 -host-group-name HG1".
		StringBuilder cliParam = new StringBuilder("release host-affinity");
		cliParam.append(" -port-group-name ");
		cliParam.append(portGroupName);
		cliParam.append(" -host-group-name ");
		cliParam.append(hostGroupName);

		CLIData cliData = null;
		cliData = executeCLI(micc, cliParam.toString());
		// A null result, or one that is not marked successful, ends in the exception carried by
		// the CLI data.
		if (cliData != null && cliData.isSuccess()) {
			return;
		}
		throw cliData.getETLException();
	}

	/**
	 * Executes the CLI "release host-affinity" command with port group name
	 * only. <br>
	 * MICC Function. This function executes CLI.
	 * <p>
	 * if MICC Exception raise, storage system ETL Exception is thrown.
	 * @param portGroupName Port group name
	 * @throws ETLException The other error
	 */
	public void releaseHostAffinityModeOff(Micc micc, String portGroupName)
			throws ETLException {
		// Example: portGroupName "PG1" gives "release host-affinity -port-group-name PG1".
		StringBuilder cliParam = new StringBuilder("release host-affinity");
		cliParam.append(" -port-group-name ");
		cliParam.append(portGroupName);

		CLIData cliData = null;
		cliData = executeCLI(micc, cliParam.toString());
		// A null result, or one that is not marked successful, ends in the exception carried by
		// the CLI data.
		if (cliData != null && cliData.isSuccess()) {
			return;
		}
		throw cliData.getETLException();
	}

	/**
	 * Executes the CLI "release host-affinity" command with port and host
	 * name. <br>
	 * MICC Function. This function executes CLI.
	 * <p>
	 * if MICC Exception raise, storage system ETL Exception is thrown.
	 * @param port port
	 * @param hostName host name
	 * @throws ETLException The other error
	 */
	public void releaseHostAffinityPort(Micc micc, String port, String hostName)
			throws ETLException {
		// Example: port "010" and hostName "H1" give "release host-affinity -port 010 -host-name
		// H1".
		StringBuilder cliParam = new StringBuilder("release host-affinity");
		cliParam.append(" -port ");
		cliParam.append(port);
		cliParam.append(" -host-name ");
		cliParam.append(hostName);

		CLIData cliData = null;
		cliData = executeCLI(micc, cliParam.toString());
		// A null result, or one that is not marked successful, ends in the exception carried by
		// the CLI data.
		if (cliData != null && cliData.isSuccess()) {
			return;
		}
		throw cliData.getETLException();
	}

	/**
	 * Executes the CLI "delete lun-group" command. <br>
	 * MICC Function. This function executes CLI.
	 * <p>
	 * if MICC Exception raise, storage system ETL Exception is thrown.
	 *
	 * @param lgNo LUN group number
	 * @param lunNo LUN number
	 * @throws ETLException The other error
	 */
	public void deleteLunGroup(Micc micc, int lgNo, int lunNo)
			throws ETLException {
		// Example: lgNo 3 and lunNo 10 give "delete lun-group -lg-number 3 -lun 10".
		StringBuilder cliParam = new StringBuilder("delete lun-group");
		cliParam.append(" -lg-number ");
		cliParam.append(lgNo);
		cliParam.append(" -lun ");
		cliParam.append(lunNo);

		CLIData cliData = null;
		cliData = executeCLI(micc, cliParam.toString());
		// A null result, or one that is not marked successful, ends in the exception carried by
		// the CLI data.
		if (cliData != null && cliData.isSuccess()) {
			return;
		}
		throw cliData.getETLException();
	}

}
