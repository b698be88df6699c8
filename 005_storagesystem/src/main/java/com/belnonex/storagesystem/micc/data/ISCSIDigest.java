/*
 * Holds the header digest and data digest choices as two Digest values, each null until set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Digest;

public class ISCSIDigest {
    private Digest _headerDigest;
    private Digest _dataDigest;

    public ISCSIDigest() {
        // nothing to do.
    }

    public Digest getDataDigest() {
        return _dataDigest;
    }

    public void setDataDigest(Digest dataDigest) {
        _dataDigest = dataDigest;
    }

    public Digest getHeaderDigest() {
        return _headerDigest;
    }

    public void setHeaderDigest(Digest headerDigest) {
        _headerDigest = headerDigest;
    }

    /**
     * Concatenates both digests directly, so an unset one prints as null.
     */
    @Override
    public String toString() {
        return "HeaderDigest=" + _headerDigest + ", DataDigest=" + _dataDigest;
    }
}
