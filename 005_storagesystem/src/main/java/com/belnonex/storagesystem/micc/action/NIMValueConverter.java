/*
 * Converts setting values in both directions between the raw integers used on the NIM side and the
 * ETL types OnOff, ResetScope and SASTransferRate. Reading from NIM is lenient: an unknown integer
 * gives null. Writing to NIM is strict: a value that cannot be mapped throws
 * IllegalArgumentException. The class has no state, so one instance can serve any number of calls.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;

/**
 *
 * NIMとETL用の値変換に使用するクラスです。
 * <p>ETLで使用できない値がNIM側から返却された場合はnullを返却します。</p>
 */
public class NIMValueConverter {

    private static final int AFFINITY_MODE_OFF = 0;
    /**
     * Affinity mode uses 0 and 128, while chip reset uses 0 and 1, so the two OnOff conversions
     * are not interchangeable.
     */
    private static final int AFFINITY_MODE_ON = 128;
    private static final int RESET_SCOPE_ITL = 1;
    private static final int RESET_SCOPE_TL = 2;
    private static final int CHIP_RESET_OFF = 0;
    private static final int CHIP_RESET_ON = 1;
    /**
     * Only one transfer rate is known, so every other raw rate reads back as null.
     */
    private static final int SAS_TRANSFER_RATE_3GB = 0;

    /**
     *
     * アフィニティ・モードをNIMからETL関連値に変換します。
     * @param valNIM NIM関連値
     * @return アフィニティ・モード
     */
    public OnOff toETLForAffinityMode(int valNIM) {
        // Both known values share one branch, and valueOf receives the test against 128. So 128
        // gives ON, 0 gives OFF, and a value such as 64 gives null.
        switch (valNIM) {
        case AFFINITY_MODE_OFF:
        case AFFINITY_MODE_ON:
            return OnOff.valueOf(valNIM == AFFINITY_MODE_ON);
        default:
            return null;
        }
    }

    /**
     *
     * アフィニティ・モードをETLからNIM関連値に変換します。
     * @param afnMode アフィニティ・モード
     * @return NIM関連値
     */
    public int toNIMForAffinityMode(OnOff afnMode) {
        // Any value that is neither on nor off is rejected instead of being mapped to a default.
        if (OnOff.isOn(afnMode)) {
            return AFFINITY_MODE_ON;
        } else if (OnOff.isOff(afnMode)) {
            return AFFINITY_MODE_OFF;
        }
        throw new IllegalArgumentException();
    }

    /**
     *
     * リセット・スコープをNIMからETL関連値に変換します。
     * @param valNIM NIM関連値
     * @return リセット・スコープ
     */
    public ResetScope toETLForResetScope(int valNIM) {
        // 1 gives ITL, 2 gives TL, and any other value, such as 0, gives null.
        if (valNIM == RESET_SCOPE_ITL) {
            return ResetScope.ITL;
        } else if (valNIM == RESET_SCOPE_TL) {
            return ResetScope.TL;
        } else {
            return null;
        }
    }

    /**
     * リセット・スコープをETLからNIM関連値に変換します。
     * @param rsScope リセット・スコープ
     * @return NIM関連値
     */
    public int toNIMForResetScope(ResetScope rsScope) {
        // Compared with equals on the constant, so anything other than ITL or TL, including null,
        // reaches the exception.
        if (ResetScope.ITL.equals(rsScope)) {
            return RESET_SCOPE_ITL;
        } else if (ResetScope.TL.equals(rsScope)) {
            return RESET_SCOPE_TL;
        }
        throw new IllegalArgumentException();
    }

    /**
     *
     * チップ・リセットをNIMからETL関連値に変換します。
     * @param valNIM NIM関連値
     * @return チップ・リセット
     */
    public OnOff toETLForChipReset(int valNIM) {
        // Same pattern as the affinity mode conversion, but with 0 and 1: 1 gives ON, 0 gives OFF,
        // and 2 gives null.
        switch (valNIM) {
        case CHIP_RESET_OFF:
        case CHIP_RESET_ON:
            return OnOff.valueOf(valNIM == CHIP_RESET_ON);
        default:
            return null;
        }
    }

    /**
     *
     * チップ・リセットをETLからNIM関連値に変換します。
     * @param chipRst チップ・リセット
     * @return NIM関連値
     */
    public int toNIMForChipReset(OnOff chipRst) {
        if (OnOff.isOn(chipRst)) {
            return CHIP_RESET_ON;
        } else if (OnOff.isOff(chipRst)) {
            return CHIP_RESET_OFF;
        }
        throw new IllegalArgumentException();
    }

    /**
     *
     * SAS転送速度をNIMからETL関連値に変換します。
     * @param valNIM NIM関連値
     * @return SAS転送速度
     */
    public SASTransferRate toETLForSASTransferRate(int valNIM) {
        // Only raw 0 maps to TR_3G; any other value gives null.
        if (valNIM == SAS_TRANSFER_RATE_3GB) {
            return SASTransferRate.TR_3G;
        } else {
            return null;
        }
    }
    /**
     * SAS転送速度をETLからNIM関連値に変換します。
     * @param sasTrParam SAS転送速度
     * @return NIM関連値
     */
    public int toNIMForSASTransferRate(SASTransferRate sasTrParam) {
        // Only TR_3G is accepted; any other rate throws.
        if (SASTransferRate.TR_3G.equals(sasTrParam)) {
            return SAS_TRANSFER_RATE_3GB;
        }
        throw new IllegalArgumentException();
    }
}
