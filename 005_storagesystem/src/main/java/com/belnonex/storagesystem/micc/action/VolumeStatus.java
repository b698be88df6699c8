/*
 * Maps an LU's SCSI status code, read from LuInfo, to a display label for messages; balancingTPV
 * in ThinProvisioningInformation uses it to report a volume's state when balancing fails with
 * status 116. One code is resolved by device model before the fixed table is consulted, and
 * unknown codes become "Unknown".
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;

import java.util.HashMap;

/**
 * Lu のステータスを取得するクラス
 *
 */
public class VolumeStatus {
    /** HashMap of Volume Status. */
    private static HashMap<Integer, String> mapStatusScsi =
                                new HashMap<Integer, String>();

    static {
        // Fixed code-to-label table, filled once by the static initializer and only read
        // afterwards by createVolumeStatus.
        mapStatusScsi.put(Integer.valueOf(0x00), "Available");
        mapStatusScsi.put(Integer.valueOf(0x01), "Broken");
        mapStatusScsi.put(Integer.valueOf(0x02), "Data Lost");
        mapStatusScsi.put(Integer.valueOf(0x03), "Exposed");
        mapStatusScsi.put(Integer.valueOf(0x04), "Partially Exposed");
        mapStatusScsi.put(Integer.valueOf(0x05), "Copyback");
        mapStatusScsi.put(Integer.valueOf(0x06), "Not Available");
        mapStatusScsi.put(Integer.valueOf(0x07), "Not Supported");
        mapStatusScsi.put(Integer.valueOf(0x08), "Readying");
        mapStatusScsi.put(Integer.valueOf(0x09), "Rebuild");
        mapStatusScsi.put(Integer.valueOf(0x0a), "Recalculate");
        mapStatusScsi.put(Integer.valueOf(0x0b), "Spare in Use");
        mapStatusScsi.put(Integer.valueOf(0x40), "Portable");
        mapStatusScsi.put(Integer.valueOf(0x47), "Not Ready");
        mapStatusScsi.put(Integer.valueOf(0x48), "Partially-Exposed-Rebuild");
        mapStatusScsi.put(Integer.valueOf(0x49), "Exposed Rebuild");
    }

    /**
     * A private constructor keeps the class from being instantiated, so callers use only the
     * static method.
     */
    private VolumeStatus() { }

    /**
     * LuInfoから LU の状態文字列を生成して取得する <br>
     * @param luInfo 対象LUの情報
     * @param deviceInfo デバイス情報
     * @return 対象ボリュームの状態。
     */
    public static String createVolumeStatus(final LuInfo luInfo,
            final DeviceInfo deviceInfo) {
        String statusDisplay;
        // 0x46 is tested before the table because its label depends on the model: "Redundant Copy"
        // on Orcaj3, otherwise "Copyback", which is the same label as 0x05.
        if (0x46 == luInfo.getluStatusScsi()) {
            if (deviceInfo.isOrcaj3()) {
                statusDisplay = "Redundant Copy";
            } else {
                statusDisplay = "Copyback";
            }
        } else if (mapStatusScsi.containsKey(luInfo.getluStatusScsi())) {
            // The int status is boxed to match the Integer keys; for example, 0x0b yields "Spare
            // in Use".
            statusDisplay = mapStatusScsi.get(luInfo.getluStatusScsi());
        } else {
            // Any code absent from the table, for example 0x10, gives "Unknown"; deviceInfo is
            // read only for 0x46.
            statusDisplay = "Unknown";
        }
        return statusDisplay;
    }
}
