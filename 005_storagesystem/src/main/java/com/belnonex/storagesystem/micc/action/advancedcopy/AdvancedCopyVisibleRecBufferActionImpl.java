/*
 * Default REC free-buffer action that supports no model: visibleRECBuffer always throws the
 * unsupported-type error for AdvancedCopy and never returns a list.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * {@link AdvancedCopyVisibleRecBufferAction}のデフォルト実装
 * 
 *
 */
public class AdvancedCopyVisibleRecBufferActionImpl
    extends BaseAction
    implements AdvancedCopyVisibleRecBufferAction {
    
    public AdvancedCopyVisibleRecBufferActionImpl() {
        
    }

    public List<RECBuffer> visibleRECBuffer() throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

}
