package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.HostAffinityInformation;
import com.belnonex.storagesystem.micc.action.HostAffinityInformationFactory;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.LunMapInformation;
import com.belnonex.storagesystem.micc.action.LunMapInformationFactory;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * This is a class to be used when set iSCSI host information.
 * This class has a subordinate relationship with BaseUpdateAction class.
 * This class use IScsiInfoAccess class to set iSCSI host information.
 * </p>
 */
public class ISCSIHostSetAction extends BaseUpdateAction implements IISCSIHostSetAction {
	
	/** attribute name of iscsi with command argument */
	private static final String PARM_ISCSI = "iscsi";
	
	/** attribute name of host_no with command argument */
	private static final String PARM_HOST_NO = "host_no";
	
	/**host number and host response number map*/
	private Map<Integer, Integer> HostNoAndHostRspNoMap = new HashMap<Integer, Integer>();

	/**
	 * (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostSetAction
	 * #set(java.util.List)
	 */
	@Override
	public void set(List<ISCSIHost> iscsiHostList) throws ETLException {

		MethodName methodName = new MethodName(getClass(), "set");

		ISCSIHostUtil util = ISCSIHostUtilFactory.getInstance().create(getDeviceInfo());		
		//check iSCSI model.
		util.checkiSCSIModel();
		//check host_no is specified.
		checkRequirediHostNo(iscsiHostList);
		//check name is supported.
		util.checkSupportedFriendlyName(iscsiHostList);
		//check host_no's duplication.
		util.checkDuplicationHostNo(iscsiHostList);
		//check format of the iSCSI name.
		util.checkISCSIName(iscsiHostList);
		//check supportability of the operation to omit IP address.
		util.checkSupportedIPAddressOmitted(iscsiHostList);
		//check format of the IP address.
		util.checkIPAddress(iscsiHostList);
		//check the IP address's duplication.
		util.checkDuplicationIPAddress(iscsiHostList);
		//check string length of the alias name.
		util.checkAliasName(iscsiHostList);
		//check the alias name's duplication.
		util.checkDuplicationAliasName(iscsiHostList);
		//check within a string length of name, OR whether raid group name registered.
		util.checkName(iscsiHostList);
		//check the name name's duplication.
		util.checkDuplicationName(iscsiHostList);
		//check user name and password, for CHAP user.
		util.checkUserAndPassword(iscsiHostList);
		//check whether any parameters associated with the host_no exit.
		checkExistAnyParameterWithHostNo(iscsiHostList);
		//get a list of registered iSCSI host information.
		List<IscsiHost> registeredISCSIHostList = util.getRegisteredISCSIHostInfo();
		//check existence of specified host_no.
		util.checkRegisteredHostNoList(iscsiHostList, registeredISCSIHostList);
		//check a duplication of the IP address and the registered IP address.
		util.checkRegisteredIPAddress(iscsiHostList, registeredISCSIHostList);
		//check a duplication of the alias name and the registered alias name.
		util.checkRegisteredAlias(iscsiHostList, registeredISCSIHostList);
		//check a duplication of the name and the registered name.
		util.checkRegisteredNameAtSet(iscsiHostList);
		//check host response number
		util.checkRegisteredHostResNo(getHostRspNo(iscsiHostList));
		
		//check that the specified host response is compatible with concatenated Affinity Groups
		LunMapInformation lunMapInfo = LunMapInformationFactory.getInstance().create(getDeviceInfo());
		// Affinity data is loaded once and reused for every host in the loop.
		List affinityGroupInfoList = lunMapInfo.getAllAffinityGroupInfo();
		HostAffinityInformation hostAffinityinfo = HostAffinityInformationFactory.getInstance().create(getDeviceInfo());
		List hostAffinityInfoList = hostAffinityinfo.getHostAffinityAllInfo().getHostAffinityList();
		
		for (ISCSIHost iscsihost : iscsiHostList) {
			// Only hosts that specify a host response are checked against concatenated Affinity
			// Groups.
			if (iscsihost.getHostResponse()!=null && iscsihost.getHostResponse().isHostResonseSpecified()) {
				List<Integer> affinityGroupNo = hostAffinityinfo.getAffiniGrpNoRelatedHost(hostAffinityInfoList, iscsihost.getHostNo(), 1);
		        for (Integer hostAffinityNo : affinityGroupNo) {
		        	if (lunMapInfo.isConcatenatedAffinityGroup(hostAffinityNo, affinityGroupInfoList)){
		        		//get an host response number by a host number.
		                int hostResNo = HostNoAndHostRspNoMap.get(iscsihost.getHostNo());
		                HostResponseInformation information = HostResponseInformationFactory.getInstance().create(getDeviceInfo());
		                HostSpecificMode hostSpecificMode = information.toHostSpecificMode(information.getHostResponseInfo(hostResNo));
		                // A host in a concatenated Affinity Group may only use one of these three
		                // modes; any other mode raises CD_4106 with the response number and mode.
		                if (!HostSpecificMode.HP_UX_MODE.equals(hostSpecificMode) 
							&& !HostSpecificMode.AIX_MODE_EXTENDED_ADDRESS.equals(hostSpecificMode)
							&& !HostSpecificMode.LINUX_NR1000V_MODE.equals(hostSpecificMode)) {
		                	throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4106, new Object[]{hostResNo, hostSpecificMode.toString()});
		                }
		        	}
		        }
			}    
		}

