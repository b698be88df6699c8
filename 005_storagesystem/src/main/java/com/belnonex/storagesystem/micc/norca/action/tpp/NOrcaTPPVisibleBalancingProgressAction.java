/*
 * Builds balancing-progress records for thin-provisioned volumes from data read over an SSH
 * session. It starts the session, fetches the volumes now balancing and all thin-pro volumes,
 * indexes the latter by number, and merges each balancing entry with its matching volume to add
 * balancing level, capacity and pool number. When the ODX exclusion property is set, entries whose
 * volume is ODX are skipped. The session is ended in the finally block even if a query throws.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingProgressAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.TBalancingTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T-Pool Volume Visible Balancing Progress Action for N-OrcaStorage
 * 
 */
public class NOrcaTPPVisibleBalancingProgressAction extends NOrcaBaseAction implements TPPVisibleBalancingProgressAction {

	public NOrcaTPPVisibleBalancingProgressAction() {
		super();
	}

	@Override
	public List<ProgressOfBalancing> visibleBalancingProgress() throws ETLException {
		ETLProperty etlProperty = ETLProperty.getInstance();
		boolean excludeODXVolume = etlProperty.getExcludeODXVolume();
		
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		NOrcaVolumeConverter volumeConv = new NOrcaVolumeConverter();
		List<ProgressOfBalancing> balancingProgressList = new ArrayList<ProgressOfBalancing>();
		
		try {
			miccSshAccessor.start();

			VolumeInfoAccessor volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);
			List<TBalancingTPV> balancingThinProVolumes = volumeInfoAccessor.getBalancingThinProVolumes();

			// get balancing level.
			List<TVolume> allThinProVolumes = volumeInfoAccessor.getAllThinProVolumes();
			// Keyed by volume number so each balancing entry finds its volume in one lookup; if
			// two volumes share a number, the later one read wins.
			Map<PositiveInt, TVolume> thinProVolumeMaps = new HashMap<PositiveInt, TVolume>();
			for (TVolume tppv : allThinProVolumes) {
				thinProVolumeMaps.put(tppv.getNumber(), tppv);
			}

			for (TBalancingTPV raw : balancingThinProVolumes) {
				TVolume tpv = null;

				if (thinProVolumeMaps.containsKey(raw.getTpvNumber())) {
					tpv = thinProVolumeMaps.get(raw.getTpvNumber());
				} else {
					// With no matching volume, a blank TVolume is used so the record is still
					// built from the balancing data; the ODX check, level, size and pool number
					// then read from that blank object.
					tpv = new TVolume();
				}

				if (excludeODXVolume && tpv.isODX()) {
					// Exclude ODX volume.
					continue;
				}

				ProgressOfBalancing dataOfBalancing = new ProgressOfBalancing();

				dataOfBalancing.setId(raw.getSessionID());
				dataOfBalancing.setStatus(volumeConv.getMigrationStatus(raw.getBalancingStatus()));
				dataOfBalancing.setErrorCode(PositiveInt.valueOf(raw.getErrorCode()));
				dataOfBalancing.setElapseTime(raw.getElapseTime());
				dataOfBalancing.setBalancingVolumeNo(raw.getTpvNumber());
				dataOfBalancing.setBalancingVolumeName(raw.getTpvName());
				dataOfBalancing.setWorkVolumeNo(raw.getWorkingVolumeNumber());
				dataOfBalancing.setProgress(Integer.toString(toPercentage(raw.getCompletedBlockCount().longValue(), raw.getTotalBlockCount().longValue())));
				dataOfBalancing.setBalancingLevel(volumeConv.getBalancingLevel(tpv.getBalancingLevel()));

				// Size can be null, and logical capacity is then left unset rather than converted.
				if (tpv.getSize() != null) {
					dataOfBalancing.setLogicalCapacity(ETLUtilities.convLBA2MB(tpv.getSize()));
				}

				dataOfBalancing.setTppNo(tpv.getTppNo());
				balancingProgressList.add(dataOfBalancing);
			}
		} finally {
			miccSshAccessor.end();
		}

		return balancingProgressList;
	}

	private int toPercentage(long completedBlockCount, long totalBlockCount) {
		int percentage = 0;
		if (totalBlockCount != 0) {
			// Multiplying before dividing keeps integer precision: 250 of 1000 blocks gives
			// 250*100/1000 = 25, and 999 of 1000 truncates to 99. A zero total returns 0 instead
			// of dividing by zero.
			percentage = (int) (completedBlockCount * 100 / totalBlockCount);
		}
		return percentage;
	}
}
