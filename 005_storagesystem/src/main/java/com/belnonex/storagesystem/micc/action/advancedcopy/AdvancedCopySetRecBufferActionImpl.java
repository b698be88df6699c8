package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/*
 * 设定RECBufferAction
 * 
 */
public class AdvancedCopySetRecBufferActionImpl extends BaseUpdateAction implements AdvancedCopySetRecBufferAction {

    /**
     * Unsupported on Orca and Orcaj, the only models mapped here, as are the delete and view of
     * REC buffers. The buffer is never read.
     */
    public void setRECBuffer(RECBuffer recBuffer) throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

}
