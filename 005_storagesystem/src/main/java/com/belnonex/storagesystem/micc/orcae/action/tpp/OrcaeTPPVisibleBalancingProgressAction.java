/*
 * Reports the progress of thin provisioning pool balancing sessions as a list of
 * ProgressOfBalancing entries. visibleBalancingProgress first runs three capability checks on a
 * lazily created ThinProvisioningInformation. createBalancingList then reads the sessions from
 * getTPVFlatenOutSession and fills one entry per session. Each entry draws on the session itself,
 * the OLU alias list, the TPLU balancing level and the LU information of the session's source
 * volume. The same ThinProvisioningInformation instance serves both steps, and the finished list
 * is sorted by session id.
 */
package com.belnonex.storagesystem.micc.orcae.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingProgressAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUBalancingLevel;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrcaeTPPVisibleBalancingProgressAction extends BaseAction implements TPPVisibleBalancingProgressAction {

	/**
	 * Created on first use by getThinProvisioningInformation and then kept for the life of this
	 * action, so the checks and the list build query the same object.
	 */
	private ThinProvisioningInformation _thinProvisioningInformation = null;

	@Override
	public List<ProgressOfBalancing> visibleBalancingProgress() throws ETLException {
		// The three checks run before any session is read, so the list is only built once all of
		// them have returned.
		ThinProvisioningInformation thinProvisioning = getThinProvisioningInformation();
		thinProvisioning.checkThinProvisioningSupported();
		thinProvisioning.checkTPAvailability();
		thinProvisioning.checkThinProMigrationLevelingSupported();
		return createBalancingList();
	}

	private ThinProvisioningInformation getThinProvisioningInformation() {
		if (_thinProvisioningInformation == null) {
			_thinProvisioningInformation = new ThinProvisioningInformation(getDeviceInfo());
		}
		return _thinProvisioningInformation;
	}

	private List<ProgressOfBalancing> createBalancingList() throws ETLException {
		LuInformationHandler luInformationHandler = new LuInformationHandler(getDeviceInfo());
		List<ProgressOfBalancing> list = new ArrayList<ProgressOfBalancing>();
		ThinProvisioningInformation thinProvisioning = getThinProvisioningInformation();
		List<String> oluAliases = new AliasInformation(getDeviceInfo()).getOLUAliasList();
		// A null alias list is replaced by an empty one, so the bounds check below leaves every
		// volume name unset.
		if (oluAliases == null) {
			oluAliases = new ArrayList<String>();
		}
		AdvancedCopyInformation advancedCopyInfo = new AdvancedCopyInformation(getDeviceInfo());
		List<DataMigrationSessionInfo> flatenOutSessions = thinProvisioning.getTPVFlatenOutSession();
		for (DataMigrationSessionInfo session : flatenOutSessions) {
			ProgressOfBalancing progress = new ProgressOfBalancing();
			progress.setId(PositiveInt.valueOf(session.getSessionId()));
			progress.setStatus(advancedCopyInfo.toStatus(session));
			progress.setErrorCode(PositiveInt.valueOf(session.getErrorCode()));
			progress.setElapseTime(PositiveInt.valueOf((int) session.getElapseTime()));
			int balancingVolumeNo = session.getSourceOlun();
			progress.setBalancingVolumeNo(PositiveInt.valueOf(balancingVolumeNo));
			// Aliases are indexed by OLU number, and a source number at or past the list size gets
			// no name. For example, volume 5 gets no name when there are three aliases.
			if (balancingVolumeNo < oluAliases.size()) {
				progress.setBalancingVolumeName(oluAliases.get(balancingVolumeNo));
			}
			progress.setWorkVolumeNo(PositiveInt.valueOf(session.getDestinationOlun()));
			BigInteger totalBlockCount = session.getTotalBlockCount();
			// The percentage copied is truncated by integer division: 250 of 1000 blocks gives 25,
			// and 999 of 1000 gives 99.
			progress.setProgress(
					String.valueOf(session.getCopiedBlockCount().multiply(BigInteger.valueOf(100)).divide(totalBlockCount)));
			TPLUBalancingLevel tpluBalancingLevel = thinProvisioning.getTPLUBalancingLevel(balancingVolumeNo);
			// The balancing level stays unset when no TPLU balancing level is returned for the
			// source volume.
			if (tpluBalancingLevel != null) {
				progress.setBalancingLevel(thinProvisioning.toBalancingLevel(tpluBalancingLevel));
			}
			// Capacity and pool number come from the LU information of the source volume rather
			// than from the session.
			LuInfo luInfo = luInformationHandler.getLuInfo(balancingVolumeNo);
			progress.setLogicalCapacity(VolumeSetUtilities.convLBA2MB(luInfo.getTotalSluSize()));
			progress.setTppNo(PositiveInt.valueOf(luInfo.getPoolNumber()));
			list.add(progress);
		}
		// Entries are returned in ascending session id order, whatever order the sessions were
		// read in.
		Collections.sort(list, new ProgressOfBalancingComparator());
		return list;
	}

	/**
	 * Orders progress entries by comparing their PositiveInt ids; it holds no state and is
	 * Serializable.
	 */
	private static class ProgressOfBalancingComparator implements Comparator<ProgressOfBalancing>, Serializable {

		private static final long serialVersionUID = 2799942213780033485L;

		@Override
		public int compare(ProgressOfBalancing o1, ProgressOfBalancing o2) {
			return o1.getId().compareTo(o2.getId());
		}
	}
}
