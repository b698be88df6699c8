/*
 * A plain mutable record holding the readings for one CM entry: raw status and factor codes,
 * active and next EC indexes, and firmware version strings for the CM itself, FEEXP, BIOS and SMC
 * MMC. It also holds two DMA NP and two DMA SP slots, memory size, two CPU type codes and eight DI
 * port triples. Each accessor reads or writes exactly one field or array slot, with no validation
 * or decoding, so callers must interpret the raw ints themselves. The accessors can be called in
 * any order, and any value not yet set stays at its default of zero or the empty string. toString
 * dumps every value through ToStringBuilder in a fixed order.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Instances carry no synchronization, so if one is filled on one thread and read on another, the
 * caller must order those accesses. Only the public static constant is shared between instances;
 * every other field is per object.
 */
public class CMListInformation {
    // ステータスオンライン
    public static final int CPU_RAW_STATUS_ONLINE = 0x0000E001;

    // CM情報を表すアイテムID
    private int _cmItemID = 0;
    // CPU0の状態
    private int _cpuRawStatus0 = 0;
    // CPU1の状態
    private int _cpuRawStatus1 = 0;
    // CPU0の要因コード
    private int _cpuFactorCode0 = 0;
    // CPU1の要因コード
    private int _cpuFactorCode1 = 0;
    // CPUクロック
    private int _cpuClock = 0;
    // CMモジュールタイプ
    private int _cmModuleType = 0;
    // CM本家のタイプ
    private int _cmRealType = 0;
    // CMロール
    private int _cmRole = 0;
    // CMのシリアル番号
    private String _cmSerialNumber = "";
    // CMHWバージョン
    private String _cmHardwareVersion = "";
    // CMのActive EC
    private int _cmActiveEC = 0;
    // CMのNext EC
    private int _cmNextEC = 0;
    // CMのEC1バージョン
    private String _cmFirmwareVersionEC1 = "";
    // CMのEC2バージョン
    private String _cmFirmwareVersionEC2 = "";
    // FEEXPのActive EC
    private int _feEXPActiveEC = 0;
    // FEEXPのNext EC
    private int _feEXPNextEC = 0;
    // FEEXPのEC1バージョン
    private String _feEXPFirmwareVersionEC1 = "";
    // FEEXPのEC2バージョン
    private String _feEXPFirmwareVersionEC2 = "";
    // FEEXPの状態
    private int _feEXPRawStatus = 0;
    // FEEXPの要因コード
    private int _feEXPFactorCode = 0;
    // BIOSのActive EC
    private int _biosActiveEC = 0;
    // BIOSのNext EC
    private int _biosNextEC = 0;
    // BIOSのEC1バージョン
    private String _biosFirmwareVersionEC1 = "";
    // BIOSのEC2バージョン
    private String _biosFirmwareVersionEC2 = "";
    // SMC MMCの状態
    private int _smcMMCRawStatus = 0;
    // SMC MMCの要因コード
    private int _smcMMCFactorCode = 0;
    // SMC MMCのActive EC
    private int _smcMMCActiveEC = 0;
    // SMC MMCのNext EC
    private int _smcMMCNextEC = 0;
    // SMC MMCのEC1バージョン
    private String _smcMMCFirmwareVersionEC1 = "";
    // SMC MMCのEC2バージョン
    private String _smcMMCFirmwareVersionEC2 = "";

    // DMA NPのNo0
    private int _dmaNPNo0 = 0;
    // DMA NPのStatus0
    private int _dmaNPRawStatus0 = 0;
    // DMA NPのFactor0
    private int _dmaNPFactor0 = 0;
    // DMA NPのNo1
    private int _dmaNPNo1 = 0;
    // DMA NPのStatus1
    private int _dmaNPRawStatus1 = 0;
    // DMA NPのFactor1
    private int _dmaNPFactor1 = 0;
    // DMA SPのNo0
    private int _dmaSPNo0 = 0;
    // DMA SPのStatus0
    private int _dmaSPRawStatus0 = 0;
    // DMA SPのFactor0
    private int _dmaSPFactor0 = 0;
    // DMA SPのNo1
    private int _dmaSPNo1 = 0;
    // DMA SPのStatus1
    private int _dmaSPRawStatus1 = 0;
    // DMA SPのFactor1
    private int _dmaSPFactor1 = 0;

