package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * PLU Information 編集 SCCWSP 構造体
 */
public class PluInfo {

    // Disk Type Mask
    public static final int DISK_TYPE_MASK = 0xE0;
    /**
     * The disk type is the top three bits of the disk-type value (DISK_TYPE_MASK 0xE0). These
     * values are compared after masking. Example: 0x45 & 0xE0 = 0x40, which is DISK_TYPE_MASK_SSD.
     */
    public static final int DISK_TYPE_MASK_FC = 0x00;
    public static final int DISK_TYPE_MASK_SED = 0x20;
    public static final int DISK_TYPE_MASK_SSD = 0x40;
    public static final int DISK_TYPE_MASK_SATA = 0x80;

    // Disk Capacity Mask
    public static final int DISK_CAPA_MASK = 0x1F;
    /**
     * The capacity code is the low five bits of the same value (DISK_CAPA_MASK 0x1F), so at most
     * 32 codes fit. Example: 0x45 & 0x1F = 0x05, which is DISK_TYPE_MASK_146GB. The codes do not
     * follow size order: 0x09 is 250GB and follows 0x08, which is 500GB.
     */
    public static final int DISK_TYPE_MASK_9GB = 0x01;
    public static final int DISK_TYPE_MASK_18GB = 0x02;
    public static final int DISK_TYPE_MASK_36GB = 0x03;
    public static final int DISK_TYPE_MASK_73GB = 0x04;
    public static final int DISK_TYPE_MASK_146GB = 0x05;
    public static final int DISK_TYPE_MASK_300GB = 0x06;
    public static final int DISK_TYPE_MASK_400GB = 0x07;
    public static final int DISK_TYPE_MASK_500GB = 0x08;
    public static final int DISK_TYPE_MASK_250GB = 0x09;
    public static final int DISK_TYPE_MASK_750GB = 0x0A;
    public static final int DISK_TYPE_MASK_450GB = 0x0B;
    public static final int DISK_TYPE_MASK_1TB = 0x0C;
    public static final int DISK_TYPE_MASK_750GB_SAS = 0x0D;
    public static final int DISK_TYPE_MASK_600GB = 0x0E;
    public static final int DISK_TYPE_MASK_100GB = 0x0F;
    public static final int DISK_TYPE_MASK_200GB = 0x10;
    public static final int DISK_TYPE_MASK_900GB = 0x11;
    public static final int DISK_TYPE_MASK_2TB = 0x12;

    // Disk Kind
    public static final int DISK_KIND_FC = 0x00;
    /**
     * Disk kinds are consecutive codes plus 0xFF, not single bits, so two kinds cannot be combined
     * in one value.
     */
    public static final int DISK_KIND_SAS = 0x01;
    public static final int DISK_KIND_SATA = 0x02;
    public static final int DISK_KIND_SSD = 0x03;
    public static final int DISK_KIND_SED = 0x04;
    public static final int DISK_KIND_OTHER = 0xFF;

    // Usage
    public static final int DISK_USAGE_NOT_USED = 0x00;
    /**
     * Apart from NOT_USED, each usage value is a single bit. Several usages can be held in one
     * value and tested with checkUsage.
     */
    public static final int DISK_USAGE_DATA = 0x01;
    public static final int DISK_USAGE_HS = 0x02;
    public static final int DISK_USAGE_SYSTEM = 0x04;
    public static final int DISK_USAGE_DHS = 0x08;

    // PLUステータス値（Raw Status）
    public static final int PLU_STATUS_AVAILABLE = 0x00;
    /**
     * Every raw status code fits in one byte. They form two runs, 0x00 to 0x06 and 0x40 to 0x45.
     */
    public static final int PLU_STATUS_BROKEN = 0x01;
    public static final int PLU_STATUS_NOT_AVAILABLE = 0x02;
    public static final int PLU_STATUS_NOT_SUPPORTED = 0x03;
    public static final int PLU_STATUS_PRESENT = 0x04;
    public static final int PLU_STATUS_READYING = 0x05;
    public static final int PLU_STATUS_REBUILD = 0x06;
    public static final int PLU_STATUS_FAILED_USABLE = 0x40;
    public static final int PLU_STATUS_SPARE = 0x41;
    public static final int PLU_STATUS_FORMATTING = 0x42;
    public static final int PLU_STATUS_NON_FORMAT = 0x43;
    public static final int PLU_STATUS_NOT_EXIST = 0x44;
    public static final int PLU_STATUS_SPARING = 0x45;

    /** ROUNDステータスビット値 [PLU empty] */
    public static final int ROUND_STATUS_EMPTY = 0x10;

