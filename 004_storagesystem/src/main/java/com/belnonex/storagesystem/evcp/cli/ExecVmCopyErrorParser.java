/*
 * Reads the error code and message that a CLI copy command reports on its fourth output line into
 * an ExecVmCopyErrorData.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.LineData;

import java.util.List;

public class ExecVmCopyErrorParser {

    public ExecVmCopyErrorData parse(CLIData cliData) {
        ExecVmCopyErrorData result = new ExecVmCopyErrorData();
        List<LineData> lineDataList = cliData.getData();
        // エラー情報は4行目
        int cnt = 3;
        LineData copyProgressData = lineDataList.get(cnt);
        // The code is read before the message because they come from consecutive fields of that
        // line.
        result.setCode(copyProgressData.nextHexInt());
        result.setMessage(copyProgressData.nextString());

        return result;
    }
}