    // 実装メモリサイズ
    private int _installedMemorySize = 0;
    // CPU0の型式
    private int _cpuInformation0 = 0;
    // CPU1の型式
    private int _cpuInformation1 = 0;
    // DI Portの番号、要因コード、ステータスコード
    private int[] _diPortNo = new int[8], _diPortFactorCode = new int[8], _diPortRawStatus = new int[8];

    /**
     * Every setter in this class stores its argument unchanged, with no range check. A negative or
     * out-of-spec code is kept as given and comes back from the matching getter.
     */
    public int getCmItemID() {
        return _cmItemID;
    }

    public void setCmItemID(int cmItemID) {
        this._cmItemID = cmItemID;
    }

    /**
     * The two CPUs are held in separate scalar fields with a 0 or 1 suffix, not in an array.
     * Adding a third CPU means adding new fields, accessors and toString lines, unlike the DI
     * ports below.
     */
    public int getCpuRawStatus0() {
        return _cpuRawStatus0;
    }

    public void setCpuRawStatus0(int cpuRawStatus0) {
        this._cpuRawStatus0 = cpuRawStatus0;
    }

    public int getCpuRawStatus1() {
        return _cpuRawStatus1;
    }

    public void setCpuRawStatus1(int cpuRawStatus1) {
        this._cpuRawStatus1 = cpuRawStatus1;
    }

    /**
     * Each factor code is stored independently of its status. Setting a status does not reset or
     * check the factor code, so the two values can disagree unless the caller sets both.
     */
    public int getCpuFactorCode0() {
        return _cpuFactorCode0;
    }

    public void setCpuFactorCode0(int cpuFactorCode0) {
        this._cpuFactorCode0 = cpuFactorCode0;
    }

    public int getCpuFactorCode1() {
        return _cpuFactorCode1;
    }

    public void setCpuFactorCode1(int cpuFactorCode1) {
        this._cpuFactorCode1 = cpuFactorCode1;
    }

    /**
     * The clock value is stored as a bare int with no unit conversion. Whatever scale the producer
     * uses is what the getter returns.
     */
    public int getCpuClock() {
        return _cpuClock;
    }

    public void setCpuClock(int cpuClock) {
        this._cpuClock = cpuClock;
    }

    /**
     * Module type, real type and role are three separate raw codes. No relationship between them
     * is checked here.
     */
    public int getCmModuleType() {
        return _cmModuleType;
    }

    public void setCmModuleType(int cmModuleType) {
        this._cmModuleType = cmModuleType;
    }

    public int getCmRealType() {
        return _cmRealType;
    }

    public void setCmRealType(int cmRealType) {
        this._cmRealType = cmRealType;
    }

    public int getCmRole() {
        return _cmRole;
    }

    public void setCmRole(int cmRole) {
        this._cmRole = cmRole;
    }

    /**
     * The string fields start as empty strings rather than null. However, the setters do not
     * reject null, so after setCmSerialNumber(null) the getter returns null instead of the empty
     * default.
     */
    public String getCmSerialNumber() {
        return _cmSerialNumber;
    }

    public void setCmSerialNumber(String cmSerialNumber) {
        this._cmSerialNumber = cmSerialNumber;
    }

    public String getCmHardwareVersion() {
        return _cmHardwareVersion;
    }

    public void setCmHardwareVersion(String cmHardwareVersion) {
        this._cmHardwareVersion = cmHardwareVersion;
    }

    /**
     * The active and next EC indexes are plain ints, stored apart from the EC1 and EC2 version
     * strings. Nothing here ties an EC value to either string, so callers pick the matching
     * version themselves.
     */
    public int getCmActiveEC() {
        return _cmActiveEC;
    }

    public void setCmActiveEC(int cmActiveEC) {
        this._cmActiveEC = cmActiveEC;
    }

    public int getCmNextEC() {
        return _cmNextEC;
    }

    public void setCmNextEC(int cmNextEC) {
        this._cmNextEC = cmNextEC;
    }

