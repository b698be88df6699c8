/*
 * Holds advanced copy parameter values. Resolution, priority, current priority and SDPV resolution
 * are plain ints, while warning, table size, used table size and valid copy size are PositiveInt.
 * Those four setters take plain ints and wrap each argument in a new PositiveInt. Until they are
 * set, their getters return null, while the int getters return zero.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TAdvancedCopyParameters {
    private int _resolution;
    private int _priority;
    private int _currentPriority;
    private int _sdpvResolution;
    private PositiveInt _warning;
    private PositiveInt _tableSize;
    private PositiveInt _usedTableSize;
    private PositiveInt _validCopySize;

    public int getResolution() {
        return _resolution;
    }

    public void setResolution(int resolution) {
        this._resolution = resolution;
    }

    public int getPriority() {
        return _priority;
    }

    public void setPriority(int priority) {
        this._priority = priority;
    }

    public int getCurrentPriority() {
        return _currentPriority;
    }

    public void setCurrentPriority(int currentPriority) {
        this._currentPriority = currentPriority;
    }

    public int getSdpvResolution() {
        return _sdpvResolution;
    }

    public void setSdpvResolution(int sdpvResolution) {
        this._sdpvResolution = sdpvResolution;
    }

    public PositiveInt getWarning() {
        return _warning;
    }

    /**
     * The setter takes an int but the getter returns a PositiveInt, so their types differ. For
     * example, setWarning(80) makes getWarning return a PositiveInt built from 80.
     */
    public void setWarning(int warning) {
        this._warning = new PositiveInt(warning);
    }

    public PositiveInt getTableSize() {
        return _tableSize;
    }

    public void setTableSize(int tableSize) {
        this._tableSize = new PositiveInt(tableSize);
    }

    public PositiveInt getUsedTableSize() {
        return _usedTableSize;
    }

    public void setUsedTableSize(int usedTableSize) {
        this._usedTableSize = new PositiveInt(usedTableSize);
    }

    public PositiveInt getValidCopySize() {
        return _validCopySize;
    }

    public void setValidCopySize(int validCopySize) {
        this._validCopySize = new PositiveInt(validCopySize);
    }

}
