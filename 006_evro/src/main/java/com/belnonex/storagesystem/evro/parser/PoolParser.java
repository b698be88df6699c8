/*
 * Turns tabular CLI output into thin provisioning pool and RAID group entities. Each LineData row
 * is read field by field through successive nextHexInt, nextString and nextLong calls, so the
 * order of reads must match the column order exactly. The public methods differ in which row holds
 * a count and where entry rows start: pools begin at row 3 and RAID groups at row 2. Private
 * lookup methods map numeric codes to display strings. Capacities are treated as 512-byte block
 * counts, converted to whole megabytes and then formatted with a unit by ConnectUtils.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.utils.ConnectUtils;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.PortUtils;

import java.util.ArrayList;
import java.util.List;

public class PoolParser {

	/**
	 * Parses every thin provisioning pool entry, starting at line 3.
	 */
	public List<ThinProvisioningPool> parseList(CLIData result, String ipAddr){
		// Every row from index 3 to the end of the data is read as one pool, and the count on row
		// 2 is not consulted, so output with no rows beyond index 2 yields an empty list.
		List<LineData> data = result.getData();
		List<ThinProvisioningPool> poolList = new ArrayList<ThinProvisioningPool>();
		for(int i=3;i<data.size();i++){
			LineData line = data.get(i);
			ThinProvisioningPool pool = new ThinProvisioningPool();
			int id = line.nextHexInt();
			pool.setId(id);
			pool.setName(line.nextString());
			pool.setDiskType(getDiskType(line.nextHexInt()));
			// This discarded read only advances past a column so that the RAID level read next
			// lines up.
			line.nextHexInt();
			pool.setRaidLevel(toRaidLevel(line.nextHexInt()));
			pool.setStatus(getTPPStatus(line.nextHexInt()));
			// Dividing the block count by 2048 equals multiplying by 512 and dividing by
			// 1024*1024, giving whole megabytes; for example 4194304 blocks become 2048 MB, and
			// any remainder is truncated.
			long free_total = (line.nextLong()/2048);
			pool.setTotalCapacity(free_total);
			pool.setTotalCapacityWithUnit(ConnectUtils.unitConvet(free_total));
			// The second capacity column is stored as the used capacity and converted the same
			// way.
			long free_free_cap = (line.nextLong()/2048);
			pool.setUsedCapacity(free_free_cap);
			pool.setUsedCapacityWithUnit(ConnectUtils.unitConvet(free_free_cap));
			// getAlarmStatus maps 1, 2 and 3 to Normal, Warning and Attention; the two following
			// columns are stored raw as thresholds.
			pool.setUsedStatus(getAlarmStatus(line.nextHexInt()));
			int warningThreshold = line.nextHexInt();
			pool.setWarning(warningThreshold);
			int attentionThreshold = line.nextHexInt();
			pool.setAttention(attentionThreshold);
			// The three columns skipped here and the two skipped after the provisioned capacity
			// keep the chunk-size code as the last field read.
			line.nextHexInt();
			line.nextHexInt();
			line.nextHexInt();
			long provColTotalCap = (line.nextLong()/2048);
			pool.setProvisionedCapacity(provColTotalCap);
			pool.setProvisionedCapacityWithUnit(ConnectUtils.unitConvet(provColTotalCap));
			line.nextHexInt();
			line.nextHexInt();
			pool.setChunkSize(getChunkSize(line.nextHexInt()));
			// The object id combines the array address with the pool number, tying the pool to the
			// array it was read from.
			String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(id));
			pool.setObjectId(objectId);
			
			poolList.add(pool);
		}
		return poolList;
	}
	
	
	/**
	 * Parses a single thin provisioning pool; returns an empty pool when the count on line 2 is zero.
	 */
	public ThinProvisioningPool parse(CLIData result, String ipAddr){
		List<LineData> data = result.getData();
		ThinProvisioningPool pool = new ThinProvisioningPool();
		// Row 2 holds the pool count as hex; a zero count returns a pool with no fields set, and
		// otherwise only row 3 is parsed even when the count is larger.
		int poolCount = data.get(2).nextHexInt();
		if (poolCount == 0){
			return pool;
		}
		
		// The field reads below repeat parseList column for column, so a layout change must be
		// made in both places.
		LineData line = data.get(3);
		int id = line.nextHexInt();
		pool.setId(id);
		pool.setName(line.nextString());
		pool.setDiskType(getDiskType(line.nextHexInt()));
		line.nextHexInt();
		pool.setRaidLevel(toRaidLevel(line.nextHexInt()));
		pool.setStatus(getTPPStatus(line.nextHexInt()));
		long free_total = (line.nextLong()/2048);
		pool.setTotalCapacity(free_total);
		pool.setTotalCapacityWithUnit(ConnectUtils.unitConvet(free_total));
		long free_free_cap = (line.nextLong()/2048);
		pool.setUsedCapacity(free_free_cap);
		pool.setUsedCapacityWithUnit(ConnectUtils.unitConvet(free_free_cap));
		pool.setUsedStatus(getAlarmStatus(line.nextHexInt()));
		int warningThreshold = line.nextHexInt();
		pool.setWarning(warningThreshold);
		int attentionThreshold = line.nextHexInt();
		pool.setAttention(attentionThreshold);
		line.nextHexInt();
		line.nextHexInt();
		line.nextHexInt();
		long provColTotalCap = (line.nextLong()/2048);
		pool.setProvisionedCapacity(provColTotalCap);
		pool.setProvisionedCapacityWithUnit(ConnectUtils.unitConvet(provColTotalCap));
		line.nextHexInt();
		line.nextHexInt();
		pool.setChunkSize(getChunkSize(line.nextHexInt()));

		String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(id));
		pool.setObjectId(objectId);
		
		return pool;
	}
	
	
	/**
	 * Reads one RAID group: row 1 holds a count, a zero count returns an empty RaidGroup, and
	 * otherwise only row 2 is parsed. The storage model type is passed to PortUtils to derive the
	 * assigned controller module from the CE number column.
	 */
	public RaidGroup parseRaidGroup(CLIData result,String ipAddr,String storageModeType){
		List<LineData> data = result.getData();
		RaidGroup raidGroup = new RaidGroup();
		Integer stateNum =data.get(1).nextHexInt();
		if (stateNum == 0){
			return raidGroup;
		}
		LineData line = data.get(2);
		int rgno = line.nextHexInt();
		raidGroup.setId(rgno);
		raidGroup.setName(line.nextString());
		line.nextHexInt();
		line.nextHexInt();
		String raidGroupLevel = toRaidLevel(line.nextHexInt());
		raidGroup.setRaidLevel(raidGroupLevel);
		String cE_NO = line.nextString();
		String assignedCM = PortUtils.getAssignedCM(cE_NO,storageModeType);
		raidGroup.setAssignedCM(assignedCM);
		String status = getRaidGroupStatus(line.nextHexInt());
		raidGroup.setStatus(status);
		// The block count times 512 gives bytes, and dividing by 1024*1024 gives megabytes;
		// 2097152 blocks give 1024 MB. The product is computed in long arithmetic because nextLong
		// returns a long.
		long temp_data_total = (line.nextLong()*512)/(1024*1024);
		raidGroup.setTotalCapacity(temp_data_total);
		raidGroup.setTotalCapacityWithUnit(ConnectUtils.unitConvet(temp_data_total));
		long temp_data_free = (line.nextLong()*512)/(1024*1024);
		raidGroup.setTotalFreeSpace(temp_data_free);
		// Strip size is converted to kilobytes the same way, so 128 blocks become 64 KB, while the
		// strip depth below is taken as a KB value directly.
		long stripSize = (line.nextLong()*512)/(1024);
		raidGroup.setStripSize(stripSize);
		raidGroup.setStripSizeWithUnit(String.valueOf(stripSize)+"KB");
		int stripDepth = line.nextHexInt();
		raidGroup.setStripDepth(stripDepth);
		raidGroup.setStripDepthWithUnit(String.valueOf(stripDepth)+"KB");
		raidGroup.setTotalFreeSpaceWithUnit(ConnectUtils.unitConvet(temp_data_free));
		String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(rgno));
		raidGroup.setObjectId(objectId);
		return raidGroup;
	}
	
	/**
	 * Reads every row from index 2 to the end as a RAID group, with the same column order as
	 * parseRaidGroup; the count on row 1 does not bound the loop.
	 */
	public List<RaidGroup> parseRaidGroupList(CLIData result,String ipAddr,String storageModeType){
		List<LineData> data = result.getData();
		List<RaidGroup> raidGroups = new ArrayList<RaidGroup>();
		LineData line1 = data.get(1);
		line1.nextHexInt();
		for(int i= 2;i < data.size();i++){
			LineData line = data.get(i);
			RaidGroup raidGroup = new RaidGroup();
			int rgNo = line.nextHexInt();
			raidGroup.setId(rgNo);
			raidGroup.setName(line.nextString());
			line.nextHexInt();
			line.nextHexInt();
			String raidGroupLevel = toRaidLevel(line.nextHexInt());
			raidGroup.setRaidLevel(raidGroupLevel);
			String cE_NO = line.nextString();
			String assignedCM = PortUtils.getAssignedCM(cE_NO,storageModeType);
			raidGroup.setAssignedCM(assignedCM);
			String status = getRaidGroupStatus(line.nextHexInt());
			raidGroup.setStatus(status);
			long temp_data_total = (line.nextLong()*512)/(1024*1024);
			raidGroup.setTotalCapacity(temp_data_total);
			raidGroup.setTotalCapacityWithUnit(ConnectUtils.unitConvet(temp_data_total));
			long temp_data_free = (line.nextLong()*512)/(1024*1024);
			raidGroup.setTotalFreeSpace(temp_data_free);
			raidGroup.setTotalFreeSpaceWithUnit(ConnectUtils.unitConvet(temp_data_free));
			long stripSize = (line.nextLong()*512)/(1024);
			raidGroup.setStripSize(stripSize);
			raidGroup.setStripSizeWithUnit(String.valueOf(stripSize)+"KB");
			int stripDepth = line.nextHexInt();
			raidGroup.setStripDepth(stripDepth);
			raidGroup.setStripDepthWithUnit(String.valueOf(stripDepth)+"KB");
			String objectId = IDUtils.generateObjectID(ipAddr, String.valueOf(rgNo));
			raidGroup.setObjectId(objectId);
			raidGroups.add(raidGroup);
		}
		return raidGroups;
	}
	
	/**
	 * Only the low byte of the code is matched, so 0x142 is treated as 0x42 and shown as
	 * Available, the same as 0x00; unlisted codes give Unknown rather than null.
	 */
	private String getRaidGroupStatus(int rgStatus){
		String status = "Unknown";
		switch((rgStatus & 0xFF)){
			case 0x00:case 0x42:{
				status = "Available";
				break;
			}
			case 0x01:{
				status = "Exposed";
				break;
			}
			case 0x02:{
				status = "Broken";
				break;
			}
			case 0x03:{
				status = "Not Available";
				break;
			}
	
			case 0x04:{
				status = "Not Supported";
				break;
			}
			case 0x05:{
				status = "Partially Exposed";
				break;
			}
			case 0x06:{
				status = "Present";
				break;
			}
			case 0x07:{
				status = "Copyback";
				break;
			}
			case 0x08:{
				status = "Rebuild";
				break;
			}
			case 0x09:{
				status = "Recalculate";
				break;
			}
			case 0x0A:{
				status = "Protected Disabled";
				break;
			}
			case 0x0B:{
				status = "Verify in Progress";
				break;
			}
			case 0x0C:{
				status = "Dynamic Reconfiguration";
				break;
			}
			case 0x40:{
				status = "Portable";
				break;
			}
			case 0x41:{
				status = "Spare in Use";
				break;
			}
			case 0x43:{
				status = "Failed Usable";
				break;
			}
			case 0x44:{
				status = "Formatting";
				break;
			}
			case 0x46:{
				status = "Redundant Copy";
				break;
			}
			case 0x48:{
				status = "Partially-Exposed-Rebuild";
				break;
			}
			case 0x49:{
				status = "Exposed Rebuild";
				break;
			}
			default:
				status = "Unknown";
				break;
		}
		return status;
	}
	
	/**
	 * Returns null for any code other than the five listed, and callers store that null without a
	 * check.
	 */
	private String toRaidLevel(int raidLevel){
		String raid = null;
		switch (raidLevel) {
		case 0x08:{
			raid = "RAID0";
			break;
		}
		case 0x0c:{
			raid = "RAID1+0";
			break;
		}
		case 0x04:{
			raid = "RAID1";
			break;
		}
		case 0x01:{
			raid = "RAID5";
			break;
		}
		case 0x03:{
			raid = "RAID6";
			break;
		}
		default:
			raid = null;
			break;
		}
		
		return raid;
	}
	
	/**
	 * 129 and 131 are 1 and 3 with bit 0x80 set, and they give the SED variants of SAS and SSD;
	 * any other code gives null.
	 */
	private String getDiskType(int poolType){
		String poolTypeStr = null;
		switch (poolType) {
		case 1:{
			poolTypeStr = "SAS";
			break;
		}
		case 3:{
			poolTypeStr = "SSD";
			break;
		}
		case 129:{
			poolTypeStr = "SED-SAS";
			break;
		}
		case 131:{
			poolTypeStr = "SSD-SED";
			break;
		}
		default:
			break;
		}
		return poolTypeStr;
	}
	
	private String getAlarmStatus(int usedStatus){
		String usedStatusStr = null;
		switch(usedStatus){
			case 1:{
				usedStatusStr = "Normal";
				break;
			}
			case 2:{
				usedStatusStr = "Warning";
				break;
			}
			case 3:{
				usedStatusStr = "Attention";
				break;
			}
			default: 
				break;
		}
		return usedStatusStr;
	}
	
	/**
	 * Status codes step by 0x10 from 0x10 to 0x80; with no default branch, any other code leaves
	 * the result null.
	 */
	private String getTPPStatus(int tppStatus){
		String tppStatusStr = null;
		switch(tppStatus){
		case 0x10: {
			tppStatusStr = "Available" ;
			break;
		}
		case 0x20: {
			tppStatusStr = "Exposed" ;
			break;
		}
		case 0x30: {
			tppStatusStr = "Partially Readying";
			break;
		}
		case 0x40: {
			tppStatusStr = "Readying" ;
			break;
		}
		case 0x50: {
			tppStatusStr = "Maintenance" ;
			break;
		}
		case 0x60: {
			tppStatusStr = "Broken" ;
			break;
		}
		case 0x70: {
			tppStatusStr = "Data Lost";
			break;
		}
		case 0x80: {
			tppStatusStr = "No Disk Path";
			break;
		}
	}
		return tppStatusStr;
		
	}
	/**
	 * Chunk codes 1, 2, 4 and 8 double the size each step, from 21MB to 168MB; other codes give
	 * null.
	 */
	private String getChunkSize(int chunkSize){
		String chunkSizeStr = null;
		switch(chunkSize){
		case 0x01:{
			chunkSizeStr = "21MB";
			break;
		}
		case 0x02:{
			chunkSizeStr = "42MB";
			break;
		}
		case 0x04:{
			chunkSizeStr = "84MB";
			break;
		}
		case 0x08:{
			chunkSizeStr = "168MB";
			break;
		}
		default:
			break;
		}
		return chunkSizeStr;
		
	}
}
