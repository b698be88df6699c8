/*
 * ON/OFF flag whose toString text matches the constant name exactly.
 */
package com.belnonex.storagesystem.micc.constants;

public enum PerformanceStatus {

    ON("ON"),
    OFF("OFF");

    private String _text;

    PerformanceStatus(String text) {
        _text = text;
    }

    public String toString() {
        return _text;
    }

}
