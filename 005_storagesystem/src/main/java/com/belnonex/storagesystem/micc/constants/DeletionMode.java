/*
 * Deletion modes that pair lowercase text from toString with a code from intValue: RESERVE gives
 * reserve and 1, FORCE gives force and 2.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Enum for deletion mode.
 */
public enum DeletionMode {

    RESERVE("reserve", 1),
    FORCE("force", 2);

    private int _value;
    private String _text;

    private DeletionMode( String text, int value ){
	_text = text;
	_value = value;
    }

    public int intValue() {
	return _value;
    }

    @Override
    public String toString() {
        return _text;
    }
}