		IscsiHostInfo iscsiHostInfo = new IscsiHostInfo();
		// Each change starts from the registered record, so fields left null keep their registered
		// values.
		for (ISCSIHost newHost : iscsiHostList) {
			for (int i = 0; i < registeredISCSIHostList.size(); i++) {
				if (newHost.getHostNo() != registeredISCSIHostList.get(i).getHostNo()){
					continue;
				}
				if (newHost.getISCSI() != null && newHost.getISCSI().getISCSIName() != null) {
					registeredISCSIHostList.get(i).setIscsiName(newHost.getISCSI().getISCSIName());
				}
				if (newHost.getISCSI() != null && newHost.getISCSI().getIpAddress() != null) {
					registeredISCSIHostList.get(i).setIscsiIpAddress(newHost.getISCSI().getIpAddress());
				}
				if (newHost.getFriendlyName() != null && newHost.getFriendlyName().getAlias() != null) {
					registeredISCSIHostList.get(i).setAliasName(newHost.getFriendlyName().getAlias());
				}
				if (newHost.getUser() != null && newHost.getUser().getUserName() != null) {
					// An empty user name clears both the CHAP user and password. A non-empty name
					// replaces the password only when one is given.
					if (newHost.getUser().getUserName().equals("")) {
						registeredISCSIHostList.get(i).setChapUser("");
						registeredISCSIHostList.get(i).setChapPwd("");
					} else {
						registeredISCSIHostList.get(i).setChapUser(newHost.getUser().getUserName());
						if (newHost.getUser()!= null && newHost.getUser().getPassword() != null) {
							registeredISCSIHostList.get(i).setChapPwd(newHost.getUser().getPassword());
						}
					}
				}
				// -1 means no host response number was specified.
				if (newHost.getHostResponse() != null && newHost.getHostResponse().getHostResponseNo() != -1) {
					registeredISCSIHostList.get(i).setIscsiHostResponseNo(newHost.getHostResponse().getHostResponseNo());
				}
				registeredISCSIHostList.get(i).setFlag(128);
				iscsiHostInfo.addIscsiHost(registeredISCSIHostList.get(i));
				// Removing the matched host leaves only the unchanged hosts in the list for the
				// duplicate check below. The break follows at once, so the index is not used after
				// removal.
				registeredISCSIHostList.remove(i);
				break;
			}
		}

		// registeredISCSIHostList no longer holds the hosts being changed. Their new iSCSI names
		// and IP addresses are checked against the rest.
		util.checkDuplicationRegisteredISCSIAndIPAddrForSet(iscsiHostInfo.getIscsiHostList(), registeredISCSIHostList);
		checkConfigurationChange();

