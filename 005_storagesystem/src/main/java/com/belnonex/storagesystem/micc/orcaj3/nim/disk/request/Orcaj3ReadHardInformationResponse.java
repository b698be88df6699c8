/*
 * Parses the 0x401F reply into a HardInformation by reading fixed counts of part records in a
 * fixed order: CM0, CM1, DIMM0, DIMM1, 8 SFP, 2 SCU, 20 expander, 20 PSU, 240 disk and 10 DE
 * records. The disks use the 44-byte parserDiskInfo layout, and every other group uses the 64-byte
 * parserPartsInfo layout. With one shared parser, 64 × 64 + 240 × 44 = 14656 bytes are consumed in
 * total.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.DiskParts;
import com.belnonex.storagesystem.micc.nim.disk.data.HardInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.PartsInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ハード構成情報の応答を構築するクラス
 *
 * @see Orcaj3ReadHardInformationRequest
 */
public class Orcaj3ReadHardInformationResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x401F;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {

        ByteArrayParser data = new ByteArrayParser(getTransferData());
        HardInformation hardInfo = new HardInformation();
        // The order of these calls and loops follows the reply layout, so moving a group would
        // give its bytes to the wrong part.
        hardInfo.setCm0(parserPartsInfo(data));
        hardInfo.setCm1(parserPartsInfo(data));
        hardInfo.setDimm0(parserPartsInfo(data));
        hardInfo.setDimm1(parserPartsInfo(data));

        for (int i =0; i< 8; i++){
            PartsInfo sfpInfo = parserPartsInfo(data);
            hardInfo.addSfp(sfpInfo);
        }

        for (int i =0; i< 2; i++){
            PartsInfo scuInfo = parserPartsInfo(data);
            hardInfo.addScu(scuInfo);
        }

        for (int i =0; i< 20; i++){
            PartsInfo expanderInfo = parserPartsInfo(data);
            hardInfo.addExpander(expanderInfo);
        }

        for (int i =0; i< 20; i++){
            PartsInfo psuInfo = parserPartsInfo(data);
            hardInfo.addPsu(psuInfo);
        }

        // Disk records are 44 bytes, not 64, so they must go through parserDiskInfo.
        for (int i =0; i< 240; i++){
            DiskParts diskInfo = parserDiskInfo(data);
            hardInfo.addDisk(diskInfo);
        }

        for (int i =0; i< 10; i++){
            PartsInfo deInfo = parserPartsInfo(data);
            hardInfo.addDe(deInfo);
        }

        return (T) hardInfo;
    }

    /**
     * 64 bytes: item ID 4, part number 20, serial number 20, revision 8 and other info 12.
     */
    private PartsInfo parserPartsInfo(final ByteArrayParser data){
        PartsInfo partsInfo = new PartsInfo();
        partsInfo.setItemId(data.readInt());
        partsInfo.setPartsNumber(data.readString(20));
        partsInfo.setSerialNumber(data.readString(20));
        partsInfo.setRevision(data.readString(8));
        partsInfo.setOtherInfo(data.readString(12));
        return partsInfo;
    }

    /**
     * 44 bytes: item ID 4, part number 16, serial number 16 and revision 8, with no other-info
     * field.
     */
    private DiskParts parserDiskInfo(final ByteArrayParser data){
        DiskParts diskParts = new DiskParts();
        diskParts.setItemId(data.readInt());
        diskParts.setPartsNumber(data.readString(16));
        diskParts.setSerialNumber(data.readString(16));
        diskParts.setRevision(data.readString(8));
        return diskParts;
    }

}
