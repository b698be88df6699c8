/*
 * Accepts any status and usage 2 or 8, so global and dedicated spares both qualify. Either value
 * alone is enough, because checkDiskUsage stops at the first match. Any PLU whose RLUN shows RAID
 * membership is rejected with CD_4138.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class HotSpareDeleteActionForDedicated extends
        HotSpareDeleteAction {

    int[] getDeletableStatuses() {
        return null;
    }

    int[] getDeletableUsages() {
        return new int[] { 2, 8 };
    }

    void checkBelongsToRAID(PluInfo p) throws ETLException {

        final MethodName method = new MethodName(getClass(), "checkBelongsToRAID");

        if (belongsToRAID(p)) {
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4138,
                    new Object[] { p.getPluNo() });
        }

    }

}
