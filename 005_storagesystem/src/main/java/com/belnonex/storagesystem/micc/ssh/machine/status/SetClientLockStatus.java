/*
 * Gives the set-client-lock command its own error translation hook; translateStatusByCommand reads
 * the error's message number but returns null for every value, 96 included.
 */
package com.belnonex.storagesystem.micc.ssh.machine.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class SetClientLockStatus extends AbstractCLIStatus
{

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error)
    {
        int errorMessageNumber = error.getErrorMessageNumber();
        if (errorMessageNumber == 96)
        {
            return null;
        }
        return null;
    }

}
