/*
 * Presents an AdvancedCopyLicenseLegacy as one titled table row for the Viewable interface.
 * getColumnNameList and getColumnDataList return twelve names and twelve values in matching order.
 * A column added to one list must therefore go at the same position in the other. The no-argument
 * constructor leaves the license null, so getColumnDataList needs an instance built with a
 * license.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyLicenseLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvancedCopyLicenseView implements Viewable {

    private AdvancedCopyLicenseLegacy _license;

    public AdvancedCopyLicenseView() {
    }

    public AdvancedCopyLicenseView(AdvancedCopyLicenseLegacy license) {
        _license = license;
    }

    public String getTitle() {
        return "Advanced Copy License";
    }

    public List<String> getColumnNameList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add names to it or remove names
        // from it.
        return Arrays.asList(
                "Free Local Copy License",
                "Trial Local Copy License",
                "Trial Remote Copy License",
                "Local Copy License",
                "Remote Copy License",
                "RFCE-EX License",
                "Local Copy Software Level",
                "Remote Copy Software Level",
                "Registerd Trial Local Copy Date",
                "Registerd Trial Remote Copy Date",
                "Limit Trial Local Copy Date",
                "Limit Trial Remote Copy Date");
    }

    public List<String> getColumnDataList() {
        // A new list is built on each call. Entry order is the contract with the name list, for
        // example index 5 pairs RFCE-EX License with getRfcfEx.
        List<String> columnData = new ArrayList<String>();
        columnData.add(_license.getFreeLocalCopy());
        columnData.add(_license.getTrialLocalCopy());
        columnData.add(_license.getTrialRemoteCopy());
        columnData.add(_license.getLocalCopy());
        columnData.add(_license.getRemoteCopy());
        columnData.add(_license.getRfcfEx());
        columnData.add(_license.getLocalCopySoftwareLevel());
        columnData.add(_license.getRemoteCopySoftwareLevel());
        columnData.add(_license.getRegisteredTrialLocalCopyDate());
        columnData.add(_license.getRegisteredTrialRemoteCopyDate());
        columnData.add(_license.getLimitTrialLocalCopyDate());
        columnData.add(_license.getLimitTrialRemoteCopyDate());
        return columnData;
    }
}
