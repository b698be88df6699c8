/*
 * Single usage constant, TPV, whose toString prints "TPV".
 */
package com.belnonex.storagesystem.micc.constants;

public enum TPPUsage
{
    TPV("TPV");
    
    private String	_text;
    
    TPPUsage(String text)
    {
        _text = text;
    }
    
    @Override
    public String toString()
    {
        return _text;
    }
}
