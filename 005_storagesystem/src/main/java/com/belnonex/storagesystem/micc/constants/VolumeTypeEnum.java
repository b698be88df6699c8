/*
 * Volume types whose toString gives the same lower-case codes that VolumeType uses as lookup keys,
 * e.g. "sdv".
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Indicates volume type
 */
public enum VolumeTypeEnum {
    OPEN("open"),
    SDV("sdv"),
    SDPV("sdpv"),
    RDB("rdb"),
    TMP("tmp"),
    TPP("tpp"),
    SYSTEM("system"),
    TPV("tpv"),
    MAINFRAME("mainframe"),
    MVV("mvv"),

    FTV("ftv"), FTRP("ftrp"),
    WSV("wsv"), DSV("dsv");

    private VolumeTypeEnum(String text) {
        this._text = text;
    }

    public String toString() {
        return _text;
    }

    private String _text;
}
