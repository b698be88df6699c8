/*
 * Serializes a host response table into the transfer data of the write command with code 0x8048,
 * and answers with a NIMDefaultResponse built from the same code. getTransferData walks the first
 * 256 HostResponseInfo entries of the held HostResponse and writes each as one fixed-layout
 * record. Four nested blocks are written by private helpers in a fixed order. Field order, fixed
 * widths and reserved padding together set the byte layout, so reordering any call shifts every
 * later field in that record and in all the records after it.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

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

public class OrcaeWriteHostResponseRequest extends NIMBaseRequest {
    /**
     * Held by reference and read only when getTransferData runs, so changes made to it after
     * construction are still serialized.
     */
    private HostResponse _hostResponse;

    public OrcaeWriteHostResponseRequest(int moduleNo, HostResponse hostResponse) {
        super(moduleNo);
        _hostResponse = hostResponse;
    }

    @Override
    public int getCommandCode() {
        return 0x8048;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
    
        Iterator<HostResponseInfo> iterator = _hostResponse.getHostResponseInfoList().iterator();
        // Exactly 256 records are written. The list must hold at least 256 entries, because next()
        // throws NoSuchElementException when it runs out, and entries past the 256th are never
        // sent.
        for (int i = 0; i < 256; i++) {
            HostResponseInfo info = iterator.next();
            builder.appendShort(info.getTableNumber());
            builder.appendByte(info.getValidity());
            builder.appendReserved(1);
            builder.appendString(info.getHostResponseName(), 16);
            builder.appendByte(info.getSccMode());
            builder.appendByte(info.getHostCommandTimeout());
            builder.appendShort(info.getSenseControl());
            // Inside each record the four nested blocks come in this order, after the sense
            // control field and before the trailing reserved bytes and timers.
            buildControlResponseStatusInfo(builder, info.getControlResponseStatusInfo());
            buildInquiryInfo(builder, info.getInquiryInfo());
            buildControlSenseInfo(builder, info.getControlSenseInfo());
            buildIndividualSettingInfo(builder, info.getIndividualSettingInfo());
            builder.appendReserved(4);
            builder.appendByte(info.getProtocolTimer());
            builder.appendByte(info.getCommandTimer());
            builder.appendByte(info.getUseIpSec());
            builder.appendReserved(1);
            // Two reserved runs, one byte and then twelve, close each record after the IPsec flag.
            builder.appendReserved(12);
        }

        return builder.toArray();
    }

    private void buildControlResponseStatusInfo(ByteArrayBuilder builder, ControlResponseStatusInfo info) {
        builder.appendByte(info.getStatusControl());
        builder.appendByte(info.getUnitAttentionSk());
        builder.appendByte(info.getUnitAttentionSc());
        builder.appendByte(info.getUnitAttentionSs());
        builder.appendByte(info.getDelayMode());
        builder.appendByte(info.getDelayValue());
        builder.appendReserved(2);

    }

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
        // The entry count is written only as a value. The loop below always emits eight slots, so
        // slots past the count are still filled from the getters.
        builder.appendByte(info.getSenseEntryCount());
        builder.appendReserved(1);
        // Each slot holds eight single bytes: the four entry values for index i, then the four
        // report values for the same index.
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

    private void buildIndividualSettingInfo(ByteArrayBuilder builder, IndividualSettingInfo info) {
        builder.appendByte(info.getVeritasBit());
        builder.appendReserved(3);
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
