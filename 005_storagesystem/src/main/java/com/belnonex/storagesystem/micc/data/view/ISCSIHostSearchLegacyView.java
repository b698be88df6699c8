/*
 * Presents a retrieved iSCSI host as a two-cell row, alias name first and iSCSI name second. It
 * reads the same legacy type as ISCSIHostLegacyView but only these two values. The host comes from
 * the one-argument constructor; with the no-argument one, getColumnDataList throws
 * NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIHostLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ISCSIHostSearchLegacyView implements Viewable {
    private ISCSIHostLegacy _iscsiHostLegacy;

    public ISCSIHostSearchLegacyView() {
    }

    public ISCSIHostSearchLegacyView(final ISCSIHostLegacy iscsiHost) {
        this._iscsiHostLegacy = iscsiHost;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "Retrieved iSCSI Host List"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("Alias Name", "iSCSI Name");
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        // The alias comes before the iSCSI name here, the reverse of ISCSIHostLegacyView, to match
        // this view's headers.
        columnData.add(this._iscsiHostLegacy.getAliasName());
        columnData.add(this._iscsiHostLegacy.getiSCSIName());
        return columnData;
    }
}
