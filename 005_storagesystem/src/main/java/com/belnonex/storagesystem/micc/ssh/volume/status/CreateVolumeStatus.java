/*
 * Maps error message numbers from the volume-creation command to ErrorMsgInfo messages. The
 * constructor stores the rg number the command ran with, plus a flag. translateStatusByCommand
 * switches on the error number. For most codes it uses the stored number as the message argument
 * when the error is an execution error, and otherwise builds the message from the TError itself.
 * Codes not listed give null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

public class CreateVolumeStatus extends AbstractCLIStatus {
    /**
     * This value is formatted into messages via toString, so it must be non-null whenever a case
     * that uses it is hit.
     */
    private PositiveInt _rgno;
    /**
     * The flag is only consulted for code 0x0110. When it is false, that code gives null.
     */
    private boolean _isRgno;

    public CreateVolumeStatus(PositiveInt rgNo, boolean isRgno) {
        _rgno = rgNo;
        _isRgno = isRgno;
    }

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        ErrorMsgInfo errorMsgInfo = null;

        switch (tError.getErrorMessageNumber()) {

            case 0x0006:
                if(tError.isExecError()){
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4099,new Object[]{_rgno.toString()});
                }else{
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4099, tError);
                }
                break;
            case 0x0034:
                if (tError.isExecError()) {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4030, _rgno.toString());
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4030, tError.getErrorParameter());
                }
                break;
            case 0x0110:
                if(_isRgno){
                    if(tError.isExecError()){
                        errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4018,new Object[]{_rgno.toString()});
                    }else{
                        errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4018, tError);
                    }
                }
                break;
            case 0x0156:
                if(tError.isExecError()){
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4071,new Object[]{_rgno.toString()});
                }else{
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4071, tError);
                }
                break;
            // Code 0x0100 always uses the stored rg number, whatever isExecError reports.
            case 0x0100:
                errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4069,new Object[]{_rgno.toString()});
                break;
            // Both codes fall through to the same device-function message, keyed by the command
            // name.
            case 0x5100:
            case 0x5200:
                errorMsgInfo = forDeviceFuntionDisable("create_volume");
                break;
        }

        return errorMsgInfo;
    }

}
