/*
 * Two choices for byte 0 of the inquiry response, "No conversion" and "Custom", shown through
 * toString. matches takes varargs, so it can be called with several constants or with none, and
 * with none it returns false.
 */
package com.belnonex.storagesystem.micc.constants;

public enum InquiryOfResponseByte0 {

    INQUIRY_0("No conversion"),
    
    INQUIRY_1("Custom");
    
    private String _text;
    
    private InquiryOfResponseByte0(String text) {
        _text = text;
    }
    
    @Override
    public String toString() {
        return _text;
    }

    public boolean matches(InquiryOfResponseByte0... iorbs) {
        for(InquiryOfResponseByte0 iorb: iorbs) {
            if(this == iorb) {
                return true;
            }
        }
    
        return false;
    }

}
