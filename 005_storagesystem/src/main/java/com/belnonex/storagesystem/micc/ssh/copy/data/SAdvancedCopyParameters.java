/*
 * Holds advanced copy settings: table size, resolution, priority, SDPE and a warning value.
 * Priority and SDPE are stored in their enum form. Each has one setter overload that takes the
 * wrapper type and reduces it to its enum through getEnum, and another that takes the enum
 * directly.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.EcOpcPriorityEnum;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.constants.SDPEEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

public class SAdvancedCopyParameters {

    private Size _size;
    private Resolution _resolution;
    private EcOpcPriorityEnum _priority;
    private SDPEEnum _sdpe;
    private PositiveInt _warning;

    /**
     * The getter and setter pair uses the name table size while the field is named size.
     */
    public Size getTableSize() {
        return _size;
    }

    public void setTableSize(Size size) {
        this._size = size;
    }

    public Resolution getResolution() {
        return _resolution;
    }

    public void setResolution(Resolution resolution) {
        this._resolution = resolution;
    }

    public EcOpcPriorityEnum getPriority() {
        return _priority;
    }

    /**
     * A null wrapper clears the stored priority instead of throwing, with the same effect as
     * passing a null enum to the other overload.
     */
    public void setPriority(EcOpcPriority priority) {
        if (priority == null) {
            _priority = null;
        } else {
            _priority = priority.getEnum();
        }
    }

    public void setPriority(EcOpcPriorityEnum priority) {
        this._priority = priority;
    }

    public SDPEEnum getSDPE() {
        return _sdpe;
    }

    /**
     * Follows the same null handling as setPriority: a null wrapper clears the SDPE.
     */
    public void setSDPE(SDPE sdpe) {
        if (sdpe == null) {
            _sdpe = null;
        } else {
            _sdpe = sdpe.getEnum();
        }
    }

    public void setSDPE(SDPEEnum sdpe) {
        this._sdpe = sdpe;
    }

    public PositiveInt getWarning() {
        return _warning;
    }

    public void setWarning(PositiveInt warning) {
        this._warning = warning;
    }
}
