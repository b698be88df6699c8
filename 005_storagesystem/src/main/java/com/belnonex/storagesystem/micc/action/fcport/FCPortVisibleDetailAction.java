/*
 * Declares the two detail queries for one FC port: getDetail returns an FCPort, visibleDetailMode1
 * the FCPortMode1 form.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.FCPortMode1;

public interface FCPortVisibleDetailAction extends Action {

	FCPort getDetail(PortID portId) throws ETLException;

	FCPortMode1 visibleDetailMode1(PortID portId) throws ETLException;

}
