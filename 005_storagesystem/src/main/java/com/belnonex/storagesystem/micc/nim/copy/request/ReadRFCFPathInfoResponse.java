/*
 * Decodes the transfer data of command 0x4102 into an RFCFPathInfo holding RFCF path entries and
 * connection map entries. getData walks one ByteArrayParser through a fixed layout of 22112 bytes:
 * a 16-byte header with the path count, four 144-byte path slots, a 16-byte header with the map
 * count, then 32 map slots of 672 bytes. Each parse helper consumes exactly one slot, so unused
 * slots must be skipped to keep later fields at their offsets. Map slots are decoded by the type
 * byte at their start: 0x01 as FC, 0x02 as iSCSI, and any other value keeps only the type.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFConnectionMapInformation;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfoDetail;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;

@NIMCommandResponse(code = 0x4102)
public class ReadRFCFPathInfoResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x4102;
    }

    @Override
    public <T> T getData() {
        RFCFPathInfo pathInfo = new RFCFPathInfo();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // Only the first pathNumber of the four path slots carry data; with pathNumber 1, one slot
        // is parsed and three are skipped below.
        int pathNumber = parser.readShort();
        parser.skip(2); // Reserved
        parser.skip(12); // Reserved

        // Parse RFCF Path Information List
        for (int i = 0; i < pathNumber; i++) {
            pathInfo.addRfcfPathInfo(parseRFCFPathInformation(parser));
        }

        // Skip Invalid RFCF Path Information List
        for (int i = pathNumber; i < 4; i++) {
            // Each unused path slot is 144 bytes, a 16-byte header plus eight 16-byte details, the
            // same size parseRFCFPathInformation consumes.
            parser.skip(144);
        }

        int caInfNumber = parser.readShort();
        parser.skip(2); // Reserved
        parser.skip(12); // Reserved

        // Parse RFCF Connection Map Information List
        for (int i = 0; i < caInfNumber; i++) {
            RFCFConnectionMapInformation map = null;
            // The type byte and 7 reserved bytes form an 8-byte slot head; the body after it is
            // 664 bytes for every type, so each branch must consume exactly 664.
            int caType = parser.readByte();
            parser.skip(3); // Reserved
            parser.skip(4); // Reserved

            if (caType == 0x01)
                map = parseRFCFConnectionMapInformationForFCRA(parser);
            else if (caType == 0x02)
                map = parseRFCFConnectionMapInformationForISCSIRA(parser);
            else {
                map = new RFCFConnectionMapInformation();
                map.setCaType(caType);
                // An unrecognized type keeps only its code; its 664-byte body is skipped so the
                // next slot stays aligned.
                parser.skip(664);
            }

            pathInfo.addRfcfConnectionMapInfo(map);
        }

        // Skip Invalid RFCF Connection Map Information List
        for (int i = caInfNumber; i < 32; i++)
            parser.skip(672);

        printEnd(parser.isEOF()); //Trace

        // Unchecked cast: callers must take the result as an RFCFPathInfo.
        return (T) pathInfo;
    }

    private RFCFPathInformation parseRFCFPathInformation(ByteArrayParser parser) {
        RFCFPathInformation info = new RFCFPathInformation();
        info.setLcuId(parser.readByte());
        info.setUnitType(parser.readByte());
        // Up to eight 16-byte detail records follow the 16-byte header; this count byte picks how
        // many are decoded, and the rest are skipped.
        int physicalPathNumber = parser.readByte();
        parser.skip(1); //Reserved
        parser.skip(12); //Reserved

        for (int i = 0; i < physicalPathNumber; i++)
            info.addPathInfo(parseRFCFPathInfoDetail(parser));

        for (int i = physicalPathNumber; i < 8; i++)
            parser.skip(16); //Invalid

        return info;
    }

    /**
     * Reads one 16-byte detail record: line number, a reserved byte, two port serial numbers, two
     * 2-byte mapping offsets and 8 reserved bytes.
     */
    private RFCFPathInfoDetail parseRFCFPathInfoDetail(ByteArrayParser parser) {
        RFCFPathInfoDetail info = new RFCFPathInfoDetail();
        info.setLineNo(parser.readByte());
        parser.skip(1); //Reserved
        info.setOrdinaryPortSerialNo(parser.readByte());
        info.setPriorityPortSerialNo(parser.readByte());
        info.setOrdinaryMappingInformationOffset(parser.readShort());
        info.setPriorityMappingInformationOffset(parser.readShort());
        parser.skip(8); //Reserved
        return info;
    }

    private RFCFConnectionMapInformation parseRFCFConnectionMapInformationForFCRA(ByteArrayParser parser) {
        RFCFConnectionMapInformation info = new RFCFConnectionMapInformation();
        info.setCaType(0x01);
        // Body layout: 8 WWN bytes, then 216 + 16 + 2 + 2 + 256 + 100 + 32 + 16 unused bytes, the
        // path info number byte and 15 reserved bytes, 664 in total.
        info.setWwn(Wwn.valueOf(parser.readBytes(8)));
        parser.skip(216);
        parser.skip(16); //Reserved
        parser.skip(2); //Reserved
        parser.skip(2); //Reserved
        parser.skip(256); //Reserved
        parser.skip(100); //Reserved
        parser.skip(32); //Reserved
        parser.skip(16); //Reserved
        info.setRfcfPathInfoNumber(parser.readByte());
        parser.skip(3); //Reserved
        parser.skip(12); //Reserved
        return info;
    }

    private RFCFConnectionMapInformation parseRFCFConnectionMapInformationForISCSIRA(ByteArrayParser parser) {
        RFCFConnectionMapInformation info = new RFCFConnectionMapInformation();
        info.setCaType(0x02);
        // Same 664-byte body as the FC case, but the 224 bytes after the head hold the iSCSI name,
        // followed by the address, port, user name, password and alias fields.
        info.setIscsiName(parser.readString(224));
        info.setIpAddress(getAddress(parser.readBytes(4)));
        parser.skip(12); //Reserved
        info.setTcpPort(parser.readShort());
        parser.skip(2); //Reserved
        info.setUserName(parser.readString(256));
        info.setPassword(parser.readString(100));
        info.setAliasName(parser.readString(32));
        parser.skip(16); //Reserved
        info.setRfcfPathInfoNumber(parser.readByte());
        parser.skip(3); //Reserved
        parser.skip(12); //Reserved
        return info;
    }

    /**
     * getByAddress throws UnknownHostException only for an array of illegal length; four bytes
     * give an IPv4 address, and the exception is rethrown as an AssertionError.
     */
    private InetAddress getAddress(byte[] address) {
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            throw new AssertionError();
        }
    }
}
