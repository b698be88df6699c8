/*
 * Declares the action that adds a list of WWN hosts and returns a list of PositiveInt numbers;
 * HostWWNActionFactory creates it through getAddAction.
 */
package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;

import java.util.List;

public interface HostWWNAddAction extends Action {

	public List<PositiveInt> add(List<WWNHost> hostWwnList)
			throws ETLException;
}
