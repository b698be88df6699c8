/*
 * Parses the reply to command 0x41BE into a list of LuAlarmInfo, one per counted entry. The
 * entries are read in sequence from a single parser after a header of an int count and twelve
 * reserved bytes.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 閾値超過のあったOLUのアラーム状態を表示します。<br>
 * <br>
 * @see NIMBaseResponse
 */
public class OrcaeReadTPLUAlarmInfoResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x41BE;
	}

	@Override
	public <T> T getData() {
		List<LuAlarmInfo> luAlarmInfoList = new ArrayList<LuAlarmInfo>();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// A count read as zero or as a negative int runs the loop below zero times, giving an
		// empty list.
		int luCount = parser.readInt(); // Unsigned int
		parser.skip(12); // Reserved
		
		for (int i = 0; i < luCount; i++) {
			LuAlarmInfo luAlarmInfo = new LuAlarmInfo();
			luAlarmInfo.setOluNumber(parser.readShort()); // Unsigned short
			luAlarmInfo.setAlarmInfo(parser.readByte());
			parser.skip(1); //Reserved

			// The three capacities are read as unsigned values into BigInteger.
			luAlarmInfo.setOluCapacity(parser.readUnsignedIntAsBigInteger());
			luAlarmInfo.setOluAssignedCapacity(parser.readUnsignedIntAsBigInteger());
			luAlarmInfo.setPoolUnusedCapacity(parser.readUnsignedIntAsBigInteger());
			
			luAlarmInfo.setThreshold(parser.readByte());
			parser.skip(3); //Reserved

			// Together with the three reserved bytes above, fifteen reserved bytes close each
			// entry.
			parser.skip(12); //Reserved
			
			luAlarmInfoList.add(luAlarmInfo);
		}
		printEnd(parser.isEOF());
		
		return (T) luAlarmInfoList;
	}

}
