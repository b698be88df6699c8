/*
 * Parses the reply to command 0x402E into an RluMap. getData reads an RLU count header, then calls
 * createRluAreaInfo for each RLU. That method reads a fixed block of 128 SLU records through
 * createSluAreaInfo. All three methods share one parser, whose position advances with every read.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.SluAreaInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * RLUマップ情報を読み出します。<br>
 * RLUとSLUを読み出します。<br>
 * <br>
 * @see NIMBaseResponse
 */
@NIMCommandResponse(
	code = 0x402E
)
public class OrcaeReadRluMapResponse extends NIMBaseResponse {
	
	@Override
	public int getCommandCode() {
		return 0x402E;
	}

	@Override
	public <T> T getData() {
		RluMap rluMap = new RluMap();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// The header is the count as a short plus six reserved bytes. The count is also stored on
		// the map.
		int rluCount = parser.readShort();
		rluMap.setRluCount(rluCount);
		parser.skip(2); // Reserved
		parser.skip(4); // Reserved
		
		for (int i = 0; i < rluCount; i++) {
			rluMap.addRluAreaInfo(createRluAreaInfo(parser));
		}
		
		printEnd(parser.isEOF());
		
		return (T) rluMap;
	}

	private RluAreaInfo createRluAreaInfo(ByteArrayParser parser) {
		RluAreaInfo rluAreaInfo = new RluAreaInfo();
		rluAreaInfo.setRluNumber(parser.readShort());
		rluAreaInfo.setRluStatus(parser.readShort());
		rluAreaInfo.setRaidLevel(parser.readByte());
		rluAreaInfo.setDiskType(parser.readByte());
		rluAreaInfo.setCtrlCm(parser.readByte());
		rluAreaInfo.setRluMode(parser.readByte());
		
		rluAreaInfo.setStripeDepth(parser.readUnsignedInt());
		rluAreaInfo.setStripeSize(parser.readUnsignedInt());
		
		rluAreaInfo.setRlbaCount(parser.readUnsignedLong());
		
		// The SLU count is only stored; it does not limit the loop below.
		rluAreaInfo.setSluCount(parser.readShort());
		rluAreaInfo.setPartitionNo(parser.readByte());
		parser.skip(1); // Reserved
		parser.skip(4); // Reserved

		// Exactly 128 SLU records follow every RLU record regardless of the SLU count. One RLU
		// record therefore spans its own fields plus 128 SLU records.
		for (int i = 0; i < 128; i++) {
			rluAreaInfo.addSluAreaInfo(createSluAreaInfo(parser));
		}
		return rluAreaInfo;
	}

	/**
	 * Reads one SLU record in this order: two shorts, eight single bytes, two shorts, then the
	 * start RLBA, SLBA count and LU LBA count as unsigned longs.
	 */
	private SluAreaInfo createSluAreaInfo(ByteArrayParser parser) {
		SluAreaInfo sluAreaInfo = new SluAreaInfo();
		sluAreaInfo.setSluNumber(parser.readShort());
		sluAreaInfo.setSluStatus(parser.readShort());
		sluAreaInfo.setType(parser.readByte());
		sluAreaInfo.setMluType(parser.readByte());
		sluAreaInfo.setConcatCnt(parser.readByte());
		sluAreaInfo.setConcatOrder(parser.readByte());
		sluAreaInfo.setMluMode(parser.readByte());
		sluAreaInfo.setEncryptFlag(parser.readByte());
		sluAreaInfo.setEncryptStatus(parser.readByte());
		sluAreaInfo.setBluDelRsvFlag(parser.readByte());
		
		sluAreaInfo.setMluNumber(parser.readShort());
		sluAreaInfo.setOluNumber(parser.readShort());
		
		sluAreaInfo.setStartRlba(parser.readUnsignedLong());
		sluAreaInfo.setSlbaCount(parser.readUnsignedLong());
		sluAreaInfo.setLuLbaCount(parser.readUnsignedLong());
		
		return sluAreaInfo;
	}
	
}
