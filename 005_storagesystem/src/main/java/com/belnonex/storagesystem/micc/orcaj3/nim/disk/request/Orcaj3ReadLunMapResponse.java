/*
 * Decodes the reply to command 16438 into a LunMap. getData first reads the operation mode and the
 * group number from the extended parameters. It then uses that mode to decide how many affinity
 * group records to read from the transfer data, using a separate parser.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16438)
public class Orcaj3ReadLunMapResponse extends NIMBaseResponse {
	private int _affinitySize;

	public Orcaj3ReadLunMapResponse(int affinitySize) {
		_affinitySize = affinitySize;
	}

	@Override
	public int getCommandCode() {
		return 16438;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		LunMap lunMap = new LunMap(_affinitySize);
		parseExtendedParameters(lunMap);

		ByteArrayParser bp = new ByteArrayParser(this.getTransferData());

		int affinityCount = getAffinityCount(lunMap);
		for (int i = 0; i < affinityCount; i++) {
			lunMap.addAffinityGroupInfo(createAffinityGroupInfo(bp));
		}

		printEnd(bp.isEOF());

		return (T) lunMap;
	}

	private void parseExtendedParameters(LunMap lunMap) {
		ByteArrayParser bp = new ByteArrayParser(this.getExtendedParameters());

		lunMap.setOperationMode(bp.readByte());
		bp.skip(1);

		lunMap.setAffinityGroupNo(bp.readShort());

		bp.skip(4);

		printEnd(bp.isEOF());
	}

	/**
	 * All mode reads as many records as the LunMap's maximum size and select mode reads exactly
	 * one. Any other mode reads none, which leaves the map with no groups.
	 */
	private int getAffinityCount(LunMap lunMap) {
		int count = 0;
		if (lunMap.isAllMode()) {
			count = lunMap.getAffintyMaxSize();
		} else if (lunMap.isSelectMode()) {
			count = 1;
		}
		return count;
	}

	private AffinityGroupInfo createAffinityGroupInfo(ByteArrayParser bp) {
		AffinityGroupInfo info = new AffinityGroupInfo();

		info.setAffinityGroupNo(bp.readShort());
		info.setUsage(bp.readByte());

		bp.skip(1);

		info.setAffinityGroupName(bp.readString(16));
		info.setPreviousAffinityGroupNo(bp.readShort());
		info.setNextAffinityGroupNo(bp.readShort());

		// Each group record ends with 512 short values, stored by slot index.
		int size = 512;
		for (int i = 0; i < size; i++) {
			info.setOluNo_Lun(i, bp.readShort());
		}

		return info;
	}
}
