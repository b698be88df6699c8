/*
 * Maps the error number of a failed host affinity setting to a message code, with parameters drawn
 * from the request and, in one case, from the device. Besides the split between execution errors
 * and other errors, some numbers also check the error's option name. For number 272 with an option
 * other than the two affinity-group ones, the option text is replaced by a port-type label from
 * SetHostAffinityStatusSupplement before CD_4062 is built. Unhandled numbers and unmatched options
 * return null.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.status;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SHostAffinity;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 *　Host Affinityの設定における運用メッセージへの変換
 *
 */
public class SetHostAffinityStatus extends AbstractCLIStatus {

    /** Host Affinity設定 */
    private SHostAffinity _hostAffinity;

    /** Device Info */
    private DeviceInfo _deviceInfo;

    /**
     * コンストラクタ
     *
     * @param hostAffinityArg Host Affinity設定
     * @param deviceInfoArg Device Info
     */
    public SetHostAffinityStatus(SHostAffinity hostAffinityArg, DeviceInfo deviceInfoArg) {
        _hostAffinity = hostAffinityArg;
        // The device info is only handed to the supplement lookup in case 272.
        _deviceInfo = deviceInfoArg;
    }

    /**
     * 出力するメッセージのAffinity Group NoListを生成する
     *
     * @return ","区切りで並べた出力するAffinity Group NoListを生成した文字列
     */
    private String getAgParams() {
        StringBuilder agNoList = new StringBuilder();
        // Joins the numbers the same way as the host list; groups 2 and 4 give "2,4".
        String separator = "";

        for (PositiveInt agNo : _hostAffinity.getAffinityGroupNoList()) {
            agNoList.append(separator);
            agNoList.append(agNo.toString());

            separator = ",";
        }

        return agNoList.toString();
    }

    /**
     * 出力するメッセージのHostNoListを生成する
     *
     * @return ","区切りで並べた出力するHostNoListを生成した文字列
     */
    private String getHostParams() {
        StringBuilder hostNoList = new StringBuilder();
        String separator = "";

        for (PositiveInt hostNo : _hostAffinity.getHostNoList()) {
            hostNoList.append(separator);
            hostNoList.append(hostNo.toString());

            separator = ",";
        }

        return hostNoList.toString();
    }

    /**
     * 出力するメッセージのPortIDを生成する
     *
     * @return 出力するメッセージのPortIDを生成した文字列
     */
    private String getPortParams() {
        if (_hostAffinity.getPortID() == null) {
            return "";
        }

        return _hostAffinity.getPortID().toString();
    }

    /**
     * エラーを運用メッセージに変換する
     *
     * @param error エラー
     * @return 変換された運用メッセージ
     */
    public ErrorMsgInfo translateStatusByCommand(TError error) {
        switch (error.getErrorMessageNumber()) {
        case 0x0007:
            if (error.isExecError()) {
                // Execution errors of this number use the inherited builder that takes only the
                // error, so no message code is chosen here.
                return createErrorMsgInfo(error);
            } else {
                // A null option or any option other than -port falls through to the break, so the
                // method returns null.
                if ("-port".equals(error.getErrorOption())) {
                    return createErrorMsgInfo(MsgCode.CD_4059, error);
                }
            }
            break;
        case 147:
            if (error.isExecError()) {
                return new ErrorMsgInfo(MsgCode.CD_4060, new Object[]{getPortParams()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4060, error);
            }
        case 272:
            if (error.isExecError()) {
                return new ErrorMsgInfo(MsgCode.CD_4046, new Object[]{getAgParams()});
            } else if (error.getErrorOption().equals("-ag-number")) {
                return createErrorMsgInfo(MsgCode.CD_4046, error);
            } else if (error.getErrorOption().equals("-ag-name")) {
                return createErrorMsgInfo(MsgCode.CD_4046, error);
            }
            // Any other option is overwritten with a label for the request's port type, so the
            // CD_4062 message built from the error carries that label. The error object is changed
            // in place. The lookup opens its own SSH session, and if it fails or finds no matching
            // port, the option is set to null.
            SetHostAffinityStatusSupplement suppliment = new SetHostAffinityStatusSupplement();
            suppliment.setDeviceInfo(_deviceInfo);
            String supliment = suppliment.getSupplement(_hostAffinity.getPortID());
            error.setErrorOption(supliment);
            return createErrorMsgInfo(MsgCode.CD_4062, error);
        case 288:
            if (error.isExecError()) {
                // The execution-error message lists the request's host numbers joined by commas.
                return new ErrorMsgInfo(MsgCode.CD_4061, new Object[]{getHostParams()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4061, error);
            }
        case 128:
            if (error.isExecError()) {
                return new ErrorMsgInfo(MsgCode.CD_4065, new Object[]{getPortParams()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4065, error);
            }
        default:
            return null;
        }

        // This return is reached only through the break in case 0x0007, for a non-execution error
        // whose option is not -port.
        return null;
    }

}
