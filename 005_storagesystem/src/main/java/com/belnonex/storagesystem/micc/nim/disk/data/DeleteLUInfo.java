/*
 * Pairs an LU number with a mode code, both 0 until set, and prints them.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class DeleteLUInfo
{
    private int _luNo      = 0;
    /**
     * Stored as given; no set of allowed modes is checked here.
     */
    private int _mode = 0;

    public int getLuNo()
    {
        return _luNo;
    }

    public void setLuNo(int value)
    {
        _luNo = value;
    }

    public int getMode() {
        return _mode;
    }

    public void setMode(int value) {
        _mode = value;
    }

    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder();
        // The label comes from the runtime class name.
        builder.appendStart(getClass().getSimpleName());
        builder.append("LuNo", _luNo);
        builder.append("Mode", _mode);
        builder.appendEnd();
        return builder.toString();
    }
}
