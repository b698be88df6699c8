/*
 * Turns a CLI response into an EcoModeInfo: after skipping the status, it reads one TSV line whose
 * first three fields, taken in order, become the eco mode, monitoring time and disk limit. Unknown
 * mode or time codes yield null rather than an error.
 */
package com.belnonex.storagesystem.micc.ssh.raid.parser;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIParser;
import com.belnonex.storagesystem.ssh.ResponseData;
import com.belnonex.storagesystem.ssh.ResponseDataReader;
import com.belnonex.storagesystem.ssh.TsvData;

public class ShowEcoModeParser implements CLIParser<EcoModeInfo> {
    @Override
    public EcoModeInfo parse(ResponseData data) {
        ResponseDataReader reader = new ResponseDataReader(data.list());
        // Statusを読み飛ばす
        reader.readStatus();

        // Eco Mode 情報読み込み
        TsvData tsv = reader.readTsvData();
        EcoModeInfo ecoModeInfo = new EcoModeInfo();
        // Fields are read by position, so these three calls must stay in this order to match the
        // columns.
        ecoModeInfo.setEcoMode(toEcoMode(tsv.readHexInt()));
        ecoModeInfo.setMonitorTime(toMonitoringTime(tsv.readHexInt()));
        ecoModeInfo.setDiskLimit(toDiskLimit(tsv.readHexInt()));

        return ecoModeInfo;
    }

    /**
     * 表示されているFW値から有効・無効を戻します。
     *
     * @param value 値
     * @return Eco Mode 値
     */
    public EcoMode toEcoMode(int value) {
        // Only 236 and 1 are recognised; any other code falls through to a null result, which
        // callers of this public method must handle.
        switch (value) {
        case 236:
            return EcoMode.ECO_MODE_ON;
        case 1:
            return EcoMode.ECO_MODE_OFF;
        }
        return null;
    }

    /**
     * 表示されているFW値から監視時間を戻します。
     *
     * @param value 値
     * @return 監視時間
     */
    private MonitorTime toMonitoringTime(int value) {
        // Maps exactly the six values 10 through 60 in steps of ten to the matching MonitorTime;
        // for example 25 returns null.
        switch (value) {
        case 10:
            return MonitorTime.TIME_10;
        case 20:
            return MonitorTime.TIME_20;
        case 30:
            return MonitorTime.TIME_30;
        case 40:
            return MonitorTime.TIME_40;
        case 50:
            return MonitorTime.TIME_50;
        case 60:
            return MonitorTime.TIME_60;
        }
        return null;
    }

    /**
     * 表示されているFW値からDisk数を戻します。
     *
     * @param value 値
     * @return Disk数
     */
    private PositiveInt toDiskLimit(int value) {
        // Passes the raw count through unchanged, wrapped in PositiveInt.
        return new PositiveInt(value);
    }
}
