/*
 * Holds one sub-pool row of a tiered pool, filled through setters and read back as display text.
 * Pool and sub-pool numbers, status and capacities show "Unknown" when unset, and the names show
 * an empty string. Two getters derive labels from raw codes: disk kind from a disk type code
 * combined with a near-line flag, and reliability from a RaidLevel. Setters only store values; all
 * conversion happens when a getter is called.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TierPoolDetailLegacy {

    // Values for diskType.
    private static final int DISK_TYPE_SAS = 0x01;              // HDD
    private static final int DISK_TYPE_SATA = 0x02;             // HDD
    private static final int DISK_TYPE_SSD = 0x03;              // SSD
    private static final int DISK_TYPE_NVME_SSD = 0x04;         // NVMe SSD
    private static final int DISK_TYPE_SED_SAS = 0x81;          // HDD
    private static final int DISK_TYPE_SED_SSD = 0x83;          // SSD
    private static final int DISK_TYPE_NVME_SED_SSD = 0x84;     // NVMe SSD

    // Values for nearLine of an HDD
    private static final int DISK_ONLINE = 0x00;
    /**
     * Only consulted when the disk type is SAS, where any value other than these two yields
     * "Unknown".
     */
    private static final int DISK_NEARLINE = 0x01;

    // Unknown value
    private static final String UNKNOWN = "Unknown";

    /**
     * Fields start as null or 0. Unset object fields show "Unknown" or an empty string through the
     * private converters, and unset disk codes give "Unknown" from getDiskKind.
     */
    private PositiveInt _poolNo;
    private String _poolName;
    private BigInteger _availableLogicalCapacity;

    private PositiveInt _subPoolNo;
    private String _subPoolName;
    /**
     * _diskType and _nearLine are set together by setDiskKind and have no separate setters.
     */
    private int _diskType;
    private int _nearLine;

    private RaidLevel _raidLevel;

    private String _subPoolStatus;
    private BigInteger _capacity;
    private BigInteger _usedCapacity;

    public TierPoolDetailLegacy() {
        // do nothing.
    }

    public String getPoolNo() {
        return toStringValue(_poolNo);
    }

    public void setPoolNo(PositiveInt poolNo) {
        this._poolNo = poolNo;
    }

    public String getPoolName() {
        return toStringValueOrEmpty(_poolName);
    }

    public void setPoolName(String poolName) {
        this._poolName = poolName;
    }

    public String getAvailableLogicalCapacity() {
        return toStringValue(_availableLogicalCapacity);
    }

    public void setAvailableLogicalCapacity(BigInteger availableLogicalCapacity) {
        this._availableLogicalCapacity = availableLogicalCapacity;
    }

    public String getSubPoolNo() {
        return toStringValue(_subPoolNo);
    }

    public void setSubPoolNo(PositiveInt subPoolNo) {
        this._subPoolNo = subPoolNo;
    }

    public String getSubPoolName() {
        return toStringValueOrEmpty(_subPoolName);
    }

    public void setSubPoolName(String subPoolName) {
        this._subPoolName = subPoolName;
    }

    public String getDiskKind() {
        String diskKind;
        // Resolved in two steps: the disk type picks the label, and only SAS also looks at the
        // near-line flag. For example, setDiskKind(0x01, 0x01) gives "Nearline-HDD" and
        // setDiskKind(0x01, 0x07) gives "Unknown". setDiskKind(0x81, 0x01) gives "SED-SAS" because
        // the flag is ignored for that type.
        switch (_diskType) {
            case DISK_TYPE_SAS:
                switch (_nearLine) {
                    case DISK_ONLINE:
                        diskKind = "Online-HDD";
                        break;
                    case DISK_NEARLINE:
                        diskKind = "Nearline-HDD";
                        break;
                    default:
                        diskKind = UNKNOWN;
                }
                break;
            // SATA reports "Nearline" whatever the near-line flag holds.
            case DISK_TYPE_SATA:
                diskKind = "Nearline";
                break;
            case DISK_TYPE_SSD:
                diskKind = "SAS-SSD";
                break;
            case DISK_TYPE_NVME_SSD:
                diskKind = "NVMe-SSD";
                break;
            case DISK_TYPE_SED_SAS:
                diskKind = "SED-SAS";
                break;
            case DISK_TYPE_SED_SSD:
                diskKind = "SAS-SED-SSD";
                break;
            case DISK_TYPE_NVME_SED_SSD:
                diskKind = "NVMe-SED-SSD";
                break;
            default:
                diskKind = UNKNOWN;
        }
        return diskKind;
    }

    /**
     * Takes both codes in one call because getDiskKind reads them as a pair.
     */
    public void setDiskKind(int diskType, int nearLine) {
        this._diskType = diskType;
        this._nearLine = nearLine;
    }

    public String getReliability() {
        // Stays null when no level is set, and toStringValue turns that into "Unknown", the same
        // text an unlisted level gets from the default case.
        String reliability = null;
        if (_raidLevel != null) {
            switch (_raidLevel) {
                case RAID0:
                    reliability = "RAID0";
                    break;
                case RAID1:
                    reliability = "RAID1";
                    break;
                case RAID10:
                    // RAID10 and RAID6_FR are relabelled as "RAID1+0" and "RAID6-FR"; the other
                    // levels keep their constant names.
                    reliability = "RAID1+0";
                    break;
                case RAID5:
                    reliability = "RAID5";
                    break;
                case RAID6:
                    reliability = "RAID6";
                    break;
                case RAID6_FR:
                    reliability = "RAID6-FR";
                    break;
                default:
                    reliability = UNKNOWN;
                    break;
            }
        }

        // Passes through toStringValue only to map the null case, so every non-null label is
        // returned unchanged.
        return toStringValue(reliability);
    }

    /**
     * Set Raid Level
     *
     * @param level Raid Level
     */
    public void setRaidGroupLevel(RaidLevel level) {
        this._raidLevel = level;
    }

    public String getSubPoolStatus() {
        return toStringValue(_subPoolStatus);
    }

    public void setSubPoolStatus(String subPoolStatus) {
        this._subPoolStatus = subPoolStatus;
    }

    public String getCapacity() {
        return toStringValue(_capacity);
    }

    public void setCapacity(BigInteger capacity) {
        this._capacity = capacity;
    }

    public String getUsedCapacity() {
        return toStringValue(_usedCapacity);
    }

    public void setUsedCapacity(BigInteger usedCapacity) {
        this._usedCapacity = usedCapacity;
    }

    /**
     * Shared null fallback for every field that shows "Unknown" when missing.
     */
    private String toStringValue(Object object) {
        return object == null ? UNKNOWN : object.toString();
    }

    /**
     * Used for the two names, so an unset name shows as an empty string rather than "Unknown".
     */
    private String toStringValueOrEmpty(Object object) {
        return object == null ? "" : object.toString();
    }
}
