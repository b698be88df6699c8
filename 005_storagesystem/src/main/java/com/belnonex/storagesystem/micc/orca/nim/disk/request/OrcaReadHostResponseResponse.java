/*
 * Decodes the transfer data of a host-response read into a HostResponse. getData walks one
 * ByteArrayParser cursor through consecutive fixed-layout records, and each create* helper reads
 * its own sub-block from that cursor and leaves it at the next field. Because the parser is shared
 * and advanced in place, the helpers must run in exactly the order createHostResponseInfo calls
 * them. The byte layout is the field-for-field counterpart of what OrcaWriteHostResponseRequest
 * builds.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ControlResponseStatusInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlSenseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IndividualSettingInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.InquiryInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * The Class OrcaReadHostResponseResponse.
 */
public class OrcaReadHostResponseResponse extends NIMBaseResponse {

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x4047;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getData()
     */
    @Override
    public <T> T getData() {
        HostResponse hostResponse = new HostResponse();

        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // The record count comes from a freshly constructed HostResponse, not from the data, so
        // the parser reads exactly that many records whatever length the transfer data has.
        int hostResponseInfoLength = hostResponse.getHostResponseInfoSize();
        for (int i = 0; i < hostResponseInfoLength; i++) {
            HostResponseInfo info = createHostResponseInfo(parser);
            hostResponse.addHostResponseInfo(info);
        }

        // Passes printEnd whether every transfer byte was consumed; the object is returned either
        // way. With the unchecked cast, a caller asking for the wrong T fails only at its own
        // assignment, with ClassCastException.
        printEnd(parser.isEOF());
        return (T) hostResponse;
    }

    /**
     * Reads one record, which by the read widths spans 148 bytes, counting a short as two. It
     * holds a 16-byte header (table number, validity, pad, 8-character name, SCC mode, timeout,
     * sense control), 8 bytes of response status, 32 of inquiry data, 68 of sense conversion and 4
     * of individual settings. It ends with 4 skipped bytes, the three timer/IPsec bytes and 13
     * skipped bytes.
     */
    private HostResponseInfo createHostResponseInfo(ByteArrayParser parser) {
        HostResponseInfo info = new HostResponseInfo();
        info.setTableNumber(parser.readShort());
        info.setValidity(parser.readByte());
        // Reserved byte: the writer emits appendReserved(1) here, so skipping it keeps both sides
        // at the same offset for the name.
        parser.skip(1);
        info.setHostResponseName(parser.readString(8));
        info.setSccMode(parser.readByte());
        info.setHostCommandTimeout(parser.readByte());
        info.setSenseControl(parser.readShort());
        info.setControlResponseStatusInfo(createControlResponseStatusInfo(parser));
        info.setInquiryInfo(createInquiryInfo(parser));
        info.setControlSenseInfo(createControlSenseInfo(parser));
        info.setIndividualSettingInfo(createIndividualSettingInfo(parser));
        parser.skip(4);
        info.setProtocolTimer(parser.readByte());
        info.setCommandTimer(parser.readByte());
        info.setUseIpSec(parser.readByte());
        parser.skip(1);
        parser.skip(12);
        return info;
    }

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
        // All eight conversion entries of 8 bytes each (64 bytes) are read whatever
        // senseEntryCount holds, so this block stays at 68 bytes.
        for (int i = 0; i < 8; i++) {
            info.setEntrySk(i, parser.readByte());
            info.setEntrySc(i, parser.readByte());
            info.setEntrySs(i, parser.readByte());
            info.setEntryConvertBit(i, parser.readByte());
            info.setReportSk(i, parser.readByte());
            info.setReportSc(i, parser.readByte());
            info.setReportSs(i, parser.readByte());
            info.setReportConvertBit(i, parser.readByte());
        }
        return info;
    }

    private IndividualSettingInfo createIndividualSettingInfo(ByteArrayParser parser) {
        IndividualSettingInfo info = new IndividualSettingInfo();
        info.setVeritasBit(parser.readByte());
        parser.skip(3);
        return info;
    }
}
