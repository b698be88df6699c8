/*
 * Two wide stripe sizes whose toString gives "normal" or "small".
 */
package com.belnonex.storagesystem.micc.constants;

public enum WideStripeSize {
    NORMAL("normal"),
    SMALL("small");
    
    private WideStripeSize(String text) {
        _text = text;
    }
    
    public String toString() {
        return _text;
    }

    private String _text;
}