    public String getCmFirmwareVersionEC1() {
        return _cmFirmwareVersionEC1;
    }

    public void setCmFirmwareVersionEC1(String cmFirmwareVersionEC1) {
        this._cmFirmwareVersionEC1 = cmFirmwareVersionEC1;
    }

    public String getCmFirmwareVersionEC2() {
        return _cmFirmwareVersionEC2;
    }

    public void setCmFirmwareVersionEC2(String cmFirmwareVersionEC2) {
        this._cmFirmwareVersionEC2 = cmFirmwareVersionEC2;
    }

    /**
     * The FEEXP group follows the same pattern as the CM group: two EC indexes, two version
     * strings, then a raw status and factor code. Each is set on its own.
     */
    public int getFeEXPActiveEC() {
        return _feEXPActiveEC;
    }

    public void setFeEXPActiveEC(int feEXPActiveEC) {
        this._feEXPActiveEC = feEXPActiveEC;
    }

    public int getFeEXPNextEC() {
        return _feEXPNextEC;
    }

    public void setFeEXPNextEC(int feEXPNextEC) {
        this._feEXPNextEC = feEXPNextEC;
    }

    public String getFeEXPFirmwareVersionEC1() {
        return _feEXPFirmwareVersionEC1;
    }

    public void setFeEXPFirmwareVersionEC1(String feEXPFirmwareVersionEC1) {
        this._feEXPFirmwareVersionEC1 = feEXPFirmwareVersionEC1;
    }

    public String getFeEXPFirmwareVersionEC2() {
        return _feEXPFirmwareVersionEC2;
    }

    public void setFeEXPFirmwareVersionEC2(String feEXPFirmwareVersionEC2) {
        this._feEXPFirmwareVersionEC2 = feEXPFirmwareVersionEC2;
    }

    public int getFeEXPRawStatus() {
        return _feEXPRawStatus;
    }

    public void setFeEXPRawStatus(int feEXPRawStatus) {
        this._feEXPRawStatus = feEXPRawStatus;
    }

    public int getFeEXPFactorCode() {
        return _feEXPFactorCode;
    }

    public void setFeEXPFactorCode(int feEXPFactorCode) {
        this._feEXPFactorCode = feEXPFactorCode;
    }

    /**
     * The BIOS group has EC indexes and version strings but no status or factor fields.
     */
    public int getBiosActiveEC() {
        return _biosActiveEC;
    }

    public void setBiosActiveEC(int biosActiveEC) {
        this._biosActiveEC = biosActiveEC;
    }

    public int getBiosNextEC() {
        return _biosNextEC;
    }

    public void setBiosNextEC(int biosNextEC) {
        this._biosNextEC = biosNextEC;
    }

    public String getBiosFirmwareVersionEC1() {
        return _biosFirmwareVersionEC1;
    }

    public void setBiosFirmwareVersionEC1(String biosFirmwareVersionEC1) {
        this._biosFirmwareVersionEC1 = biosFirmwareVersionEC1;
    }

    public String getBiosFirmwareVersionEC2() {
        return _biosFirmwareVersionEC2;
    }

    public void setBiosFirmwareVersionEC2(String biosFirmwareVersionEC2) {
        this._biosFirmwareVersionEC2 = biosFirmwareVersionEC2;
    }

    /**
     * The SMC MMC group has both a status and factor pair and the EC indexes with version strings.
     * That gives it the widest set of accessors among the firmware blocks.
     */
    public int getSmcMMCRawStatus() {
        return _smcMMCRawStatus;
    }

    public void setSmcMMCRawStatus(int smcMMCRawStatus) {
        this._smcMMCRawStatus = smcMMCRawStatus;
    }

    public int getSmcMMCFactorCode() {
        return _smcMMCFactorCode;
    }

    public void setSmcMMCFactorCode(int smcMMCFactorCode) {
        this._smcMMCFactorCode = smcMMCFactorCode;
    }

    public int getSmcMMCActiveEC() {
        return _smcMMCActiveEC;
    }

    public void setSmcMMCActiveEC(int smcMMCActiveEC) {
        this._smcMMCActiveEC = smcMMCActiveEC;
    }

