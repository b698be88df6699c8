/*
 * Four balancing levels, each printing its display text; NOT_AVAILABLE prints as N/A.
 */
package com.belnonex.storagesystem.micc.constants;

public enum BalancingLevel {

    HIGH("High"),
    MIDDLE("Middle"),
    LOW("Low"),
    NOT_AVAILABLE("N/A");

    private String _text;

    private BalancingLevel( String text ){
	_text = text;
    }

    @Override
    public String toString() {
	return _text;
    }
}
