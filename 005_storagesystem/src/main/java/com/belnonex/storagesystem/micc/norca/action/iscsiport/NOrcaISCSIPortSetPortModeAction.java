/*
 * Switches a host port between CA, RA and CA/RA modes. One SSH session is started first, then the
 * support flag is read. The mode and port are checked, firmware support for the mode is confirmed,
 * and the port must report iSCSI parameters before an SHostPortMode is sent. The input checks run
 * after start(), so even rejected input opens and then ends a session in the finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.ISCSIPortSetPortModeAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * @see ISCSIPortSetPortModeAction
 */
public class NOrcaISCSIPortSetPortModeAction extends NOrcaBaseAction implements ISCSIPortSetPortModeAction {
    /**
     * Parameter names reported in the required-value and invalid-value errors built below.
     */
    private static final String PARAM_PORT = "port";
    private static final String PARAM_MODE = "mode";

    @Override
    public void setPortMode(final PortID port, final PortRAMode mode) throws ETLException {
        final MiccSshAccessor sshAccessor = this.getMiccSshAccessor();
        try {
            //start ssh connection
            sshAccessor.start();

            final NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(sshAccessor);
            // Read before validation because checkParametersForFirmVersion needs the flag.
            final SupportFlag flag = norcaAccessor.getSupportFlag();

            //check request parameter
            this.checkParameters(port, mode);
            this.checkParametersForFirmVersion(flag, mode);

            // The port accessor is built directly on the SSH accessor here, not obtained from
            // norcaAccessor as in the set actions.
            final PortInfoAccessor portAccessor = new PortInfoAccessorImpl(sshAccessor);
            // Only the presence of iSCSI parameters is checked; the port's current mode may be
            // anything, unlike in the set actions.
            if (portAccessor.getIscsiParameters(port) == null) {
                throw MsgCode2Exception.unsupportedPortType(port);
            }

            final SHostPortMode shostPortMode = new SHostPortMode(port, mode);
            portAccessor.setHostPortMode(shostPortMode);
        } finally {
            sshAccessor.end();
        }
    }

    /**
     * 入力されたパラメータのバリデーションを行う。
     *
     * @param port 入力されたポート
     * @param mode 入力されたモードタイプ
     * @throws ETLException バリデーションチェックエラーが発生した場合
     */
    private void checkParameters(final PortID port, final PortRAMode mode) throws ETLException {
        final ParameterUtilities paramUtil = ParameterUtilities.getInstance();

        // check input parameters
        paramUtil.checkRequiredParam(PARAM_PORT, port);
        // Both required checks run before isInvalidCA and matches are called on these values.
        paramUtil.checkRequiredParam(PARAM_MODE, mode);

        if (port.isInvalidCA()) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT, port);
        }

        // Only PORTRAMODE_CA, PORTRAMODE_RA and PORTRAMODE_CARA are accepted.
        if (!mode.matches(new PortRAMode[]{PortRAMode.PORTRAMODE_CA, PortRAMode.PORTRAMODE_RA, PortRAMode.PORTRAMODE_CARA})) {
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_MODE, mode);
        }
    }

    /**
     * パラメータが当該ファームバージョンでサポートされているかを確認する。
     *
     * @param flag サポートフラグ
     * @param mode 設定するモード
     * @throws ETLException ファームバージョンでサポートされていないパラメータが指定された場合
     */
    private void checkParametersForFirmVersion(final SupportFlag flag, final PortRAMode mode) throws ETLException {
        // CA and RA are accepted on any firmware; only CA/RA needs isCARAPortSupported.
        if (mode.equals(PortRAMode.PORTRAMODE_CARA)) {
            if (!flag.isCARAPortSupported()) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_MODE);
            }
        }
    }
}
