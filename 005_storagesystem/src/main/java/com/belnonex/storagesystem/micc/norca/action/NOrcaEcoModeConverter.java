/*
 * Converts numeric disk control states and eco mode actions into their enum values.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;

public class NOrcaEcoModeConverter {

    public DiskControlStatus getDiskControlStatus(int value) {
        // 0 maps to CONTROL_STS_OFF and 1 to CONTROL_STS_ON; every other value yields null.
        switch (value) {

        case CONTROL_STATUS_OFF:
            return DiskControlStatus.CONTROL_STS_OFF;
        case CONTROL_STATUS_ON:
            return DiskControlStatus.CONTROL_STS_ON;

        }
        return null;
    }

    public EcoMode getEcoMode(int ecoMode) {
        // 0 maps to ECO_MODE_OFF, 1 to ECO_MODE_ON and 2 to ECO_MODE_ON_POWER; other values yield
        // null, so callers must handle a missing mode.
        switch (ecoMode) {
        case ACTION_DISABLE:
            return EcoMode.ECO_MODE_OFF;

        case ACTION_ENABLE:
            return EcoMode.ECO_MODE_ON;

        case ACTION_ENABLE_POWER:
            return EcoMode.ECO_MODE_ON_POWER;

        }
        return null;
    }

    /** アクション：無効 */
    private static final int ACTION_DISABLE = 0;

    /** アクション：有効 */
    private static final int ACTION_ENABLE = 1;

    /** アクション：有効(電源断込み) */
    private static final int ACTION_ENABLE_POWER = 2;

    /** コントロール状態：OFF */
    private static final int CONTROL_STATUS_OFF = 0;

    /** コントロール状態：Enable */
    private static final int CONTROL_STATUS_ON = 1;

}
