/*
 * Decodes the 0x4082 reply into an ErrorSuppressMode, in the same field order that
 * Orcaj3SetErrorSuppressModeRequest writes. The reply holds three groups of four shorts (parts,
 * disk and RAID, each as cgi, sense, snmp and mail), and each group is followed by eight reserved
 * bytes. Eight 16-byte information events and 256 trailing bytes come after that.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.micc.nim.machine.data.InformationEvent;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class Orcaj3ReadErrorSuppressModeResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x4082;
    }

    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        ErrorSuppressMode mode = new ErrorSuppressMode();

        mode.setPartsCgi(parser.readShort());
        mode.setPartsSense(parser.readShort());
        mode.setPartsSnmp(parser.readShort());
        mode.setPartsMail(parser.readShort());
        // Four shorts take 8 bytes, and 2 * 4 = 8 reserved bytes follow, so each group fills 16
        // bytes.
        parser.skip(2 * 4);
        mode.setDiskCgi(parser.readShort());
        mode.setDiskSense(parser.readShort());
        mode.setDiskSnmp(parser.readShort());
        mode.setDiskMail(parser.readShort());
        parser.skip(2 * 4);
        mode.setRaidCgi(parser.readShort());
        mode.setRaidSense(parser.readShort());
        mode.setRaidSnmp(parser.readShort());
        mode.setRaidMail(parser.readShort());
        parser.skip(2 * 4);

        // Exactly eight events of 16 bytes each, 128 bytes in all, are read whatever the reply
        // length.
        for (int i = 0; i < 8; i++) {
            InformationEvent event = new InformationEvent();
            event.init(parser.readBytes(16));
            mode.addInfoEvent(event);
        }

        parser.skip(256);
        // The 256 trailing bytes are skipped first, so printEnd is told whether the whole reply
        // was consumed.
        printEnd(parser.isEOF());
        return (T) mode;
    }
}
