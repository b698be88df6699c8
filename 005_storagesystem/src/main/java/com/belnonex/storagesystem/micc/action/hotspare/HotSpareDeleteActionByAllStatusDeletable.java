/*
 * Standard deletion with the status check lifted: any disk status is accepted, usage must still
 * include 2, and a PLU whose RLUN shows RAID membership is rejected with CD_4138.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class HotSpareDeleteActionByAllStatusDeletable extends
        HotSpareDeleteActionForStandard {

    int[] getDeletableStatuses() {
        return null;
    }

    void checkBelongsToRAID(PluInfo p) throws ETLException {

        final MethodName method = new MethodName(getClass(), "checkBelongsToRAID");

        if (belongsToRAID(p)) {
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4138,
                    new Object[] { p.getPluNo() });
        }

    }

}
