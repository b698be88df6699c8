package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.HostAffinityInformation;
import com.belnonex.storagesystem.micc.action.HostAffinityInformationFactory;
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
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * <p>
 * This is a class to be used when delete iSCSI host information.
 * This class has a subordinate relationship with BaseUpdateAction class.
 * This class use IScsiInfoAccess class to delete iSCSI host information.
 * </p>
 */
public class ISCSIHostDeleteAction extends BaseUpdateAction implements IISCSIHostDeleteAction {
	
	/*
	 * (non-Javadoc)
	 * @see com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostDeleteAction
	 * #delete(int[])
	 */
	@Override
	public void delete(int[] hostNos) throws ETLException {

		// Identifies this method in any ETLException raised from a failed write.
		MethodName methodName = new MethodName(getClass(), "delete");

		ISCSIHostUtil util = ISCSIHostUtilFactory.getInstance().create(getDeviceInfo());
		//check iSCSI model.
		util.checkiSCSIModel();
		//check host_no is specified.
		util.checkRequirediHostNo(hostNos);
		//get a list of registered iSCSI host information.
		List<IscsiHost> registeredISCSIHostList = util.getRegisteredISCSIHostInfo();
		//check existence of specified host_no.
		util.checkRegisteredHostNoArray(hostNos, registeredISCSIHostList);
		//check Affinity group related host. 
		checkAffiniGrpReletedHost(hostNos);
		//check configuration change.
		checkConfigurationChange();
		
		IscsiHostInfo iscsiHostInfo = new IscsiHostInfo();
		// Outer loop follows the order of hostNos, so hosts are added to the write request in the
		// caller's order.
		for (int i = 0; i < hostNos.length; i++) {
			for (IscsiHost registeredISCSIHost : registeredISCSIHostList) {
				// Registration was checked above, so every host number should find a match here;
				// the break keeps one entry per occurrence in hostNos.
				if (registeredISCSIHost.getHostNo() == hostNos[i]) {
					registeredISCSIHost.setFlag(8);
					iscsiHostInfo.addIscsiHost(registeredISCSIHost);
					break;
				}
			}
		}

		IScsiInfoAccess access = new IScsiInfoAccessFactory().create(getDeviceInfo());
		try {
			// Hosts are written before friendly names are cleared, so a failure here leaves the
			// names untouched.
			access.writeIScsiHostInfo(iscsiHostInfo);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		checkProgress(32842);

		if (util.isSupportedFriendlyName()) {
			//clear the friendly names of the deleted hosts.
			String[] friendlyNames = util.createFriendlyNameInfoForDel(hostNos);
			// Configuration is checked again before the second write, since the host write above
			// has already changed it.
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
	 * 
	 * <p>
	 * Check whether there is a host related to Affinity Group.
	 * </p>
	 * 
	 * @param hostNos
	 * @throws ETLException
	 */
	private void checkAffiniGrpReletedHost(int[] hostNos) throws ETLException {
		
		MethodName methodName = new MethodName(getClass(), "checkAffiniGrpReletedHost");
		
		HostAffinityInformation information = HostAffinityInformationFactory.getInstance().create(getDeviceInfo());
		List hostAffinityInfoList = information.getHostAffinityAllInfo().getHostAffinityList();
		
		// The first host still tied to an affinity group aborts the whole delete before anything
		// is written.
		for (int hostNo : hostNos) {
			List<Integer> affinityGroupNo = information.getAffiniGrpNoRelatedHost(hostAffinityInfoList, hostNo, 1);
			if (!affinityGroupNo.isEmpty()) {
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4054, new Object[]{hostNo});
			}
		}
	}
}
