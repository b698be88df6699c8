/*
 * Maps the error number of a failed host affinity release to a message code, filling the message
 * parameters from the release request held since construction. For an execution error the message
 * is built here with the request's port ID or its comma-joined host numbers. Any other error goes
 * to the inherited createErrorMsgInfo with the code and the error. Numbers outside the three
 * handled ones yield null.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseHostAffinity;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * Host Affinityの解除における運用メッセージへの変換
 *
 */
public class ReleaseHostAffinityStatus extends AbstractCLIStatus {

    /** Host Affinity設定解除 */
    private SReleaseHostAffinity _hostAffinity;

    /**
     * コンストラクタ
     *
     * @param hostAffinityArg Host Affinity設定解除
     */
    public ReleaseHostAffinityStatus(SReleaseHostAffinity hostAffinityArg) {
        // The request is held by reference and read only when a message is built.
        _hostAffinity = hostAffinityArg;
    }

    /**
     * 出力するメッセージのHostNoリストを生成する
     *
     * @return ","区切りで並べた出力するHostNoリストを生成した文字列
     */
    private String getHostParams() {
        StringBuilder hostNoList = new StringBuilder();
        // The separator starts empty so the first number gets no leading comma; hosts 1, 3 and 5
        // give "1,3,5", and an empty list gives an empty string.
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
        // A missing port ID becomes an empty string, so the message parameter is never null.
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
        case 147:
            if (error.isExecError()) {
                return new ErrorMsgInfo(MsgCode.CD_4060, new Object[]{getPortParams()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4060, error);
            }
        case 0x0007:
            if (error.isExecError()) {
                return new ErrorMsgInfo(MsgCode.CD_4059, new Object[]{getPortParams()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4059, error);
            }
        case 0x0110:
            if (error.isExecError()) {
                // Unlike the two port-related numbers, this one reports the host numbers of the
                // request.
                return new ErrorMsgInfo(MsgCode.CD_4066, new Object[]{getHostParams()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4066, error);
            }
        default:
            return null;
        }
    }

}
