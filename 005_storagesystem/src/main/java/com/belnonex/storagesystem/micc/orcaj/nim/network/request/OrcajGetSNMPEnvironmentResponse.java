/*
 * Decodes the SNMP environment reply. It reads four identifier bytes, then a fixed-size block that
 * parseSNMP turns into the list. For format 1 it then reads the trap type, the LAN port and two
 * padding bytes.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseGetSNMPEnvironmentResponse;
import com.belnonex.storagesystem.nim.ByteArrayParser;

/**
 * SNMP環境情報を取得。
 */
@NIMCommandResponse(code = 0x4072)
public class OrcajGetSNMPEnvironmentResponse extends BaseGetSNMPEnvironmentResponse {

    private int _format;

    public OrcajGetSNMPEnvironmentResponse(int format) {
        _format = format;
    }

    @Override
    public int getCommandCode() {
        return 0x4072;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        SNMPEnvironment data = new SNMPEnvironment();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // データ設定=>呼び出し元識別子
        data.setIdentifier0(parser.readByte());
        data.setIdentifier1(parser.readByte());
        data.setIdentifier2(parser.readByte());
        data.setIdentifier3(parser.readByte());

        // データ設定=>SNMP環境情報
        boolean isFormatNonZero = (_format == 1);
        data.setList(parseSNMP(parser.readBytes(getBufferSize(isFormatNonZero))));

        // データ設定=>指定形式
        if (isFormatNonZero) {
            data.setTrapType(parser.readByte());
            data.setLanPort(parser.readByte());
            parser.skip(2);
        }

        // データが存在しないエリアを参照していないか確認
        printEnd(parser.isEOF());

        return (T) data;
    }

    private int getBufferSize(boolean isFormatNonZero) {
        // Both layouts fill 65536 bytes: 4 + 65532, or 4 + 65528 + 4 with the format-1 tail.
        return isFormatNonZero ? 65528 : 65532;
    }
}
