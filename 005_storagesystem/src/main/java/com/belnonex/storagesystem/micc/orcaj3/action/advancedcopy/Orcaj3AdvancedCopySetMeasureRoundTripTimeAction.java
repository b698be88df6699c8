package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopySetMeasureRoundTripTimeAction;

/**
 * このクラスは、Advanced Copy SetMeasureRoundTripTime API
 * (Disk Command for Normal File) 処理用 Action の実装です。
 *
 */
public class Orcaj3AdvancedCopySetMeasureRoundTripTimeAction extends
		AbstractAdvancedCopySetMeasureRoundTripTimeAction {
}
