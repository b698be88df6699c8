package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyVisibleRecBufferAction;

/**
 * このクラスは、Advanced Copy Visible RECBufferAPI(Disk Command for Normal File) 処理用
 * Action の実装です。
 * 
 * 
 */
public class Orcaj3AdvancedCopyVisibleRecBufferAction extends AbstractAdvancedCopyVisibleRecBufferAction {

}
