/*
 * Translates error numbers from the snap-data-pool-volume deletion command into ErrorMsgInfo. For
 * 0x0110 and 0x71, an execution error takes its message argument from the volume numbers given at
 * construction, joined by concatenateNumbers; other errors build it from the TError. 0x5100 and
 * 0x5200 give the device-function message, and any other number gives null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class DeleteSnapDataPoolVolumeStatus extends AbstractCLIStatus {

    /**
     * These are the volume numbers the command was issued for. They are only read when an
     * execution error needs them as a message argument.
     */
    private List<PositiveInt> _volumeNoList;

    public DeleteSnapDataPoolVolumeStatus(List<PositiveInt> list) {
        _volumeNoList = list;
    }

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        ErrorMsgInfo errorMsgInfo = null;
        switch (tError.getErrorMessageNumber()) {
            case 0x0110:
                if (tError.isExecError()) {
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4042,new Object[]{concatenateNumbers(_volumeNoList)});
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4042, tError);
                }
                break;
            case 0x71:
                if (tError.isExecError()) {
                    errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4048,new Object[]{concatenateNumbers(_volumeNoList)});
                } else {
                    errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4048, tError);
                }
                break;
            case 0x5100:
            case 0x5200:
                errorMsgInfo = forDeviceFuntionDisable("delete_snap-data-pool-volume");
                break;
        }
        return errorMsgInfo;
    }

}