    /** RLUNが存在しない場合の値 */
    public static final int RLUN_INVARID = 0xFFFF;

    /**
     * Every numeric field starts at 0. A new object therefore reports RLUN 0, not RLUN_INVARID,
     * until setRlun is called.
     */
    private int _itemId = 0;
    private int _pluNo = 0;
    private int _diskSlotNo = 0;
    private int _diskType = 0;
    private int _diskRawStatus = 0;
    private int _diskRoundStatus = 0;
    private int _diskKind = 0;
    private int _diskFactorCode = 0;
    private int _dedicatedHsRlun = 0;
    private int _usage = 0;
    private int _rlun = 0;
    private long _revision = 0;
    private int _diskCapacity = 0;
    /**
     * The WWN stays null until setWwn is called. toString passes it unchanged.
     */
    private Wwn _wwn = null;
    private long _lbaCount = 0;

    /**
     * Information 識別子（SES・PRIMECLUSTER のアイテム ID）
     * @return Information 識別子
     */
    public int getItemId() {
        return _itemId;
    }

    /**
     * Information 識別子（SES・PRIMECLUSTER のアイテム ID）
     * @param itemId Information 識別子
     */
    public void setItemId(int itemId) {
        _itemId = itemId;
    }

    /**
     * PLU 番号
     * @return PLU 番号
     */
    public int getPluNo() {
        return _pluNo;
    }

    /**
     * PLU 番号
     * @param pluNo PLU 番号
     */
    public void setPluNo(int pluNo) {
        _pluNo = pluNo;
    }

    /**
     * Disk Slot 番号
     * @return Disk Slot 番号
     */
    public int getDiskSlotNo() {
        return _diskSlotNo;
    }

    /**
     * Disk Slot 番号
     * @param diskSlotNo Disk Slot 番号
     */
    public void setDiskSlotNo(int diskSlotNo) {
        _diskSlotNo = diskSlotNo;
    }

    /**
     * Disk 種別
     *
     * @return Disk 種別
     * @see #DISK_TYPE_MASK
     * @see #DISK_CAPA_MASK
     */
    public int getDiskType() {
        return _diskType;
    }

    /**
     * Disk 種別
     *
     * @param diskType Disk 種別
     * @see #DISK_TYPE_MASK
     * @see #DISK_CAPA_MASK
     */
    public void setDiskType(int diskType) {
        _diskType = diskType;
    }

    /**
     * Diskステータス (Raw Status)
     * @return DiskRawStatus
     */
    public int getDiskRawStatus() {
        return _diskRawStatus;
    }

    /**
     * Diskステータス (Raw Status) (SCSI)
     * @return DiskRawStatus
     */
    public int getDiskRawStatusScsi() {
        // Only the low 8 bits of the stored raw status are kept. Example: 0x0142 yields 0x42.
        // getDiskRawStatus returns the full stored value.
        return (_diskRawStatus & 0xFF);
    }

    /**
     * Diskステータス (Raw Status).
     * @param diskRawStatus DiskRawStatus
     */
    public void setDiskRawStatus(int diskRawStatus) {
        // The whole value is stored. Masking to one byte happens only in getDiskRawStatusScsi.
        _diskRawStatus = diskRawStatus;
    }

    /**
     * Diskステータス (Round Status)
     * @return DiskRoundStatus
     */
    public int getDiskRoundStatus() {
        return _diskRoundStatus;
    }

    /**
     * Diskステータス (Round Status) .
     * @param diskRoundStatus DiskRoundStatus
     */
    public void setDiskRoundStatus(int diskRoundStatus) {
        _diskRoundStatus = diskRoundStatus;
    }

    /**
     * Diskベンダ種別
     * @return DiskKind
     * @see #DISK_KIND_FC
     * @see #DISK_KIND_SAS
     * @see #DISK_KIND_SATA
     * @see #DISK_KIND_SSD
     * @see #DISK_KIND_SED
     * @see #DISK_KIND_OTHER
     */
    public int getDiskKind() {
        return _diskKind;
    }

    /**
     * Diskベンダ種別 .
     * @param diskKind DiskKind
     * @see #DISK_KIND_FC
     * @see #DISK_KIND_SAS
     * @see #DISK_KIND_SATA
     * @see #DISK_KIND_SSD
     * @see #DISK_KIND_SED
     * @see #DISK_KIND_OTHER
     */
    public void setDiskKind(int diskKind) {
        _diskKind = diskKind;
    }

    /**
     * Disk共通 ファクタ コード .
     * @return DiskFactorCode
     */
    public int getDiskFactorCode() {
        return _diskFactorCode;
    }

