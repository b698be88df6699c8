/*
 * Online/offline state whose toString returns the capitalized word instead of the constant name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum PathState {
    ONLINE("Online"),
    OFFLINE("Offline");
    
    private String _text;

    PathState(String text) {
        _text = text;
    }

    @Override
    public String toString() {
        return _text;
    }
}
