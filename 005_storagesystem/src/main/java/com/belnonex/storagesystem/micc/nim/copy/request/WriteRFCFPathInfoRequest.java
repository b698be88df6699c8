/*
 * Serializes an RFCFPathInfo into the transfer data of request 0x8103, using the fixed 22112-byte
 * layout that ReadRFCFPathInfoResponse parses: a 16-byte header with the path count, four 144-byte
 * path slots, a 16-byte header with the map count and 32 map slots of 672 bytes. getTransferData
 * writes the populated entries through the build helpers, then fills the remaining slots with
 * invalid-marker records so every slot keeps its offset. Map entries are written by their type
 * code: 0x01 as FC, 0x02 as iSCSI, other codes as a type byte plus a reserved body. The reply is
 * handled by NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFConnectionMapInformation;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfoDetail;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInformation;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

@NIMCommndRequest(code = 0x8103)
public class WriteRFCFPathInfoRequest extends NIMBaseRequest {
    /**
     * Read only in getTransferData; its two lists supply every populated slot.
     */
    private RFCFPathInfo _pathInfo;

    public WriteRFCFPathInfoRequest(int logicalDeviceNumber, RFCFPathInfo pathInfo) {
        super(logicalDeviceNumber);
        _pathInfo = pathInfo;
    }

    @Override
    public int getCommandCode() {
        return 0x8103;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        List<RFCFPathInformation> pathList = _pathInfo.getRfcfPathInfoList();
        // The list must hold at most four entries, because the padding loop only fills slots up to
        // four; with five entries nothing is padded, and the map header lands 144 bytes later than
        // the fixed layout puts it.
        int pathInfoNumber = pathList.size();
        builder.appendShort(pathInfoNumber);
        builder.appendReserved(2); //Reserved
        builder.appendReserved(12); //Reserved

        //Build RFCF Path Information List
        for (RFCFPathInformation info : pathList)
            buildRFCFPathInformation(builder, info);

        //Build Invalid RFCF Path Information List
        for (int i = pathInfoNumber; i < 4; i++)
            buildInvalidRFCFPathInformation(builder);

        List<RFCFConnectionMapInformation> mapList = _pathInfo.getRfcfConnectionMapInfoList();
        // The same rule applies to maps, with 32 slots; two maps, for example, leave 30 invalid
        // 672-byte slots to write.
        int connectionMapNumber = mapList.size();
        builder.appendShort(connectionMapNumber);
        builder.appendReserved(2); //Reserved
        builder.appendReserved(12); //Reserved

        for (RFCFConnectionMapInformation info : mapList) {
            // The type code alone picks the slot format: an entry typed 0x01 is read for its WWN,
            // and one typed 0x02 for its iSCSI name, address, port, user name, password and alias.
            int caType = info.getCaType();
            if (caType == 0x01)
                buildRFCFConnectionMapInformationForFCRA(builder, info);
            else if (caType == 0x02)
                buildRFCFConnectionMapInformationForISCSIRA(builder, info);
            else
                buildRFCFConnectionMapInformationForUnknown(builder, info);
        }

        //Build Invalid RFCF Connection Map Information List
        for (int i = connectionMapNumber; i < 32; i++)
            buildInvalidRFCFConnectionMapInformation(builder);

        return builder.toArray();
    }

    private void buildRFCFPathInformation(ByteArrayBuilder builder, RFCFPathInformation info) {
        List<RFCFPathInfoDetail> physicalPathList = info.getPathInfoList();
        // The detail count is written as one byte, and eight 16-byte details fill the rest of the
        // 144-byte slot; a path with three details gets five invalid ones.
        int physicalPathNumber = physicalPathList.size();
        builder.appendByte(info.getLcuId());
        builder.appendByte(info.getUnitType());
        builder.appendByte(physicalPathNumber);
        builder.appendReserved(1); //Reserved
        builder.appendReserved(12); //Reserved

        for (RFCFPathInfoDetail detail : physicalPathList)
            buildRFCFPathInfoDetail(builder, detail);

        for (int i = physicalPathNumber; i < 8; i++)
            buildInvalidRFCFPathInfoDetail(builder);
    }

    /**
     * Fills one unused 144-byte path slot: an invalid marker in the LCU byte, reserved bytes where
     * the unit type, count and 12-byte pad sit, then eight invalid details.
     */
    private void buildInvalidRFCFPathInformation(ByteArrayBuilder builder) {
        builder.appendInalidValue(1);
        builder.appendReserved(1); //Invalid
        builder.appendReserved(1); //Reserved
        builder.appendReserved(1); //Reserved
        builder.appendReserved(12); //Reserved

        for (int i = 0; i < 8; i++)
            buildInvalidRFCFPathInfoDetail(builder);
    }

    private void buildRFCFPathInfoDetail(ByteArrayBuilder builder, RFCFPathInfoDetail detail) {
        builder.appendByte(detail.getLineNo());
        builder.appendReserved(1); //Reserved
        builder.appendByte(detail.getOrdinaryPortSerialNo());
        builder.appendByte(detail.getPriorityPortSerialNo());
        builder.appendShort(detail.getOrdinaryMappingInformationOffset());
        builder.appendShort(detail.getPriorityMappingInformationOffset());
        builder.appendReserved(8); //Reserved
    }

    /**
     * Writes a 16-byte detail with invalid markers in every data field (line number, both port
     * serial numbers and both 2-byte offsets) and reserved bytes elsewhere.
     */
    private void buildInvalidRFCFPathInfoDetail(ByteArrayBuilder builder) {
        builder.appendInalidValue(1);
        builder.appendReserved(1); //Reserved
        builder.appendInalidValue(1);
        builder.appendInalidValue(1);
        builder.appendInalidValue(2);
        builder.appendInalidValue(2);
        builder.appendReserved(8); //Reserved
    }

    private void buildRFCFConnectionMapInformationForFCRA(ByteArrayBuilder builder, RFCFConnectionMapInformation info) {
        builder.appendByte(0x01);
        builder.appendReserved(3); //Reserved
        builder.appendReserved(4); //Reserved
        // The response reads exactly eight bytes here, so the WWN bytes must be eight long to keep
        // this slot at 672 bytes.
        builder.appendByteArray(info.getWwn().getBytes());
        builder.appendReserved(216); //Reserved
        builder.appendReserved(16); //Reserved
        builder.appendReserved(2); //Reserved
        builder.appendReserved(2); //Reserved
        builder.appendReserved(256); //Reserved
        builder.appendReserved(100); //Reserved
        builder.appendReserved(32); //Reserved
        builder.appendReserved(16); //Reserved
        // In every slot format the path info number sits at byte 656 of the 672-byte slot: 8 head
        // bytes plus 648 body bytes before it.
        builder.appendByte(info.getRfcfPathInfoNumber());
        builder.appendReserved(3); //Reserved
        builder.appendReserved(12); //Reserved
    }

    private void buildRFCFConnectionMapInformationForISCSIRA(ByteArrayBuilder builder, RFCFConnectionMapInformation info) {
        builder.appendByte(0x02);
        builder.appendReserved(3); //Reserved
        builder.appendReserved(4); //Reserved
        builder.appendString(info.getIscsiName(), 224);
        // Only the first four address bytes are written, the same four the response turns back
        // into an IPv4 address.
        builder.appendByteArray(info.getIpAddress().getAddress(), 0, 4);
        builder.appendReserved(12); //Reserved
        builder.appendShort(info.getTcpPort());
        builder.appendReserved(2); //Reserved
        builder.appendString(info.getUserName(), 256);
        builder.appendString(info.getPassword(), 100);
        builder.appendString(info.getAliasName(), 32);
        builder.appendReserved(16); //Reserved
        builder.appendByte(info.getRfcfPathInfoNumber());
        builder.appendReserved(3); //Reserved
        builder.appendReserved(12); //Reserved
    }

    private void buildRFCFConnectionMapInformationForUnknown(ByteArrayBuilder builder, RFCFConnectionMapInformation info) {
        // Keeps only the type code and fills the other 671 bytes with reserved values, the same
        // slot size as FC and iSCSI; the path info number is not written.
        builder.appendByte(info.getCaType());
        builder.appendReserved(3); //Reserved
        builder.appendReserved(4); //Reserved
        builder.appendReserved(224); //Reserved
        builder.appendReserved(16); //Reserved
        builder.appendReserved(2); //Reserved
        builder.appendReserved(2); //Reserved
        builder.appendReserved(256); //Reserved
        builder.appendReserved(100); //Reserved
        builder.appendReserved(32); //Reserved
        builder.appendReserved(16); //Reserved
        builder.appendReserved(1); //Reserved
        builder.appendReserved(3); //Reserved
        builder.appendReserved(12); //Reserved
    }

    /**
     * An unused map slot is reserved bytes throughout, except an invalid marker where the path
     * info number byte sits, 672 bytes in all.
     */
    private void buildInvalidRFCFConnectionMapInformation(ByteArrayBuilder builder) {
        builder.appendReserved(1); //Reserved
        builder.appendReserved(3); //Reserved
        builder.appendReserved(4); //Reserved
        builder.appendReserved(224); //Reserved
        builder.appendReserved(16); //Reserved
        builder.appendReserved(2); //Reserved
        builder.appendReserved(2); //Reserved
        builder.appendReserved(256); //Reserved
        builder.appendReserved(100); //Reserved
        builder.appendReserved(32); //Reserved
        builder.appendReserved(16); //Reserved
        builder.appendInalidValue(1);
        builder.appendReserved(3); //Reserved
        builder.appendReserved(12); //Reserved
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
