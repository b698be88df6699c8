/*
 * Standard inquiry data versions 3 to 6, with toString giving "Version3" through "Version6".
 * matches(versions) checks identity against each array element and returns true at the first hit,
 * while an empty array gives false.
 */
package com.belnonex.storagesystem.micc.constants;

public enum InquiryOfStandardDataVersion {

    VERSION3("Version3"),
    
    VERSION4("Version4"),
    
    VERSION5("Version5"),
    
    VERSION6("Version6");
    
    private String _text;
    
    private InquiryOfStandardDataVersion(String text) {
        _text = text;
    }
    
    @Override
    public String toString() {
        return _text;
    }

    public boolean matches(InquiryOfStandardDataVersion[] versions) {
        for(InquiryOfStandardDataVersion version: versions) {
            if(this == version) {
                return true;
            }
        }
    
        return false;
    }

}
