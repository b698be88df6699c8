/*
 * Builds the payload of command 0x8048 from exactly 256 host response entries. getTransferData
 * walks the entries in order and writes each one's own fields around four nested blocks. The build
 * helpers produce those blocks: response status control, inquiry data, sense conversion and
 * individual settings. The helpers only append to the shared builder, so their call order fixes
 * the wire layout.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ControlResponseStatusInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlSenseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IndividualSettingInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.InquiryInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;

public class Orcaj3WriteHostResponseRequest extends NIMBaseRequest {

	private HostResponse _hostResponse;

	public Orcaj3WriteHostResponseRequest(int nimSessionNo,
			HostResponse hostResponse) {
		super(nimSessionNo);
		_hostResponse = hostResponse;
	}

	@Override
	public int getCommandCode() {
		return 0x8048;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		Iterator<HostResponseInfo> iterator = _hostResponse
				.getHostResponseInfoList().iterator();
		// Fixed at 256 entries whatever the list holds. A shorter list makes iterator.next throw
		// NoSuchElementException, and anything beyond 256 is not sent.
		for (int i = 0; i < 256; i++) {
			HostResponseInfo info = iterator.next();
			builder.appendShort(info.getTableNumber());
			builder.appendByte(info.getValidity());
			builder.appendReserved(1);
			builder.appendString(info.getHostResponseName(), 16);
			builder.appendByte(info.getSccMode());
			builder.appendByte(info.getHostCommandTimeout());
			builder.appendShort(info.getSenseControl());
			// These four calls must stay in this order, between sense control and the trailing
			// reserve, because each appends at the builder's current end.
			buildControlResponseStatusInfo(builder,
					info.getControlResponseStatusInfo());
			buildInquiryInfo(builder, info.getInquiryInfo());
			buildControlSenseInfo(builder, info.getControlSenseInfo());
			buildIndividualSettingInfo(builder, info.getIndividualSettingInfo());
			builder.appendReserved(4);
			builder.appendByte(info.getProtocolTimer());
			builder.appendByte(info.getCommandTimer());
			builder.appendByte(info.getUseIpSec());
			builder.appendReserved(1);
			builder.appendReserved(12);
		}
		return builder.toArray();
	}

	private void buildControlResponseStatusInfo(ByteArrayBuilder builder,
			ControlResponseStatusInfo info) {
		// Six one-byte fields plus 2 reserved make an 8-byte block if reserved widths count as
		// bytes.
		builder.appendByte(info.getStatusControl());
		builder.appendByte(info.getUnitAttentionSk());
		builder.appendByte(info.getUnitAttentionSc());
		builder.appendByte(info.getUnitAttentionSs());
		builder.appendByte(info.getDelayMode());
		builder.appendByte(info.getDelayValue());
		builder.appendReserved(2);
	}

	private void buildInquiryInfo(ByteArrayBuilder builder, InquiryInfo info) {
		// Vendor and product identifiers are written at fixed widths of 8 and 16.
		builder.appendString(info.getVenderId(), 8);
		builder.appendString(info.getProductId(), 16);
		builder.appendByte(info.getByte0Mode());
		builder.appendByte(info.getVpdIdType());
		builder.appendByte(info.getStandardDataVersion());
		builder.appendReserved(1);
		builder.appendReserved(4);
	}

	private void buildControlSenseInfo(ByteArrayBuilder builder,
			ControlSenseInfo info) {
		builder.appendByte(info.getSenseDelay());
		builder.appendReserved(1);
		builder.appendByte(info.getSenseEntryCount());
		builder.appendReserved(1);
		// Always writes 8 entry/report pairs, whatever count was written above. The indexed
		// getters are therefore asked for indices 0 to 7 even when the count is lower.
		for (int i = 0; i < 8; i++) {
			builder.appendByte(info.getEntrySk(i));
			builder.appendByte(info.getEntrySc(i));
			builder.appendByte(info.getEntrySs(i));
			builder.appendByte(info.getEntryConvertBit(i));
			builder.appendByte(info.getReportSk(i));
			builder.appendByte(info.getReportSc(i));
			builder.appendByte(info.getReportSs(i));
			builder.appendByte(info.getReportConvertBit(i));
		}
	}

	private void buildIndividualSettingInfo(ByteArrayBuilder builder,
			IndividualSettingInfo info) {
		// Only one field is carried; the 3 reserved widths fill the rest of the block.
		builder.appendByte(info.getVeritasBit());
		builder.appendReserved(3);
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
