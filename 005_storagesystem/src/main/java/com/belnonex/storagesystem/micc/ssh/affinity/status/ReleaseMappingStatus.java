/*
 * Maps a failed LUN mapping release to a message. Only error number 147 is handled: it gives
 * CD_4130, with the request's port ID for an execution error or the inherited builder's message
 * otherwise. Every other number gives null.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SReleaseLunMapping;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * LUN Mappingの解除における運用メッセージへの変換
 *
 */
public class ReleaseMappingStatus extends AbstractCLIStatus {

    /** LunMapping解除 */
    private SReleaseLunMapping _lunMapping;

    /**
     * コンストラクタ
     *
     * @param lunMapping LUN Mapping解除
     */
    public ReleaseMappingStatus(SReleaseLunMapping lunMapping) {
        _lunMapping = lunMapping;
    }

    /**
     * 出力するメッセージのPortIDを生成する
     *
     * @return 出力するメッセージのPortIDを生成した文字列
     */
    private String getPortID() {
        // A null port ID yields an empty parameter instead of a null one.
        if (_lunMapping.getPortID() == null) {
            return "";
        }
        return _lunMapping.getPortID().toString();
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
            // An execution error carries the request's port ID as its single parameter; any other
            // error is passed whole to createErrorMsgInfo.
            if (error.isExecError()) {
                return new ErrorMsgInfo(MsgCode.CD_4130, new Object[]{getPortID()});
            } else {
                return createErrorMsgInfo(MsgCode.CD_4130, error);
            }
        default:
            return null;
        }
    }

}
