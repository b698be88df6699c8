package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * {@link AdvancedCopyVisibleTableSizeAction}のデフォルト実装
 * 
 * Reads the copy table size (MB) and resolution of a NIM device.
 */
public class AdvancedCopyVisibleTableSizeActionImpl
    extends BaseAction
    implements AdvancedCopyVisibleTableSizeAction {

    /**
     * Runs only while the hidden function is enabled (AdvancedCopyVisibleParametersActionImpl
     * enables it for its own read); otherwise the legacy command shows the table size. The device
     * gives the resolution as the exponent n of RESOLUTION_2^n; one beyond RESOLUTION_64 is left
     * null.
     */
    @Override
    public CopyTableSize visibleTableSize() throws ETLException {
        if (!isEnableHiddenFunction("com.belnonex.storagesystem.copy.view.tablesize")) {
            throw MsgCode2Exception.unsupportedType("AdvancedCopy");
        }
        AdvancedCopyUtilities util = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance();
        util.requiredAdvancedCopyLicense();

        ControlCopyTable table = util.getRegistedTableSize();
        CopyTableSize tableSize = new CopyTableSize();
        tableSize.setTableSize(new Size(table.getEcOPCBitmapSize()));
        Resolution[] resolutions = Resolution.values();
        if (table.getResolution() >= 0 && table.getResolution() < resolutions.length) {
            tableSize.setResolution(resolutions[table.getResolution()]);
        }
        return tableSize;
    }

}
