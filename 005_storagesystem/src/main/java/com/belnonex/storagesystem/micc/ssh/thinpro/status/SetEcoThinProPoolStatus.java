/*
 * Maps errors from the set_eco-thin-pro-pool command to messages, keeping the requested pool
 * numbers for the message on error 272.
 */
package com.belnonex.storagesystem.micc.ssh.thinpro.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SEcoThinProPool;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

public class SetEcoThinProPoolStatus extends AbstractCLIStatus {

    private List<PositiveInt> _ecoTppNoList;

    /**
     * @param param eco settings holding the thin provisioning pool numbers
     */
    public SetEcoThinProPoolStatus(SEcoThinProPool param) {
        // Only the pool number list is kept from the settings object; it is read once here at
        // construction.
        _ecoTppNoList = param.getThinProPoolNoList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorMsgInfo translateStatusByCommand(TError tError) {
        switch (tError.getErrorMessageNumber()) {
            case 272: {
                // On an exec error the message quotes every requested pool joined by
                // concatenateNumbers; otherwise CD_4018 is built from the error.
                if (tError.isExecError()) {
                    return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4018, new Object[] {concatenateNumbers(this._ecoTppNoList)});
                }
                return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4018, tError);
            }
            case 20736:
            case 20992:
                // Both error numbers give the same result, built from this command's name.
                return forDeviceFuntionDisable("set_eco-thin-pro-pool");
            default:
                break;
        }

        return null;
    }

}
