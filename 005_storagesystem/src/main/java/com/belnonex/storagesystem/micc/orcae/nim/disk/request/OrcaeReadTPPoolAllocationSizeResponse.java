/*
 * Decodes the reply to command 16839 into a list of TPPAllocationSize entries, one per counted
 * record, reading the transfer data in sequence with a ByteArrayParser.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPPAllocationSize;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * TPPoolの割り当てサイズ情報取得コマンドに対するレスポンスデータを処理します。
 */
public class OrcaeReadTPPoolAllocationSizeResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 16839;
    }
    
    @Override
    public <T> T getData() {
        List<TPPAllocationSize> resultList = new ArrayList<>();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // A 4-byte count plus 12 skipped bytes make a 16-byte header, and each record is also 16
        // bytes (2 + 2 + 4 + 4 + 4), so 3 entries need 64 bytes.
        int totalNumber = parser.readInt();
        parser.skip(12);
        for (int i = 0; i < totalNumber ; i++) {
            TPPAllocationSize info = new TPPAllocationSize();
            info.setRluNo(parser.readShort());
            parser.skip(2);
            info.setUsedCapacity(parser.readUnsignedIntAsBigInteger());
            info.setTotalCapacity(parser.readUnsignedIntAsBigInteger());
            parser.skip(4);
            resultList.add(info);
        }
        this.printEnd(parser.isEOF());
        
        // The unchecked cast means a caller expecting anything but a List fails with
        // ClassCastException where it assigns the result.
        return (T)resultList;
    }
}
