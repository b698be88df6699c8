/*
 * Decodes a rack-status reply into a RackStatus by reading one fixed sequence from a single
 * ByteArrayParser. The sequence is 16 rack entries, the rack ID, 24 CE/DE entries, the power,
 * panel and cable status, then 16 factor bytes. Every count is a constant, so the same number of
 * entries is read whatever the transfer data holds.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.CeDeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RackInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RackStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * The Class OrcaReadRackStatusResponse.
 */
@NIMCommandResponse(code = 0x4011)
public class OrcaReadRackStatusResponse extends NIMBaseResponse {

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x4011;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getData()
     */
    @Override
    public <T> T getData() {
        RackStatus rackStatus = new RackStatus();

        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // Each rack entry is an ID byte and a status byte followed by six skipped bytes, eight
        // bytes in all.
        for (int i = 0; i < 16; i++) {
            RackInfo rackInfo = new RackInfo();
            rackInfo.setRackID(parser.readByte());
            rackInfo.setRackIntegStatus(parser.readByte());
            parser.skip(2);
            parser.skip(4);
            rackStatus.addRackInfo(rackInfo);
        }
        rackStatus.setRackID(parser.readByte());
        parser.skip(3);
        // Counting an int as four bytes, each CE/DE entry is 12 bytes: item ID, status, three
        // skipped, type, DE ID and two skipped.
        for (int i = 0; i < 24; i++) {
            CeDeInfo ceDeInfo = new CeDeInfo();
            ceDeInfo.setCeDEItemID(parser.readInt());
            ceDeInfo.setCeDEIntegStatus(parser.readByte());
            parser.skip(3);
            ceDeInfo.setCeDEType(parser.readByte());
            ceDeInfo.setDeID(parser.readByte());
            parser.skip(2);
            rackStatus.addCeDeInfo(ceDeInfo);
        }
        rackStatus.setPowerSourceIntegStatus(parser.readByte());
        rackStatus.setAverageChargingRate(parser.readByte());
        parser.skip(2);
        rackStatus.setPanelItemID(parser.readInt());
        rackStatus.setPanelRawStatus(parser.readShort());
        rackStatus.setPanelRoundStatus(parser.readByte());
        parser.skip(1);
        // Each cable status byte is followed by three skipped bytes, so each of the three cable
        // fields occupies four bytes.
        rackStatus.setFcCableIntegStatus(parser.readByte());
        parser.skip(3);
        rackStatus.setDeiCableIntegStatus(parser.readByte());
        parser.skip(3);
        rackStatus.setBbuCableIntegStatus(parser.readByte());
        parser.skip(3);
        for (int i = 0; i < 16; i++) {
            rackStatus.setWtFactor(i, parser.readByte());
        }

        // Only tells printEnd whether the buffer was fully consumed; the decoded object is
        // returned either way.
        printEnd(parser.isEOF());
        return (T) rackStatus;
    }
}
