package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.utils.ConnectUtils;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

public class FlexibleTierPoolParser {
	/**
	 * Reused by parse to map the codes in sub-pool rows, so both parsers share one set of labels.
	 */
	FlexibleTierSubPoolParser ftspParser = new FlexibleTierSubPoolParser();

	/**
	 * 获取数据
	 * @param data
	 * @return
	 */
	public List<FlexibleTierPool> parseList(CLIData data, String ipAddr) {
		List<LineData> lines = data.getData();
		List<FlexibleTierPool> pools = new ArrayList<>();
		for (int i = 2; i < lines.size(); i++) {
			LineData line = lines.get(i);
			FlexibleTierPool pool = new FlexibleTierPool();
			int id = line.nextHexInt();
			pool.setId(id);
			pool.setName(line.nextString());
			pool.setStatus(getFTRPStatus(line.nextHexInt()));
			// Integer division truncates: a raw 5000 becomes 2.
			long totalCapacity = line.nextLong() / 2048;
			pool.setTotalCapacity(totalCapacity);
			pool.setTotalCapacityWithUnit(ConnectUtils.unitConvet(totalCapacity));
			long usedCapacity = line.nextLong() / 2048;
			pool.setUsedCapacity(usedCapacity);
			pool.setUsedCapacityWithUnit(ConnectUtils.unitConvet(usedCapacity));
			pool.setUsedStatus(getAlarmStatus(line.nextHexInt()));
			pool.setWarning(line.nextHexInt());
			pool.setAttention(line.nextHexInt());
			// This discarded token keeps the cursor aligned; removing it would shift every field
			// after it.
			line.nextHexInt();
			int provisionedCapacity = line.nextHexInt();
			pool.setProvisionedCapacity(provisionedCapacity);
			pool.setProvisionedCapacityWithUnit(ConnectUtils.unitConvet(provisionedCapacity));
			pool.setProvisionedRate(line.nextLong());
			// These two tokens are also read only to move the cursor forward.
			line.nextHexInt();
			line.nextHexInt();
			pool.setChunkSize(getChunkSize(line.nextHexInt()));
			// The id is passed as its decimal string, so id 10 becomes "10".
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
	public FlexibleTierPool parse(CLIData data, String ipAddr) {
		List<LineData> lines = data.getData();

		FlexibleTierPool pool = new FlexibleTierPool();

		int count = lines.get(2).nextHexInt();
		//如果返回的FTRP数量为0，则直接返回空对象
		if (count == 0) {
			return pool;
		}
		LineData line = lines.get(3);
		int id = line.nextHexInt();
		pool.setId(id);
		pool.setName(line.nextString());
		pool.setStatus(getFTRPStatus(line.nextHexInt()));
		long totalCapacity = line.nextLong() / 2048;
		pool.setTotalCapacity(totalCapacity);
		pool.setTotalCapacityWithUnit(ConnectUtils.unitConvet(totalCapacity));
		long usedCapacity = line.nextLong() / 2048;
		pool.setUsedCapacity(usedCapacity);
		pool.setUsedCapacityWithUnit(ConnectUtils.unitConvet(usedCapacity));
		pool.setUsedStatus(getAlarmStatus(line.nextHexInt()));
		pool.setWarning(line.nextHexInt());
		pool.setAttention(line.nextHexInt());
		line.nextHexInt();
		int provisionedCapacity = line.nextHexInt();
		pool.setProvisionedCapacity(provisionedCapacity);
		pool.setProvisionedCapacityWithUnit(ConnectUtils.unitConvet(provisionedCapacity));
		pool.setProvisionedRate(line.nextLong());
		line.nextHexInt();
		line.nextHexInt();
		pool.setChunkSize(getChunkSize(line.nextHexInt()));

		List<FlexibleTierSubPool> ftsps = new ArrayList<>();
		line = lines.get(4);
		//FTSP数量
		pool.setFtspCount(line.nextHexInt());
		for (int i = 5; i < lines.size(); i++) {
			line = lines.get(i);
			FlexibleTierSubPool ftsp = new FlexibleTierSubPool();
			ftsp.setId(line.nextHexInt());
			ftsp.setName(line.nextString());
			ftsp.setDiskType(ftspParser.getDiskType(line.nextHexInt()));
			ftsp.setRaidLevel(ftspParser.getRaidLevel(line.nextHexInt()));
			ftsp.setStatus(ftspParser.getStatus(line.nextHexInt()));
			// Rows here carry no parent pool id or name and skip no token after disk type, unlike
			// the rows FlexibleTierSubPoolParser.parseList reads.
			Long ftspTotalCapacity = line.nextLong()/ 2048;
			ftsp.setTotalCapacity(ftspTotalCapacity);
			ftsp.setTotalCapacityWithUnit(ConnectUtils.unitConvet(ftspTotalCapacity));
			Long ftspUsedCapacity = line.nextLong()/ 2048;
			ftsp.setUsedCapacity(ftspUsedCapacity);
			ftsp.setUsedCapacityWithUnit(ConnectUtils.unitConvet(ftspUsedCapacity));
			ftsp.setShrinking(ftspParser.getShrinking(line.nextHexInt()));
			ftsp.setShrinkingStatus(ftspParser.getShrinkingStatus(line.nextHexInt()));
			ftsps.add(ftsp);
		}
		pool.setFtsps(ftsps);
		// The object ID is set only after all sub-pool rows are read, so it is absent when the
		// count is zero.
		pool.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(id)));
		return pool;
	}

	/**
	 * 获取ChunkSize描述
	 * @param chunkSize chunkSize标志
	 * @return
	 */
	private String getChunkSize(int chunkSize) {
		// Only the low 8 bits are compared: 0x104 masks to 4 and gives "84MB"; any value that is
		// not one of the listed powers of two gives "Unknown".
		switch (chunkSize & 0xFF) {
			case 1:
				return "21MB";
			case 2:
				return "42MB";
			case 4:
				return "84MB";
			case 8:
				return "168MB";
			case 16:
				return "336MB";
			case 32:
				return "672MB";
			case 64:
				return "1344MB";
			default:
				return "Unknown";
		}
	}

	/**
	 * 获取告警状态描述
	 * @param alarmStatus 告警状态标志
	 * @return
	 */
	private String getAlarmStatus(int alarmStatus) {
		// Codes 1 to 3 map to labels; any other low byte gives "Unknown".
		switch (alarmStatus & 0xFF) {
			case 1:
				return "Normal";
			case 2:
				return "Warnning";
			case 3:
				return "Attention";
			default:
				return "Unknown";
		}
	}

	/**
	 * 获取FTRP状态描述
	 * @param ftrpStatus FTRP状态标志
	 * @return
	 */
	private String getFTRPStatus(int ftrpStatus) {
		// Known codes are multiples of 0x10 from 0x10 to 0x80; a value such as 0x15 falls to the
		// default.
		switch (ftrpStatus & 0xFF) {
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
				return "Unknown";
		}
	}
}
