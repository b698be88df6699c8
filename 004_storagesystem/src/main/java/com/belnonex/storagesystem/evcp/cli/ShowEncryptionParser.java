/*
 * Reads the encryption license state from the first field of the second CLI output line and
 * returns it.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.util.List;

/**
 * データ暗号化のCLIコマンド実行結果を解析するクラス
 */
public class ShowEncryptionParser {

    /**
     * 2行目の先頭項目をライセンス状態として解析します。
     */
    public int parse(CLIData cliData) {
        // 出力結果格納用リスト
        List<LineData> lineDataList = cliData.getData();

        // ライセンス状態
        int license = -1;

        // データ暗号化方式
        int method = -1;

        // ライセンス状態を解析
        LineData showEncryptionResult = lineDataList.get(1);
        // The value is parsed with NumberParser.parseHexInt. The output needs at least two lines,
        // or get(1) fails before anything is parsed.
        license = NumberParser.parseHexInt(showEncryptionResult.nextString());
        // データ暗号化方式を解析
        if (showEncryptionResult.hasNext()) {
            method = NumberParser.parseHexInt(showEncryptionResult.nextString());
        }

        // The returned value is always the parsed license, never the -1 initial value.
        return license;
    }

}
