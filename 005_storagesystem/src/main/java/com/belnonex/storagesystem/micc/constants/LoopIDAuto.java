/*
 * The two automatic loop ID orders, ascending and descending, shown as "Auto (Asc)" and "Auto
 * (Desc)".
 */
package com.belnonex.storagesystem.micc.constants;

public enum LoopIDAuto {
    
    LOOPID_ASC("Auto (Asc)"),
    LOOPID_DESC("Auto (Desc)");
    
    private String _text;
    
    private LoopIDAuto(String text) {
        _text = text;
    }
    
    @Override
    public String toString() {
        return _text;
    }

}
