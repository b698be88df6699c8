/*
 * Translates CLI errors from setting a host iSCSI name into message codes. The failing option
 * chooses the code, and the error parameter becomes the message argument. Message number 272 is
 * handled only for non-execution errors and 288 only for execution errors; every path that does
 * not return inside the switch reaches the final null.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * ホスト iSCSI 名設定用のステータス
 */
public class SetHostIscsiNameStatus extends AbstractCLIStatus
{
	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
            case 272:
                // For a non-execution 272 error, -host-response-number gives CD_4052 and
                // -host-number gives CD_4053; any other option falls through to null.
                if (! terror.isExecError())
                {
                    if ("-host-response-number".equals(terror.getErrorOption())) {
                        return new ErrorMsgInfo(MsgCode.CD_4052, new Object[] {terror.getErrorParameter()} );
                    } else if ("-host-number".equals(terror.getErrorOption())) {
                        return new ErrorMsgInfo(MsgCode.CD_4053, new Object[] {terror.getErrorParameter()} );
                    }
                }
                break;

            case 288:
                if (terror.isExecError())
                {
                    if ("-name".equals(terror.getErrorOption())) {
                        // The first argument labels the failing field as name or alias; both
                        // options share CD_4134.
                        return new ErrorMsgInfo(MsgCode.CD_4134, new Object[] {"name", terror.getErrorParameter()});
                    }
                    if ("-alias-name".equals(terror.getErrorOption())) {
                        return new ErrorMsgInfo(MsgCode.CD_4134, new Object[] {"alias", terror.getErrorParameter()});
                    }
                }
                break;
                    
			default:
				break;
		}
		
		return null;
	}
}
