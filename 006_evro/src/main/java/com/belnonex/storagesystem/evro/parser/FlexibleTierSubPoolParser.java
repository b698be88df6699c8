package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.utils.ConnectUtils;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

public class FlexibleTierSubPoolParser {
	/**
	 * 获取数据
	 * @param data
	 * @return
	 */
	public List<FlexibleTierSubPool> parseList(CLIData data, String ipAddr) {
		List<LineData> lines = data.getData();
		List<FlexibleTierSubPool> pools = new ArrayList<>();
		for (int i = 2; i < lines.size(); i++) {
			LineData line = lines.get(i);
			FlexibleTierSubPool pool = new FlexibleTierSubPool();
			int id = line.nextHexInt();
			pool.setId(id);
			pool.setName(line.nextString());
			pool.setFtrpId(line.nextHexInt());
			pool.setFtrpName(line.nextString());
			pool.setDiskType(getDiskType(line.nextHexInt()));
			// Discarded token between disk type and RAID level; it must stay so the cursor lands
			// on the right fields.
			line.nextHexInt();
			pool.setRaidLevel(getRaidLevel(line.nextHexInt()));
			pool.setStatus(getStatus(line.nextHexInt()));
			long totalCapacity = line.nextLong()/ 2048;
			pool.setTotalCapacity(totalCapacity);
			pool.setTotalCapacityWithUnit(ConnectUtils.unitConvet(totalCapacity));
			long usedCapacity = line.nextLong()/ 2048;
			pool.setUsedCapacity(usedCapacity);
			pool.setUsedCapacityWithUnit(ConnectUtils.unitConvet(usedCapacity));
			pool.setObjectId(IDUtils.generateObjectID(ipAddr,String.valueOf(id)));
			pools.add(pool);
		}
		return pools;
	}

	/**
	 * 获取数据
	 * @param data
	 * @return
	 */
	public FlexibleTierSubPool parse(CLIData data, String ipAddr) {
		List<LineData> lines = data.getData();
		FlexibleTierSubPool pool = new FlexibleTierSubPool();
		int count = lines.get(1).nextHexInt();
		//如果FTSP数量为0,则直接返回空对象
		if (count == 0) {
			return pool;
		}
		LineData line = lines.get(2);
		int id = line.nextHexInt();
		pool.setId(id);
		pool.setName(line.nextString());
		pool.setFtrpId(line.nextHexInt());
		pool.setFtrpName(line.nextString());
		pool.setDiskType(getDiskType(line.nextHexInt()));
		line.nextHexInt();
		pool.setRaidLevel(getRaidLevel(line.nextHexInt()));
		pool.setStatus(getStatus(line.nextHexInt()));
		long totalCapacity = line.nextLong() / 2048;
		pool.setTotalCapacity(totalCapacity);
		pool.setTotalCapacityWithUnit(ConnectUtils.unitConvet(totalCapacity));
		long usedCapacity = line.nextLong()/ 2048;
		pool.setUsedCapacity(usedCapacity);
		pool.setUsedCapacityWithUnit(ConnectUtils.unitConvet(usedCapacity));
		// The shrinking fields follow the capacities only in this single-item layout.
		pool.setShrinking(getShrinking(line.nextHexInt()));
		pool.setShrinkingStatus(getShrinkingStatus(line.nextHexInt()));
		pool.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(id)));
		return pool;
	}

	/**
	 * 获取磁盘类型描述
	 * @param diskType 硬盘类型标志
	 * @return
	 */
	public String getDiskType(int diskType) {
		// Codes with the 0x80 bit set are the SED counterparts of the same low values, such as
		// 0x01 and 0x81.
		switch (diskType & 0xFF) {
			case 0x01:
				return "SAS HDD (Online/Nearline Disks)";
			case 0x03:
				return "SAS SSD";
			case 0x04:
				return "NVMe SSD";
			case 0x81:
				return "SAS HDD SED";
			case 0x83:
				return "SAS SSD SED";
			case 0x84:
				return "NVMe SSD SED";
			default:
				return "Unknown";
		}
	}

	/**
	 * 获取Raid级别描述
	 * @param raidLevel Raid级别标志
	 * @return
	 */
	public String getRaidLevel(int raidLevel) {
		// Cases mix decimal and hex: 12 is 0x0C, while 0x13 is 19.
		switch (raidLevel & 0xFF) {
			case 1:
				return "RAID5";
			case 3:
				return "RAID6";
			case 4:
				return "RAID1";
			case 8:
				return "RAID0";
			case 12:
				return "RAID1+0";
			case 0x13:
				return "RAID6(Fast Recovery)";
			default:
				return "Unknow";
		}
	}

	/**
	 * 获取FTSP状态描述
	 * @param status FTSP状态标志
	 * @return
	 */
	public String getStatus(int status) {
		switch (status & 0xFF) {
		case 0x10:
			return "Available";
		case 0x20:
			return "Exposed";
		case 0x30:
			return "Part Readying";
		case 0x40:
			return "All Readying";
		case 0x50:
			return "Maintenance";
		case 0x60:
			return "Broken";
		case 0x70:
			return "Data Lost";
		case 0x80:
			return "No Disk Path";
		default:
			return "Unknow";
		}
	}

	/**
	 * 获取Shrinking描述
	 * @param diskType Shrinking标志
	 * @return
	 */
	public String getShrinking(int diskType) {
		// Only a low byte of 1 means shrinking, so 0x101 also gives "shrinking"; every other value
		// gives "-".
		switch (diskType & 0xFF) {
			case 0x01:
				return "shrinking";
			default:
				return "-";
		}
	}

	/**
	 * 获取ShrinkingStatus描述
	 * @param diskType ShrinkingStatus标志
	 * @return
	 */
	public String getShrinkingStatus(int diskType) {
		// 0 and 1 have labels; any other low byte gives "-".
		switch (diskType & 0xFF) {
			case 0x00:
				return "Normal";
			case 0x01:
				return "Broken";
			default:
				return "-";
		}
	}

}
