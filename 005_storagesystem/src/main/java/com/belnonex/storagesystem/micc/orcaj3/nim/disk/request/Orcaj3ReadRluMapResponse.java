/*
 * Decodes the reply to command 16430 into an RluMap. getData reads the RLU count, steps over six
 * header bytes, and then reads that many RLU records with one shared parser. Each RLU record
 * always holds 128 SLU records, each read by createSluAreaInfo.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.SluAreaInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class Orcaj3ReadRluMapResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 16430;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		RluMap rluMap = new RluMap();
		ByteArrayParser bp = new ByteArrayParser(this.getTransferData());

		// number of RLU (rluCount)
		int rluCount = bp.readShort();
		rluMap.setRluCount(rluCount);

		bp.skip(2);

		bp.skip(4);

		// The count read from the header drives this loop, so a count of zero adds no RLU records
		// before the end check.
		for (int i = 0; i < rluCount; i++) {
			RluAreaInfo rluAreaInfo = createRluAreaInfo(bp);
			rluMap.addRluAreaInfo(rluAreaInfo);
		}

		printEnd(bp.isEOF());

		return (T) rluMap;
	}

	private RluAreaInfo createRluAreaInfo(ByteArrayParser bp) {
		RluAreaInfo info = new RluAreaInfo();

		info.setRluNumber(bp.readShort());
		info.setRluStatus(bp.readShort());
		info.setRaidLevel(bp.readByte());
		info.setDiskType(bp.readByte());
		info.setCtrlCm(bp.readByte());
		info.setDvcfMode(bp.readByte());
		info.setStripeDepth(bp.readUnsignedInt());
		info.setStripeSize(bp.readUnsignedInt());
		info.setRlbaCount(bp.readUnsignedLong());
		info.setSluCount(bp.readShort());
		info.setDiskCapacity(bp.readShort());

		// Reserve(4byte)
		bp.skip(4);

		// このRLUに含まれるSLU情報を取得
		for (int i = 0; i < 128; i++) {
			// All 128 SLU slots are read whatever SLU count was reported, so each RLU record has a
			// fixed length.
			SluAreaInfo sluAreaInfo = createSluAreaInfo(bp);
			info.addSluAreaInfo(sluAreaInfo);
		}

		return info;
	}

	private SluAreaInfo createSluAreaInfo(ByteArrayParser bp) {
		SluAreaInfo info = new SluAreaInfo();

		// Each SLU record reads two shorts, eight single bytes, two more shorts and three unsigned
		// longs, in that order.
		info.setSluNumber(bp.readShort());
		info.setSluStatus(bp.readShort());
		info.setType(bp.readByte());
		info.setMluType(bp.readByte());
		info.setConcatCnt(bp.readByte());
		info.setConcatOrder(bp.readByte());
		info.setMluMode(bp.readByte());
		info.setEncryptFlag(bp.readByte());
		info.setEncryptStatus(bp.readByte());
		info.setBluDelRsvFlag(bp.readByte());
		info.setMluNumber(bp.readShort());
		info.setOluNumber(bp.readShort());
		info.setStartRlba(bp.readUnsignedLong());
		info.setSlbaCount(bp.readUnsignedLong());
		info.setLuLbaCount(bp.readUnsignedLong());

	    return info;
	}
}
