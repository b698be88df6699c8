/*
 * Holds the Port and System range types, with display text from toString; matches(types) returns
 * true only if this constant is one of the array elements, and false for an empty array.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ISCSIRsvRangeType {
    PORT("Port"),
    SYSTEM("System");

    private String _text;

    private ISCSIRsvRangeType(String text) {
        _text = text;
    }

    public String toString() {
        return _text;
    }

    public boolean matches(ISCSIRsvRangeType[] types) {
        for(ISCSIRsvRangeType type: types) {
            if(this == type) {
                return true;
            }
        }

        return false;
    }

}
