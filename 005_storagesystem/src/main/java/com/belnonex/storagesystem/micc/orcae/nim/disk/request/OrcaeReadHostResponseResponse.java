/*
 * Decodes the reply to command 16455 into a HostResponse holding a fixed number of
 * HostResponseInfo entries; the count comes from HostResponse, not from the data. Each entry is
 * read by createHostResponseInfo, which calls four helpers for nested blocks in a fixed order on
 * the same parser. The blocks sit back to back with no length fields, so that call order is the
 * byte layout. A size change in any helper shifts every later field and every later entry.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ControlResponseStatusInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlSenseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IndividualSettingInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.InquiryInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class OrcaeReadHostResponseResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16455;
    }

    @Override
    public <T> T getData() {
        HostResponse response = new HostResponse();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        int maxCount = response.getHostResponseInfoSize();
        for (int index = 0; index < maxCount; index++) {
            response.addHostResponseInfo(createHostResponseInfo(parser));
        }
        // printEnd is passed whether the fixed entry count consumed the whole reply.
        printEnd(parser.isEOF());
        return (T) response;
    }

    private HostResponseInfo createHostResponseInfo(ByteArrayParser parser) {

        HostResponseInfo info = new HostResponseInfo();
        // The entry header is 2+1+1+16+1+1+2 = 24 bytes, read before the nested blocks.
        info.setTableNumber(parser.readShort());
        info.setValidity(parser.readByte());
        parser.skip(1);
        info.setHostResponseName(parser.readString(16));
        info.setSccMode(parser.readByte());
        info.setHostCommandTimeout(parser.readByte());
        info.setSenseControl(parser.readShort());
        // The four nested blocks must be read in this order: 8 bytes of response status, 32 of
        // inquiry data, 68 of sense control and 4 of individual settings, 112 bytes in all.
        info.setControlResponseStatusInfo(createControlResponseStatusInfo(parser));
        info.setInquiryInfo(createInquiryInfo(parser));
        info.setControlSenseInfo(createControlSenseInfo(parser));
        info.setIndividualSettingInfo(createIndividualSettingInfo(parser));
        // Four reserved bytes, four single-byte settings and twelve reserved bytes finish the
        // entry. That makes 24 + 112 + 20 = 156 bytes per entry.
        parser.skip(4);
        info.setProtocolTimer(parser.readByte());
        info.setCommandTimer(parser.readByte());
        info.setUseIpSec(parser.readByte());
        info.setPartitionNo(parser.readByte());
        parser.skip(12);
        return info;

    }

    /**
     * Six single-byte settings followed by two padding bytes, 8 bytes in all.
     */
    private ControlResponseStatusInfo createControlResponseStatusInfo(ByteArrayParser parser) {
        ControlResponseStatusInfo info = new ControlResponseStatusInfo();
        info.setStatusControl(parser.readByte());
        info.setUnitAttentionSk(parser.readByte());
        info.setUnitAttentionSc(parser.readByte());
        info.setUnitAttentionSs(parser.readByte());
        info.setDelayMode(parser.readByte());
        info.setDelayValue(parser.readByte());
        parser.skip(2);
        return info;
    }

    /**
     * Two fixed-width strings of 8 and 16 bytes, three setting bytes and five padding bytes, 32
     * bytes in all.
     */
    private InquiryInfo createInquiryInfo(ByteArrayParser parser) {
        InquiryInfo info = new InquiryInfo();
        info.setVenderId(parser.readString(8));
        info.setProductId(parser.readString(16));
        info.setByte0Mode(parser.readByte());
        info.setVpdIdType(parser.readByte());
        info.setStandardDataVersion(parser.readByte());
        parser.skip(1);
        parser.skip(4);
        return info;
    }

    private ControlSenseInfo createControlSenseInfo(ByteArrayParser parser) {
        ControlSenseInfo info = new ControlSenseInfo();
        info.setSenseDelay(parser.readByte());
        parser.skip(1);
        info.setSenseEntryCount(parser.readByte());
        parser.skip(1);
        // All eight entry/report pairs are read even when the entry count above is smaller. Each
        // pair takes 8 bytes, so the block is 4 + 64 = 68 bytes.
        for (int index = 0; index < 8; index++) {
            info.setEntrySk(index, parser.readByte());
            info.setEntrySc(index, parser.readByte());
            info.setEntrySs(index, parser.readByte());
            info.setEntryConvertBit(index, parser.readByte());
            info.setReportSk(index, parser.readByte());
            info.setReportSc(index, parser.readByte());
            info.setReportSs(index, parser.readByte());
            info.setReportConvertBit(index, parser.readByte());
        }
        return info;
    }

    private IndividualSettingInfo createIndividualSettingInfo(ByteArrayParser parser) {
        IndividualSettingInfo info = new IndividualSettingInfo();
        // One setting byte padded to four bytes.
        info.setVeritasBit(parser.readByte());
        parser.skip(3);
        return info;
    }

}
