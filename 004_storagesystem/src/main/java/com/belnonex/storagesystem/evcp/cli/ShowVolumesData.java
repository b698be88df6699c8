/*
 * Holds one row of a volume listing, with each column stored as the raw value the parser read.
 * Three getters decode their codes on read instead of returning them: getVolType and
 * getNasVolumeType return the label of a nested enum constant, and getBlockSize turns a code into
 * a number. Each falls back to an "Unknown" label or to -1 for codes it does not list. The setters
 * store those codes unchanged, so the value passed to setVolType is not what getVolType returns.
 * toString lists every field by name through ToStringBuilder, printing the stored codes rather
 * than the decoded forms.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class ShowVolumesData {
    private int _volNo;
    private String _volName;
    private int _volStatus;
    /**
     * Raw code; getVolType returns the decoded label instead.
     */
    private int _volType;
    private int _encryption;
    private int _poolNo;
    private String _poolName;
    /**
     * Bytes, because the parser multiplies the block count by 512 before storing it.
     */
    private long _capacity;
    private int _copyProtection;
    private int _alarm;
    /**
     * Stored as read, without the scaling that the parser applies to _capacity.
     */
    private long _tppFtvUsedCapacity;
    private int _threshold;
    private int _deletionFlag;
    private int _resolution;
    private int _sdpId;
    private int _domainNumber;
    private int _dummyVolume;
    private int _balancingLevel;
    private int _subPoolPriority;
    private int _wideStripeSize;
    private String _uid;
    /**
     * Raw code; getNasVolumeType returns the decoded label instead.
     */
    private int _nasVolumeType;
    private int _alua;
    private int _formatStatus;
    private int _tfogNumber;
    private String _tfogName;
    private int _dummyVolume2;
    /**
     * Raw code, or -1 when the parser found no block size column; getBlockSize decodes it.
     */
    private int _blockSize;

    /**
     * Display labels for volume type codes, decoded by getVolType; toString returns the label, not
     * the constant name.
     */
    public static enum VolumeType {
        VOL_TYPE_OLU("OLU"),
        VOL_TYPE_MLU("MLU"),
        VOL_TYPE_MVV("MVV"),
        VOL_TYPE_SDV("SDV"),
        VOL_TYPE_TEMPOLU("Temp OLU"),
        VOL_TYPE_SDPV("SDPV"),
        VOL_TYPE_TPPV("TPPV"),
        VOL_TYPE_TPPC("TPV"),
        VOL_TYPE_RDBV("RDBV"),
        VOL_TYPE_FTV("FTV"),
        VOL_TYPE_TEMPFTV("Temp FTV"),
        /**
         * Returned for any code that getVolType does not list.
         */
        VOL_TYPE_UNKNOWN("Unknown");

        private final String volType;

        private VolumeType(String volType) {
            this.volType = volType;
        }

        public String toString() {
            return this.volType;
        }
    }

    /**
     * Display labels for NAS volume type codes, decoded by getNasVolumeType; toString returns the
     * label, not the constant name.
     */
    public static enum NasVolumeType {
        NAS_VOL_TYPE_NOT_NAS("NOT NAS Volume"),
        NAS_VOL_TYPE_ROOTFS0("RootFS of CM#0"),
        NAS_VOL_TYPE_ROOTFS1("RootFS of CM#1"),
        NAS_VOL_TYPE_FS("FS Management"),
        NAS_VOL_TYPE_NAS("NAS Volume"),
        NAS_VOL_TYPE_BACKUP("Backup NAS Volume"),
        NAS_VOL_TYPE_SNAPSHOT("NAS Snap Shot Volume"),
        NAS_VOL_TYPE_EXROOTFS0("NAS CM#0 EX System"),
        NAS_VOL_TYPE_EXROOTFS1("NAS CM#1 EX System"),
        NAS_VOL_TYPE_UNKNOWN("Unknown");

        private final String nasVolType;

        private NasVolumeType(String nasVolType) {
            this.nasVolType = nasVolType;
        }

        public String toString() {
            return this.nasVolType;
        }

    }

    public int getVolNo() {
        return _volNo;
    }

    public void setVolNo(int volNo) {
        this._volNo = volNo;
    }

    public String getVolName() {
        return _volName;
    }

    public void setVolName(String volName) {
        this._volName = volName;
    }

    public int getVolStatus() {
        return _volStatus;
    }

    public void setVolStatus(int volStatus) {
        this._volStatus = volStatus;
    }

    /**
     * Decodes the stored code through a switch. Codes 0x01 to 0x05 and 0x07 to 0x0c each map to
     * one label; for example, 0x0a gives "RDBV". Codes 0x06 and 0, and every other value, fall to
     * the default and give "Unknown", which is also what an object gets when setVolType was never
     * called.
     */
    public String getVolType() {
        switch (_volType) {
        case 0x01:
            return VolumeType.VOL_TYPE_OLU.toString();
        case 0x02:
            return VolumeType.VOL_TYPE_MLU.toString();
        case 0x03:
            return VolumeType.VOL_TYPE_MVV.toString();
        case 0x04:
            return VolumeType.VOL_TYPE_SDV.toString();
        case 0x05:
            return VolumeType.VOL_TYPE_TEMPOLU.toString();
        case 0x07:
            return VolumeType.VOL_TYPE_SDPV.toString();
        case 0x08:
            return VolumeType.VOL_TYPE_TPPV.toString();
        case 0x09:
            return VolumeType.VOL_TYPE_TPPC.toString();
        case 0x0a:
            return VolumeType.VOL_TYPE_RDBV.toString();
        case 0x0b:
            return VolumeType.VOL_TYPE_FTV.toString();
        case 0x0c:
            return VolumeType.VOL_TYPE_TEMPFTV.toString();
        default:
            break;
        }
        return VolumeType.VOL_TYPE_UNKNOWN.toString();
    }

    public void setVolType(int volType) {
        this._volType = volType;
    }

    public int getEncryption() {
        return _encryption;
    }

    public void setEncryption(int encryption) {
        this._encryption = encryption;
    }

    public int getPoolNo() {
        return _poolNo;
    }

    public void setPoolNo(int poolNo) {
        this._poolNo = poolNo;
    }

    public String getPoolName() {
        return _poolName;
    }

    public void setPoolName(String poolName) {
        this._poolName = poolName;
    }

    public long getCapacity() {
        return _capacity;
    }

    public void setCapacity(long capacity) {
        this._capacity = capacity;
    }

    public int getCopyProtection() {
        return _copyProtection;
    }

    public void setCopyProtection(int copyProtection) {
        this._copyProtection = copyProtection;
    }

    public int getAlarm() {
        return _alarm;
    }

    public void setAlarm(int alarm) {
        this._alarm = alarm;
    }

    public long getTppFtvUsedCapacity() {
        return _tppFtvUsedCapacity;
    }

    public void setTppFtvUsedCapacity(long tppFtvUsedCapacity) {
        this._tppFtvUsedCapacity = tppFtvUsedCapacity;
    }

    public int getThreshold() {
        return _threshold;
    }

    public void setThreshold(int threshold) {
        this._threshold = threshold;
    }

    public int getDeletionFlag() {
        return _deletionFlag;
    }

    public void setDeletionFlag(int deletionFlag) {
        this._deletionFlag = deletionFlag;
    }

    public int getResolution() {
        return _resolution;
    }

    public void setResolution(int resolution) {
        this._resolution = resolution;
    }

    public int getSdpId() {
        return _sdpId;
    }

    public void setSdpId(int sdpId) {
        this._sdpId = sdpId;
    }

    public int getDomainNumber() {
        return _domainNumber;
    }

    public void setDomainNumber(int domainNumber) {
        this._domainNumber = domainNumber;
    }

    public int getDummyVolume() {
        return _dummyVolume;
    }

    public void setDummyVolume(int dummyVolume) {
        this._dummyVolume = dummyVolume;
    }

    public int getBalancingLevel() {
        return _balancingLevel;
    }

    public void setBalancingLevel(int balancingLevel) {
        this._balancingLevel = balancingLevel;
    }

    public int getSubPoolPriority() {
        return _subPoolPriority;
    }

    public void setSubPoolPriority(int subPoolPriority) {
        this._subPoolPriority = subPoolPriority;
    }

    public int getWideStripeSize() {
        return _wideStripeSize;
    }

    public void setWideStripeSize(int wideStripeSize) {
        this._wideStripeSize = wideStripeSize;
    }

    public String getUid() {
        return _uid;
    }

    public void setUid(String uid) {
        this._uid = uid;
    }

    /**
     * Codes 0x00 to 0x08 map in order to the NasVolumeType constants; for example, 0x04 gives "NAS
     * Volume", and anything else gives "Unknown". Unlike getVolType, code 0 has its own label
     * here, so an object whose setter was never called reports "NOT NAS Volume".
     */
    public String getNasVolumeType() {
        switch (_nasVolumeType) {
        case 0x00:
            return NasVolumeType.NAS_VOL_TYPE_NOT_NAS.toString();
        case 0x01:
            return NasVolumeType.NAS_VOL_TYPE_ROOTFS0.toString();
        case 0x02:
            return NasVolumeType.NAS_VOL_TYPE_ROOTFS1.toString();
        case 0x03:
            return NasVolumeType.NAS_VOL_TYPE_FS.toString();
        case 0x04:
            return NasVolumeType.NAS_VOL_TYPE_NAS.toString();
        case 0x05:
            return NasVolumeType.NAS_VOL_TYPE_BACKUP.toString();
        case 0x06:
            return NasVolumeType.NAS_VOL_TYPE_SNAPSHOT.toString();
        case 0x07:
            return NasVolumeType.NAS_VOL_TYPE_EXROOTFS0.toString();
        case 0x08:
            return NasVolumeType.NAS_VOL_TYPE_EXROOTFS1.toString();
        default:
            break;
        }
        return NasVolumeType.NAS_VOL_TYPE_UNKNOWN.toString();
    }

    public void setNasVolumeType(int nasVolumeType) {
        this._nasVolumeType = nasVolumeType;
    }

    public int getAlua() {
        return _alua;
    }

    public void setAlua(int alua) {
        this._alua = alua;
    }

    public int getFormatStatus() {
        return _formatStatus;
    }

    public void setFormatStatus(int formatStatus) {
        this._formatStatus = formatStatus;
    }
    
    public int getTfogNumber() {
        return _tfogNumber;
    }
    
    public void setTfogNumber(int tfogNumber) {
        this._tfogNumber = tfogNumber;
    }
    
    public String getTfogName() {
        return _tfogName;
    }
    
    public void setTfogName(String tfogName) {
        this._tfogName = tfogName;
    }
    
    public int getDummyVolume2() {
        return _dummyVolume2;
    }
    
    public void setDummyVolume2(int dummyVolume2) {
        this._dummyVolume2 = dummyVolume2;
    }
    
    /**
     * Each step of the code halves the size from 256, so codes 0 to 5 return 256 >> code: 0x02
     * gives 64 and 0x05 gives 8. The -1 that the parser stores when the column is absent, and any
     * other code, fall to the default and return -1. An object whose setter was never called holds
     * 0 and reports 256.
     */
    public int getBlockSize() {
        switch(_blockSize) {
        case 0x00:
            return 256;
        case 0x01:
            return 128;
        case 0x02:
            return 64;
        case 0x03:
            return 32;
        case 0x04:
            return 16;
        case 0x05:
            return 8;
        default:
            break;
        }
        
        return -1;
    }
    
    public void setBlockSize(int blockSize) {
        this._blockSize = blockSize;
    }

    /**
     * Appends every field in declaration order between appendStart, which takes the runtime
     * class's simple name, and appendEnd. _volType, _nasVolumeType and _blockSize appear as raw
     * codes, so a block size code of 2 prints as 2 rather than 64.
     */
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());

        sb.append("volNo", this._volNo);
        sb.append("volName", this._volName);
        sb.append("volStatus", this._volStatus);
        sb.append("volType", this._volType);
        sb.append("encryption", this._encryption);
        sb.append("poolNo", this._poolNo);
        sb.append("poolName", this._poolName);
        sb.append("capacity", this._capacity);
        sb.append("copyProtection", this._copyProtection);
        sb.append("alarm", this._alarm);
        sb.append("tppFtvUsedCapacity", this._tppFtvUsedCapacity);
        sb.append("threshold", this._threshold);
        sb.append("deletionFlag", this._deletionFlag);
        sb.append("resolution", this._resolution);
        sb.append("sdpId", this._sdpId);
        sb.append("domainNumber", this._domainNumber);
        sb.append("dummyVolume", this._dummyVolume);
        sb.append("balancingLevel", this._balancingLevel);
        sb.append("subPoolPriority", this._subPoolPriority);
        sb.append("wideStripeSize", this._wideStripeSize);
        sb.append("uid", this._uid);
        sb.append("nasVolumeType", this._nasVolumeType);
        sb.append("alua", this._alua);
        sb.append("formatStatus", this._formatStatus);
        sb.append("tfogNumber", this._tfogNumber);
        sb.append("tfogName", this._tfogName);
        sb.append("dummyVolume2", this._dummyVolume2);
        sb.append("blockSize", this._blockSize);
        sb.appendEnd();

        return sb.toString();
    }

}
