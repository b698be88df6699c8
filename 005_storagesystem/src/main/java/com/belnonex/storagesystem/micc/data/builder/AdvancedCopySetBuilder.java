/*
 * Collects advanced-copy settings given as strings and builds objects from them. The resolution
 * and priority are converted through a StringEnumConverter, and the table size is wrapped in a
 * Size. The same stored values are then copied into either an AdvancedCopyParameters or a
 * CopyTableSize. The setters may be called in any order before a build, and a value never set
 * reaches the built object as null.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.Size;

public class AdvancedCopySetBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private Size _tableSize;

    private Resolution _resolution;

    private EcOpcPriority _priority;

    public void setTableSize(String value) {
        _tableSize = new Size(value);
    }

    public void setResolution(String value) {
        _resolution = _converter.toResolution(value);
    }

    public void setPriority(String value) {
        _priority = _converter.toEcOpcPriority(value);
    }

    public AdvancedCopyParameters buildAdvancedCopyParameters() {
        AdvancedCopyParameters result = new AdvancedCopyParameters();

        result.setPriority(_priority);
        result.setResolution(_resolution);
        result.setTableSize(_tableSize);

        return result;
    }

    /**
     * Shares the table size and resolution with buildAdvancedCopyParameters but leaves out
     * priority, which callers read separately through getPriority.
     */
    public CopyTableSize buildCopyTableSize() {
        CopyTableSize result = new CopyTableSize();

        result.setTableSize(_tableSize);
        result.setResolution(_resolution);

        return result;
    }

    public EcOpcPriority getPriority() {
        return _priority;
    }
}
