/*
 * Alarm states from normal through warning and caution, plus "N/A" for when no status is
 * available.
 */
package com.belnonex.storagesystem.micc.constants;

public enum TPPAlarmStatus
{
    NORMAL("Normal"),
    WARNING("Warning"),
    CAUTION("Caution"),
    NOT_AVAILABLE("N/A");
    
    private String	_text;
    
    TPPAlarmStatus(String text)
    {
        _text = text;
    }
    
    @Override
    public String toString()
    {
        return _text;
    }
}
