/*
 * Turns CLI output for one storage system into a Storage entity. parse reads the columns of a
 * single data line in a fixed order, and the helper methods map raw hex codes for upgrade status,
 * system status and connecting CM onto display strings. Unrecognized codes become "Unknown" rather
 * than failing.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.Storage;

import java.util.List;

public class StorageParser {
    /**
     * Only the line at index 1 is read, so data must hold at least two lines or lines.get(1)
     * throws IndexOutOfBoundsException; any further lines are ignored.
     */
    public Storage parse(CLIData data) {
        List<LineData> lines = data.getData();
        Storage storage = new Storage();
        LineData storageInfo = lines.get(1);
        // Each next call takes the following column, so the order of these calls fixes which
        // column each setter receives; adding or removing one shifts every later field.
        storage.setName(storageInfo.nextString());
        storage.setModelUpgradeStatus(toModelUpgradeStatus(storageInfo.nextHexInt()));
        storage.setStorageModelName(storageInfo.nextString());
        storage.setSerialNumber(storageInfo.nextString());
        storage.setDeviceIDNo(storageInfo.nextString());
        storage.setStatus(toStorageStatus(storageInfo.nextHexInt()));
        storage.setFactorCode(storageInfo.nextHexInt());
        storage.setCacheMode(storageInfo.nextHexInt());
        storage.setRemoteSupport(storageInfo.nextHexInt());
        storage.setOperationMode(storageInfo.nextHexInt());
        storage.setConnectingCM(toConnectingCM(storageInfo.nextHexInt()));
        storage.setFirmwareVersion(storageInfo.nextString());
        return storage;
    }

    public String toConnectingCM(int cmItemId) {
        // Keeps bits 8 to 15, then masks with 0x17; e.g. 0x1300 gives 0x13, which maps to CM3,
        // while any value with bit 4 clear ends below 0x10 and falls to Unknown.
        cmItemId = ((cmItemId >> 8) & 0x000000FF) & 0x00000017;
        switch (cmItemId) {
            case 0x10:
                return "CM0";
            case 0x11:
                return "CM1";
            case 0x12:
                return "CM2";
            case 0x13:
                return "CM3";
            case 0x14:
                return "CM4";
            case 0x15:
                return "CM5";
            case 0x16:
                return "CM6";
            case 0x17:
                return "CM7";
            default:
                return "Unknown";
        }
    }

    private String toModelUpgradeStatus(int status) {
        switch (status) {
            case 0:
                return "Not Possible";
            case 1:
                return "Not Upgraded";
            case 2:
                return "Upgraded";
            default:
                return "Unknown";
        }
    }

    /**
     * The code is matched without masking, so a value with bits set above the low byte returns
     * Unknown.
     */
    private String toStorageStatus(int status) {
        switch (status) {
            case 0x10:
                return "Empty";
            case 0x20:
                return "Normal";
            case 0x28:
                return "Pinned PINNED";
            case 0x30:
                return "Unused";
            case 0x40:
                return "Diskmnt Rebuild/Copy Back";
            case 0x50:
                return "Warning";
            case 0x58:
                return "Mnt";
            case 0x5c:
                return "CM Expand Recovery";
            case 0x60:
                return "Error";
            case 0x64:
                return "Backend Down";
            case 0x70:
                return "Not Ready";
            case 0x73:
                return "Sub System Down";
            default:
                return "Unknown";
        }
    }

}
