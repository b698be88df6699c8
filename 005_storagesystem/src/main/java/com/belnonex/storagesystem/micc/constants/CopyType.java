/*
 * Open and mainframe copy types; toString returns capitalised text such as Open.
 */
package com.belnonex.storagesystem.micc.constants;

public enum CopyType {

    OPEN("Open"),
    MAINFRAME("Mainframe");

    private String _text;

    private CopyType( String text ){
	_text = text;
    }

    @Override
    public String toString() {
	return _text;
    }
}
