/*
 * Builds request 0x8112, which writes Ecology settings for RLUs. The body is a short count and
 * reserved areas of 2 and 4 positions, then one record per RLUEcologyInfo in list order.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.RLUEcologyInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

/**
 * RLUのEcology情報をセット
 * 
 */
@NIMCommndRequest(code=0x8112)
public class WriteRLUEcologyInfoRequest extends NIMBaseRequest {

	/**
	 * This list is read once, when the transfer data is built.
	 */
	private List<RLUEcologyInfo> _ecoInfoList;

	/**
	 * RLUのEcology情報をセット
	 * 
	 * @param sequenceNo
	 * @param ecoInfoList
	 */
	public WriteRLUEcologyInfoRequest(int sequenceNo,List<RLUEcologyInfo> ecoInfoList) {
		super(sequenceNo);
		_ecoInfoList = ecoInfoList;
	}

	@Override
	public int getCommandCode() {
		return 0x8112;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// The loop is bounded by the size read here and advances the iterator by hand, so the list
		// must not change while the data is built.
		int size = _ecoInfoList.size();
		Iterator<RLUEcologyInfo> infoList = _ecoInfoList.iterator();

		// The header is the short count, then reserved areas of 2 and 4 positions.
		builder.appendShort(size);
		builder.appendReserved(2);
		builder.appendReserved(4);
		
		for(int i = 0; i < size; i++) {
			RLUEcologyInfo info = infoList.next();

			// Each record is the RLU number as a short, the flag byte, the schedule number byte
			// and 4 reserved positions.
			builder.appendShort(info.getRluNo());
			builder.appendByte(info.getFlag());
			builder.appendByte(info.getScheduleNo());
			builder.appendReserved(4);
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		// No reply data is decoded; the default response for this code is used.
		return new NIMDefaultResponse(getCommandCode());
	}

}
