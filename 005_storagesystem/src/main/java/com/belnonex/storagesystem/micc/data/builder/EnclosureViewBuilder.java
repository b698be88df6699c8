/*
 * Converts an enclosure type string to an EnclosureType through StringEnumConverter and keeps it
 * for reading back with getEnclosureType.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.EnclosureType;

public class EnclosureViewBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private EnclosureType _enclosure;

    public void setEnclosure(String value) {
        _enclosure = _converter.toEnclosureType(value);
    }

    public EnclosureType getEnclosureType() {
        return _enclosure;
    }
}
