/*
 * Maps errors from the delete_thin-pro-pool command to messages, keeping the pool numbers that
 * were requested so they can be quoted when the error has no usable parameter.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class DeleteThinProPoolStatus extends AbstractCLIStatus {

    /**
     * Pool numbers given at construction; they are used only for error 113 on an exec error.
     */
    private List<PositiveInt> _poolNoList;

    /**
     * 
     * @param param numbers of the pools to delete
     */
    public DeleteThinProPoolStatus(List<PositiveInt> param) {
        _poolNoList = param;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        switch (tError.getErrorMessageNumber()) {
            case 113: {
                // On an exec error the message lists every requested pool through
                // concatenateNumbers instead of taking a parameter from tError.
                if (tError.isExecError()) {
                    return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4117,
                            new Object[] {concatenateNumbers(_poolNoList)});
                }
                return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4117, tError);
            }
            // Error 272 maps to CD_4108 built from the error itself.
            case 272:
                return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4108, tError);
            case 20736:
            case 20992:
                return forDeviceFuntionDisable("delete_thin-pro-pool");
            default:
                break;
        }
        // Returns null for any other error number.
        return null;
    }

}
