/*
 * Decodes the reply to command 16429 into an RluSummaryList. getData reads a header holding the
 * RLU count, then builds one RluInfo per RLU from the same parser, so the field reads must stay in
 * wire order. The parser's position is the only state passed between getData and createRluInfo.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluSummaryList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ReadRLUSummary Requestに対するResponseクラスです。
 */
@NIMCommandResponse(code=16429)
public class ReadRluSummaryListResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 16429;
	}

	@Override
	public <T extends Object> T getData() {
		RluSummaryList list = new RluSummaryList();
		
		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		// The count is read as a short and sets how many RLU records follow; two reserved areas of
		// 2 and 4 must be skipped before the first record starts.
		int rluNum = parser.readShort();
		parser.skip(2);		// Reseved
		parser.skip(4);		// Reseved

		for ( int index = 0; index < rluNum; index++ ) {
			list.addRluInfo(createRluInfo(parser));
		}
		
		// Reports whether the parser reached the end of the transfer data once the last record was
		// read.
		printEnd(parser.isEOF());
		
		// The cast is unchecked, so a caller that assigns the result to anything but
		// RluSummaryList gets a ClassCastException at that assignment.
		return (T)list;
	}

	private RluInfo createRluInfo(ByteArrayParser parser) {
		RluInfo rlu = new RluInfo();
		rlu.setRluNumber(parser.readShort());
		rlu.setStatus(parser.readShort());
		rlu.setRaidLevel(parser.readByte());
		rlu.setDiskType(parser.readByte());
		rlu.setCtrlCm(parser.readByte());
		rlu.setRluMode(parser.readByte());
		rlu.setOluCount(parser.readByte());
		rlu.setMluCount(parser.readByte());
		rlu.setMvvCount(parser.readByte());
		rlu.setPluCount(parser.readByte());
		rlu.setBlockade(parser.readByte());
		rlu.setDluCount(parser.readByte());
		rlu.setIopcCount(parser.readByte());
		rlu.setBluCount(parser.readByte());
		rlu.setStripeDepth(parser.readUnsignedInt());
		rlu.setStripeSize(parser.readUnsignedInt());
		rlu.setRlbaCount(parser.readUnsignedLong());
		// Each record ends with exactly 128 PLU number slots, read in index order 0 to 127.
		for ( int i = 0; i < 128; i++) {
			rlu.setPlun(i, parser.readShort());
		}
		
		return rlu;
	}

}
