/*
 * Three module categories whose toString returns a short label, System, CE or DE, instead of the
 * constant name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ModuleItem {

    ITEM_SYSTEM("System"),
    ITEM_CE("CE"),
    ITEM_DE("DE");

    private String _text;

    ModuleItem(String text) {
        _text = text;
    }

    public String toString() {
        return _text;
    }

}