    public int getSmcMMCNextEC() {
        return _smcMMCNextEC;
    }

    public void setSmcMMCNextEC(int smcMMCNextEC) {
        this._smcMMCNextEC = smcMMCNextEC;
    }

    public String getSmcMMCFirmwareVersionEC1() {
        return _smcMMCFirmwareVersionEC1;
    }

    public void setSmcMMCFirmwareVersionEC1(String smcMMCFirmwareVersionEC1) {
        this._smcMMCFirmwareVersionEC1 = smcMMCFirmwareVersionEC1;
    }

    public String getSmcMMCFirmwareVersionEC2() {
        return _smcMMCFirmwareVersionEC2;
    }

    public void setSmcMMCFirmwareVersionEC2(String smcMMCFirmwareVersionEC2) {
        this._smcMMCFirmwareVersionEC2 = smcMMCFirmwareVersionEC2;
    }

    /**
     * Each DMA slot is a triple of number, raw status and factor. The triple is spread over three
     * fields, so updating one slot takes three setter calls, and a partial update leaves the older
     * values in place.
     */
    public int getDmaNPNo0() {
        return _dmaNPNo0;
    }

    public void setDmaNPNo0(int dmaNPNo0) {
        this._dmaNPNo0 = dmaNPNo0;
    }

    public int getDmaNPRawStatus0() {
        return _dmaNPRawStatus0;
    }

    public void setDmaNPRawStatus0(int dmaNPRawStatus0) {
        this._dmaNPRawStatus0 = dmaNPRawStatus0;
    }

    public int getDmaNPFactor0() {
        return _dmaNPFactor0;
    }

    public void setDmaNPFactor0(int dmaNPFactor0) {
        this._dmaNPFactor0 = dmaNPFactor0;
    }

    /**
     * Slot 1 mirrors slot 0 with separate fields. A value written to slot 0 never affects slot 1.
     */
    public int getDmaNPNo1() {
        return _dmaNPNo1;
    }

    public void setDmaNPNo1(int dmaNPNo1) {
        this._dmaNPNo1 = dmaNPNo1;
    }

    public int getDmaNPRawStatus1() {
        return _dmaNPRawStatus1;
    }

    public void setDmaNPRawStatus1(int dmaNPRawStatus1) {
        this._dmaNPRawStatus1 = dmaNPRawStatus1;
    }

    public int getDmaNPFactor1() {
        return _dmaNPFactor1;
    }

    public void setDmaNPFactor1(int dmaNPFactor1) {
        this._dmaNPFactor1 = dmaNPFactor1;
    }

    /**
     * The SP slots repeat the NP layout exactly, with the names swapped. toString prints them
     * directly after the NP slots.
     */
    public int getDmaSPNo0() {
        return _dmaSPNo0;
    }

    public void setDmaSPNo0(int dmaSPNo0) {
        this._dmaSPNo0 = dmaSPNo0;
    }

    public int getDmaSPRawStatus0() {
        return _dmaSPRawStatus0;
    }

    public void setDmaSPRawStatus0(int dmaSPRawStatus0) {
        this._dmaSPRawStatus0 = dmaSPRawStatus0;
    }

    public int getDmaSPFactor0() {
        return _dmaSPFactor0;
    }

    public void setDmaSPFactor0(int dmaSPFactor0) {
        this._dmaSPFactor0 = dmaSPFactor0;
    }

    public int getDmaSPNo1() {
        return _dmaSPNo1;
    }

    public void setDmaSPNo1(int dmaSPNo1) {
        this._dmaSPNo1 = dmaSPNo1;
    }

    public int getDmaSPRawStatus1() {
        return _dmaSPRawStatus1;
    }

    public void setDmaSPRawStatus1(int dmaSPRawStatus1) {
        this._dmaSPRawStatus1 = dmaSPRawStatus1;
    }

    public int getDmaSPFactor1() {
        return _dmaSPFactor1;
    }

    public void setDmaSPFactor1(int dmaSPFactor1) {
        this._dmaSPFactor1 = dmaSPFactor1;
    }

    /**
     * Memory size is an int, so it holds at most 2147483647 in whatever unit the producer uses.
     * Larger raw values cannot be represented here.
     */
    public int getInstalledMemorySize() {
        return _installedMemorySize;
    }

