/*
 * Serialises a HostResponse into the transfer data of a host-response write as 256 records taken
 * in list order. Each record uses the same fields, widths and reserved gaps that
 * OrcaReadHostResponseResponse reads, so a record read and written back keeps its byte layout. The
 * build* helpers append their sub-blocks to the shared builder in the fixed order getTransferData
 * calls them; reordering any call shifts every later field.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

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

/**
 * The Class OrcaWriteHostResponseRequest.
 */
public class OrcaWriteHostResponseRequest extends NIMBaseRequest {

    /**
     * Held by reference; its info list is read only when getTransferData runs.
     */
    private HostResponse _hostResponse;

    /**
     * Instantiates a new orca write host response request.
     *
     * @param commandId
     *            the command id
     * @param hostResponse
     *            the host response
     */
    public OrcaWriteHostResponseRequest(int commandId, HostResponse hostResponse) {
        super(commandId);
        _hostResponse = hostResponse;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x8048;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMRequest#getTransferData()
     */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        Iterator<HostResponseInfo> it = _hostResponse.getHostResponseInfoList().iterator();
        // Exactly 256 records are written whatever the list size. Fewer entries make Iterator.next
        // throw NoSuchElementException, and extra ones are ignored. At 148 bytes per record by the
        // counts, the data totals 37888 bytes.
        for (int i = 0; i < 256; i++) {
            HostResponseInfo info = it.next();
            builder.appendShort(info.getTableNumber());
            builder.appendByte(info.getValidity());
            builder.appendReserved(1);
            builder.appendString(info.getHostResponseName(), 8);
            builder.appendByte(info.getSccMode());
            builder.appendByte(info.getHostCommandTimeout());
            builder.appendShort(info.getSenseControl());
            // A null sub-object makes its build helper throw NullPointerException on the first
            // getter call.
            buildControlResponseStatusInfo(builder, info.getControlResponseStatusInfo());
            buildInquiryInfo(builder, info.getInquiryInfo());
            buildControlSenseInfo(builder, info.getControlSenseInfo());
            buildIndividualSettingInfo(builder, info.getIndividualSettingInfo());
            // Reserved 4, then protocol timer, command timer, IPsec flag and 13 reserved bytes
            // close the record at the offsets the reader skips and reads.
            builder.appendReserved(4);
            builder.appendByte(info.getProtocolTimer());
            builder.appendByte(info.getCommandTimer());
            builder.appendByte(info.getUseIpSec());
            builder.appendReserved(1);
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
        // The strings are given widths 8 and 16, the same lengths readString uses on the read
        // side.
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
        builder.appendByte(info.getSenseEntryCount());
        builder.appendReserved(1);
        // All eight entries are written regardless of getSenseEntryCount, keeping this block at 68
        // bytes: 4 header bytes plus 8 entries of 8 bytes.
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

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getNIMResponse()
     */
    @Override
    public NIMResponse getNIMResponse() {
        // The reply is handled by a NIMDefaultResponse for this command code.
        return new NIMDefaultResponse(getCommandCode());
    }
}
