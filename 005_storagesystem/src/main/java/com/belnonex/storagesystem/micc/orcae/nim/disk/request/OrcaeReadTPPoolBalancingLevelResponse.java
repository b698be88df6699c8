/*
 * Turns the reply to command 16837 into a list of TPPoolBalancingLevel, reading a count and then
 * that many fixed-size records.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolBalancingLevel;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * TPPoolの重み付けレベル情報の取得に対するレスポンスデータを処理します。
 */
public class OrcaeReadTPPoolBalancingLevelResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 16837;
    }
    
    @Override
    public <T> T getData() {
        List<TPPoolBalancingLevel> resultList = new ArrayList<>();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // The header is a 4-byte count and 4 skipped bytes; each record is 4 bytes (a short pool
        // number, one level byte, one pad byte), so two pools take 8 + 8 = 16 bytes.
        int totalNumber = parser.readInt();
        parser.skip(4);
        for (int i = 0; i < totalNumber ; i++) {
            TPPoolBalancingLevel info = new TPPoolBalancingLevel();
            info.setPoolNo(parser.readShort());
            info.setBalancingLevel(parser.readByte());
            parser.skip(1);
            resultList.add(info);
        }
        this.printEnd(parser.isEOF());
        
        return (T)resultList;
    }
}
