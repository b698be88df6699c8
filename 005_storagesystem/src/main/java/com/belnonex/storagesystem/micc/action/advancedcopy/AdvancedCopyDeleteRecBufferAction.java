/*
 * Declares the contract for deleting an advanced-copy REC buffer identified by a PositiveInt
 * number.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/*
 * 删除RECBufferAction
 * 
 */
public interface AdvancedCopyDeleteRecBufferAction extends Action {
    void deleteRECBuffer(PositiveInt number ) throws ETLException;
}
