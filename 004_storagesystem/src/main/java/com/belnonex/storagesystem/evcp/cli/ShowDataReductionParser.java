/*
 * Reads the deduplication mode from the first field of the second CLI output line.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.util.List;

/**
 * データ削減のCLIコマンド実行結果を解析するクラス
 */
public class ShowDataReductionParser {

    /**
     * 2行目の先頭項目を重複排除モードとして解析します。
     */
    public int parse(CLIData cliData) {
        // 出力結果格納用リスト
        List<LineData> lineDataList = cliData.getData();

        // 重複排除モード
        int dedupMode = -1;

        // 2行目を解析
        LineData showDataReductionResult = lineDataList.get(1);
        // The value is parsed with NumberParser.parseHexInt. The -1 initial value is always
        // overwritten, so it never reaches the caller.
        dedupMode = NumberParser.parseHexInt(showDataReductionResult.nextString());

        return dedupMode;
    }

}
