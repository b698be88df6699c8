/*
 * Turns a raw temperature status code into a display label, where the label for some codes depends
 * on the device model. Codes 0x28, 0x30 and 0x70 to 0x73 are handled by the switch. Every other
 * code goes through the static map, and codes found in neither give "Error" on Orca or Orcae
 * devices and "Unknown" on any other model.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/** 
 * 温度情報を算出するクラス
 *
 */
public class TemperatureStatus {
    /** 'Warning' */
    private static final String WARNING = "Warning";
    /** 'Error' */
    private static final String ERROR = "Error";
    /** 'Unknown' */
    private static final String UNKNOWN = "Unknown";
    /** Map temperauture status mode of the values at the time the key */
    private static Map<Integer, String> mapTempStatus;
    
    static {
        // Holds the codes whose label is the same for every model; only the default branch reads
        // it.
        mapTempStatus = new HashMap<>();
        mapTempStatus.put(Integer.valueOf(0x20), "Normal");
        mapTempStatus.put(Integer.valueOf(0x50), WARNING);
        mapTempStatus.put(Integer.valueOf(0x60), ERROR);
    }
    
    /**
     * 温度ステータスを判定して取得します。
     * @param temperature 温度ステータス。
     * @param deviceInfo デバイス情報
     * @return 判定した温度ステータス
     */
    public static String createTemperatureStatus(final int temperature, final DeviceInfo deviceInfo) {
        // Example: 0x71 on an Orca device returns "Error", but on other models it returns
        // "Unknown".
        switch (temperature) {
        case 0x28:
        case 0x30:
            if (deviceInfo.isOrca() || deviceInfo.isOrcae()) {
                return WARNING;
            } else {
                return UNKNOWN;
            }
            
        case 0x70:
        case 0x71:
        case 0x72:
        case 0x73:
            if (deviceInfo.isOrca() || deviceInfo.isOrcae()) {
                return ERROR;
            } else {
                return UNKNOWN;
            }
            
        default:
            // The map is checked before the model, so 0x50 gives "Warning" on every model, and
            // deviceInfo is not read for mapped codes.
            if (mapTempStatus.containsKey(temperature)) {
                return mapTempStatus.get(temperature);
            } else {
                // Unlisted codes fall through here; for example, 0x99 gives "Error" only for Orca
                // or Orcae.
                if (deviceInfo.isOrca() || deviceInfo.isOrcae()) {
                    return ERROR;
                } else {
                    return UNKNOWN;
                }
            }
        }
    }
}
