/*
 * Holds a loop ID as an automatic order, set by setLoopIdAutoAsc or setLoopIdAutoDesc, and a
 * manual PositiveInt. The two are independent. isLoopIdAuto looks only at the automatic order, and
 * because nothing resets that order to null, isLoopIdAuto stays true once either auto setter has
 * been called.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.LoopIDAuto;

public class LoopID {
	private LoopIDAuto _loopIdAuto = null;
	private PositiveInt _loopIdManual = null;
	
	public void setLoopIdAutoAsc() {
		_loopIdAuto = LoopIDAuto.LOOPID_ASC;
	}
	public void setLoopIdAutoDesc() {
		_loopIdAuto = LoopIDAuto.LOOPID_DESC;
	}
	public LoopIDAuto getLoopIdAuto() {
		return _loopIdAuto;
	}
	
	public void setLoopIdManual(PositiveInt loopId) {
		_loopIdManual = loopId;
	}
	public PositiveInt getLoopIdManual() {
		return _loopIdManual;
	}
	
	public boolean isLoopIdAuto() {
		if (_loopIdAuto == null) {
			return false;
		}
		return true;
	}
}
