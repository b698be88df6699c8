/*
 * Identifier type choices Type1, Type3 and their combination TYPE13, which displays as "Type1 +
 * Type3". matches(types) returns true only when this constant is among the array elements.
 */
package com.belnonex.storagesystem.micc.constants;

public enum InquiryOfVpdIdType {
    
    TYPE1("Type1"),
    
    TYPE13("Type1 + Type3"),
    
    TYPE3("Type3");
    
    private String _text;
    
    private InquiryOfVpdIdType(String text) {
        _text = text;
    }
    
    @Override
    public String toString() {
        return _text;
    }

    public boolean matches(InquiryOfVpdIdType[] types) {
        for(InquiryOfVpdIdType type: types) {
            if(this == type) {
                return true;
            }
        }

        return false;
    }

}
