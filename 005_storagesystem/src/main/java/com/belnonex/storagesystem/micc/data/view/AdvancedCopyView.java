/*
 * Presents AdvancedCopyParametersLegacy values as a four-column Viewable row whose names and
 * values match by position. The usable-mode column holds a literal hyphen rather than a value from
 * the parameters. Table size, resolution and mode come from the wrapped object. The no-argument
 * constructor leaves the parameters null.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyParametersLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvancedCopyView implements Viewable {

    private AdvancedCopyParametersLegacy _copyParameters;

    public AdvancedCopyView() {
    }

    public AdvancedCopyView(AdvancedCopyParametersLegacy copyParameters) {
        _copyParameters = copyParameters;
    }

    public String getTitle() {
        return "Advanced Copy Information";
    }

    public List<String> getColumnNameList() {
        return Arrays.asList(
                "Advanced Copy Usable Mode",
                "Table Size",
                "Resolution",
                "Mode"
        );
    }

    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<String>();
        // Index zero pairs with Advanced Copy Usable Mode and is always a hyphen here.
        columnData.add("-");
        columnData.add(_copyParameters.getTableSize());
        columnData.add(_copyParameters.getResolution());
        columnData.add(_copyParameters.getMode());
        return columnData;
    }
}