    public void setInstalledMemorySize(int installedMemorySize) {
        this._installedMemorySize = installedMemorySize;
    }

    /**
     * These are CPU type codes, separate from the CPU status and factor fields above. They are
     * printed near the end of toString rather than next to the other CPU values.
     */
    public int getCpuInformation0() {
        return _cpuInformation0;
    }

    public void setCpuInformation0(int cpuInformation0) {
        this._cpuInformation0 = cpuInformation0;
    }

    public int getCpuInformation1() {
        return _cpuInformation1;
    }

    public void setCpuInformation1(int cpuInformation1) {
        this._cpuInformation1 = cpuInformation1;
    }

    /**
     * The DI port accessors wrap three length-8 arrays that are created with the object and never
     * reassigned. Each numbered method uses a constant index from 0 to 7, so no call can go out of
     * bounds. For example, setDiPortNo3(5) writes _diPortNo[3] = 5, getDiPortNo3() then returns 5,
     * and toString prints it under DiPortNo3.
     */
    public int getDiPortNo0() {
        return _diPortNo[0];
    }

    public void setDiPortNo0(int diPortNo) {
        _diPortNo[0] = diPortNo;
    }

    /**
     * The factor code for port 0 lives at index 0 of its own array. The three arrays line up by
     * index, and that shared index is the only link between a port's number, factor and status.
     */
    public int getDiPortFactorCode0() {
        return _diPortFactorCode[0];
    }

    public void setDiPortFactorCode0(int diPortFactorCode) {
        _diPortFactorCode[0] = diPortFactorCode;
    }

    public int getDiPortRawStatus0() {
        return _diPortRawStatus[0];
    }

    public void setDiPortRawStatus0(int diPortRawStatus) {
        _diPortRawStatus[0] = diPortRawStatus;
    }

    /**
     * Port 1 uses index 1 in all three arrays. Writing it leaves the port 0 entries untouched.
     */
    public int getDiPortNo1() {
        return _diPortNo[1];
    }

    public void setDiPortNo1(int diPortNo) {
        _diPortNo[1] = diPortNo;
    }

    public int getDiPortFactorCode1() {
        return _diPortFactorCode[1];
    }

    public void setDiPortFactorCode1(int diPortFactorCode) {
        _diPortFactorCode[1] = diPortFactorCode;
    }

    public int getDiPortRawStatus1() {
        return _diPortRawStatus[1];
    }

    public void setDiPortRawStatus1(int diPortRawStatus) {
        _diPortRawStatus[1] = diPortRawStatus;
    }

    /**
     * Port 2 maps to index 2 of each array.
     */
    public int getDiPortNo2() {
        return _diPortNo[2];
    }

    public void setDiPortNo2(int diPortNo) {
        _diPortNo[2] = diPortNo;
    }

    public int getDiPortFactorCode2() {
        return _diPortFactorCode[2];
    }

    public void setDiPortFactorCode2(int diPortFactorCode) {
        _diPortFactorCode[2] = diPortFactorCode;
    }

    public int getDiPortRawStatus2() {
        return _diPortRawStatus[2];
    }

    public void setDiPortRawStatus2(int diPortRawStatus) {
        _diPortRawStatus[2] = diPortRawStatus;
    }

    /**
     * Port 3 maps to index 3 of each array.
     */
    public int getDiPortNo3() {
        return _diPortNo[3];
    }

    public void setDiPortNo3(int diPortNo) {
        _diPortNo[3] = diPortNo;
    }

    public int getDiPortFactorCode3() {
        return _diPortFactorCode[3];
    }

    public void setDiPortFactorCode3(int diPortFactorCode) {
        _diPortFactorCode[3] = diPortFactorCode;
    }

    public int getDiPortRawStatus3() {
        return _diPortRawStatus[3];
    }

    public void setDiPortRawStatus3(int diPortRawStatus) {
        _diPortRawStatus[3] = diPortRawStatus;
    }

    /**
     * Port 4 maps to index 4 of each array.
     */
    public int getDiPortNo4() {
        return _diPortNo[4];
    }

