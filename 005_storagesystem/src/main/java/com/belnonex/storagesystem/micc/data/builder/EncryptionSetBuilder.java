package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.EncryptionMode;

public class EncryptionSetBuilder {
    private EncryptionMode _mode;

    public void setEncryptionMode(String value) {
        // The value is ignored; the mode stays unset.
    }

    /**
     * Always returns null, since nothing in this class assigns the mode.
     */
    public EncryptionMode getEncryptionMode() {
        return _mode;
    }
}
