/*
 * Decodes the reply to command 16818 into a TPPoolMap, adding one TPLuInfo per LU record with its
 * OLUN, status, SLUN, encryption fields, CM byte and LBA count.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolMap;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * 指定したTPPoolのLU情報取得コマンドに対するレスポンスデータを処理します。
 */
@NIMCommandResponse(code = 16818)
public class OrcaeReadTPPoolMapResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16818;
    }
    
    @Override
    public <T> T getData() {
        TPPoolMap resultMap = new TPPoolMap();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // The header is a 4-byte count plus 4 skipped bytes.
        int totalNumber = parser.readInt();
        parser.skip(4);
        for (int i = 0; i < totalNumber ; i++) {
            // Each LU record is 32 bytes: three shorts (6), three single bytes (3), 3 + 4 skipped
            // bytes, an 8-byte LBA count and 8 trailing skipped bytes; two LUs give 8 + 64 = 72
            // bytes.
            TPLuInfo tPLuInfo = new TPLuInfo();
            tPLuInfo.setOlun(parser.readShort());
            tPLuInfo.setLuStatus(parser.readShort());
            tPLuInfo.setSlun(parser.readShort());
            tPLuInfo.setEncryptFlag(parser.readByte());
            tPLuInfo.setEncryptStatus(parser.readByte());
            tPLuInfo.setCtrlCM(parser.readByte());
            parser.skip(3);
            
            //Used(ダミー)
            parser.skip(4);
            
            tPLuInfo.setLuLBACount(parser.readUnsignedLong());
            parser.skip(8);
            resultMap.addLuInfo(tPLuInfo);
        }
        this.printEnd(parser.isEOF());
        
        return (T)resultMap;
    }
}
