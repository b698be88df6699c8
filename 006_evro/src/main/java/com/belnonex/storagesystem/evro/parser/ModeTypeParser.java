/*
 * Works out a model name string from two CLI outputs: a machine code and a model code from the
 * model output, plus up to 32 hex fields from the subsystem output. The machine code picks one of
 * three lookup tables, for 0x50, 0x40 or 0x30. The model code is then matched in that table, and
 * two of the tables also test fields 14 and 16 of the subsystem array. A code with no match gives
 * "Unknown".
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;

import java.util.List;

public class ModeTypeParser {

    /**
     * 
     * @param data model info
     * @param subsystemData subsystem data
     * @return model info
     */
    public String parse(CLIData data, CLIData subsystemData) {
        // The subsystem row is read first because the table lookups need its fields. The fields go
        // into a fixed 32-slot array, so slots past the last field stay 0, and the tables treat 0
        // as a real value (modeList[14] == 0 has its own branch). More than 32 fields would throw
        // ArrayIndexOutOfBoundsException.
        List<LineData> lines = subsystemData.getData();
        LineData line = lines.get(1);
        int[] modeList = new int[32];
        int i = 0;
        while (line.hasNext()) {
            modeList[i] = line.nextHexInt();
            i++;
        }

        lines = data.getData();
        String modelInfo = "";
        line = lines.get(1);
        // The first field of row 1 is the machine code and the second is the model code. Only
        // 0x50, 0x40 and 0x30 reach a table, so 0x01, 0x11, 0x20 and unlisted codes all end as
        // "Unknown" without the second field being read.
        String machineInfo = getMachineInfo(line.nextHexInt());
        if ("Marlin".equals(machineInfo)) {
            modelInfo = getStorageModeTypeForMarlin(line.nextHexInt());
        } else if ("Penguin".equals(machineInfo)) {
            modelInfo = getStorageModeTypeForPenguin(line.nextHexInt(), modeList);
        } else if ("Dolphin".equals(machineInfo)) {
            modelInfo = getStorageModeTypeForNotPenguin(line.nextHexInt(), modeList);
        } else {
            modelInfo = "Unknown";
        }

        return modelInfo;
    }

    /**
     * Maps machine codes to the family labels that parse compares against; codes without a case
     * give "Unknown".
     */
    private String getMachineInfo(int machineInfo) {
        switch (machineInfo) {
            case 0x01:
                return "ORCAe";
            case 0x11:
                return "ORCA-J3";
            case 0x20:
                return "N-ORCA";
            case 0x30:
                return "Dolphin";
            case 0x40:
                return "Penguin";
            case 0x50:
                return "Marlin";
            default:
                return "Unknown";
        }
    }

    /**
     * Used for machine code 0x50; it matches the model code alone and needs no subsystem fields.
     */
    public String getStorageModeTypeForMarlin(int modeType) {
        switch (modeType) {
            case 0xa1:
                return "ETERNUS DX8900S6";
            case 0xa2:
                return "ETERNUS DX900S6";
            case 0x92:
                return "ETERNUS DX600S6";
            case 0xb1:
                return "ETERNUS DX600LS6";
            default:
                return "Unknown";
        }
    }

    /**
     * Used for machine code 0x30. Most cases choose by modeList[14] being 0, 5 or 6. For 0x91 and
     * 0xb1 the code first checks whether bit 0x8 of modeList[16] is set. Example: 0x91 with
     * modeList[16] = 0x0C (0x0C & 0x8 = 0x8) and modeList[14] = 6 takes the flag branch and
     * returns its second name. With modeList[16] = 0x04 and the same modeList[14] it returns the
     * second name of the other branch.
     */
    public String getStorageModeTypeForNotPenguin(int modeType, int[] modeList) {

        switch (modeType) {

            case 0xc1:
                return "ETERNUS DX8700S3";
            case 0xc2:
                return "ETERNUS DX8900S3";
            case 0xa1:
                if (0 == modeList[14]) {
                    return "ETERNUS DX500S3";
                } else if (modeList[14] == 6) {
                    return "ETERNUS DX500S4";
                } else {
                    return "Unknown";
                }
            case 0x91:
                if ((modeList[16] & 0x8) == 0x8) {
                    if (modeList[14] == 5) {
                        return "ETERNUS AF250";
                    } else if (modeList[14] == 6) {
                        return "ETERNUS AF250S2";
                    } else if (modeList[14] == 0) {
                        return "ETERNUS DX200F";
                    } else {
                        return "Unknown";
                    }
                } else {
                    if (0 == modeList[14]) {
                        return "ETERNUS DX200S3";
                    } else if (modeList[14] == 6) {
                        return "ETERNUS DX200S4";
                    } else {
                        return "Unknown";
                    }
                }
            case 0x92:
                if (0 == modeList[14]) {
                    return "ETERNUS DX100S3";
                } else if (modeList[14] == 6) {
                    return "ETERNUS DX100S4";
                } else {
                    return "Unknown";
                }
            case 0xb1:
                if ((modeList[16] & 0x8) == 0x8) {
                    if (modeList[14] == 5) {
                        return "ETERNUS AF650";
                    } else if (modeList[14] == 6) {
                        return "ETERNUS AF650S2";
                    } else {
                        return "Unknown";
                    }
                } else {
                    if (0 == modeList[14]) {
                        return "ETERNUS DX600S3";
                    } else if (modeList[14] == 6) {
                        return "ETERNUS DX600S4";
                    } else {
                        return "Unknown";
                    }
                }
            case 0xd0:
                if (0 == modeList[14]) {
                    return "ETERNUS DX60S3";
                } else if (modeList[14] == 6) {
                    return "ETERNUS DX60S4";
                } else {
                    return "Unknown";
                }
            default:
                return "Unknown";
        }
    }

    /**
     * Used for machine code 0x40. It ignores modeList[14] and tests only bit 0x8 of modeList[16],
     * for 0xc1, 0x92 and 0xc2. The same model codes map to different names here than in the other
     * two tables, so the machine code has to be checked before this lookup.
     */
    public String getStorageModeTypeForPenguin(int modeType, int[] modeList) {
        switch (modeType) {
            case 0xc1:
                if ((modeList[16] & 0x8) == 0x8) {
                    return "ETERNUS AF250S3";
                } else {
                    return "ETERNUS DX200S5";
                }
            case 0xb1:
                return "ETERNUS DX500S5";
            case 0x92:
                if ((modeList[16] & 0x8) == 0x8) {
                    return "ETERNUS AF650S3";
                } else {
                    return "ETERNUS DX600S5";
                }
            case 0xa1:
                return "ETERNUS DX8900S4";
            case 0xa2:
                return "ETERNUS DX900S5";
            case 0xd0:
                return "ETERNUS DX60S5";
            case 0xc2:
                if ((modeList[16] & 0x8) == 0x8) {
                    return "ETERNUS AF150S3";
                } else {
                    return "ETERNUS DX100S5";
                }
            default:
                return "Unknown";
        }
    }
}
