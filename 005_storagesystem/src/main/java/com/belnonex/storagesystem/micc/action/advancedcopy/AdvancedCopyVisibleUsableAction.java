package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * ADVANCED COPYの使用可否を返すクラス
 * 
 * Copy is usable unless the subsystem mode's private (copy prohibited) bit is on. The license is
 * not needed for this.
 */
public class AdvancedCopyVisibleUsableAction
    extends BaseAction
    implements IAdvancedCopyVisibleUsableAction {

    @Override
    public OnOff visibleUsable() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "visibleUsable");
        try {
            return OnOff.valueOf(!getMachineInfoAccess().getSubsystemMode().isCopyDisableOn());
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

}
