/*
 * Decodes the reply to command 16455 into a HostResponse that holds a set number of
 * HostResponseInfo records. getData makes one ByteArrayParser over the transfer data and passes it
 * through createHostResponseInfo and its four helpers, each of which reads its own sub-block in
 * place. The order of calls inside createHostResponseInfo therefore fixes the byte layout, and
 * reordering any read or skip shifts every field after it.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ControlResponseStatusInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlSenseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IndividualSettingInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.InquiryInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class Orcaj3ReadHostResponseResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 16455;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		HostResponse hostResponse = new HostResponse();

		ByteArrayParser bp = new ByteArrayParser(this.getTransferData());

		int infoSize = hostResponse.getHostResponseInfoSize();
		// The record count comes from HostResponse itself, not from the data. printEnd is then
		// told whether the parser reached the end of the data.
		for (int i = 0; i < infoSize; i++) {
			hostResponse.addHostResponseInfo(createHostResponseInfo(bp));
		}

		printEnd(bp.isEOF());

		return (T) hostResponse;
	}

	private HostResponseInfo createHostResponseInfo(ByteArrayParser bp) {
		HostResponseInfo info = new HostResponseInfo();

		info.setTableNumber(bp.readShort());
		info.setValidity(bp.readByte());

		// Skips one byte that fills no field here, which keeps the later reads in line.
		bp.skip(1);

		info.setHostResponseName(bp.readString(16));
		info.setSccMode(bp.readByte());
		info.setHostCommandTimeout(bp.readByte());
		info.setSenseControl(bp.readShort());
		info.setControlResponseStatusInfo(createControlResponseStatusInfo(bp));
		info.setInquiryInfo(createInquiryInfo(bp));
		info.setControlSenseInfo(createControlSenseInfo(bp));
		info.setIndividualSettingInfo(createIndividualSettingInfo(bp));

		// The four sub-blocks are read back to back. The skips after them pass over bytes this
		// parser does not keep, so the timer bytes and the next record start where they are
		// expected.
		bp.skip(4);

		info.setProtocolTimer(bp.readByte());
		info.setCommandTimer(bp.readByte());
		info.setUseIpSec(bp.readByte());

		bp.skip(1);
		bp.skip(12);

		return info;
	}

	private ControlResponseStatusInfo createControlResponseStatusInfo(ByteArrayParser bp) {
		ControlResponseStatusInfo info= new ControlResponseStatusInfo();

		info.setStatusControl(bp.readByte());
		info.setUnitAttentionSk(bp.readByte());
		info.setUnitAttentionSc(bp.readByte());
		info.setUnitAttentionSs(bp.readByte());
		info.setDelayMode(bp.readByte());
		info.setDelayValue(bp.readByte());

		// The status block is six single-byte fields plus two skipped bytes, eight bytes in all.
		bp.skip(2);

		return info;
	}

	private InquiryInfo createInquiryInfo(ByteArrayParser bp) {
		InquiryInfo info = new InquiryInfo();

		info.setVenderId(bp.readString(8));
		info.setProductId(bp.readString(16));
		info.setByte0Mode(bp.readByte());
		info.setVpdIdType(bp.readByte());
		info.setStandardDataVersion(bp.readByte());

		bp.skip(1);
		bp.skip(4);

		return info;
	}

	private ControlSenseInfo createControlSenseInfo(ByteArrayParser bp) {
		ControlSenseInfo info = new ControlSenseInfo();

		info.setSenseDelay(bp.readByte());

		bp.skip(1);

		info.setSenseEntryCount(bp.readByte());

		bp.skip(1);

		// Eight entry/report groups are always read, each made of eight single bytes, whatever
		// entry count was just read. The block is therefore 4 header bytes plus 64 entry bytes, 68
		// in all.
		int count = 8;
		for (int i =0; i < count; i++) {
			info.setEntrySk(i, bp.readByte());
			info.setEntrySc(i, bp.readByte());
			info.setEntrySs(i, bp.readByte());
			info.setEntryConvertBit(i, bp.readByte());
			info.setReportSk(i, bp.readByte());
			info.setReportSc(i, bp.readByte());
			info.setReportSs(i, bp.readByte());
			info.setReportConvertBit(i, bp.readByte());
		}

		return info;
	}

	private IndividualSettingInfo createIndividualSettingInfo(ByteArrayParser bp) {
		IndividualSettingInfo info = new IndividualSettingInfo();

		info.setVeritasBit(bp.readByte());

		bp.skip(3);

		return info;
	}
}
