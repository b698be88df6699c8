/*
 * Decodes the reply to command 16817 into one TPPoolList, adding a TPPoolInfo for each pool record
 * in reply order.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * TPPool一覧の取得に対するレスポンスデータを処理します。
 */
@NIMCommandResponse(code = 16817) 
public class OrcaeReadTPPoolListResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16817;
    }
    
    @Override
    public <T> T getData() {
        TPPoolList tPPoolList = new TPPoolList();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // The 8-byte header holds a 2-byte count, 2 skipped bytes and a 4-byte flag field that is
        // read past.
        int totalNumber = parser.readShort();
        parser.skip(2);
        //Flag(ダミー)
        parser.skip(4);
        for (int i = 0; i < totalNumber ; i++) {
            // Each pool record is 80 bytes: 2 + 2 for number and status, 4 single bytes, two
            // 8-byte LBA counts, a 16-byte name, 6 single bytes, a 2-byte LU count and 32 skipped
            // bytes; 3 pools therefore take 8 + 240 = 248 bytes.
            TPPoolInfo tPPoolInfo = new TPPoolInfo();
            tPPoolInfo.setPoolNumber(parser.readShort());
            tPPoolInfo.setPoolStatus(parser.readShort());
            tPPoolInfo.setPurpose(parser.readByte());
            tPPoolInfo.setRaidLevel(parser.readByte());
            tPPoolInfo.setMemDiskCount(parser.readByte());
            tPPoolInfo.setDiskKind(parser.readByte());
            tPPoolInfo.setMaxPoolLBACount(parser.readUnsignedLong());
            tPPoolInfo.setUsedPoolLBACount(parser.readUnsignedLong());
            tPPoolInfo.setPoolName(parser.readString(16));
            tPPoolInfo.setEncryptFlag(parser.readByte());
            tPPoolInfo.setEcoFlag(parser.readByte());
            tPPoolInfo.setEcoMotor(parser.readByte());
            tPPoolInfo.setPartitionNo(parser.readByte());
            tPPoolInfo.setThresholdY(parser.readByte());
            tPPoolInfo.setThresholdR(parser.readByte());
            tPPoolInfo.setLuCount(parser.readShort());
            parser.skip(32);
            tPPoolList.addPoolInfo(tPPoolInfo);
        }
        // Passes printEnd whether the parser stopped at the end of the data, which checks the
        // count and record layout against the reply length.
        this.printEnd(parser.isEOF());
        
        return (T)tPPoolList;
    }
}
