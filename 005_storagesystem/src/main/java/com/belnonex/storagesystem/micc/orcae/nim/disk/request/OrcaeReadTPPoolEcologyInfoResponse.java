/*
 * Decodes the reply to command 16665 into a list with one TPPoolEcologyInfo per pool, each holding
 * the pool number, flag, schedule number, motor status and command flag.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolEcologyInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * TPPoolのエコロジーステータス取得コマンドに対するレスポンスデータを処理します。
 */
public class OrcaeReadTPPoolEcologyInfoResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16665;
    }
    
    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        List<TPPoolEcologyInfo> resultList = new ArrayList<>();
        // Unlike the allocation and balancing replies, the count here is a 2-byte short; with the
        // 2 + 4 skipped bytes the header is 8 bytes.
        int totalNumber = parser.readShort();
        parser.skip(2);
        //Flag(ダミー)
        parser.skip(4);
        for (int i = 0; i < totalNumber ; i++) {
            // Each record is 8 bytes: a short pool number, four single bytes, and two skipped
            // bytes.
            TPPoolEcologyInfo tPPoolInfo = new TPPoolEcologyInfo();
            tPPoolInfo.setPoolNo(parser.readShort());
            tPPoolInfo.setFlag(parser.readByte());
            tPPoolInfo.setScheduleNo(parser.readByte());
            tPPoolInfo.setMotorStatus(parser.readByte());
            tPPoolInfo.setCommandFlag(parser.readByte());            
            parser.skip(2);
            resultList.add(tPPoolInfo);
        }
        this.printEnd(parser.isEOF());
        
        return (T)resultList;
    }
}
