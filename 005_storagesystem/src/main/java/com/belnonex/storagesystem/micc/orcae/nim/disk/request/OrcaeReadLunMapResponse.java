/*
 * Parses the reply to command 0x4036 into a LunMap. getData first reads the mode and group number
 * from the extended parameters. It then uses the mode to decide how many affinity group records to
 * read from the transfer data. All records are read in sequence with one parser, so each record
 * starts where the last one ended.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ALL/SELECTモードのLUNマップ定義情報を読み出します。<br>
 * LUNマップテーブル定義内容をAll/SELECTモードに従って返します。<br>
 * <br>
 * @see NIMBaseResponse
 */
@NIMCommandResponse(
	code = 0x4036
)
public class OrcaeReadLunMapResponse extends NIMBaseResponse {
	/**
	 * Size supplied by the request; it is used only to construct the LunMap.
	 */
	private int _affinitySize;

	public OrcaeReadLunMapResponse(int affinitySize) {
		_affinitySize = affinitySize;
	}

	@Override
	public int getCommandCode() {
		return 0x4036;
	}

	@Override
	public <T> T getData() {
		LunMap lunMap = new LunMap(_affinitySize);
		// Must run before getAffinityCount, which depends on the mode this call sets.
		parseExtendedParameters(lunMap);
		
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		int affinityCount = getAffinityCount(lunMap);
		for (int i = 0; i < affinityCount; i++) {
			lunMap.addAffinityGroupInfo(createAffinityGroupInfo(parser));
		}
		
		printEnd(parser.isEOF());
		
		return (T) lunMap;
	}

	private void parseExtendedParameters(LunMap lunMap) {
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		lunMap.setOperationMode(parser.readByte());
		parser.skip(1); // 予約
		lunMap.setAffinityGroupNo(parser.readShort());
		parser.skip(4); // 予約
		printEnd(parser.isEOF());
	}
	
	/**
	 * ALL mode reads the map's maximum group count and SELECT mode reads exactly one record. Any
	 * other mode reads none, so getData then returns a map with no groups.
	 */
	private int getAffinityCount(LunMap lunMap) {
		if (lunMap.isAllMode()) {
			return lunMap.getAffintyMaxSize();
		} else if (lunMap.isSelectMode()) {
			return 1;
		} else {
			return 0;
		}
	}

	private AffinityGroupInfo createAffinityGroupInfo(ByteArrayParser parser) {
		AffinityGroupInfo affinityGroupInfo = new AffinityGroupInfo();
		affinityGroupInfo.setAffinityGroupNo(parser.readShort());
		affinityGroupInfo.setUsage(parser.readByte());
		affinityGroupInfo.setPartitionNo(parser.readByte());
		affinityGroupInfo
				.setAffinityGroupName(parser.readString(16));
		affinityGroupInfo.setPreviousAffinityGroupNo(parser.readShort());
		affinityGroupInfo.setNextAffinityGroupNo(parser.readShort());
		// Each record ends with 512 OLU numbers, stored by their position i.
		for (int i = 0; i < 512; i++) {
			affinityGroupInfo.setOluNo_Lun(i, parser.readShort());
		}
		return affinityGroupInfo;
	}
	
}
