/*
 * Translates error numbers from the volume format command into ErrorMsgInfo. Each of the five
 * handled codes picks one message code. An execution error takes the volume numbers given at
 * construction, joined by concatenateNumbers, as its argument, while any other error takes its
 * argument from the TError. Any unlisted number leaves the result null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class FormatVolumeStatus extends AbstractCLIStatus {

    /**
     * These are the volume numbers the format was issued for. They are read only on execution
     * errors.
     */
    private List<PositiveInt> _volumeNoList;

    public FormatVolumeStatus(List<PositiveInt> list) {
        _volumeNoList = list;
    }

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        ErrorMsgInfo errorMsgInfo = null;
        // For example, an execution error with number 0x0154 yields CD_4074 whose single argument
        // is the joined volume list.
        switch (tError.getErrorMessageNumber()) {
            // 0x0034 passes a plain String argument in both branches: the joined list for an
            // execution error, and the error parameter otherwise.
            case 0x0034:
                if (tError.isExecError()) {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4043, concatenateNumbers(_volumeNoList));
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4043, tError.getErrorParameter());
                }
                break;
            case 0x0110:
                if (tError.isExecError()) {
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4042,new Object[]{concatenateNumbers(_volumeNoList)});
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4042, tError);
                }
                break;
            case 0x0154:
                if (tError.isExecError()) {
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4074,new Object[]{concatenateNumbers(_volumeNoList)});
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4074, tError);
                }
                break;
            case 0x0155:
                if (tError.isExecError()) {
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4089, new Object[]{concatenateNumbers(_volumeNoList)});
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4089, tError);
                }
                break;
            // Here 0x0156 maps to CD_4095, whereas the creation status maps the same number to
            // CD_4071.
            case 0x0156:
                if(tError.isExecError()){
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4095,new Object[]{concatenateNumbers(_volumeNoList)});
                }else{
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4095, tError);
                }
                break;
        }
        return errorMsgInfo;
    }
}
