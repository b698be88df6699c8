/*
 * Two connection types whose toString gives display text, with FC_AL printing as FC-AL.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Enum for connection types.
 */
public enum Connection {

    FABRIC("Fabric"),
    FC_AL("FC-AL");

    private String _text;

    private Connection( String text ){
	_text = text;
    }

    @Override
    public String toString() {
	return _text;
    }
}