    /**
     * Disk共通 ファクタ コード .
     * @param diskFactorCode DiskFactorCode
     */
    public void setDiskFactorCode(int diskFactorCode) {
        _diskFactorCode = diskFactorCode;
    }

    /**
     * ホットスペア専用RLUN番号
     * @return ホットスペア専用RLUN番号
     */
    public int getDedicatedHsRlun() {
        return _dedicatedHsRlun;
    }

    /**
     * ホットスペア専用RLUN番号 .
     * @param dedicatedHsRlun ホットスペア専用RLUN番号
     */
    public void setDedicatedHsRlun(int dedicatedHsRlun) {
        _dedicatedHsRlun = dedicatedHsRlun;
    }

    /**
     * PLU用途
     * @return PLU用途
     * @see #DISK_USAGE_NOT_USED
     * @see #DISK_USAGE_DATA
     * @see #DISK_USAGE_HS
     * @see #DISK_USAGE_SYSTEM
     * @see #DISK_USAGE_DHS
     */
    public int getUsage() {
        return _usage;
    }

    /**
     * PLU用途 .
     * @param usage PLU用途
     * @see #DISK_USAGE_NOT_USED
     * @see #DISK_USAGE_DATA
     * @see #DISK_USAGE_HS
     * @see #DISK_USAGE_SYSTEM
     * @see #DISK_USAGE_DHS
     */
    public void setUsage(int usage) {
        _usage = usage;
    }

    /**
     * PLU用途 チェック
     * @param usage PLU用途
     * @return {@code true} 用途あり, {@code false} 用途なし
     */
    public boolean checkUsage(int usage) {
        // Returns true only when every bit of the argument is also set in the stored usage.
        // Example: with stored 0x03, checkUsage(0x02) is true and checkUsage(0x06) is false. An
        // argument of 0 (DISK_USAGE_NOT_USED) always yields true, whatever is stored.
        return ((_usage & usage) == usage);
    }

    /**
     * RLUN番号
     * @return RLUN番号
     */
    public int getRlun() {
        return _rlun;
    }

    /**
     * RLUN番号 .
     * @param rlun RLUN番号
     */
    public void setRlun(int rlun) {
        // No range check. RLUN_INVARID (0xFFFF) is the value named for the case where no RLUN
        // exists.
        _rlun = rlun;
    }

    /**
     * Disk 更新世代
     * @return Disk 更新世代
     */
    public long getRevision() {
        return _revision;
    }

    /**
     * Disk 更新世代 .
     * @param revision Disk 更新世代
     */
    public void setRevision(long revision) {
        _revision = revision;
    }

    /**
     * Disk 容量（GB単位）
     * @return Disk 容量（GB単位）
     */
    public int getDiskCapacity() {
        return _diskCapacity;
    }

    /**
     * Disk 容量（GB単位）.
     * @param diskCapacity Disk 容量（GB単位）
     */
    public void setDiskCapacity(int diskCapacity) {
        // Stored as given. Nothing ties this number to the capacity bits of the disk type.
        _diskCapacity = diskCapacity;
    }

    /**
     * World Wide Name
     * @return World Wide Name
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * World Wide Name.
     * @param wwn World Wide Name
     */
    public void setWwn(Wwn wwn) {
        _wwn = wwn;
    }

    /**
     * LBA数
     * @return LBA数
     */
    public long getLbaCount() {
        return _lbaCount;
    }

    /**
     * LBA数.
     * @param lbaCount LBA数
     */
    public void setLbaCount(long lbaCount) {
        _lbaCount = lbaCount;
    }

    /*
     * (非 Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("PluInfo");
        sb.append("ItemId", _itemId);
        sb.append("PluNo", _pluNo);
        sb.append("DiskSlotNo", _diskSlotNo);
        sb.append("DiskType", _diskType);
        sb.append("DiskRawStatus", _diskRawStatus);
        sb.append("DiskRoundStatus", _diskRoundStatus);
        sb.append("DiskKind", _diskKind);
        sb.append("DiskFactorCode", _diskFactorCode);
        sb.append("DedicatedHsRlun", _dedicatedHsRlun);
        sb.append("Usage", _usage);
        sb.append("Rlun", _rlun);
        sb.append("Revision", Long.valueOf(_revision));
        sb.append("DiskCapacity", _diskCapacity);
        sb.append("Wwn", _wwn);
        sb.append("LbaCount", Long.valueOf(_lbaCount));
        sb.appendEnd();
        return sb.toString();
    }
}
