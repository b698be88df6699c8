/*
 * Parses the SnapDataPool policy reply into exactly 64 SdpTbl entries, each built from three level
 * records.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.LevelInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * SnapDataPool運用ポリシー情報の読み込みレスポンス
 */
public class Orcaj3ReadSnapDataPoolPolicyResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 16651;
	}

	@Override
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		List<SdpTbl> sdpTblList = new ArrayList<SdpTbl>();

		// The count is fixed, not read from the data. Each slot is 8 skipped name bytes plus three
		// 8-byte level records, 32 bytes in all, so 64 slots make 2048 bytes. The SDP name is
		// never kept.
		for (int i = 0; i < 64; i++) {
			SdpTbl sdptbl = new SdpTbl();

			parser.skip(8); // SDP Name

			sdptbl.setLevelInfo0(parseLevelInfo(parser)); // Level Information 0
			sdptbl.setLevelInfo1(parseLevelInfo(parser)); // Level Information 1
			sdptbl.setLevelInfo2(parseLevelInfo(parser)); // Level Information 2

			sdpTblList.add(sdptbl);
		}

		return (T) sdpTblList;
	}

	private LevelInfo parseLevelInfo(ByteArrayParser parser) {
		LevelInfo levelInfo = new LevelInfo();

		// Each level record is 8 bytes: a percent byte, one skipped byte, a two-byte policy and
		// four reserved bytes.
		levelInfo.setPercent(parser.readByte()); // SDP-Free Percent, SDP-Full Percent Duplicate Management
		parser.skip(1); // Exceeded PSM Duplicate Setting
		levelInfo.setPolicy(parser.readShort()); // SDP-Free Policy, SDP-Full Policy
		parser.skip(4); // Reserved

		return levelInfo;
	}
}
