/*
 * Default REC-buffer delete action: deleteRECBuffer ignores its number and always throws the
 * unsupportedType exception for "AdvancedCopy", so nothing is deleted on the device.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/*
 * 删除RECBufferAction
 * 
 */
public class AdvancedCopyDeleteRecBufferActionImpl extends BaseUpdateAction implements AdvancedCopyDeleteRecBufferAction {

    public void deleteRECBuffer(PositiveInt number) throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

}
