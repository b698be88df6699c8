/*
 * Builds the eco-mode view of each thin-provisioning pool reported over one SSH session.
 * ThinProInfoAccessor supplies pool numbers, pool details and eco pool records, and
 * MachineInfoAccessor supplies all disk details. Eco records are indexed by pool number and disks
 * are grouped by RAID group number. Each pool detail then becomes one EcoModeTPP, filled through
 * the converter classes. Its eco-schedule and motor fields are cleared when any disk in the pool's
 * RAID groups has the SSD disk type. The session is ended in finally before the list is sorted by
 * pool number.
 */
package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeVisiblePoolAction;
import com.belnonex.storagesystem.micc.data.EcoModeTPP;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaDiskConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaEcoModeConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TEcoThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetail;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProRaidGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Get TPPs status (eco-schedule operation status).
 */
public class NOrcaEcoModeVisiblePoolAction extends NOrcaBaseAction implements EcoModeVisiblePoolAction {

	/**
	 * Disk type value that marks a disk as SSD; a pool with any such disk gets its eco-mode fields
	 * set to null.
	 */
	private static final int DISK_TYPE_SSD = 3;
	
	/**
	 * Schedule name reported for pools whose eco schedule is external.
	 */
	private static final String ECO_SCHEDULE_SOFTWARE = "External";

