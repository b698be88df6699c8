/*
 * Reads the device's Eco Mode settings. get checks that the hidden Eco Mode view function is
 * enabled, runs the legacy EcoMode View command against the device address with its SSL setting,
 * and parses the returned lines into one EcoModeInfo. parseCSV drops the first line and reads only
 * the next one. That line's first field is the on/off state, and its second and third fields are
 * the monitoring interval and disk limit.
 */
package com.belnonex.storagesystem.micc.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.LegacyData;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * EcoModeの取得(Visible)を行うクラスです。
 * 
 */
public class EcoModeVisibleActionImpl extends BaseAction implements EcoModeVisibleAction {

    public EcoModeInfo get() throws ETLException {
        
        // 機能の使用可否をチェック
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.ecomode.view")) {
            // When the function is disabled, no command is sent to the device.
            throw MsgCode2Exception.unsupportedType("EcoMode");
        }
        
        // LegacyCodeを実行    
        LegacyCodeExecutor executor = new LegacyCodeExecutor();
        executor.setAddress(getAddress());
        executor.setSSLMode(getDeviceInfo().isSSLMode());
        LegacyData legacyData = executor.execute(LegacyCodeExecutor.FunctionName.EcoMode
                                               , LegacyCodeExecutor.ActionOperator.View
                                               , LegacyCodeExecutor.ActionOption.None);
        
        return parseCSV(legacyData.getLines());
    }
    
    /**
     * CSVデータ部分をパースし、Eco属性プロパティリスト上のEcoModeInfoオブジェクトとして取得する。
     *  
     * @param csvData CSVデータ部分。
     * @return Eco属性プロパティリスト。
     */
    private EcoModeInfo parseCSV(List<String> csvData) {
        
        final int ECO_MODE      = 0;
        final int MONITOR_TIME  = 1;
        final int DISK_LIMIT    = 2;
        
        EcoModeInfo ecoInfo = new EcoModeInfo();
        // After the first line is removed, get(0) reads what was the second line and any later
        // lines are ignored. Fewer than two lines makes remove or get throw
        // IndexOutOfBoundsException.
        csvData.remove(0);
        
        String line = csvData.get(0);
        LegacyCodeUtil legacyCodeUtil = new LegacyCodeUtil();
        List<String> params = legacyCodeUtil.split(line);
        
        ecoInfo.setEcoMode       (toEcoMode         (params.get(ECO_MODE)));
        // A single-field line sets only the Eco Mode state and leaves monitor time and disk limit
        // unset on the new EcoModeInfo.
        if (params.size() > 1) {
            ecoInfo.setMonitorTime   (toMonitorTime     (params.get(MONITOR_TIME)));
            ecoInfo.setDiskLimit     (toDiskLimit       (params.get(DISK_LIMIT)));
        }
          

        return ecoInfo;
    }

    /**
     * EcoModeの状態。
     * 
     * @param val ON/OFF以外の場合はnullとして取り扱う。
     * @return EcoMode
     */
    private EcoMode toEcoMode (String val) {
        // Only the exact strings "ON" and "OFF" are recognized, so "On" or "Unknown" gives null.
        if (val.equals("ON")) {
            return EcoMode.ECO_MODE_ON;
        }
        if (val.equals("OFF")) {
            return EcoMode.ECO_MODE_OFF;
        }
        return null;
    }
    
    
    /**
     * EcoModeの監視間隔。
     * 
     * @param val 該当しない値の場合はnullとして取り扱う。
     * @return MonitorTime 
     */
    private MonitorTime toMonitorTime (String val) {
        // Accepts only the six strings "10" to "60" in steps of ten. For example, "30" gives
        // TIME_30, while "15" or "Unknown" gives null.
        if (val.equals("10")) {
            return MonitorTime.TIME_10;
        }
        if (val.equals("20")) {
            return MonitorTime.TIME_20;
        }
        if (val.equals("30")) {
            return MonitorTime.TIME_30;
        }
        if (val.equals("40")) {
            return MonitorTime.TIME_40;
        }
        if (val.equals("50")) {
            return MonitorTime.TIME_50;
        }
        if (val.equals("60")) {
            return MonitorTime.TIME_60;
        }
        return null;
    }
    
    /**
     * EcoModeディスク上限。
     * 
     * @param val Unknownの場合はnullとして取り扱う。
     * @return PositiveInt
     */
    private PositiveInt toDiskLimit (String val) {
        // "Unknown" becomes null; any other text goes to PositiveInt.valueOf.
        if (val.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(val);
    }
 
}