		IScsiInfoAccess access = new IScsiInfoAccessFactory().create(getDeviceInfo());
		try {
			access.writeIScsiHostInfo(iscsiHostInfo);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		// Runs only after the host write succeeds.
		checkProgress(32842);

		boolean existName = util.isSpecifiedName(iscsiHostList);
		if (existName) {
			//set friendly name.
			List<String> friendlyNameList = util.getRegistedName();
			for (int i = 0; i < iscsiHostList.size(); i++) {
				if (iscsiHostList.get(i).getFriendlyName() != null && iscsiHostList.get(i).getFriendlyName().getName() != null) {
					// Only given names are replaced. The full list, including unchanged names, is
					// written back below.
					friendlyNameList.set(iscsiHostList.get(i).getHostNo(), iscsiHostList.get(i).getFriendlyName().getName());	
				}
			}
			String[] friendlyNames = friendlyNameList.toArray(new String[0]);
			// Configuration is checked again because the host write above has already changed it.
			checkConfigurationChange();
			ReadName readName = new ReadName();
			if (getDeviceInfo().isOrcaj() || getDeviceInfo().isOrcaj3()) {
				readName.setMode(3);
			} else {
				readName.setMode(4);
			}
			readName.setName(friendlyNames);
			MachineInfoAccess machineInfoAccess = new MachineInfoAccessFactory().create(getDeviceInfo());
			try {
				machineInfoAccess.writeFriendlyName(readName);
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(methodName, e);
			}
			
			checkProgress(33185);
		}
		
		// Reached only if every write succeeded; any exception above skips the configuration
		// update.
		updateConfiguration();
	}
	
	/**
	 * <p>
	 * Check whether specified host_no in iscsiHostList.
	 * </p>
	 * 
	 * @param iscsiHostList
	 * @throws ETLException
	 */
	private void checkRequirediHostNo(List<ISCSIHost> iscsiHostList) throws ETLException {
		
		for (ISCSIHost iscsiHost : iscsiHostList) {
			// -1 means host_no was omitted, which rejects the whole request.
			if (iscsiHost.getHostNo() == -1) {
				throw ParameterExceptionCreator.requiredParameterOmitted(PARM_HOST_NO);
			}	
		}	
	}

	/**
	 * <p>
	 * Check whether any parameters associated with the host_no exit.
	 * </p>
	 * 
	 * @param iscsiHostList
	 * @throws ETLException
	 */
	private void checkExistAnyParameterWithHostNo(List<ISCSIHost> iscsiHostList) throws ETLException {
		
		// Every host must carry at least one field besides host_no; a password alone is enough.
		for (ISCSIHost iscsiHost : iscsiHostList) {

			boolean anyParmSpecified = false;
			
			if (iscsiHost.getISCSI() != null && iscsiHost.getISCSI().getISCSIName() != null) {
				anyParmSpecified = true;
			}
			if (iscsiHost.getISCSI() != null && iscsiHost.getISCSI().getIpAddress() != null) {
				anyParmSpecified = true;
			}
			if (iscsiHost.getFriendlyName() != null && iscsiHost.getFriendlyName().getAlias() != null) {
				anyParmSpecified = true;
			}
			if (iscsiHost.getFriendlyName() != null && iscsiHost.getFriendlyName().getName() != null) {
				anyParmSpecified = true;
			}
			if (iscsiHost.getUser() != null && iscsiHost.getUser().getUserName() != null) {
				anyParmSpecified = true;
			}
			if (iscsiHost.getUser() != null && iscsiHost.getUser().getPassword() != null) {
				anyParmSpecified = true;
			}		
			if (iscsiHost.getHostResponse() != null && iscsiHost.getHostResponse().getHostResponseNo() != -1) {
				anyParmSpecified = true;
			}		
			
			if (!anyParmSpecified) {
				throw ParameterExceptionCreator.requiredParameterOmitted("iscsi etc...");
			}
		}	
	}
	/**
	 * <p>
	 * get host response number from {@link com.belnonex.storagesystem.micc.data.ISCSIHost iscsiHostList}.
	 * </p>
	 * 
	 * @param iscsiHostList
	 * @return hostResNoList host response number list
	 */
	List<Integer> getHostRspNo(List<ISCSIHost> iscsiHostList) {
		List<Integer> hostResNoList = new ArrayList<Integer>();
		for (ISCSIHost iscsiHost : iscsiHostList) {
			// Hosts without a host response are skipped.
			if (iscsiHost.getHostResponse() == null) {
				continue;
			}
			// -1 means no response number was given; such hosts are neither listed nor mapped.
			if (iscsiHost.getHostResponse().getHostResponseNo() != -1) {
				hostResNoList.add(iscsiHost.getHostResponse().getHostResponseNo());
				HostNoAndHostRspNoMap.put(iscsiHost.getHostNo(), iscsiHost.getHostResponse().getHostResponseNo());
			}
		}
		return hostResNoList;
	}
}
