/*
 * Exposes LUN mapping, host management and host-affinity operations to the orchestrator as one
 * shared scripting object, along with find-style lookups of hosts, host groups, ports, port
 * groups, host responses and affinities. Each write method first asks MappingValidate for an error
 * code, where an empty string means the input is valid. It then hands the work to MappingService
 * and afterwards asks StorageManager to invalidate or delete the entries for the object ids it
 * touched. mapLuns, addHost and setHostAffinity trim their string inputs before validating.
 * Lookups take object ids that IDUtils splits into a storage IP and a local id, and many of them
 * read the registered storage's model string through StorageService because port and host listings
 * depend on it. The three service fields are created once with the singleton and are shared by
 * every call.
 */
package com.belnonex.storagesystem.evro.manager;

import ch.dunes.vso.sdk.api.IPluginFactory;

import com.belnonex.storagesystem.evro.constants.CommonConstant;
import com.belnonex.storagesystem.evro.entity.FCoEPort;
import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.FcHostGroup;
import com.belnonex.storagesystem.evro.entity.FcHosts;
import com.belnonex.storagesystem.evro.entity.FcPort;
import com.belnonex.storagesystem.evro.entity.HostAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinity;
import com.belnonex.storagesystem.evro.entity.HostResponse;
import com.belnonex.storagesystem.evro.entity.Hosts;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroup;
import com.belnonex.storagesystem.evro.entity.IscsiHosts;
import com.belnonex.storagesystem.evro.entity.IscsiPort;
import com.belnonex.storagesystem.evro.entity.Lun;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.Port;
import com.belnonex.storagesystem.evro.entity.PortGroup;
import com.belnonex.storagesystem.evro.entity.Ports;
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.entity.SasHostGroup;
import com.belnonex.storagesystem.evro.entity.SasHosts;
import com.belnonex.storagesystem.evro.entity.SasPort;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.service.MappingService;
import com.belnonex.storagesystem.evro.service.StorageService;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.validate.MappingValidate;
import com.vmware.o11n.plugin.sdk.annotation.VsoMethod;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//FindAll
//Host Group  list (IscsiHostGroup, FCHostGrp, SASHostGrp)
//Host  list (iscsi hosts, fc hosts, sas hosts)
//Host Response list
//Host Affinity list 
//HostGroup Affinity list

//Search Mapping data  Input( Type IscsiHostGroup, and Query "IscsiGroupname")

@VsoObject(create = false, strict = true, singleton = true, description = "Mapping Manager")

public class MappingManager {

	private static final Logger LOG = LoggerFactory.getLogger(MappingManager.class);

	/**
	 * The service and validator instances belong to the single MappingManager, so every script
	 * call goes through the same three objects.
	 */
	private StorageService storageService = new StorageService();
	private MappingService mappingService = new MappingService();
	private MappingValidate mappingValidate = new MappingValidate();

	/**
	 * Private so that the only instance is the one built by HostInterfaceManagerHolder.
	 */
	private MappingManager() {
		LOG.info("MappingManager() created.");
	}

	/**
	 * Returns the holder's instance; by Java class initialization rules the holder, and with it
	 * the manager, is built on the first call and only once.
	 */
	public static final MappingManager getInstance() {
		LOG.info("getInstance called.");
		return HostInterfaceManagerHolder.MANAGER;
	}

	public static MappingManager createScriptingSingleton(IPluginFactory factory) {
		LOG.info("createScriptingSingleton called.");
		return getInstance();
	}

	/**
	 * Holder-class idiom: MANAGER is created when this nested class is first touched, which
	 * happens only inside getInstance.
	 */
	private static class HostInterfaceManagerHolder {
		private static final MappingManager MANAGER = new MappingManager();
	}

	/*
	 * 1.MappingManager.mapLuns()为vro调用扩展提供的方法；
	 */
	@VsoMethod(description = "mapLuns")
	public Result mapLuns(String lunGroupMode, String lunGroupName, LunGroup lunGroup, List<Volume> volumeList,
			String luns) {
		LOG.info("mapLuns() --> start");
		Result result = new Result();
		// Trimming keeps null as null, so the validator sees either null or a value with no outer
		// spaces; an all-blank value becomes an empty string.
		lunGroupMode = (lunGroupMode == null) ? null : lunGroupMode.trim();
		lunGroupName = (lunGroupName == null) ? null : lunGroupName.trim();
		luns = (luns == null) ? null : luns.trim();

		// Validate the input parameters
		String validateResult = mappingValidate.validatemapLuns(lunGroupMode, lunGroupName, lunGroup, volumeList, luns);

		// Any non-empty code is returned as the failure message before anything is sent to the
		// storage.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("mapLuns() --> end(ErrorCode:" + validateResult + ")");
			return result;
		}

		// If mapping does not succeed, this result is returned unchanged because both following
		// blocks are skipped.
		result = mappingService.mapLuns(lunGroupMode, lunGroupName, lunGroup, volumeList, luns);

		// Refresh relevant vro object

		if (result.getResult() == CommonConstant.RESULT_SUCCESS) {
			// After Volum Mapping to LunGroup, Now 1) Get Luns from volume list and
			// creating them
			// 2) add all these luns not all luns in lun group.

			if (lunGroupMode.equalsIgnoreCase("Existing LUN Group")) {
				// For an existing group, the mapped LUNs are read back through that group object;
				// this result replaces the mapping result, so on success callers get the LUN list
				// rather than the bare mapping status.
				result = mappingService.getLunListFromVolumes(lunGroup, volumeList);
			} else {
				// For a group created by this call, only its name is known, so the LUNs are looked
				// up by group name.
				result = mappingService.getLunsFromLunGroup(lunGroupName, volumeList);
			}
		}

		// Runs only when the LUN read-back succeeded; a failed read-back skips invalidation even
		// though the mapping itself went through.
		if (result.getResult() == CommonConstant.RESULT_SUCCESS) {
			// Refresh LunGroup object
			if (lunGroupMode.equalsIgnoreCase("Existing LUN Group")) {
				// An existing group already carries its object id, so it is invalidated directly.
				StorageManager.getInstance().invalidateStorageConnection("LunGroup", lunGroup.getObjectId());
			} else {
				// The new group's number comes with its luns.
				Lun lun = ((List<Lun>) result.getResultList()).get(0);
				// Example: a first LUN whose object id holds storage IP ip and whose lunGroupId is
				// 7 invalidates the id IDUtils builds from ip and "7". Element 0 is read, so this
				// step needs the read-back list to hold at least one LUN.
				StorageManager.getInstance().invalidateStorageConnection("LunGroup", IDUtils.generateObjectID(
						IDUtils.getStorageIPFromObjectID(lun.getObjectId()), String.valueOf(lun.getLunGroupId())));
			}
		}

