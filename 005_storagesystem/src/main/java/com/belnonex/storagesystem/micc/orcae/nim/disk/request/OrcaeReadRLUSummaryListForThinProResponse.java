/*
 * Parses the reply to command 0x41B0 into an RluSummaryList. getData reads an RLU count from a
 * fixed header, then reads that many fixed-layout RLU records in sequence from one parser. Every
 * field must be read in the device's order and width, or all later fields shift.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluSummaryList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * THIN PRO 情報付きのRLU情報サマリテーブルを読み出します。<br>
 * <br>
 * @see NIMBaseResponse
 */
@NIMCommandResponse(
	code = 0x41B0
)
public class OrcaeReadRLUSummaryListForThinProResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 0x41B0;
	}

	@Override
	public <T> T getData() {
		RluSummaryList rluSummaryList = new RluSummaryList();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// The header is the count as a short followed by six reserved bytes. A count of zero gives
		// an empty list.
		int rluCount = parser.readShort();
		parser.skip(2); // Reserved
		parser.skip(4); // Reserved

		for (int i = 0; i < rluCount; i++) {
			RluInfo rluInfo = new RluInfo();
			rluInfo.setRluNumber(parser.readShort());
			rluInfo.setStatus(parser.readShort());
			rluInfo.setRaidLevel(parser.readByte());
			rluInfo.setDiskType(parser.readByte());
			rluInfo.setCtrlCm(parser.readByte());
			rluInfo.setRluMode(parser.readByte());
			rluInfo.setOluCount(parser.readByte());
			rluInfo.setMluCount(parser.readByte());
			rluInfo.setMvvCount(parser.readByte());
			rluInfo.setPluCount(parser.readByte());
			rluInfo.setBlockade(parser.readByte());
			rluInfo.setDluCount(parser.readByte());
			rluInfo.setIopcCount(parser.readByte());
			rluInfo.setBluCount(parser.readByte());
			
			rluInfo.setStripeDepth(parser.readInt()); //Unsigned int
			rluInfo.setStripeSize(parser.readInt()); //Unsigned int

			rluInfo.setRlbaCount(parser.readUnsignedLong()); //Unsigned long
			
			// Each record carries exactly 128 PLU entries, stored by index j.
			for (int j = 0; j < 128; j++) {
				rluInfo.setPlun(j, parser.readShort()); //Unsigned short
			}

			rluInfo.setPoolNumber(parser.readShort()); //Unsigned short
			rluInfo.setPartitionNo(parser.readByte());
			
			// These six reserved bytes close the record, so the next record begins on the
			// following read.
			parser.skip(1); // Reserved
			parser.skip(4); // Reserved
			rluSummaryList.addRluInfo(rluInfo);
		}
		
		// Passes whether the parser consumed all of the transfer data.
		printEnd(parser.isEOF());
		
		return (T) rluSummaryList;
	}
	
}
