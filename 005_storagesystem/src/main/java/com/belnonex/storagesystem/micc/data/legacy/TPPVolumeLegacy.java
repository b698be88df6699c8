/*
 * Pairs a pool's capacity summary with wrapped versions of the volumes in it, rendering each value
 * as text through LegacyUtil converters. The constructor wraps every volume returned by the source
 * into a VolumeOfTPPLegacy once, and getVolumeList hands out that same list. Caution capacity and
 * caution percentage use the hyphen default, while the other pool figures use the unknown default.
 * For each volume, a present dedup usage value replaces the alarm status and caution columns with
 * the hyphen text.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeTypeEnum;
import com.belnonex.storagesystem.micc.data.TPPVolume;
import com.belnonex.storagesystem.micc.data.VolumeOfTPP;

import java.util.ArrayList;
import java.util.List;

/**
 * Data wrapper for the volumes in a thin provisioning pool.
 *
 * The data is output as String type.
 */
public class TPPVolumeLegacy {
    private TPPVolume _value;
    /**
     * Built once by the constructor in source order, and every later call to getVolumeList returns
     * this same list.
     */
    private List<VolumeOfTPPLegacy> _volumeList = new ArrayList<>();

    public TPPVolumeLegacy(TPPVolume value) {
        this._value = value;
        for (VolumeOfTPP volume : _value.getVolumeList()) {
            _volumeList.add(new VolumeOfTPPLegacy(volume));
        }
    }

    public String getThinProvisioningPoolNumber() {
        return LegacyUtil.toStringDefaultUnknown(_value.getTPPNo());
    }

    public String getThinProvisioningPoolName() {
        return LegacyUtil.toStringDefaultEmpty(_value.getTPPName());
    }

    public String getTotalLogicalCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getLogicalCapacity());
    }

    public String getAvailableCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getAvailableCapacity());
    }

    public String getUsedTotalCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getUsedCapacity());
    }

    public String getWarningCapacity() {
        return LegacyUtil.toStringDefaultUnknown(_value.getWarningCapacity());
    }

    /**
     * Caution figures use the hyphen default, unlike the warning figures beside them, which use
     * the unknown default.
     */
    public String getCautionCapacity() {
        return LegacyUtil.toStringDefaultHyphen(_value.getCautionCapacity());
    }

    public String getCurrentPercentage() {
        return LegacyUtil.toStringDefaultUnknown(_value.getCurrentPercentage());
    }

    public String getWarningPercentage() {
        return LegacyUtil.toStringDefaultUnknown(_value.getWarningPercentage());
    }

    public String getCautionPercentage() {
        return LegacyUtil.toStringDefaultHyphen(_value.getCautionPercentage());
    }

    public String getExpansionDiskType() {
        return LegacyUtil.toStringDefaultUnknown(_value.getExpansionDiskType());
    }

    public String getExpansionDiskCount() {
        return LegacyUtil.toStringDefaultUnknown(_value.getExpansionDiskCount());
    }

    public List<VolumeOfTPPLegacy> getVolumeList() {
        return _volumeList;
    }

    public TPPVolume getTPPVolume() {
        return _value;
    }

    public static class VolumeOfTPPLegacy {
        private VolumeOfTPP _value;

        public VolumeOfTPPLegacy(VolumeOfTPP _value) {
            this._value = _value;
        }

        public String getNo() {
            return LegacyUtil.toStringDefaultUnknown(_value.getVolumeNo());
        }

        public String getName() {
            return LegacyUtil.toStringDefaultEmpty(_value.getVolumeName());
        }

        public String getStatus() {
            return LegacyUtil.toStringDefaultUnknown(_value.getVolumeStatus());
        }

        public String getType() {
            // Two null checks are made: a missing VolumeType and an enum that resolves to null
            // both show the unknown text, so the switch never runs on null.
            VolumeType volumeType = _value.getVolumeType();
            if (volumeType == null) {
                return LegacyUtil.unknown();
            }

            VolumeTypeEnum vte = volumeType.getEnum();
            // Only TPV has a label here. Every other volume type breaks out and falls through to
            // the unknown text below, so a new type needs its own case to be shown.
            if (null != vte) switch (vte) {
                case TPV:
                    return "TPV";
                default:
                    // do nothing.
                    break;
            }
            return LegacyUtil.unknown();
        }

        public String getEncrypt() {
            // Uses the same mapping as the pool-level encryption getter: ON gives "Yes", OFF gives
            // the hyphen text, and anything else, including null, gives the unknown text.
            Encryption encryption = _value.getEncryption();
            if (encryption == Encryption.ON) {
                return "Yes";
            } else if (encryption == Encryption.OFF) {
                return LegacyUtil.hyphen();
            } else {
                return LegacyUtil.unknown();
            }
        }

        public String getLogicalCapacity() {
            return LegacyUtil.toStringDefaultUnknown(_value.getLogicalCapacity());
        }

        public String getUsedCapacity() {
            // Used capacity uses the hyphen default, while logical capacity uses the unknown
            // default.
            return LegacyUtil.toStringDefaultHyphen(_value.getUsedCapacity());
        }

        public String getAlarmStatus() {
            // A non-null dedup usage means the hyphen text is shown whatever the alarm status
            // holds; the alarm status itself is converted only when dedup usage is null.
            if (_value.getDedupUsage() != null) {
                return LegacyUtil.hyphen();
            } else {
                return LegacyUtil.toStringDefaultUnknown(_value.getAlarmStatus());
            }
        }

        public String getCaution() {
            // Follows the same dedup rule as getAlarmStatus, so the two columns stay consistent
            // for dedup volumes.
            if (_value.getDedupUsage() != null) {
                return LegacyUtil.hyphen();
            } else {
                return LegacyUtil.toStringDefaultUnknown(_value.getCaution());
            }
        }

        public String getDedupUsage() {
            return LegacyUtil.toStringDefaultHyphen(_value.getDedupUsage());
        }

        /**
         * Returns the wrapped volume for callers that need the typed values.
         */
        public VolumeOfTPP getVolumeOfTPP() {
            return _value;
        }
    }

}
