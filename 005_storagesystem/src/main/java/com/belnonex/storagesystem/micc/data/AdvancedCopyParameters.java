package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.Resolution;

/**
 * 
 * Size and resolution and priority of a Advanced Copy.<br>
 *
 * 
 * 
 */
public class AdvancedCopyParameters {

    /**
     * This object holds both the table size and the resolution. It is created in the constructor
     * and never replaced, so the delegating accessors never see null.
     */
    private CopyTableSize _tableSize;

    /**
     * Null until set.
     */
    private EcOpcPriority _priority;

    public AdvancedCopyParameters() {
        // This must run before any table accessor, because all of them call it directly.
        _tableSize = new CopyTableSize();
    }

    /**
     * Sets Size of an copy table.
     * 
     * @param size
     *            Size of an copy table.
     */
    public void setTableSize(Size size) {
        _tableSize.setTableSize(size);
    }

    /**
     * Gets Size of an copy table.
     * 
     * @return Size of an copy table.
     */
    public Size getTableSize() {
        return _tableSize.getTableSize();
    }

    /**
     * Sets resolution of an copy table.<br>
     * 
     * @param resolution
     *            resolution
     */
    public void setResolution(Resolution resolution) {
        _tableSize.setResolution(resolution);
    }

    /**
     * Gets resolution of an copy table.<br>
     * 
     * @return resolution
     */
    public Resolution getResolution() {
        return _tableSize.getResolution();
    }

    /**
     * Priority of EC/OPC activities.<br>
     * 
     * @param priority
     *            Priority of EC/OPC activities
     */
    public void setPriority(EcOpcPriority priority) {
        _priority = priority;
    }

    /**
     * Gets priority of EC/OPC activities.<br>
     * 
     * @return Priority of EC/OPC activities
     */
    public EcOpcPriority getPriority() {
        return _priority;
    }

}
