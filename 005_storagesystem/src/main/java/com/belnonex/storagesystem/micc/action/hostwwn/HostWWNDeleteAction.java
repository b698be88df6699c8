/*
 * Declares the action that deletes the WWN hosts given by a list of PositiveInt numbers;
 * HostWWNActionFactory creates it through getDeleteAction.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

public interface HostWWNDeleteAction extends Action {
	public void delete(List<PositiveInt> hostNumberList)
			throws ETLException;
}
