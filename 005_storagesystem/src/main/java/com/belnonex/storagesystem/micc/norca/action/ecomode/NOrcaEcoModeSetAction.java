/*
 * Switches the device's eco mode on or off over SSH. Both public entry points call set, which
 * validates the optional monitor time and disk limit before opening a session. It then reads the
 * current mode, rejects a request that would change nothing, and writes the new mode together with
 * the time and limit. The session is ended in the finally block on every path.
 */
package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetAction;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoModeInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * エコモードの設定を行うコマンドの実装クラスです。
 *
 */
public class NOrcaEcoModeSetAction extends NOrcaBaseAction implements EcoModeSetAction {
    private static final String PARAM_TIME = "time"; // パラメータ名
    private static final String PARAM_LIMIT = "limit"; // 同上
    /**
     * Together with DISK_LIMIT_MAX these are inclusive bounds checked by validateLimit, so 1 and
     * 25 pass while 0 and 26 are rejected.
     */
    private static final int DISK_LIMIT_MIN = 1; // ディスク台数の下限
    private static final int DISK_LIMIT_MAX = 25; // ディスク台数の上限

    /** {@inheritDoc} */
    @Override
    public void setOn(EcoModeInfo param) throws ETLException {
        set(param, EcoMode.ECO_MODE_ON);
    }

    /** {@inheritDoc} */
    @Override
    public void setOff() throws ETLException {
        set(null, EcoMode.ECO_MODE_OFF);
    }

    private void set(EcoModeInfo param, EcoMode ecoMode) throws ETLException {
        // Validation runs before the SSH session is opened, so a bad parameter never reaches the
        // device.
        checkParameters(param);
        // setOff passes null, so an empty EcoModeInfo supplies whatever monitor time and disk
        // limit it holds by default.
        EcoModeInfo info = param; // パラメータ省略に対応
        if (info == null) {
            info = new EcoModeInfo();
        }

        SEcoModeInfo s = new SEcoModeInfo();
        s.setEcoMode(ecoMode);
        s.setMonitorTime(info.getMonitorTime());
        s.setDiskLimit(info.getDiskLimit());

        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();

            RaidInfoAccessor raidInfoAccessor = new RaidInfoAccessorImpl(accessor);
            // The current mode is read first so that checkEcoMode can reject a no-op request
            // before anything is written.
            checkEcoMode(raidInfoAccessor.getEcoMode().getEcoMode(), s);

            raidInfoAccessor.setEcoMode(s);
        } finally {
            accessor.end();
        }
    }

    private void checkEcoMode(EcoMode currentMode, SEcoModeInfo s) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkEcoMode");
        // A monitor time or disk limit makes the request a real change even when the mode already
        // matches, so the duplicate check is skipped.
        if ((s.getDiskLimit() != null) || (s.getMonitorTime() != null)) {
            return;
        }

        // Requesting the mode already in effect fails with CD_4022 for on or CD_4014 for off, each
        // reporting the device's host address.
        if (s.getEcoMode().equals(currentMode)) {
            switch (s.getEcoMode()) {
            case ECO_MODE_ON:
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4022,
                        new Object[] {getDeviceInfo().getAddress().getHostAddress() });
            case ECO_MODE_OFF:
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4014,
                        new Object[] {getDeviceInfo().getAddress().getHostAddress() });
            default:
                break;
            }
        }
    }

    private void checkParameters(EcoModeInfo param) throws ETLException {
        if (param == null) {
            return;
        }
        validateTime(param.getMonitorTime());
        validateLimit(param.getDiskLimit());
    }

    private void validateTime(MonitorTime time) throws ETLException {
        if (time == null) {
            return;
        }
        // Only the six constants TIME_10 to TIME_60 are accepted; any other MonitorTime value is
        // rejected as an invalid time parameter.
        switch (time) {
        case TIME_10: // FALL
        case TIME_20: // FALL
        case TIME_30: // FALL
        case TIME_40: // FALL
        case TIME_50: // FALL
        case TIME_60: // FALL
            return;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_TIME, time);
        }
    }

    private void validateLimit(PositiveInt limit) throws ETLException {
        if (limit == null) {
            return;
        }
        if ((DISK_LIMIT_MIN <= limit.intValue()) && (DISK_LIMIT_MAX >= limit.intValue())) {
            return;
        }
        throw ParameterExceptionCreator.invalidParameterValue(PARAM_LIMIT, limit);
    }
}
