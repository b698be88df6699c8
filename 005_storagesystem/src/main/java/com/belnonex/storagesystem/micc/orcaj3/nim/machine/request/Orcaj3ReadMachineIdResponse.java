/*
 * Decodes the 0x4001 reply into a MachineId by reading fixed-width fields in order. These are
 * type, series, model, check code, serial number, an 8-byte WWN, a 256-byte iSCSI name, vendor and
 * product ids, model type, one flag byte and a customer mode byte.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = Orcaj3ReadMachineIdRequest.CODE)
public class Orcaj3ReadMachineIdResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return Orcaj3ReadMachineIdRequest.CODE;
    }

    @Override
    public <T> T getData() {
        MachineId machineId = new MachineId();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        machineId.setType(parser.readString(2));
        machineId.setSeriesName(parser.readName(12));
        machineId.setModelName(parser.readName(12));
        machineId.setCheckCode(parser.readString(2));
        machineId.setSerialNo(parser.readName(12));
        // Wwn.toString turns the eight raw bytes into text before they are stored.
        machineId.setWwn(Wwn.toString(parser.readBytes(8)));
        machineId.setIScsiName(parser.readString(256));
        // Only the vendor and product ids are trimmed of surrounding whitespace; the other strings
        // are stored as read.
        machineId.setVendorId(parser.readString(8).trim());
        machineId.setProductId(parser.readString(16).trim());
        machineId.setModelType(parser.readByte());
        // Bits 0, 1 and 2 of this single byte become three booleans, and the remaining bits are
        // not used.
        BitParser bitParser = new BitParser(parser.readByte());
        machineId.setSinglePortModel(bitParser.isTrue(0));
        machineId.setSingleCM(bitParser.isTrue(1));
        machineId.setTwoSysDisk(bitParser.isTrue(2));
        machineId.setCustomerMode(parser.readByte());
        return (T) machineId;
    }
}