    public void setDiPortNo4(int diPortNo) {
        _diPortNo[4] = diPortNo;
    }

    public int getDiPortFactorCode4() {
        return _diPortFactorCode[4];
    }

    public void setDiPortFactorCode4(int diPortFactorCode) {
        _diPortFactorCode[4] = diPortFactorCode;
    }

    public int getDiPortRawStatus4() {
        return _diPortRawStatus[4];
    }

    public void setDiPortRawStatus4(int diPortRawStatus) {
        _diPortRawStatus[4] = diPortRawStatus;
    }

    /**
     * Port 5 maps to index 5 of each array.
     */
    public int getDiPortNo5() {
        return _diPortNo[5];
    }

    public void setDiPortNo5(int diPortNo) {
        _diPortNo[5] = diPortNo;
    }

    public int getDiPortFactorCode5() {
        return _diPortFactorCode[5];
    }

    public void setDiPortFactorCode5(int diPortFactorCode) {
        _diPortFactorCode[5] = diPortFactorCode;
    }

    public int getDiPortRawStatus5() {
        return _diPortRawStatus[5];
    }

    public void setDiPortRawStatus5(int diPortRawStatus) {
        _diPortRawStatus[5] = diPortRawStatus;
    }

    /**
     * Port 6 maps to index 6 of each array.
     */
    public int getDiPortNo6() {
        return _diPortNo[6];
    }

    public void setDiPortNo6(int diPortNo) {
        _diPortNo[6] = diPortNo;
    }

    public int getDiPortFactorCode6() {
        return _diPortFactorCode[6];
    }

    public void setDiPortFactorCode6(int diPortFactorCode) {
        _diPortFactorCode[6] = diPortFactorCode;
    }

    public int getDiPortRawStatus6() {
        return _diPortRawStatus[6];
    }

    public void setDiPortRawStatus6(int diPortRawStatus) {
        _diPortRawStatus[6] = diPortRawStatus;
    }

    /**
     * Port 7 maps to index 7, the last slot of each length-8 array. A ninth port would need both
     * larger arrays and new accessors.
     */
    public int getDiPortNo7() {
        return _diPortNo[7];
    }

    public void setDiPortNo7(int diPortNo) {
        _diPortNo[7] = diPortNo;
    }

    public int getDiPortFactorCode7() {
        return _diPortFactorCode[7];
    }

    public void setDiPortFactorCode7(int diPortFactorCode) {
        _diPortFactorCode[7] = diPortFactorCode;
    }

    public int getDiPortRawStatus7() {
        return _diPortRawStatus[7];
    }

    public void setDiPortRawStatus7(int diPortRawStatus) {
        _diPortRawStatus[7] = diPortRawStatus;
    }

