package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Viewable Class of Encryption Mode
 *
 */
public class DevEncryptionView implements Viewable {

    /**
     * Defaults to false, so a view built with the no-argument constructor reports "No".
     */
    private boolean _encryptionSupport;
    private static final String SUPPORT_YES = "Yes";
    private static final String SUPPORT_NO  = "No";

    /**
     * Constructor
     */
    public DevEncryptionView() {
    }
    /**
     * Constructor
     *
     * @param encryptionSupport
     *            Encryption support
     */
    public DevEncryptionView(final Boolean encryptionSupport) {
        // Unboxing a null Boolean throws NullPointerException, so callers must pass a non-null
        // value.
        this._encryptionSupport = encryptionSupport;
    }

    /**
     * Get View Data
     */
    @Override
    public String getTitle() {
        return "Encryption Mode";
    }
    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add columns to it.
        return Arrays.asList("Support");
    }
    /**
     * Get list of data in one row
     *
     * @return List of data in one row
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Exactly one cell, matching the single "Support" header.
        columnDataList.add((this._encryptionSupport) ? SUPPORT_YES : SUPPORT_NO);
        return columnDataList;
    }
}
