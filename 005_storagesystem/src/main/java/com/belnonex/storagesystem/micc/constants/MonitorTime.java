/*
 * Six choices from 10 to 60 in steps of ten. toString gives the bare digits, while name() keeps
 * the TIME_ form.
 */
package com.belnonex.storagesystem.micc.constants;

public enum MonitorTime {

    TIME_10("10"),
    TIME_20("20"),
    TIME_30("30"),
    TIME_40("40"),
    TIME_50("50"),
    TIME_60("60");

    private String _text;

    MonitorTime(String text) {
        _text = text;
    }

    public String toString() {
        return _text;
    }
}
