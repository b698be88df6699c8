package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * Sets the copy table size and resolution (and, for the parameters, the priority) of a NIM device.
 * The table is read first, so a value not given keeps the device's; the device stores the
 * resolution as the exponent n of RESOLUTION_2^n.
 */
public class AdvancedCopySetActionImpl extends BaseAction
        implements AdvancedCopySetParametersAction, AdvancedCopySetTableSizeAction {

    /**
     * Runs only while the hidden function is enabled (as LegacyCodeExecutor.allowExecAPI does);
     * otherwise the table size is set by the legacy command.
     */
    @Override
    public void setTableSize(CopyTableSize tableSize) throws ETLException {
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.copy.set.tablesize")) {
            throw MsgCode2Exception.unsupportedType("AdvancedCopy");
        }
        writeTableSize(tableSize);
    }

    /**
     * The table size part is written first, then the priority through the priority action.
     */
    @Override
    public void setParameters(AdvancedCopyParameters parameters) throws ETLException {
        if (parameters.getTableSize() != null || parameters.getResolution() != null) {
            CopyTableSize tableSize = new CopyTableSize();
            tableSize.setTableSize(parameters.getTableSize());
            tableSize.setResolution(parameters.getResolution());
            writeTableSize(tableSize);
        }
        if (parameters.getPriority() != null) {
            IAdvancedCopySetPriorityAction action = new AdvancedCopyActionFactory(getDeviceInfo()).getSetPriorityAction();
            action.setPriority(parameters.getPriority());
        }
    }

    private void writeTableSize(CopyTableSize tableSize) throws ETLException {
        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance();
        util.requiredAdvancedCopyLicense();

        CopyInfoAccess access = util.getCopyInfoAccess();
        ControlCopyTable table = util.getRegistedTableSize(access);
        if (tableSize.getResolution() != null) {
            table.setResolution(tableSize.getResolution().ordinal());
        }
        int size = table.getEcOPCBitmapSize();
        if (tableSize.getTableSize() != null) {
            size = tableSize.getTableSize().getMBValue().intValue();
        }
        util.setTableSize(access, table, size);
        util.checkProgressOfChangeTableSize(access);
    }
}
