/*
 * Checks the on/off parameter, reads the subsystem mode, changes only the lowest bit of mode 15
 * and writes the whole mode back. It then waits on the set-subsystem-mode command and updates the
 * configuration. Parameter checks run before the device is read at all.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * ADVANCED COPYの使用可否を設定するクラス
 * 
 * Switches the subsystem mode's private (copy prohibited) bit that
 * AdvancedCopyVisibleUsableAction reads; the other mode values are written back as read.
 */
public class AdvancedCopySetUsableAction
    extends BaseUpdateAction
    implements IAdvancedCopySetUsableAction {

    /**
     * Parameter name used by both the required check and the on/off check.
     */
    private static final String PARAM_MODE = "mode";

    /** Mode15 プライベート（コピー禁止) */
    private static final int BIT_COPY_DISABLE = 0x01;

    @Override
    public void setUsable(OnOff onOff) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "setUsable");
        ParameterUtilities.getInstance().checkRequiredParam(PARAM_MODE, onOff);
        ParameterUtilities.getInstance().checkSpecifiedParamOnOff(onOff, PARAM_MODE);

        try {
            MachineInfoAccess access = getMachineInfoAccess();
            SubsystemMode mode = access.getSubsystemMode();
            // For example, mode 15 of 0x05 becomes 0x04 when set on; 0x04 becomes 0x05 when set
            // off.
            int mode15 = mode.getSubsysMode15();
            // usable on clears the bit, off sets it
            mode.setSubsysMode15(OnOff.isOn(onOff) ? mode15 & ~BIT_COPY_DISABLE : mode15 | BIT_COPY_DISABLE);

            // Runs after the read and just before the write.
            checkConfigurationChange();
            access.setSubsystemMode(mode);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        // Outside the NIM catch, so its own ETLException passes through unchanged;
        // updateConfiguration runs only after it returns.
        checkProgress(SubsystemMode.CMDCODE_SET_SUBSYSTEM_MODE);
        updateConfiguration();
    }

}