		LOG.info("mapLuns() --> end");
		return result;
	}

	/*
	 * 1.MappingManager.unmapLuns()为vro调用扩展提供的方法；
	 */
	@VsoMethod(description = "unmapLuns")
	public Result unmapLuns(List<Lun> lunList) {
		LOG.info("unmapLuns() --> start");
		Result result = new Result();

		// Validate the input parameters
		String validateResult = mappingValidate.validateUnmapLuns(lunList);

		// Any error code fails the whole call, and no LUN is unmapped.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("unmapLuns() --> end(ErrorCode:1)");
			return result;
		}

		// Payload is a map with keys "success" and "failed", each holding one readable message per
		// input LUN.
		Map<String, List<String>> resultData = new HashMap<String, List<String>>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		// Collects the LUNs that were unmapped; only these have their StorageManager entries
		// deleted at the end.
		List<Lun> luns = new ArrayList<Lun>();

		// Each LUN is unmapped by its own service call, so one failure does not stop the others.
		for (Lun lun : lunList)

		{
			Result tempResult = null;
			tempResult = mappingService.unmapLun(lun);
			if (tempResult.getResult() == CommonConstant.RESULT_SUCCESS)
			{
				// Example: a LUN named vol1 in group lg1 gives "LUN[vol1] is unmapped from LUN
				// group[lg1] successfully.".
				String successMsg = "LUN[s1] is unmapped from LUN group[s2] successfully.".replace("s1", lun.getName())
						.replace("s2", lun.getLunGroupName());
				successList.add(successMsg);
				luns.add(lun);
			}
			else
			{
				// The failure message puts the storage IP and the LUN name inside the brackets,
				// followed by the service's error text.
				String failMsg = "Failed to unmap [s1/s3] from LUN group[s2]. s4"
						.replace("s1", IDUtils.getStorageIPFromObjectID(lun.getObjectId()))
						.replace("s2", lun.getLunGroupName())
						.replace("s3", lun.getName())
						.replace("s4", tempResult.getErrorMessage());

				failList.add(failMsg);
			}
		}

		resultData.put("success", successList);
		resultData.put("failed", failList);

		result.setResultList(resultData);
		// Status rule: a mix of successes and failures is partial success, successes alone are
		// success, and anything else is failure, including the case where both lists are empty.
		// Example: 3 LUNs with 2 unmapped gives partial success.
		if (successList.size() != 0 && failList.size() != 0)
			result.setResult(CommonConstant.RESULT_PARTIAL_SUCCESS);
		else if (successList.size() != 0 && failList.size() == 0)
			result.setResult(CommonConstant.RESULT_SUCCESS);
		else
			result.setResult(CommonConstant.RESULT_FAILED);
		LOG.info("unmapLuns() --> end");

		// Refresh related Lun Object
		for (Lun lun : luns) {
			// Deletes the StorageManager entry of each unmapped LUN; LUNs that failed keep theirs.
			StorageManager.getInstance().deleteStorageConnection("Lun", lun.getObjectId());
		}
		return result;
	}

	/*
	 * 1.MappingManager.addHost()为vro调用扩展提供的方法；
	 */
	@VsoMethod(description = "addHost")
	public Result addHost(Storage storage, String hostType, String name, String wwn, String iscsiName,
			String iscsiAliasName, String ipVersion, String ip, String chapUser, String chapPwd, String cmdsnCount,
			String sasAddress, String hostGroupPolicy, SasHostGroup sasHostGroup, FcHostGroup fcHostGroup,
			IscsiHostGroup iscsiHostGroup, String hostGroupName, HostResponse hostResponse) {

		LOG.info("addHost() --> start");

		Result result = new Result();
		// Same trimming as in mapLuns; null stays null.
		hostType = (hostType == null) ? null : hostType.trim();
		name = (name == null) ? null : name.trim();
		wwn = (wwn == null) ? null : wwn.trim();
		iscsiName = (iscsiName == null) ? null : iscsiName.trim();
		iscsiAliasName = (iscsiAliasName == null) ? null : iscsiAliasName.trim();
		ipVersion = (ipVersion == null) ? null : ipVersion.trim();
		ip = (ip == null) ? null : ip.trim();
		chapUser = (chapUser == null) ? null : chapUser.trim();
		chapPwd = (chapPwd == null) ? null : chapPwd.trim();
		cmdsnCount = (cmdsnCount == null) ? null : cmdsnCount.trim();
		sasAddress = (sasAddress == null) ? null : sasAddress.trim();
		hostGroupPolicy = (hostGroupPolicy == null) ? null : hostGroupPolicy.trim();
		hostGroupName = (hostGroupName == null) ? null : hostGroupName.trim();

		// storage is read here before validation; a null storage leaves ipAddress null and is
		// reported by the validator.
		String ipAddress = (storage == null) ? null : IDUtils.getStorageIPFromObjectID(storage.getObjectId());

		// Validate the input parameters
		String validateResult = mappingValidate.validateAddHost(storage, hostType, wwn, iscsiName, sasAddress,
				hostGroupPolicy, sasHostGroup, fcHostGroup, iscsiHostGroup, hostGroupName, hostResponse);

		// Only storage, host type, identifiers and group settings reach the validator; name,
		// alias, IP settings, CHAP values and cmdsnCount go to the service as given.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("addHost() --> end(" + result.getErrorMessage() + ")");
			return result;
		}
		// The service receives the storage IP rather than the Storage object; on success its
		// result list holds the created host.
		result = mappingService.addHost(ipAddress, hostType, name, wwn, iscsiName, iscsiAliasName, ipVersion, ip,
				chapUser, chapPwd, cmdsnCount, sasAddress, hostGroupPolicy, sasHostGroup, fcHostGroup, iscsiHostGroup,
				hostGroupName, hostResponse);

		if (result.getResult() == CommonConstant.RESULT_SUCCESS)
		{
			// The host class carried in the result depends on hostType, matched ignoring case, and
			// a null result list skips invalidation. A hostType other than iSCSI, FC or SAS
			// invalidates nothing.
			if ("iSCSI".equalsIgnoreCase(hostType) && result.getResultList() != null) {
				IscsiHost host = (IscsiHost) result.getResultList();
				StorageManager.getInstance().invalidateStorageConnection("Host", host.getObjectId());
			}

			if ("FC".equalsIgnoreCase(hostType) && result.getResultList() != null) {
				FcHost host = (FcHost) result.getResultList();
				StorageManager.getInstance().invalidateStorageConnection("Host", host.getObjectId());
			}

			if ("SAS".equalsIgnoreCase(hostType) && result.getResultList() != null) {
				SasHost host = (SasHost) result.getResultList();
				StorageManager.getInstance().invalidateStorageConnection("Host", host.getObjectId());
			}
		}

		LOG.info("addHost() --> end");

		return result;
	}

	/*
	 * 1.MappingManager.removeHosts()为vro调用扩展提供的方法；
	 */

	@VsoMethod(description = "removeHosts")
	public Result removeHosts(String hostType, List<FcHost> fcHosts, List<IscsiHost> iscsiHosts, List<SasHost> sasHosts) {
		LOG.info("removeHosts() --> start");
		Result result = new Result();

		// Validate the input parameters
		String validateResult = mappingValidate.validateRemoveHosts(hostType, fcHosts, iscsiHosts, sasHosts);

		// A validation error ends the call before any host is detached or removed.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
			return result;
		}

		// hostType is compared ignoring case, and any value other than FC or iSCSI falls through
		// to the SAS branch.
		if (hostType.equalsIgnoreCase("FC")) {
			// Hosts are grouped by the storage IP in their object ids, so each storage gets one
			// detach call and one remove call.
			Map<String, List<FcHost>> hostsMap = mappingService.parseFCHostListByIp(fcHosts);
			List<FcHost> successHostList = new ArrayList<FcHost>();
			for (String ipAddress : hostsMap.keySet()) {
				List<FcHost> hostsList = hostsMap.get(ipAddress);
				// Model string of the registered storage, or empty when the IP is not registered;
				// the detach call takes it.
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
				String modeType = storInfo != null ? storInfo.getModeType() : "";
				// Hosts are detached first and removed only when detaching succeeds; a failure at
				// either step breaks the loop, and later storages are never processed.
				result = mappingService.detachFCHost(ipAddress, hostsList, modeType);
				if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
					LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
					break;
				} else {
					result = mappingService.removeFCHosts(ipAddress, hostsList);
					if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
						LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
						break;
					}
					// Only hosts whose storage finished both steps count as removed.
					successHostList.addAll(hostsList);
				}
			}

			// Example: with two storages where the first succeeds and the second fails to detach,
			// the call ends as partial success and carries the second storage's error message. If
			// the first storage processed fails, nothing was removed, and the failure result is
			// returned as it is.
			if (result.getResult() != CommonConstant.RESULT_SUCCESS && !successHostList.isEmpty())
				result.setResult(CommonConstant.RESULT_PARTIAL_SUCCESS);
			// The result list is replaced with the removed hosts only when some were removed;
			// otherwise it keeps whatever the last service call set.
			if (!successHostList.isEmpty())
				result.setResultList(successHostList);
			// Refresh related FC Hosts
			for (FcHost host : successHostList) {
				// Deletes the StorageManager entries of the removed hosts only.
				StorageManager.getInstance().deleteStorageConnection("Host", host.getObjectId());
			}
		} else if (hostType.equalsIgnoreCase("iSCSI")) {
			// Same flow as the FC branch, using the iSCSI parse, detach and remove calls.
			Map<String, List<IscsiHost>> hostsMap = mappingService.parseiSCSIHostListByIp(iscsiHosts);
			List<IscsiHost> successHostList = new ArrayList<IscsiHost>();
			for (String ipAddress : hostsMap.keySet()) {
				List<IscsiHost> hostsList = hostsMap.get(ipAddress);
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
				String modeType = storInfo != null ? storInfo.getModeType() : "";
				result = mappingService.detachiSCSIHost(ipAddress, hostsList, modeType);
				if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
					LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
					break;
				} else {
					result = mappingService.removeiSCSIHosts(ipAddress, hostsList);
					if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
						LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
						break;
					}
					successHostList.addAll(hostsList);
				}
			}
			if (result.getResult() != CommonConstant.RESULT_SUCCESS && !successHostList.isEmpty())
				result.setResult(CommonConstant.RESULT_PARTIAL_SUCCESS);
			if (!successHostList.isEmpty())
				result.setResultList(successHostList);
			// Refresh related iSCSI Hosts
			for (IscsiHost host : successHostList) {
				StorageManager.getInstance().deleteStorageConnection("Host", host.getObjectId());
			}
		} else {
			// Same flow again, using the SAS parse, detach and remove calls.
			Map<String, List<SasHost>> hostsMap = mappingService.parseSASIHostListByIp(sasHosts);
			List<SasHost> successHostList = new ArrayList<SasHost>();
			for (String ipAddress : hostsMap.keySet()) {
				List<SasHost> hostsList = hostsMap.get(ipAddress);
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
				String modeType = storInfo != null ? storInfo.getModeType() : "";
				result = mappingService.detachSASHost(ipAddress, hostsList, modeType);
				if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
					LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
					break;
				} else {
					result = mappingService.removeSASHosts(ipAddress, hostsList);
					if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
						LOG.error("removeHosts() --> end(" + result.getErrorMessage() + ")");
						break;
					}
					successHostList.addAll(hostsList);
				}
			}
			if (result.getResult() != CommonConstant.RESULT_SUCCESS && !successHostList.isEmpty())
				result.setResult(CommonConstant.RESULT_PARTIAL_SUCCESS);
			if (!successHostList.isEmpty())
				result.setResultList(successHostList);
			// Refresh related SAS Hosts
			for (SasHost host : successHostList) {
				StorageManager.getInstance().deleteStorageConnection("Host", host.getObjectId());
			}
		}
		LOG.info("removeHosts() --> end");
		return result;
	}

	/*
	 * 1.MappingManager.releaseAffinity()为vro调用扩展提供的方法；
	 */
	@VsoMethod(description = "releaseAffinity")
	public Result releaseAffinity(Storage storage, List<HostAffinity> singleAffinity,
			List<HostGroupAffinity> groupAffinity) { 

		LOG.info("releaseAffinity() --> start");
		Result result = new Result();

		// Validate the input parameters
		String validateResult = mappingValidate.validateReleaseAffinity(storage, singleAffinity, groupAffinity);
		// Unlike the other write methods, a validation failure here returns without logging.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			return result;
		}

		List<String> failedList = new ArrayList<String>();
		List<String> successList = new ArrayList<String>();

		// Group affinities are released one at a time; a null list skips this step.
		if (groupAffinity != null) {
			for (HostGroupAffinity hga : groupAffinity) {
				result = mappingService.releaseGroupAffinity(hga);
				// Only RESULT_FAILED counts as a failure here; every other status is reported as a
				// success.
				if (result.getResult() == CommonConstant.RESULT_FAILED)
				{
					String failMsg = "Failed to release host affinity[Host Group: s1    Port Group: s2    LUN Group: s3]. s4"
							.replace("s1", hga.getHostGroupName())
							.replace("s2", hga.getPortGroupName())
							.replace("s3", hga.getLunGroupName())
							.replace("s4", result.getErrorMessage());
					failedList.add(failMsg);
				}
				else
				{
					// Example: host group hg1, port group pg1 and LUN group lg1 give "Host
					// Group:hg1    Port Group:pg1    LUN Group:lg1".
					String mesg = "Host Group:" + hga.getHostGroupName() + "    Port Group:" + hga.getPortGroupName()
							+ "    LUN Group:" + hga.getLunGroupName();
					successList.add(mesg);
				}
			}
		}

		if (singleAffinity != null) {
			// The storage IP for single affinities comes from the Storage argument, not from each
			// affinity.
			String ipAddress = IDUtils.getStorageIPFromObjectID(storage.getObjectId());
			// Single affinities are grouped by port, which gives the host ids to release in one
			// call per port.
			Map<String, List<Integer>> hostsMap = mappingService.getHostbyport(singleAffinity);
			for (String port : hostsMap.keySet()) {
				List<Integer> hostIds = hostsMap.get(port);
				// result is overwritten on each pass; the final status is rebuilt from the message
				// lists below.
				result = mappingService.releaseSingleAffinity(ipAddress, port, hostIds);
				if (result.getResult() == CommonConstant.RESULT_FAILED){
					// Affinities are matched back to the port key by checking whether the key
					// contains the affinity's port attribute, so every affinity on that port
					// shares the same outcome and error text.
					List<HostAffinity> failAffinityList = singleAffinity.stream()
							.filter(hostAff -> port.contains(hostAff.getPortAttr())).collect(Collectors.toList());
					for (HostAffinity ha : failAffinityList) {
						String failMsg = "Failed to release host affinity[Host: s1    Port: s2    LUN Group: s3]. s4".replace("s1", ha.getHostName()).replace("s2", ha.getPort()).replace("s3", ha.getLunGroupName()).replace("s4", result.getErrorMessage());
						failedList.add(failMsg);
					}
				}
				else{
					// The success side uses the same port match, so each affinity on a released
					// port gets a line of the form "Host:h    Port:p    LUN Group:g".
					List<HostAffinity> successAffinityList = singleAffinity.stream()
							.filter(hostAff -> port.contains(hostAff.getPortAttr())).collect(Collectors.toList());
					for (HostAffinity ha : successAffinityList) {
						String mesg = "Host:" + ha.getHostName() + "    Port:" + ha.getPort() + "    LUN Group:" + ha.getLunGroupName();
						successList.add(mesg);
					}
				}
			}
		}

		// Same payload shape as unmapLuns: "success" and "failed" message lists.
		Map<String, List<String>> resultData = new HashMap<String, List<String>>();
		resultData.put("success", successList);
		resultData.put("failed", failedList);
		result.setResultList(resultData);
		// Same status rule as unmapLuns; when both affinity lists are null or empty, both message
		// lists are empty and the status is failure.
		if (successList.size() != 0 && failedList.size() != 0) {
			result.setResult(CommonConstant.RESULT_PARTIAL_SUCCESS);
		} else if (successList.size() != 0 && failedList.size() == 0) {
			result.setResult(CommonConstant.RESULT_SUCCESS);
		} else {
			result.setResult(CommonConstant.RESULT_FAILED);
		}

		// Refresh related GroupAffinity objects
		if (groupAffinity != null) {
			for (HostGroupAffinity hga : groupAffinity) {
				// Every affinity passed in has its StorageManager entry deleted whatever its
				// outcome, including the ones that failed to release.
				StorageManager.getInstance().deleteStorageConnection("HostGroupAffinity", hga.getObjectId());
			}
		}
		// Refresh related SingleAffinity objects
		if (singleAffinity != null) {
			for (HostAffinity ha : singleAffinity) {
				StorageManager.getInstance().deleteStorageConnection("HostAffinity", ha.getObjectId());
			}
		}

		LOG.info("releaseAffinity() --> end");

		return result;
	}

	/**
	 * Search hook: returns objects of the given type whose names contain query, ignoring case,
	 * gathered from every registered storage in turn.
	 */
	public List<?> findAll(String type, String query) {

		LOG.info("findAll() --> start");
		LOG.debug("findAll({},{}) called. ", type, query);
		// IPs of all storages known to StorageManager; each branch queries them in this order and
		// appends their results.
		List<String> ipAddrs = StorageManager.getInstance().getAllStorages();

		// type is matched exactly and case-sensitively against the class names below.
		if ("IscsiHostGroup".equals(type)) {

			List<IscsiHostGroup> hostGroupList = new ArrayList<IscsiHostGroup>();
			for (String ipAddr : ipAddrs) {

				List<IscsiHostGroup> result = mappingService.getIscsiHostGroupList(ipAddr);
				// Case-insensitive substring filter; an empty query keeps every item.
				result = result.stream().filter(hg -> hg.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				// Kept names get the storage IP appended in parentheses, so group Web on storage
				// ip becomes "Web(ip)". The filter runs first, so the query is matched only
				// against the bare name.
				result.stream().forEach(hg -> hg.setName(hg.getName() + "(" + ipAddr + ")"));
				hostGroupList.addAll(result);
			}
			return hostGroupList;
		} else if ("FcHostGroup".equals(type)) {
			List<FcHostGroup> hostGroupList = new ArrayList<FcHostGroup>();
			for (String ipAddr : ipAddrs) {
				List<FcHostGroup> result = mappingService.getFcHostGroupList(ipAddr);
				result = result.stream().filter(hg -> hg.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(hg -> hg.setName(hg.getName() + "(" + ipAddr + ")"));
				hostGroupList.addAll(result);
			}
			return hostGroupList;
		} else if ("SasHostGroup".equals(type)) {
			List<SasHostGroup> hostGroupList = new ArrayList<SasHostGroup>();
			for (String ipAddr : ipAddrs) {
				List<SasHostGroup> result = mappingService.getSasHostGroupList(ipAddr);
				result = result.stream().filter(hg -> hg.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(hg -> hg.setName(hg.getName() + "(" + ipAddr + ")"));
				hostGroupList.addAll(result);
			}
			return hostGroupList;
		} else if ("IscsiHost".equals(type)) {
			List<IscsiHost> hostList = new ArrayList<IscsiHost>();
			for (String ipAddr : ipAddrs) {
				List<IscsiHost> result = mappingService.getAlliSCSIHosts(ipAddr);
				result = result.stream().filter(host -> host.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(host -> host.setName(host.getName() + "(" + ipAddr + ")"));
				hostList.addAll(result);
			}
			return hostList;
		} else if ("FcHost".equals(type)) {
			List<FcHost> hostList = new ArrayList<FcHost>();
			for (String ipAddr : ipAddrs) {
				List<FcHost> result = mappingService.getAllFCHosts(ipAddr);
				result = result.stream().filter(host -> host.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(host -> host.setName(host.getName() + "(" + ipAddr + ")"));
				hostList.addAll(result);
			}
			return hostList;
		} else if ("SasHost".equals(type)) {
			List<SasHost> hostList = new ArrayList<SasHost>();
			for (String ipAddr : ipAddrs) {
				List<SasHost> result = mappingService.getAllSASHosts(ipAddr);
				result = result.stream().filter(host -> host.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(host -> host.setName(host.getName() + "(" + ipAddr + ")"));
				hostList.addAll(result);
			}
			return hostList;
		} else if ("HostResponse".equals(type)) {
			List<HostResponse> hostResponseList = new ArrayList<HostResponse>();
			for (String ipAddr : ipAddrs) {
				List<HostResponse> result = mappingService.getAllHostResponse(ipAddr);
				result = result.stream()
						.filter(hostresponse -> hostresponse.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream()
						.forEach(hostresponse -> hostresponse.setName(hostresponse.getName() + "(" + ipAddr + ")"));
				// Responses from one storage are de-duplicated through HostResponse equality
				// before they are added; duplicates across storages remain, and the set does not
				// keep the service's order.
				Set<HostResponse> hostResponseSet = new HashSet<HostResponse>();
				hostResponseSet.addAll(result);
				hostResponseList.addAll(hostResponseSet);
			}
			return hostResponseList;
		} else if ("Port".equals(type)) {
			List<Port> ports = new ArrayList<Port>();
			// All four port types are queried on every storage.
			List<String> types = new ArrayList<String>();
			types.add("FC");
			types.add("iSCSI");
			types.add("SAS");
			types.add("FCoE");

			for (String ipAddr : ipAddrs) {
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddr);
				String modeType = storInfo !=null ? storInfo.getModeType():"";
				for (String portType : types) {
					List<Port> result = mappingService.getAllPorts(ipAddr, portType,modeType);
					// Keeps only ports whose port mode is CA/RA or CA, whose affinity mode is
					// Enable and whose TFO port is Unused, before the name filter is applied.
					result = result.stream().filter(
							port -> ("CA/RA".equals(port.getPortMode()) || "CA".equals(port.getPortMode()))
									&& "Enable".equals(port.getAffinityMode()) && "Unused".equals(port.getTfoPort()))
							.collect(Collectors.toList());

					result = result.stream().filter(port -> port.getName().toLowerCase().contains(query.toLowerCase()))
							.collect(Collectors.toList());
					result.stream().forEach(port -> port.setName(port.getName() + "(" + ipAddr + ")"));
					ports.addAll(result);

				}
			}
			return ports;
		} else if ("PortGroup".equals(type)) {
			List<PortGroup> portGroupList = new ArrayList<PortGroup>();
			for (String ipAddr : ipAddrs) {
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddr);
				String modeType = storInfo !=null ? storInfo.getModeType():"";
				// Port groups, like ports and single-host affinities, are listed with the
				// storage's model string; group affinities below are not.
				List<PortGroup> result = mappingService.getPortGroupList(ipAddr,modeType);
				result = result.stream().filter(pg -> pg.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(pg -> pg.setName(pg.getName() + "(" + ipAddr + ")"));
				portGroupList.addAll(result);
			}
			return portGroupList;
		} else if ("HostAffinity".equals(type)) {
			List<HostAffinity> singleHostAffinityList = new ArrayList<HostAffinity>();
			for (String ipAddr : ipAddrs) {
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddr);
				String modeType = storInfo !=null ? storInfo.getModeType():"";
				List<HostAffinity> result = mappingService.getHostAffinity(ipAddr,modeType);
				result = result.stream().filter(aff -> aff.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(aff -> aff.setName(aff.getName() + "(" + ipAddr + ")"));
				singleHostAffinityList.addAll(result);
			}
			return singleHostAffinityList;
		} else if ("HostGroupAffinity".equals(type)) {
			List<HostGroupAffinity> hostGroupAffinityList = new ArrayList<HostGroupAffinity>();
			for (String ipAddr : ipAddrs) {
				List<HostGroupAffinity> result = mappingService.getGroupHostAffinity(ipAddr);
				result = result.stream().filter(aff -> aff.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(aff -> aff.setName(aff.getName() + "(" + ipAddr + ")"));
				hostGroupAffinityList.addAll(result);
			}
			return hostGroupAffinityList;

		}

		// An unrecognised type returns null, not an empty list.
		return null;
	}

	/*
	 * 1.MappingManager.setHostAffinity()为vro调用扩展提供的方法；
	 */
	@VsoMethod(description = "setHostAffinity")
	public Result setHostAffinity(Storage storage, String affinityType, String hostType, List<IscsiHost> iscsiHost,
			List<FcHost> fcHost, List<SasHost> sasHost, IscsiHostGroup iscsiHostGroup, FcHostGroup fcHostGroup,
			SasHostGroup sasHostGroup, List<Port> port, PortGroup portGroup, LunGroup lunGroup,
			List<LunGroup> lunGroupList) {
		LOG.info("setHostAffinity() --> start");
		Result result = new Result();
		// Same trimming as in mapLuns; null stays null.
		affinityType = (affinityType == null) ? null : affinityType.trim();
		hostType = (hostType == null) ? null : hostType.trim();

		// Computed before validation; a null storage leaves ipAddress null, and the validator is
		// left to report it.
		String ipAddress = (storage == null) ? null : IDUtils.getStorageIPFromObjectID(storage.getObjectId());

		// Validate the input parameters
		String validateResult = mappingValidate.validateSetHostAffinity(storage, affinityType, hostType, iscsiHost,
				fcHost, sasHost, iscsiHostGroup, fcHostGroup, sasHostGroup, port, portGroup, lunGroup, lunGroupList);

		// An error code returns failure before any affinity is created.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("setHostAffinity() --> end(ErrorCode:" + validateResult + ")");
			return result;
		}

		// On success, the result list holds one HostGroupAffinity or a list of HostAffinity,
		// depending on affinityType.
		result = mappingService.setHostAffinity(ipAddress, affinityType, hostType, iscsiHost, fcHost, sasHost,
				iscsiHostGroup, fcHostGroup, sasHostGroup, port, portGroup, lunGroup, lunGroupList);

		if (result.getResult() == CommonConstant.RESULT_SUCCESS) {
			// The group form is chosen only by this exact text, ignoring case; any other
			// affinityType is treated as the single-host form, and its result list is cast to
			// List<HostAffinity>.
			if (affinityType.equalsIgnoreCase("Port Group - Host Group - LUN Group"))
				StorageManager.getInstance().invalidateStorageConnection("HostGroupAffinity",
						((HostGroupAffinity) (result.getResultList())).getObjectId());
			else {
				@SuppressWarnings("unchecked")
				List<HostAffinity> hostAffinity = (List<HostAffinity>) result.getResultList();
				for (HostAffinity ha : hostAffinity) {
					// Invalidates the StorageManager entry of each created single-host affinity.
					StorageManager.getInstance().invalidateStorageConnection("HostAffinity", ha.getObjectId());
				}
			}
		}
		LOG.info("setHostAffinity() --> end");
		return result;
	}

	/**
	 * Resolves one inventory object from type and objectId; IDUtils extracts the storage IP and
	 * the local id from objectId.
	 */
	public Object findById(String type, String objectId) {
		LOG.info("findById() --> start");
		LOG.info("findById({},{}) called. ", type, objectId);

		String ipaddr = IDUtils.getStorageIPFromObjectID(objectId);
		String id = IDUtils.getIDFromObjectID(objectId);

		int count = 0;

		// The Hosts summary count starts at three host categories and drops by one when the model
		// string contains any of the four listed models.
		if ("Hosts".equals(type)) {
			count = 3; // three types of hosts
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			if(modeType.indexOf("DX8700S3")!=-1||modeType.indexOf("DX8900S3")!=-1||modeType.indexOf("DX8900S4")!=-1||modeType.indexOf("DX900S5")!=-1)
			    	count--;
			return new Hosts(IDUtils.generateObjectID(ipaddr, "Hosts"), "Hosts", count);
		} else if ("IscsiHosts".equals(type)) {
			List<IscsiHost> iscsiHost = new ArrayList<IscsiHost>();
			// The count reflects the current host list; a null list leaves it at zero.
			iscsiHost = mappingService.getAlliSCSIHosts(ipaddr);

			if (iscsiHost != null)
				count = iscsiHost.size();
			LOG.info("findById() --> end");
			return new IscsiHosts(IDUtils.generateObjectID(ipaddr, "iSCSIHosts"), "iSCSI Hosts", count);
		} else if ("FcHosts".equals(type)) {
			List<FcHost> fcHost = new ArrayList<FcHost>();
			fcHost = mappingService.getAllFCHosts(ipaddr);
			if (fcHost != null)
				count = fcHost.size();
			LOG.info("findById() --> end");
			return new FcHosts(IDUtils.generateObjectID(ipaddr, "FCHosts"), "FC Hosts", count);
		} else if ("SasHosts".equals(type)) {
			List<SasHost> sasHost = new ArrayList<SasHost>();
			sasHost = mappingService.getAllSASHosts(ipaddr);
			if (sasHost != null)
				count = sasHost.size();
			LOG.info("findById() --> end");
			return new SasHosts(IDUtils.generateObjectID(ipaddr, "SASHosts"), "SAS Hosts", count);
		} else if ("FcHost".equals(type)) {
			// Single-host lookups pass through whatever the service returns.
			FcHost host = mappingService.getFcHostById(ipaddr, id);
			LOG.info("findById() --> end");
			return host;

		} else if ("IscsiHost".equals(type)) {
			IscsiHost host = mappingService.getIscsiHostById(ipaddr, id);
			LOG.info("findById --> end");
			return host;

		} else if ("SasHost".equals(type)) {
			SasHost host = mappingService.getSasHostById(ipaddr, id);
			LOG.info("findById --> end");
			return host;

		} else if ("Ports".equals(type)) {
			// Starts from four port types and subtracts one for each model list that matches; a
			// modeType matching both lists ends at two, for example one containing the first
			// list's last entry, which also contains "S5". An unregistered storage has an empty
			// modeType, matches neither list and keeps four.
			count = 4;// Count of port type
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			if (modeType.indexOf("DX8700S3") != -1 || modeType.indexOf("DX8900S3") != -1
					|| modeType.indexOf("DX8900S4") != -1 || modeType.indexOf("DX900S5") != -1)
				count--;
			if (modeType.indexOf("DX60S3") != -1
					|| modeType.indexOf("DX60S4") != -1
					|| modeType.indexOf("S5") != -1
					|| modeType.indexOf("AF150S3") != -1
					|| modeType.indexOf("AF250S3") != -1
					|| modeType.indexOf("AF650S3") != -1)
				count--;
			LOG.info("findById() --> end");
			return new Ports(IDUtils.generateObjectID(ipaddr, "Ports"), "Ports", count);
		} else if ("Port".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			// Returned as an empty Port when no port id matches.
			Port rePort = new Port();
			// id must have the form "<type or port group id>/<port id>"; without a slash, the [1]
			// index throws ArrayIndexOutOfBoundsException.
			String typeOrpgId = id.split("/")[0];
			String portId = id.split("/")[1];

			// A recognised port type (trimmed, ignoring case) searches all ports of that type;
			// anything else is taken as a port group id.
			if ("FCoE".equalsIgnoreCase(typeOrpgId.trim()) || "FC".equalsIgnoreCase(typeOrpgId.trim())
					|| "iSCSI".equalsIgnoreCase(typeOrpgId.trim()) || "SAS".equalsIgnoreCase(typeOrpgId.trim())) {
				String portType = typeOrpgId.trim();
				List<Port> ports = mappingService.getAllPorts(ipaddr, portType, modeType);
				if (ports != null) {
					for (Port port : ports) {
						if (portId.equals(port.getId())) {
							rePort = port;
							break;
						}
					}
				}
			} else {

				List<Port> ports = mappingService.getPortByPortGroupId(ipaddr, typeOrpgId, modeType);
				for (Port port : ports) {
					if (portId.equals(port.getId())) {
						rePort = port;
						break;
					}
				}
			}
			LOG.info("findById() --> end");
			return rePort;
		} else if ("HostGroupAffinity".equals(type)) {
			List<HostGroupAffinity> hostGroupAffinityList = mappingService.getGroupHostAffinity(ipaddr);
			// Returned empty when no affinity's hostGroupId, as a string, equals id.
			HostGroupAffinity reHostGroupAffinity = new HostGroupAffinity();
			for (HostGroupAffinity hga : hostGroupAffinityList) {
				if (id.equals(String.valueOf(hga.getHostGroupId()))) {
					reHostGroupAffinity = hga;
					break;
				}
			}
			LOG.info("findById() --> end");
			return reHostGroupAffinity;
		} else if ("HostAffinity".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			List<HostAffinity> singleHostAffinityList = mappingService.getHostAffinity(ipaddr,modeType);
			HostAffinity reHostAffinity = new HostAffinity();
			for (HostAffinity ha : singleHostAffinityList) {
				// Matched on the local-id part of each affinity's object id rather than on an id
				// field.
				String objId = IDUtils.getIDFromObjectID(ha.getObjectId());
				if (id.equals(objId)) {
					reHostAffinity = ha;
					break;
				}
			}
			LOG.info("findById() --> end");
			return reHostAffinity;
		} else if ("IscsiPort".equals(type)) {
			// Port summaries carry the number of ports of one type on this storage; the count
			// stays zero when the service returns null.
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String portType = "iSCSI";
			List<Port> ports = mappingService.getAllPorts(ipaddr, portType,modeType);
			if (ports != null)
				count = ports.size();
			LOG.info("findById() --> end");
			return new IscsiPort(IDUtils.generateObjectID(ipaddr, "iSCSIPorts"), "iSCSI Ports", count);
		} else if ("FcPort".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String portType = "FC";
			List<Port> ports = mappingService.getAllPorts(ipaddr, portType,modeType);
			if (ports != null)
				count = ports.size();
			LOG.info("findById() --> end");
			return new FcPort(IDUtils.generateObjectID(ipaddr, "FCPorts"), "FC Ports", count);
		} else if ("FCoEPort".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String portType = "FCoE";
			List<Port> ports = mappingService.getAllPorts(ipaddr, portType,modeType);
			if (ports != null)
				count = ports.size();
			LOG.info("findById() --> end");
			return new FCoEPort(IDUtils.generateObjectID(ipaddr, "FCoEPorts"), "FCoE Ports", count);
		} else if ("SasPort".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String portType = "SAS";
			List<Port> ports = mappingService.getAllPorts(ipaddr, portType,modeType);
			if (ports != null)
				count = ports.size();
			LOG.info("findById() --> end");
			return new SasPort(IDUtils.generateObjectID(ipaddr, "SASPorts"), "SAS Ports", count);
		} else if ("HostResponse".equals(type)) {
			List<HostResponse> hostResponseList = new ArrayList<HostResponse>();
			List<HostResponse> result = mappingService.getAllHostResponse(ipaddr);
			// Responses are de-duplicated before matching by id; an empty HostResponse comes back
			// when none matches.
			Set<HostResponse> sethostResponse = new HashSet<HostResponse>();
			sethostResponse.addAll(result);

			hostResponseList.addAll(sethostResponse);
			HostResponse reHostRes = new HostResponse();
			for (HostResponse hr : hostResponseList) {
				if (id.equals(String.valueOf(hr.getId()))) {
					reHostRes = hr;
					break;
				}
			}
			return reHostRes;
		}
		LOG.info("findById() --> end");
		// An unrecognised type returns null.
		return null;
	}

	/**
	 * Lists the children of parentId for the named relation; parentId is split into storage IP and
	 * local id as in findById.
	 */
	public List<?> findRelation(String parentId, String relationName) {
		LOG.info("findRelation() --> start");
		LOG.debug("findRelation({}, {}) called.", parentId, relationName);

		String ipaddr = IDUtils.getStorageIPFromObjectID(parentId);
		String id = IDUtils.getIDFromObjectID(parentId);

		int count = 0;

		if ("getIscsiHosts".equals(relationName)) {
			List<IscsiHost> hostList = new ArrayList<IscsiHost>();

			// For iSCSI, the group's hosts are returned only when the service finds the group with
			// a non-null id; otherwise the result is an empty list.
			IscsiHostGroup hostGroup = mappingService.getIscsiHostGroupById(ipaddr, id);

			if (hostGroup != null && hostGroup.getId() != null) {
				count = hostGroup.getHostCount();
				hostList = hostGroup.getHostList();
			}
			LOG.info("findRelation() --> end");
			return hostList;
		}

		if ("getFcHosts".equals(relationName)) {
			List<FcHost> hostList = new ArrayList<FcHost>();

			FcHostGroup hostGroup = mappingService.getFcHostGroupById(ipaddr, id);

			// The FC and SAS branches check only that the group is not null.
			if (hostGroup != null) {
				count = hostGroup.getHostCount();
				hostList = hostGroup.getHostList();
			}
			LOG.info("findRelation() --> end");
			return hostList;
		}

		if ("getSasHosts".equals(relationName)) {
			List<SasHost> hostList = new ArrayList<SasHost>();

			SasHostGroup hostGroup = mappingService.getSasHostGroupById(ipaddr, id);

			if (hostGroup != null) {

				hostList = hostGroup.getHostList();
			}
			LOG.info("findRelation() --> end");
			return hostList;
		}

		// Returns the ports of the port group whose id is the parent's local id.
		if ("getPort".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			List<Port> portList = mappingService.getPortByPortGroupId(ipaddr, id, modeType);
			LOG.info("findRelation() --> end");
			return portList;
		}

		// Singular host relations list every host of that type on the storage, ignoring the
		// parent's local id.
		if ("getIscsiHost".equals(relationName)) {
			List<IscsiHost> iscsiHost = new ArrayList<IscsiHost>();
			iscsiHost = mappingService.getAlliSCSIHosts(ipaddr);
			LOG.info("findRelation() --> end");
			return iscsiHost;
		}

		if ("getFcHost".equals(relationName)) {
			List<FcHost> fcHost = new ArrayList<FcHost>();
			fcHost = mappingService.getAllFCHosts(ipaddr);
			LOG.info("findRelation() --> end");
			return fcHost;
		}

		if ("getSasHost".equals(relationName)) {
			List<SasHost> sasHost = new ArrayList<SasHost>();
			sasHost = mappingService.getAllSASHosts(ipaddr);
			LOG.info("findRelation() --> end");
			return sasHost;
		}

		// Plural port relations return a one-element list holding a port summary with the count of
		// ports of that type.
		if ("getIscsiPorts".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String type = "iSCSI";
			List<IscsiPort> iport = new ArrayList<IscsiPort>();
			List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
			if (ports != null)
				count = ports.size();
			LOG.info("findRelation() --> end");
			iport.add(new IscsiPort(IDUtils.generateObjectID(ipaddr, "iSCSIPorts"), "iSCSI Ports", count));
			return iport;
		}

		if ("getFcPorts".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String type = "FC";
			List<FcPort> fcPorts = new ArrayList<FcPort>();
			List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
			if (ports != null)
				count = ports.size();
			LOG.info("findRelation() --> end");
			fcPorts.add(new FcPort(IDUtils.generateObjectID(ipaddr, "FCPorts"), "FC Ports", count));
			return fcPorts;
		}

		if ("getFCoEPorts".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			// The FCoE summary is withheld for models in this list, the same list as the second
			// decrement in findById's Ports branch, and an empty list is returned instead.
			if (modeType.indexOf("DX60S3") != -1
					|| modeType.indexOf("DX60S4") != -1
					|| modeType.indexOf("S5") != -1
					|| modeType.indexOf("AF150S3") != -1
					|| modeType.indexOf("AF250S3") != -1
					|| modeType.indexOf("AF650S3") != -1){
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
				String type = "FCoE";
				List<FCoEPort> fcoePorts = new ArrayList<FCoEPort>();
				List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
				if (ports != null)
					count = ports.size();
				LOG.info("findRelation() --> end");
				fcoePorts.add(new FCoEPort(IDUtils.generateObjectID(ipaddr, "FCoEPorts"), "FCoE Ports", count));
				return fcoePorts;
			
		}

		if ("getSasPorts".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			// SAS works the other way round: the summary is built only when the model string
			// contains one of these entries, so an unregistered storage with an empty modeType
			// gets an empty list.
			if (modeType.indexOf("DX60S3") == -1
					&& modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1
					&& modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1
					&& modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1
					&& modeType.indexOf("AF250") == -1
					&& modeType.indexOf("AF250S2") == -1
					&& modeType.indexOf("DX60S5") == -1
					&& modeType.indexOf("DX100S5") == -1
					&& modeType.indexOf("DX200S5") == -1){
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
				String type = "SAS";
				List<SasPort> sasPorts = new ArrayList<SasPort>();
				List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
				if (ports != null)
					count = ports.size();
				LOG.info("findRelation() --> end");
				sasPorts.add(new SasPort(IDUtils.generateObjectID(ipaddr, "SASPorts"), "SAS Ports", count));
				return sasPorts;
			
		}

		// Singular port relations return the raw port list of that type for the storage.
		if ("getIscsiPort".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String type = "iSCSI";
			List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
			LOG.info("findRelation() --> end");
			return ports;
		}
		if ("getFcPort".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String type = "FC";
			List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
			LOG.info("findRelation() --> end");
			return ports;
		}
		if ("getFCoEPort".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String type = "FCoE";
			List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
			LOG.info("findRelation() --> end");
			return ports;
		}
		if ("getSasPort".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			String type = "SAS";
			List<Port> ports = mappingService.getAllPorts(ipaddr, type,modeType);
			LOG.info("findRelation() --> end");
			return ports;
		}
		if ("getFCPortGroup".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			List<PortGroup> pgList = new ArrayList<PortGroup>();

			List<PortGroup> portGroupList = mappingService.getPortGroupList(ipaddr,modeType);
			// Port groups are filtered by port type, ignoring case; a null service list gives an
			// empty list.
			if (portGroupList != null)
				pgList = portGroupList.stream().filter(pg -> "FC".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());

			return pgList;
		}
		if ("getiSCSIPortGroup".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			List<PortGroup> pgList = new ArrayList<PortGroup>();

			List<PortGroup> portGroupList = mappingService.getPortGroupList(ipaddr,modeType);
			if (portGroupList != null)
				pgList = portGroupList.stream().filter(pg -> "iSCSI".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());

			return pgList;
		}
		if ("getSASPortGroup".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			List<PortGroup> pgList = new ArrayList<PortGroup>();

			List<PortGroup> portGroupList = mappingService.getPortGroupList(ipaddr,modeType);
			if (portGroupList != null)
				pgList = portGroupList.stream().filter(pg -> "SAS".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());

			return pgList;
		}
		if ("getFCoEPortGroup".equals(relationName)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipaddr);
			String modeType = storInfo != null ? storInfo.getModeType() : "";
			List<PortGroup> pgList = new ArrayList<PortGroup>();

			List<PortGroup> portGroupList = mappingService.getPortGroupList(ipaddr,modeType);
			if (portGroupList != null)
				pgList = portGroupList.stream().filter(pg -> "FCoE".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());

			return pgList;
		}

		LOG.info("findRelation() --> end");
		// An unrecognised relation name returns an empty list.
		return Collections.EMPTY_LIST;
	}
}
