/*
 * Pairs a pool's number and name with wrapped versions of its RAID groups, turning each field into
 * text through LegacyUtil converters. The outer wrapper builds one RaidGroupOfTPPLegacy per group
 * when it is constructed. Callers then read the pool fields from the outer object and the
 * per-group rows from getRaidList.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.RaidGroupOfTPP;
import com.belnonex.storagesystem.micc.data.TPPRaid;

import java.util.ArrayList;
import java.util.List;

/**
 * Data wrapper for the RAID groups of a thin provisioning pool.
 * <p>
 * The data is output as String type.
 *
 * @see TPPRaid
 */
public class TPPRaidLegacy {
    private TPPRaid _value;
    /**
     * Filled only by the constructor, in the order the source list returns the groups.
     */
    private List<RaidGroupOfTPPLegacy> _raidList = new ArrayList<>();

    public TPPRaidLegacy(TPPRaid value) {
        this._value = value;
        // Wrapping happens once here, so the wrapper list holds the groups returned at
        // construction time; a null list from getRaidList would make this loop throw.
        for (RaidGroupOfTPP raidGroup : _value.getRaidList()) {
            _raidList.add(new RaidGroupOfTPPLegacy(raidGroup));
        }
    }

    public String getThinProvisioningPoolNumber() {
        return LegacyUtil.toStringDefaultUnknown(_value.getTPPNo());
    }

    public String getThinProvisioningPoolName() {
        return LegacyUtil.toStringDefaultEmpty(_value.getTPPName());
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<RaidGroupOfTPPLegacy> getRaidList() {
        return _raidList;
    }

    public TPPRaid getTPPRaid() {
        return _value;
    }

    public static class RaidGroupOfTPPLegacy {
        private RaidGroupOfTPP _value;

        public RaidGroupOfTPPLegacy(RaidGroupOfTPP value) {
            this._value = value;
        }

        public String getNo() {
            return LegacyUtil.toStringDefaultUnknown(_value.getRaidGroupNo());
        }

        public String getName() {
            return LegacyUtil.toStringDefaultEmpty(_value.getRaidGroupName());
        }

        public String getRAIDLevel() {
            return LegacyUtil.toStringDefaultUnknown(_value.getRaidLevel());
        }

        public String getStatus() {
            return LegacyUtil.toStringDefaultUnknown(_value.getRaidGroupStatus());
        }

        public String getAssignedCM() {
            return LegacyUtil.toStringDefaultUnknown(_value.getAssignedCM());
        }

        public String getTotalCapacity() {
            return LegacyUtil.toStringDefaultUnknown(_value.getTotalCapacity());
        }

        public String getUsage() {
            // Usage is always Hyphen.
            return LegacyUtil.hyphen();
        }

        /**
         * The three fast-recovery fields use the hyphen default, unlike the identity and capacity
         * fields above, which use the unknown default.
         */
        public String getFastRecoveryDisk() {
            return LegacyUtil.toStringDefaultHyphen(_value.getFastRecoveryDisk());
        }

        public String getFastRecoveryConsist() {
            return LegacyUtil.toStringDefaultHyphen(_value.getFastRecoveryConsist());
        }

        public String getFastRecoveryStatus() {
            return LegacyUtil.toStringDefaultHyphen(_value.getFastRecoveryStatus());
        }

        public RaidGroupOfTPP getRaidGroupOfTPP() {
            return _value;
        }
    }
}
