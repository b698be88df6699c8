/*
 * Each getter reads one field of the wrapped TPP and passes it through a LegacyUtil converter, so
 * the helper chosen decides what a missing value shows as. Most fields use the unknown default and
 * the name uses the empty default. Caution, usage and the two dedup fields use the hyphen default.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.TPP;

/**
 * Data wrapper for a thin provisioning pool.
 *
 * The data is output as String type.
 */
public class TPPLegacy {
    private TPP _value;

    public TPPLegacy(TPP value) {
        this._value = value;
    }

    public String getNo() {
        return LegacyUtil.toStringDefaultUnknown(_value.getNo());
    }

    public String getName() {
        return LegacyUtil.toStringDefaultEmpty(_value.getName());
    }

    public String getDiskKind() {
        return LegacyUtil.toStringDefaultUnknown(_value.getDiskKind());
    }

    public String getReliability() {
        return LegacyUtil.toStringDefaultUnknown(_value.getReliability());
    }

    public String getStatus() {
        return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
    }

    public String getCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getCapacity());
    }

    public String getUsedCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getUsedCapacity());
    }

    public String getAlarmStatus() {
        return LegacyUtil.toStringDefaultUnknown(_value.getAlarmStatus());
    }

    public String getCurrent() {
        return LegacyUtil.toStringDefaultUnknown(_value.getCurrent());
    }

    public String getWarning() {
        return LegacyUtil.toStringDefaultUnknown(_value.getWarning());
    }

    public String getCaution() {
        return LegacyUtil.toStringDefaultHyphen(_value.getCaution());
    }

    public String getEncrypt() {
        // Compares against the two Encryption constants by identity. ON shows "Yes" and OFF shows
        // the hyphen text. Null or any other value falls through to the unknown text.
        Encryption encryption = _value.getEncryption();
        if (encryption == Encryption.ON) {
            return "Yes";
        } else if (encryption == Encryption.OFF) {
            return LegacyUtil.hyphen();
        } else {
            return LegacyUtil.unknown();
        }
    }

    public String getUsage() {
        return LegacyUtil.toStringDefaultHyphen(_value.getUsage());
    }

    public String getEncryptionMethod() {
        // When the pool does not support encryption status, the column is left as the empty text
        // and the status is not read at all.
        if (!_value.isEncryptionStatusSupported()) {
            return LegacyUtil.empty();
        }
        return LegacyUtil.toStringDefaultUnknown(_value.getEncryptionStatus());
    }

    public String getDedup() {
        return LegacyUtil.toStringDefaultHyphen(_value.getDedup());
    }

    public String getDedupRate() {
        return LegacyUtil.toStringDefaultHyphen(_value.getDedupRate());
    }

    /**
     * Exposes the wrapped TPP for callers that need the typed values.
     */
    public TPP getTPP() {
        return _value;
    }
}
