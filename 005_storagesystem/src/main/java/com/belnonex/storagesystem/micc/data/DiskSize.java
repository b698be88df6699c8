/*
 * Wraps a disk size text in two forms: the text exactly as given, returned by getPrintValue and
 * toString, and a lower-case form that always ends in a unit, returned by getValue. Both
 * constructors run the text through toValue, so an invalid size fails when the object is built.
 */
package com.belnonex.storagesystem.micc.data;

import java.util.regex.Pattern;

/**
 * Disk size.<br>
 * Different device stores different expression.
 */
public class DiskSize {

    /**
     * Accepts only positive whole numbers with no leading zero, so "0" and "05" are rejected; for
     * the same reason the int constructor also throws for 0.
     */
    private static final Pattern PATTERN_NUMBER = Pattern.compile("[1-9][0-9]*");
    private static final String UNIT_GB = "gb";
    private static final String UNIT_TB = "tb";

    private final String _value;
    private final String _printValue;

    /**
     * @param printValue e.g. "1GB", "1TB", "100"
     */
    public DiskSize(final String printValue) {
        this._printValue = printValue;
        this._value = toValue(this._printValue);
    }
    
    /**
     * @param printValue size without unit (negative values are rejected)
     */
    public DiskSize(final int printValue) {
        if (printValue < 0) {
            throw new IllegalArgumentException("negative value:" + String.valueOf(printValue));
        }

        this._printValue = String.valueOf(printValue);
        this._value = toValue(this._printValue);
    }

    private String toValue(final String printValue) {
        final String lowValue = printValue.toLowerCase();

        final String number;
        final boolean isUnitExists;
        if (lowValue.endsWith(UNIT_GB)) {
            isUnitExists = true;
            // Cuts the two-character unit from the original text, so for "2TB" the number part is
            // "2".
            number = printValue.substring(0, printValue.length() - 2);
        }
        else if (lowValue.endsWith(UNIT_TB)) {
            isUnitExists = true;
            number = printValue.substring(0, printValue.length() - 2);
        }
        else {
            isUnitExists = false;
            number = printValue;
        }

        if (PATTERN_NUMBER.matcher(number).matches() == false) {
            throw new NumberFormatException(printValue);
        }

        String value;
        if (isUnitExists) {
            value = lowValue;
        }
        else {
            // A bare number is taken as gigabytes: "100" becomes "100gb", while "1TB" keeps its
            // own unit and becomes "1tb".
            value = lowValue + UNIT_GB;
        }

        return value;
    }

    public static DiskSize valueOf(final String printValue) {
        return new DiskSize(printValue);
    }
    
    public static DiskSize valueOf(final int printValue) {
        return new DiskSize(printValue);
    }
    
    public String getValue() {
        return _value;
    }
    
    public String getPrintValue() {
        return _printValue;
    }
    
    @Override
    public String toString() {
        return _printValue;
    }
}
