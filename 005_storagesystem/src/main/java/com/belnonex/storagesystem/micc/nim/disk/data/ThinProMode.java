package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 *
 * Holds the information of a Thin Pro Mode
 *
 */
public class ThinProMode {
    /**
     * Invalid mode
     */
    public static final int MODE_INVALID = 0;

    /**
     * Valid mode
     */
    public static final int MODE_VALID = 1;

    /**
     * The default 0 equals MODE_INVALID, so a new object reports an invalid mode until setMode is
     * called.
     */
    private int _mode = 0;

    /**
     * Retrieves the Thin Pro Mode of the storage system
     * @return Thin Pro Mode
     */
    public int getMode() {
        return _mode;
    }

    public void setMode(int mode) {
        // Any int is accepted without checking against MODE_INVALID or MODE_VALID.
        this._mode = mode;
    }

    @Override
    public String toString() {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart(getClass().getSimpleName());
        tb.append("Mode", _mode);
        tb.appendEnd();
        return tb.toString();
    }
}
