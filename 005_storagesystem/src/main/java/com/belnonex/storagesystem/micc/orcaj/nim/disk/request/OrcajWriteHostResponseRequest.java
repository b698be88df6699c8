/*
 * Serialises host response settings into command 0x8048 as exactly 128 fixed-layout slots. Each
 * slot is built from a HostResponseInfo and its four nested objects, which are written by helpers
 * in a fixed order. The order of the helper calls sets each slot's layout, so a reordering moves
 * every later field. Fewer than 128 entries throw NoSuchElementException, and extra entries are
 * ignored.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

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

public class OrcajWriteHostResponseRequest extends NIMBaseRequest {

	/**
	 * Its host response info list must yield at least 128 entries.
	 */
	private HostResponse _hostResponse;

	public OrcajWriteHostResponseRequest(int bladeNo, HostResponse hostResponse) {
		super(bladeNo);
		_hostResponse = hostResponse;
	}

	public int getCommandCode() {
		return 0x8048;
	}

	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// The frame has a fixed number of host response slots
		HostResponseInfo hostResponseInfo;
		Iterator<HostResponseInfo> it = _hostResponse.getHostResponseInfoList().iterator();
		for (int i = 0; i < 128; i++) {
			// Throws if the list is shorter than 128.
			hostResponseInfo = it.next();
			// Slot header: table number 2, validity 1, reserved 1, name 8, two one-byte settings
			// and sense control 2, giving 16 bytes.
			builder.appendShort(hostResponseInfo.getTableNumber());
			builder.appendByte(hostResponseInfo.getValidity());
			builder.appendReserved(1);
			builder.appendString(hostResponseInfo.getHostResponseName(), 8);
			builder.appendByte(hostResponseInfo.getSccMode());
			builder.appendByte(hostResponseInfo.getHostCommandTimeout());
			builder.appendShort(hostResponseInfo.getSenseControl());
			// The nested blocks follow the header in this order: status 8, inquiry 32, sense 68,
			// individual 4. The tail of 20 then makes each slot 148 bytes, so 128 slots come to
			// 18944.
			buildControlResponseStatusInfo(builder, hostResponseInfo.getControlResponseStatusInfo());
			buildInquiryInfo(builder, hostResponseInfo.getInquiryInfo());
			buildControlSenseInfo(builder, hostResponseInfo.getControlSenseInfo());
			buildIndividualSettingInfo(builder, hostResponseInfo.getIndividualSettingInfo());

			// Tail: 4 reserved, three one-byte timers or flags, then 1 and 12 reserved, giving 20
			// bytes.
			builder.appendReserved(4);
			builder.appendByte(hostResponseInfo.getProtocolTimer());
			builder.appendByte(hostResponseInfo.getCommandTimer());
			builder.appendByte(hostResponseInfo.getUseIpSec());
			builder.appendReserved(1);
			builder.appendReserved(12);
		}
		return builder.toArray();
	}

	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

	/**
	 * Status block: six one-byte fields plus 2 reserved bytes, giving 8 bytes.
	 */
	private void buildControlResponseStatusInfo(ByteArrayBuilder builder, ControlResponseStatusInfo info) {
		builder.appendByte(info.getStatusControl());
		builder.appendByte(info.getUnitAttentionSk());
		builder.appendByte(info.getUnitAttentionSc());
		builder.appendByte(info.getUnitAttentionSs());
		builder.appendByte(info.getDelayMode());
		builder.appendByte(info.getDelayValue());
		builder.appendReserved(2);
	}

	/**
	 * Vendor and product IDs take fixed widths of 8 and 16. Three bytes, 1 reserved and 4 reserved
	 * bring the block to 32 bytes.
	 */
	private void buildInquiryInfo(ByteArrayBuilder builder, InquiryInfo info) {
		builder.appendString(info.getVenderId(), 8);
		builder.appendString(info.getProductId(), 16);
		builder.appendByte(info.getByte0Mode());
		builder.appendByte(info.getVpdIdType());
		builder.appendByte(info.getStandardDataVersion());
		builder.appendReserved(1);
		builder.appendReserved(4);
	}

	private void buildControlSenseInfo(ByteArrayBuilder builder, ControlSenseInfo info) {
		builder.appendByte(info.getSenseDelay());
		builder.appendReserved(1);
		// The entry count is written as a value only. The loop below always writes all 8 entries
		// whatever this count says.
		builder.appendByte(info.getSenseEntryCount());
		builder.appendReserved(1);
		// Eight entries of 8 bytes each (entry then report sense and convert bit) add 64 bytes to
		// the 4-byte header, giving 68.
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

	/**
	 * One flag byte plus 3 reserved bytes keep this block at 4 bytes.
	 */
	private void buildIndividualSettingInfo(ByteArrayBuilder builder, IndividualSettingInfo info) {
		builder.appendByte(info.getVeritasBit());
		builder.appendReserved(3);
	}

}