	@Override
	public List<EcoModeTPP> visiblePool() throws ETLException {
		MiccSshAccessor sshAccessor = getMiccSshAccessor();
		NOrcaEcoModeConverter ecoConverter = new NOrcaEcoModeConverter();
		NOrcaDiskConverter diskConverter = new NOrcaDiskConverter();
		NOrcaTPPConverter tppConverter = new NOrcaTPPConverter();
		
		List<EcoModeTPP> ecoModeTPPList = new ArrayList<EcoModeTPP>();
				
		try {
			sshAccessor.start();
			
			ThinProInfoAccessor thinProInfoAccessor = new ThinProInfoAccessorImpl(sshAccessor);
			MachineInfoAccessor  machineInfoAccessor = new MachineInfoAccessorImpl(sshAccessor);
			
			//============================
			// get Pool information
			//============================
			// Take the detailed information of TPP list
			TThinProPoolDetailInfo thinProPoolDetailInfo = null;
			List<PositiveInt> thinProNoList = thinProInfoAccessor.getThinProPoolNoList();
			
			// The detail query is made only with a non-empty pool number list; otherwise an empty
			// detail object stands in so the later loop still has an object to read.
			if(!thinProNoList.isEmpty()){
				// Get detailed information of pool
				thinProPoolDetailInfo = thinProInfoAccessor.getThinProPool(thinProNoList);
			}else{
				// Do not have a TPP,Create a empty object
				thinProPoolDetailInfo = new TThinProPoolDetailInfo();
			}

			// Get TPP eco-mode information 
			List<TEcoThinProPool> ecoThinProPoolList = thinProInfoAccessor.getEcoThinProPools();
			// Eco records are keyed by pool number; if two records share a number, the later one
			// wins.
			Map<PositiveInt, TEcoThinProPool> ecoThinProPoolMap = new HashMap<PositiveInt, TEcoThinProPool>();
			for (TEcoThinProPool ecoThinProPool : ecoThinProPoolList) {
				ecoThinProPoolMap.put(ecoThinProPool.getPoolInfo().getThinProNo(), ecoThinProPool);
			}
					
			//============================
			// get Disk information
			//============================
			List<TDiskDetailInfo> diskDetailInfoList = machineInfoAccessor.getAllDisksDetail();
			
			// Groups disks by RAID group number so each pool's RAID groups can be checked for SSDs
			// without rescanning the full disk list.
			Map<PositiveInt, List<TDiskDetailInfo>> diskDetailInfoMap = new HashMap<PositiveInt, List<TDiskDetailInfo>>();
			for (TDiskDetailInfo diskDetailInfo : diskDetailInfoList) {
				PositiveInt rgNo = diskDetailInfo.getRgNo();
				
				if(!diskDetailInfoMap.containsKey(rgNo)) {
					diskDetailInfoMap.put(rgNo, new ArrayList<TDiskDetailInfo>());
				}
				
				diskDetailInfoMap.get(rgNo).add(diskDetailInfo);
			}
			
			//============================
			// make the EcoModeTPP objects
			//============================
			List<TThinProPoolDetail> thinProPoolDetailList = thinProPoolDetailInfo.getThinProPoolDetailList();
			for (TThinProPoolDetail thinProPoolDetail : thinProPoolDetailList){
				
				EcoModeTPP tpp = new EcoModeTPP();
				
				// Added before its fields are set; the list holds the same object, so the setters
				// below still show in the result.
				ecoModeTPPList.add(tpp);

				TThinProPool thinProPoolInfo = thinProPoolDetail.getThinProPoolInfo();
				
				PositiveInt thinProNo = thinProPoolInfo.getThinProNo();
				
				// Use an empty TEcoThinProPool when none was obtained
				TEcoThinProPool ecoThinProPool;
				// A pool missing from the eco records gets a fresh TEcoThinProPool, so the reads
				// below run on a non-null object.
				if (ecoThinProPoolMap.containsKey(thinProNo)) {
					ecoThinProPool = ecoThinProPoolMap.get(thinProNo);
				} else {
					ecoThinProPool = new TEcoThinProPool();
				}
				
				//============================
				// set TPP information
				//============================
				tpp.setTPPNo(thinProNo);
				tpp.setTPPName(thinProPoolInfo.getThinProName());
				tpp.setDiskKind(tppConverter.getDiskKind(thinProPoolInfo.getDiskType(), thinProPoolInfo.getNearLine()));
				tpp.setReliability(tppConverter.toReliability(thinProPoolInfo.getRaidLevel()));				
				tpp.setTPPStatus(tppConverter.getTPPStatus(thinProPoolInfo.getStatus()));
				
				//============================
				// set SSD information
				//============================
				boolean isAvailable = true;
				boolean isContainSSD = false;
				// The labeled block lets the first SSD found end both loops at once. Example: with
				// RAID groups 1 and 2 and a disk of type 3 in group 2, isAvailable becomes false,
				// isContainSSD becomes true, and the scan stops there.
				iRGLoop:{
					// Check RG 
					for (TThinProRaidGroup raidGroup : thinProPoolDetail.getRaidGroupList()) {

						PositiveInt rgNo = raidGroup.getRgNo();
						
						// RG does not exist
						if(!diskDetailInfoMap.containsKey(rgNo)){
							// A RAID group with no disk entries is skipped and so counts as
							// holding no SSD.
							continue;
						}
						
						// Disk,Check if SSD exists
						for(TDiskDetailInfo diskDetailInfo : diskDetailInfoMap.get(rgNo)){
							if(DISK_TYPE_SSD == diskDetailInfo.getDiskInfo().getDiskType()){
								isAvailable = false;
								isContainSSD = true;
								break iRGLoop;
							}
						}
					}
				}
				
				// Reflect the SSD check result
				tpp.setEcoModeAvailable(isAvailable);
				tpp.setContainSSD(isContainSSD);
				
				if (isAvailable) {
					// All information can be get in normal pool
					tpp.setEcoMode(ecoConverter.getEcoMode(ecoThinProPool.getScheduleAction()));
					tpp.setEcoScheduleSoftware(ecoThinProPool.isExternalSchedule());
					tpp.setEcoScheduleNotSet(ecoThinProPool.isDisabledSchedule());
					
					// The schedule number is kept only for a pool whose schedule is neither
					// external nor disabled.
					if (ecoThinProPool.isExternalSchedule() || ecoThinProPool.isDisabledSchedule()) {
						tpp.setEcoNo(null);
					} else {
						tpp.setEcoNo(ecoThinProPool.getScheduleNo());
					}

					// External takes precedence over disabled when both flags are set.
					if (ecoThinProPool.isExternalSchedule()) {
						tpp.setEcoSchedule(ECO_SCHEDULE_SOFTWARE);
					} else if (ecoThinProPool.isDisabledSchedule()) {
						tpp.setEcoSchedule(null);
					} else {
						tpp.setEcoSchedule(ecoThinProPool.getScheduleName());
					}
				} else {
					// In case of SSD pool
					tpp.setEcoMode(null);
					tpp.setEcoNo(null);
					tpp.setEcoSchedule(null);
				}

				// motor status field
				// In case of SSD pool turn to null
				if (isContainSSD) {
					tpp.setMotorStatus(null);
				}
				else{
					// Motor status is converted only for pools without SSD; SSD pools get null.
					tpp.setMotorStatus(diskConverter.getMotorStatus(ecoThinProPool.getMotorStatus()));
				}
				
				// for eco-schedule software info
				tpp.setEcoScheduleSoftware(ecoThinProPool.isExternalSchedule());
				// The flag is set again outside the availability branch so SSD pools also carry
				// it; control status is converted only for external schedules.
				if(ecoThinProPool.isExternalSchedule()){
					tpp.setControlStatus(ecoConverter.getDiskControlStatus(ecoThinProPool.getControlStatus()));
				}
				else{
					tpp.setControlStatus(null);
				}
			}
					
		} finally {
			sshAccessor.end();
		}

		// Sort by ecoModeTPP Number
		Collections.sort(ecoModeTPPList, new EcoModeTPPComparator());
		return ecoModeTPPList;
	}
	
	/**
	 * Comparator of EcoModeTPP
	 */
	private static class EcoModeTPPComparator implements Comparator<EcoModeTPP> {
		public EcoModeTPPComparator() {}

		@Override
		public int compare(EcoModeTPP o1, EcoModeTPP o2) {
			// Returns 0 when either pool number is null, so such an entry compares equal to every
			// other entry.
			int result = 0;
			if (o1.getTPPNo() != null && o2.getTPPNo() != null){
				result = o1.getTPPNo().compareTo(o2.getTPPNo());
			}
			return result;
		}
	}
	
}
