package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * ADVANCED COPY PRIORITYを設定するクラス
 * 
 * The priority is sent as the EC/OPC rate that AdvancedCopyVisiblePriorityAction reads back.
 */
public class AdvancedCopySetPriorityAction
    extends BaseAction
    implements IAdvancedCopySetPriorityAction {

    private static final String PARAM_PRIORITY = "mode";

    /**
     * The parameter is checked first, then the license, before anything is written.
     */
    @Override
    public void setPriority(EcOpcPriority priority) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "setPriority");
        ParameterUtilities.getInstance().checkRequiredParam(PARAM_PRIORITY, priority);

        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance();
        util.requiredAdvancedCopyLicense();
        try {
            util.getCopyInfoAccess().setEcOpcRate(priority.intValue());
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

}
