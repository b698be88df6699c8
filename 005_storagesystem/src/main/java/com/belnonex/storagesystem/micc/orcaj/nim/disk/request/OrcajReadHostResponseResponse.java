/*
 * Decodes the reply to command 0x4047 into a HostResponse table. The number of entries is set on
 * this side, not read from the data. createHostResponseInfo reads each entry's header fields and
 * then calls four helpers in a fixed order for the control response status, inquiry, control sense
 * and individual setting blocks. One parser is shared by all helpers and each helper consumes its
 * own reserved bytes, so each block leaves the parser at the start of the next.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ControlResponseStatusInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlSenseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IndividualSettingInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.InquiryInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ホストレスポンステーブル情報を取得するレスポンス.
 *
 */
public class OrcajReadHostResponseResponse extends NIMBaseResponse {

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4047;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public <T> T getData() {
        // The HostResponse is built with 0x80, and the loop below takes its count from that
        // object's getHostResponseInfoSize.
        HostResponse hostResponse = new HostResponse(0x80);

        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        for (int i = 0, size = hostResponse.getHostResponseInfoSize(); i < size; i++) {
            hostResponse.addHostResponseInfo(createHostResponseInfo(parser));
        }

        // Passes the base class whether the parser reached the end, so a payload whose length
        // disagrees with the table size can be told apart from an exact fit.
        printEnd(parser.isEOF());

        return (T) hostResponse;
    }

    /**
     * HostResponseInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return HostResponseInfoクラス
     */
    private HostResponseInfo createHostResponseInfo(final ByteArrayParser parser) {
        HostResponseInfo info = new HostResponseInfo();

        // The table number is a two-byte word, and one reserved byte follows the validity byte
        // before the eight-character name.
        info.setTableNumber(parser.readShort());
        info.setValidity(parser.readByte());
        parser.skip(1);
        info.setHostResponseName(parser.readString(8));
        info.setSccMode(parser.readByte());
        info.setHostCommandTimeout(parser.readByte());
        info.setSenseControl(parser.readShort());
        // The four nested blocks must be read in this order, because each helper reads straight
        // from the current parser position.
        info.setControlResponseStatusInfo(createControlResponseStatusInfo(parser));
        info.setInquiryInfo(createInquiryInfo(parser));
        info.setControlSenseInfo(createControlSenseInfo(parser));
        info.setIndividualSettingInfo(createIndividualSettingInfo(parser));
        // Four reserved bytes sit between the nested blocks and the timer bytes. The skip(1) and
        // skip(12) below pad the entry before the next one starts.
        parser.skip(4);
        info.setProtocolTimer(parser.readByte());
        info.setCommandTimer(parser.readByte());
        info.setUseIpSec(parser.readByte());
        parser.skip(1);
        parser.skip(12);

        return info;
    }

    /**
     * ControlResponseStatusInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return ControlResponseStatusInfoクラス
     */
    private ControlResponseStatusInfo createControlResponseStatusInfo(final ByteArrayParser parser) {
        ControlResponseStatusInfo info = new ControlResponseStatusInfo();

        info.setStatusControl(parser.readByte());
        info.setUnitAttentionSk(parser.readByte());
        info.setUnitAttentionSc(parser.readByte());
        info.setUnitAttentionSs(parser.readByte());
        info.setDelayMode(parser.readByte());
        info.setDelayValue(parser.readByte());
        // Two reserved bytes close this block after its six single-byte fields.
        parser.skip(2);

        return info;
    }

    /**
     * InquiryInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return InquiryInfoクラス
     */
    private InquiryInfo createInquiryInfo(final ByteArrayParser parser) {
        InquiryInfo info = new InquiryInfo();

        info.setVenderId(parser.readString(8));
        info.setProductId(parser.readString(16));
        info.setByte0Mode(parser.readByte());
        info.setVpdIdType(parser.readByte());
        info.setStandardDataVersion(parser.readByte());
        parser.skip(1);
        // One reserved byte after the version and four more close the inquiry block.
        parser.skip(4);

        return info;
    }

    /**
     * ControlSenseInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return ControlSenseInfoクラス
     */
    private ControlSenseInfo createControlSenseInfo(final ByteArrayParser parser) {
        ControlSenseInfo info = new ControlSenseInfo();

        info.setSenseDelay(parser.readByte());
        parser.skip(1);
        // The entry count is stored, but the loop below always reads all eight slots, so a smaller
        // count does not shorten the block.
        info.setSenseEntryCount(parser.readByte());
        parser.skip(1);
        // Each slot is eight single bytes: the entry Sk, Sc, Ss and convert bit, then the report
        // Sk, Sc, Ss and convert bit.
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

    /**
     * IndividualSettingInfoクラスを生成する.
     *
     * @param parser ByteArrayParserクラス
     * @return IndividualSettingInfoクラス
     */
    private IndividualSettingInfo createIndividualSettingInfo(final ByteArrayParser parser) {
        IndividualSettingInfo info = new IndividualSettingInfo();

        // Only the first byte is kept, and three reserved bytes pad the block.
        info.setVeritasBit(parser.readByte());
        parser.skip(3);

        return info;
    }

}
