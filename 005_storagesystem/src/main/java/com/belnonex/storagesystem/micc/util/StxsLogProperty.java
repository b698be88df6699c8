/*
 * Carries the settings of one log: its name, file name, size, number of backups, append flag and
 * level. The constructor fills in defaults and each setter replaces one field with no checks, so
 * callers read back exactly what they set.
 */
package com.belnonex.storagesystem.micc.util;

import java.util.logging.Level;

public class StxsLogProperty
{
    /** log name */
    private String _logName;
    /** filename */
    private String _filename;
    /** size */
    private int _size;
    /** number of backup */
    private int _rotate;
    /** append flag */
    private boolean _appendFlag;
    /** log level */
    private Level _level;

    /**
     * Constructor
     */
    public StxsLogProperty()
    {
        // Name and file name start empty rather than null.
        _logName = "";
        _filename = "";
        // 0x100000 is 1,048,576.
        _size = 0x100000;
        _rotate = 3;
        _appendFlag = true;
        _level = Level.INFO;
    }

    public String getLogName()
    {
        return _logName;
    }

    public void setLogName(String aValue)
    {
        _logName = aValue;
    }

    public String getFilename()
    {
        return _filename;
    }

    public void setFilename(String aValue)
    {
        _filename = aValue;
    }

    public int getSize()
    {
        return _size;
    }

    /**
     * Zero or negative values are stored as given.
     */
    public void setSize(int aValue)
    {
        _size = aValue;
    }

    public int getRotate()
    {
        return _rotate;
    }

    public void setRotate(int aValue)
    {
        _rotate = aValue;
    }

    public boolean isAppendFlag()
    {
        return _appendFlag;
    }

    public void setAppendFlag(boolean aValue)
    {
        _appendFlag = aValue;
    }

    public Level getLevel()
    {
        return _level;
    }

    /**
     * A null level is accepted and returned unchanged by getLevel.
     */
    public void setLevel(Level aValue)
    {
        _level = aValue;
    }

}
