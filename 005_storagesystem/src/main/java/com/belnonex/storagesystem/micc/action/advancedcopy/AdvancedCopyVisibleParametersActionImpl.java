/*
 * Builds an AdvancedCopyParameters from two other actions obtained through
 * AdvancedCopyActionFactory. The table size action supplies resolution and table size, and the
 * priority action supplies the EC/OPC priority. Both reads run while the system property
 * com.belnonex.storagesystem.copy.view.tablesize is set.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;

/**
 * {@link AdvancedCopyVisibleParametersAction}のデフォルト実装<br>
 * 
 * resolution, table size, EC/OPC priorityを取得する<br>
 *  
 *
 */
public class AdvancedCopyVisibleParametersActionImpl
    extends BaseAction
    implements AdvancedCopyVisibleParametersAction {

    public AdvancedCopyParameters visibleParameters() throws ETLException {
        AdvancedCopyActionFactory factory = new AdvancedCopyActionFactory(getDeviceInfo());
        
        boolean isSetTestProperty = false;
        
        // 未設定の場合のみ一時的にプロパティを設定し、終了時に解除する
        if ( System.getProperty("com.belnonex.storagesystem.copy.view.tablesize") == null) {
            isSetTestProperty = true;
            System.setProperty(
                    "com.belnonex.storagesystem.copy.view.tablesize",
                    "Enable");
        }
        
        try {
            // Table size is read before priority; if the first read throws, the priority read is
            // skipped and no parameters are returned.
            CopyTableSize tableSize = getCopyTableSize(factory);
            EcOpcPriority priority = getPriority(factory);
            
            AdvancedCopyParameters params = new AdvancedCopyParameters();
            params.setResolution(tableSize.getResolution());
            params.setTableSize(tableSize.getTableSize());
            params.setPriority(priority);
            
            return params;
        } finally {
            if ( isSetTestProperty ) {
                System.clearProperty("com.belnonex.storagesystem.copy.view.tablesize");
            }
        }
    }

    private CopyTableSize getCopyTableSize(AdvancedCopyActionFactory factory) throws ETLException {
        return factory.getVisibleTableSizeAction().visibleTableSize();
    }
    
    private EcOpcPriority getPriority(AdvancedCopyActionFactory factory) throws ETLException {
        return factory.getVisiblePriorityAction().visiblePriority();
    }
}