    /**
     * Produces a dump that labels every stored value, with unset fields shown at their defaults.
     * The object is read but not changed.
     */
    @Override
    public String toString() {
        // A fresh builder is made on each call, so repeated or overlapping calls never share
        // output.
        ToStringBuilder toStringBuilder = new ToStringBuilder();
        // getClass() gives the runtime type, so a subclass instance would be labelled with the
        // subclass name rather than CMListInformation.
        toStringBuilder.appendStart(getClass().getSimpleName());
        // Values are appended in field declaration order. Each label is the getter name without
        // its get prefix, which makes it easy to match a printed value to its accessor.
        toStringBuilder.append("CmItemID", _cmItemID);
        toStringBuilder.append("CpuRawStatus0", _cpuRawStatus0);
        toStringBuilder.append("CpuRawStatus1", _cpuRawStatus1);
        toStringBuilder.append("CpuFactorCode0", _cpuFactorCode0);
        toStringBuilder.append("CpuFactorCode1", _cpuFactorCode1);
        toStringBuilder.append("CpuClock", _cpuClock);
        toStringBuilder.append("CmModuleType", _cmModuleType);
        toStringBuilder.append("CmRealType", _cmRealType);
        toStringBuilder.append("CmRole", _cmRole);
        toStringBuilder.append("CmSerialNumber", _cmSerialNumber);
        toStringBuilder.append("CmHardwareVersion", _cmHardwareVersion);
        toStringBuilder.append("CmActiveEC", _cmActiveEC);
        toStringBuilder.append("CmNextEC", _cmNextEC);
        toStringBuilder.append("CmFirmwareVersionEC1", _cmFirmwareVersionEC1);
        toStringBuilder.append("CmFirmwareVersionEC2", _cmFirmwareVersionEC2);
        toStringBuilder.append("FeEXPActiveEC", _feEXPActiveEC);
        toStringBuilder.append("FeEXPNextEC", _feEXPNextEC);
        toStringBuilder.append("FeEXPFirmwareVersionEC1", _feEXPFirmwareVersionEC1);
        toStringBuilder.append("FeEXPFirmwareVersionEC2", _feEXPFirmwareVersionEC2);
        toStringBuilder.append("FeEXPRawStatus", _feEXPRawStatus);
        toStringBuilder.append("FeEXPFactorCode", _feEXPFactorCode);
        toStringBuilder.append("BiosActiveEC", _biosActiveEC);
        toStringBuilder.append("BiosNextEC", _biosNextEC);
        toStringBuilder.append("BiosFirmwareVersionEC1", _biosFirmwareVersionEC1);
        toStringBuilder.append("BiosFirmwareVersionEC2", _biosFirmwareVersionEC2);
        toStringBuilder.append("SmcMMCRawStatus", _smcMMCRawStatus);
        toStringBuilder.append("SmcMMCFactorCode", _smcMMCFactorCode);
        toStringBuilder.append("SmcMMCActiveEC", _smcMMCActiveEC);
        toStringBuilder.append("SmcMMCNextEC", _smcMMCNextEC);
        toStringBuilder.append("SmcMMCFirmwareVersionEC1", _smcMMCFirmwareVersionEC1);
        toStringBuilder.append("SmcMMCFirmwareVersionEC2", _smcMMCFirmwareVersionEC2);
        // The DMA NP slots come before the SP slots, each as number, status and factor for slot 0
        // and then slot 1.
        toStringBuilder.append("DmaNPNo0", _dmaNPNo0);
        toStringBuilder.append("DmaNPRawStatus0", _dmaNPRawStatus0);
        toStringBuilder.append("DmaNPFactor0", _dmaNPFactor0);
        toStringBuilder.append("DmaNPNo1", _dmaNPNo1);
        toStringBuilder.append("DmaNPRawStatus1", _dmaNPRawStatus1);
        toStringBuilder.append("DmaNPFactor1", _dmaNPFactor1);
        toStringBuilder.append("DmaSPNo0", _dmaSPNo0);
        toStringBuilder.append("DmaSPRawStatus0", _dmaSPRawStatus0);
        toStringBuilder.append("DmaSPFactor0", _dmaSPFactor0);
        toStringBuilder.append("DmaSPNo1", _dmaSPNo1);
        toStringBuilder.append("DmaSPRawStatus1", _dmaSPRawStatus1);
        toStringBuilder.append("DmaSPFactor1", _dmaSPFactor1);

        // Memory size and the two CPU type codes are printed after the DMA block, apart from the
        // earlier CPU status lines.
        toStringBuilder.append("InstalledMemorySize", _installedMemorySize);
        toStringBuilder.append("CpuInformation0", _cpuInformation0);
        toStringBuilder.append("CpuInformation1", _cpuInformation1);
        // The bound of 8 matches the array length. Each label is built by concatenation, so i = 2
        // gives DiPortNo2, DiPortFactorCode2 and DiPortRawStatus2, the same suffixes the accessors
        // use. The output is grouped by port, with all three values for port 0 coming before any
        // value for port 1.
        for (int i = 0; i < 8; i++) {
            toStringBuilder.append("DiPortNo" + i, _diPortNo[i]);
            toStringBuilder.append("DiPortFactorCode" + i, _diPortFactorCode[i]);
            toStringBuilder.append("DiPortRawStatus" + i, _diPortRawStatus[i]);
        }
        // appendEnd comes after the last field and pairs with the appendStart call at the top.
        // Only after it is the finished text taken from the builder.
        toStringBuilder.appendEnd();
        return toStringBuilder.toString();
    }
}
