/*
 * Shows an encryption setting as a single row of two cells, mode and type, matching the two fixed
 * headers by position. getTitle and getColumnNameList need no state. getColumnDataList reads the
 * legacy object passed to the one-argument constructor and throws NullPointerException if the
 * no-argument constructor was used.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EncryptionDetailLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EncryptionDetailView implements Viewable {
    private EncryptionDetailLegacy _encryptionDetail;
    
    public EncryptionDetailView() {
    }
    
    public EncryptionDetailView(final EncryptionDetailLegacy encryptionDetail) {
        _encryptionDetail = encryptionDetail;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "Encryption Mode"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("Mode", "Type");
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        // A new ArrayList is built on each call, so a caller may change the returned row without
        // affecting later calls.
        List<String> columnData = new ArrayList<>(); 
        
        columnData.add(this._encryptionDetail.getMode());
        columnData.add(this._encryptionDetail.getType());
        
        return columnData;
    }
    
}
