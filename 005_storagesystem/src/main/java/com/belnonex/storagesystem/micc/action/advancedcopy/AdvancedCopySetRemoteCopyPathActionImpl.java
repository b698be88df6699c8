package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/*
 * 设定RemoteCopyPathAction
 * 
 */
public class AdvancedCopySetRemoteCopyPathActionImpl extends BaseUpdateAction implements AdvancedCopySetRemoteCopyPathAction {

    /**
     * Unsupported on Orca and Orcaj, the models mapped here; Orca reaches the Orcae path setter
     * only through the factory's system property. The path info is never read.
     */
    public void setRemoteCopyPath(RECPathInfo info) throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

}
