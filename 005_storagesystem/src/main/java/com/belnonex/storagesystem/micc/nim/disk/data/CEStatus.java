package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The CE Status class.
 *
 */
public class CEStatus {
    // CHECKSTYLE:OFF AbbreviationAsWordInName
    /** Maintenance Fault Factor: PIN Release. */
    public static final int WT_FACTOR_PIN = 0x00000001;

    /** Maintenance Fault Factor: Battery. */
    public static final int WT_FACTOR_BATTERY = 0x00000002;

    /** Maintenance Fault Factor: Maintenance. */
    public static final int WT_FACTOR_MAINTENANCE = 0x00000004;

    /** The CE Integrate Status Normal. */
    public static final int CE_INTEG_STS_NORMAL = 0x00000020;

    /** The Parts Status Invalid. */
    public static final int PARTS_STS_INVALID = 0x0000C000;

    /** The Parts Status Ready. */
    public static final int PARTS_STS_READY = 0x0000E000;

    /** The Parts Status Online. */
    public static final int PARTS_STS_ONLINE = 0x0000E001;

    /** The Parts Status Online Without LU. */
    public static final int PARTS_ONLINE_WITHOUT_LU = 0x0000E003;

    /** The Parts Status UnMounted. */
    public static final int PARTS_STS_UNMOUNTED = 0x00008000;

    /** The Parts Status Maintenance. */
    public static final int PARTS_STS_MAINTENANCE = 0x0000D000;

    /** The Parts Status Maintenance Boot. */
    public static final int PARTS_STS_MAINTENANCE_BOOT = 0x0000D008;

    /** The Parts Status Maintenance Connected. */
    public static final int PARTS_STS_MAINTENANCE_CONNECTED = 0x0000F008;

    /** The Parts Status Boot. */
    public static final int PARTS_STS_BOOT = 0x0000C008;

    /** The Parts Status Boot Connected. */
    public static final int PARTS_STS_BOOT_CONNECTED = 0x0000E008;

    /** The Parts Status Third Boot. */
    public static final int PARTS_STS_THIRD_BOOT = 0x0000C088;

    /** The Parts Status Third Boot Connected. */
    public static final int PARTS_STS_THIRD_BOOT_CONNECTED = 0x0000E088;

    /** The Parts Status Degrade. */
    public static final int PARTS_STS_DEGRADE = 0x0000C100;

    /** The Parts Status Check 1. */
    public static final int PARTS_STS_CHECK_1 = 0x0000C808;

    /** The Parts Status Check 1 Connected. */
    public static final int PARTS_STS_CHECK_1_CONNECTED = 0x0000E808;

    /** The Parts Status Firmware Version Mismatch Factor 1. */
    public static final int PARTS_STS_FIRMWARE_VERSION_MISMATCH_1 = 0x0000C080;

    /** The Parts Status Firmware Version Mismatch Factor 2. */
    public static final int PARTS_STS_FIRMWARE_VERSION_MISMATCH_2 = 0x0000E080;

    /** The Parts Status Firmware Type Mismatch. */
    public static final int PARTS_STS_FIRMWARE_TYPE_MISMATCH = 0x0000C020;

    /** The Parts Status Hardware Type Mismatch Factor 1. */
    public static final int PARTS_STS_HARDWARE_TYPE_MISMATCH_1 = 0x0000C040;

    /** The Parts Status Hardware Type Mismatch Factor 2. */
    public static final int PARTS_STS_HARDWARE_TYPE_MISMATCH_2 = 0x0000E040;

    /** The Parts Status Connected In Firmware Hot Update. */
    public static final int PARTS_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0x0000E200;

    /** The Parts Status Undefined. */
    public static final int PARTS_STS_UNDEFINED = 0x00000000;

    /** The Parts Status Undefined But Mounted. */
    public static final int PARTS_STS_UNDEFINED_BUT_MOUNTED = 0x00004000;

    /** The Parts Status Undefined Connected. */
    public static final int PARTS_STS_UNDEFINED_CONNECTED = 0x00006000;

    /** The Parts Status Undefined Maintenance Connected. */
    public static final int PARTS_STS_UNDEFINED_MAINTENANCE_CONNECTED = 0x00007000;

    /** The Parts Status Undefined Version Mismatch Factor 1. */
    public static final int PARTS_STS_UNDEFINED_VERSION_MISMATCH_1 = 0x00004080;

    /** The Parts Status Undefined Version Mismatch Factor 2. */
    public static final int PARTS_STS_UNDEFINED_VERSION_MISMATCH_2 = 0x00006080;

    /** The Parts Status Undefined Degrade. */
    public static final int PARTS_STS_UNDEFINED_DEGRADE = 0x00004100;

    /** The Parts Status Undefined Maintenance Boot. */
    public static final int PARTS_STS_UNDEFINED_MAINTENANCE_BOOT = 0x00005008;

    /** The Parts Status Undefined Boot. */
    public static final int PARTS_STS_UNDEFINED_BOOT = 0x00004008;

    /** The Parts Status Undefined Boot Connected. */
    public static final int PARTS_STS_UNDEFINED_BOOT_CONNECTED = 0x00006008;

    /** The Parts Status Undefined Third Boot. */
    public static final int PARTS_STS_UNDEFINED_THIRD_BOOT = 0x00004088;

    /** The Parts Status Undefined Third Boot Connected. */
    public static final int PARTS_STS_UNDEFINED_THIRD_BOOT_CONNECTED = 0x00006088;

    /** The Parts Status Undefined Maintenance Boot Connected. */
    public static final int PARTS_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED = 0x00007008;

    /** The Parts Status Undefined Hardware Type Mismatch 1. */
    public static final int PARTS_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH_1 = 0x00004040;

    /** The Parts Status Undefined Hardware Type Mismatch 2. */
    public static final int PARTS_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH_2 = 0x00006040;

    /** The Parts Status Offline In Firmware Hot Update. */
    public static final int PARTS_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE = 0x0000F200;

    /** The Parts Status Boot In Firmware Hot Update. */
    public static final int PARTS_STS_BOOT_IN_FIRMWARE_HOT_UPDATE = 0x0000C208;

    /** The Parts Status Boot Connected In Firmware Hot Update. */
    public static final int PARTS_STS_BOOT_CONNECTED_INT_FIRMWARE_HOT_UPDATE = 0x0000E208;

    /** The Parts Status Third Boot In Firmware Hot Update. */
    public static final int PARTS_STS_THIRD_BOOT_IN_FIRMWARE_HOT_UPDATE = 0x0000C288;

    /** The Parts Status Third Boot Connected In Firmware Hot Update. */
    public static final int PARTS_STS_THIRD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0x0000E288;

    /** The Parts Status Warning. */
    public static final int PARTS_STS_WARNING = 0x0000E401;

    /** The Parts Status Version Error And Normal. */
    public static final int PARTS_STS_VERSION_ERROR_AND_NORMAL = 0x0000E081;

    /** The Temperature Status Normal. */
    public static final int TEMP_STS_NORMAL = 0x00000020;

    /** The Temperature Status Warning 28. */
    public static final int TEMP_STS_WARNING_28 = 0x00000028;

    /** The Temperature Status Warning 30. */
    public static final int TEMP_STS_WARNING_30 = 0x00000030;

    /** The Temperature Warning. */
    public static final int TEMP_STS_WARNING = 0x00000050;

    /** The Temperature Status Error. */
    public static final int TEMP_STS_ERROR = 0x00000060;

    /** The Temperature Status Error 70. */
    public static final int TEMP_STS_ERROR_70 = 0x00000070;

    /** The Temperature Status Error 71. */
    public static final int TEMP_STS_ERROR_71 = 0x00000071;

    /** The Temperature Status Error 72. */
    public static final int TEMP_STS_ERROR_72 = 0x00000072;

    /** The Temperature Status Error 73. */
    public static final int TEMP_STS_ERROR_73 = 0x00000073;
    // CHECKSTYLE:ON

    /** The CE Integrate Status. */
    private int _ceIntegStatus;

    /** The List Of CA Info. */
    private List<CAStatus> _caInfoList;

    /** The List Of FRT Info. */
    private List<ItemStatus> _frtInfoList;

    /** The List Of BRT Info. */
    private List<BRTStatus> _brtInfoList;

    /** The List Of CM Info. */
    private List<CMStatus> _cmInfoList;

    /** The List Of CM memory Info. */
    private List<ItemStatus> _cmMemoryInfoList;

    /** The List Of Compact Flash Info. */
    private List<ItemStatus> _compactFlashInfoList;

    /** The List Of CM FAN Info. */
    private List<ItemStatus> _cmFANInfoList;

    /** The List Of SVC Info. */
    private List<ItemStatus> _svcInfoList;

    /** The List Of FAN Info. */
    private List<ItemStatus> _fanInfoList;

    /** The List Of CPSU Info. */
    private List<ItemStatus> _cpsuInfoList;

    /** The List Of PSU Info. */
    private List<ItemStatus> _psuInfoList;

    /** The List Of FANU Info. */
    private List<ItemStatus> _fanuInfoList;

    /** The List Of BBU Info. */
    private List<ItemStatus> _bbuInfoList;

    /** Factor Information 0 for flash memory. */
    private int _flashMemoryFactor0;

    /** Factor Information 1 for flash memory. */
    private int _flashMemoryFactor1;

    /** Factor Information 0 for nand controller. */
    private int _nandControllerFactor0;

    /** Factor Information 1 for nand controller. */
    private int _nandControllerFactor1;

    /** The List Of SCU Info. */
    private List<ItemStatus> _scuInfoList;

    /** Temperature Information Related To The Inside. */
    private int _insideTemp;

    /** Temperature Information Related To The Outside. */
    private int _outsideTemp;

    /** The Raw Status of inlet thermal sensor. */
    private int _inletThermalRawStatus;

    /** The Factor code of inlet thermal sensor. */
    private int _inletThermalFactorCode;

    /** The Raw Status of outlet thermal sensor. */
    private int _outletThermalRawStatus;

    /** The Factor code of outlet thermal sensor. */
    private int _outletThermalFactorCode;

    /**
     * The CEStatus constructor.
     */
    public CEStatus() {
        // 0 is not CE_INTEG_STS_NORMAL (0x20), so a new object does not read as normal until the
        // status is set.
        _ceIntegStatus = 0;

        // Every list starts empty, never null. The getters and add methods can be called right
        // away, and toString prints nothing for a section with no entries.
        _caInfoList = new ArrayList<CAStatus>();
        // Most of the lists below share the ItemStatus element type. Passing an item to the wrong
        // add method compiles without error, so the method name is the only thing that sorts items
        // by kind.
        _frtInfoList = new ArrayList<ItemStatus>();
        _brtInfoList = new ArrayList<BRTStatus>();
        _cmInfoList = new ArrayList<CMStatus>();
        _cmMemoryInfoList = new ArrayList<ItemStatus>();
        _compactFlashInfoList = new ArrayList<ItemStatus>();
        _cmFANInfoList = new ArrayList<ItemStatus>();
        _svcInfoList = new ArrayList<ItemStatus>();
        _fanInfoList = new ArrayList<ItemStatus>();
        _cpsuInfoList = new ArrayList<ItemStatus>();
        _psuInfoList = new ArrayList<ItemStatus>();
        _fanuInfoList = new ArrayList<ItemStatus>();
        _bbuInfoList = new ArrayList<ItemStatus>();
        // The flash memory and NAND controller factors start at 0 and are kept as plain ints,
        // without being checked against any constant here.
        _flashMemoryFactor0 = 0;
        _flashMemoryFactor1 = 0;
        _nandControllerFactor0 = 0;
        _nandControllerFactor1 = 0;
        _scuInfoList = new ArrayList<ItemStatus>();
        // The temperatures start at 0, which is not any of the TEMP_STS_* values.
        _insideTemp = 0;
        _outsideTemp = 0;
        _inletThermalRawStatus = 0;
        _inletThermalFactorCode = 0;
        _outletThermalRawStatus = 0;
        _outletThermalFactorCode = 0;
    }

    /**
     * Gets the 'ceIntegStatus'.
     * @return the ceIntegStatus
     */
    public int getCeIntegStatus() {
        return _ceIntegStatus;
    }

    /**
     * Sets the 'ceIntegStatus'.
     * @param ceIntegStatus the ceIntegStatus to set
     */
    public void setCeIntegStatus(final int ceIntegStatus) {
        this._ceIntegStatus = ceIntegStatus;
    }

    /**
     * Gets the 'caInfo'.
     * @return the caInfo
     */
    public List<CAStatus> getCaInfo() {
        // Returns the live list, not a copy. Callers that add, remove or clear through it change
        // this object directly. The other list getters behave the same way.
        return _caInfoList;
    }

    /**
     * Adds the 'caInfo'.
     * @param caInfo the caInfo to add
     */
    public void addCaInfo(final CAStatus caInfo) {
        // Appends in call order. Duplicates and null are not rejected, and toString prints entries
        // in this same order. The other add methods follow the same rules.
        _caInfoList.add(caInfo);
    }

    /**
     * Gets the 'frtInfo'.
     * @return the frtInfo
     */
    public List<ItemStatus> getFrtInfo() {
        return _frtInfoList;
    }

    /**
     * Adds the 'frtInfo'.
     * @param frtInfo the frtInfo to add
     */
    public void addFrtInfo(final ItemStatus frtInfo) {
        _frtInfoList.add(frtInfo);
    }

    /**
     * Gets the 'brtInfo'.
     * @return the brtInfo
     */
    public List<BRTStatus> getBrtInfo() {
        return _brtInfoList;
    }

    /**
     * Adds the 'brtInfo'.
     * @param brtInfo the brtInfo to add
     */
    public void addBrtInfo(final BRTStatus brtInfo) {
        _brtInfoList.add(brtInfo);
    }

    /**
     * Gets the 'cmInfo'.
     * @return the cmInfo
     */
    public List<CMStatus> getCmInfo() {
        return _cmInfoList;
    }

    /**
     * Adds the 'cmInfo'.
     * @param cmInfo the cmInfo to add
     */
    public void addCmInfo(final CMStatus cmInfo) {
        _cmInfoList.add(cmInfo);
    }

    /**
     * Gets the 'cmMemoryInfo'.
     * @return the cmMemoryInfo
     */
    public List<ItemStatus> getCmMemoryInfo() {
        return _cmMemoryInfoList;
    }

    /**
     * Adds the 'cmMemoryInfo'.
     * @param cmMemoryInfo the cmMemoryInfo to add
     */
    public void addCmMemoryInfo(final ItemStatus cmMemoryInfo) {
        _cmMemoryInfoList.add(cmMemoryInfo);
    }

    /**
     * Gets the 'compactFlashInfo'.
     * @return the compactFlashInfo
     */
    public List<ItemStatus> getCompactFlashInfo() {
        return _compactFlashInfoList;
    }

    /**
     * Adds the 'compactFlashInfo'.
     * @param compactFlashInfo the compactFlashInfo to add
     */
    public void addCompactFlashInfo(final ItemStatus compactFlashInfo) {
        _compactFlashInfoList.add(compactFlashInfo);
    }

    /**
     * Gets the 'cmFANInfo'.
     * @return the cmFANInfo
     */
    public List<ItemStatus> getCmFANInfo() {
        return _cmFANInfoList;
    }

    /**
     * Adds the 'cmFANInfo'.
     * @param cmFANInfo the cmFANInfo to add
     */
    public void addCmFANInfo(final ItemStatus cmFANInfo) {
        _cmFANInfoList.add(cmFANInfo);
    }

    /**
     * Gets the 'svcInfo'.
     * @return the svcInfo
     */
    public List<ItemStatus> getSvcInfo() {
        return _svcInfoList;
    }

    /**
     * Adds the 'svcInfo'.
     * @param svcInfo the svcInfo to add
     */
    public void addSvcInfo(final ItemStatus svcInfo) {
        _svcInfoList.add(svcInfo);
    }

    /**
     * Gets the 'fanInfo'.
     * @return the fanInfo
     */
    public List<ItemStatus> getFanInfo() {
        return _fanInfoList;
    }

    /**
     * Adds the 'fanInfo'.
     * @param fanInfo the fanInfo to add
     */
    public void addFanInfo(final ItemStatus fanInfo) {
        _fanInfoList.add(fanInfo);
    }

    /**
     * Gets the 'cpsuInfo'.
     * @return the cpsuInfo
     */
    public List<ItemStatus> getCpsuInfo() {
        return _cpsuInfoList;
    }

    /**
     * Adds the 'cpsuInfo'.
     * @param cpsuInfo the cpsuInfo to add
     */
    public void addCpsuInfo(final ItemStatus cpsuInfo) {
        _cpsuInfoList.add(cpsuInfo);
    }

    /**
     * Gets the 'psuInfo'.
     * @return the psuInfo
     */
    public List<ItemStatus> getPsuInfo() {
        return _psuInfoList;
    }

    /**
     * Adds the 'psuInfo'.
     * @param psuInfo the psuInfo to add
     */
    public void addPsuInfo(final ItemStatus psuInfo) {
        _psuInfoList.add(psuInfo);
    }

    /**
     * Gets the 'fanuInfo'.
     * @return the fanuInfo
     */
    public List<ItemStatus> getFanuInfo() {
        return _fanuInfoList;
    }

    /**
     * Adds the 'fanuInfo'.
     * @param fanuInfo the fanuInfo to add
     */
    public void addFanuInfo(final ItemStatus fanuInfo) {
        _fanuInfoList.add(fanuInfo);
    }

    /**
     * Gets the 'bbuInfo'.
     * @return the bbuInfo
     */
    public List<ItemStatus> getBbuInfo() {
        return _bbuInfoList;
    }

    /**
     * Adds the 'bbuInfo'.
     * @param bbuInfo the bbuInfo to add
     */
    public void addBbuInfo(final ItemStatus bbuInfo) {
        _bbuInfoList.add(bbuInfo);
    }

    /**
     * Gets the 'flashMemoryFactor0'.
     * @return the flashMemoryFactor0
     */
    public int getFlashMemoryFactor0() {
        return _flashMemoryFactor0;
    }

    /**
     * Sets the 'flashMemoryFactor0'.
     * @param flashMemoryFactor0 the flashMemoryFactor0 to set
     */
    public void setFlashMemoryFactor0(final int flashMemoryFactor0) {
        this._flashMemoryFactor0 = flashMemoryFactor0;
    }

    /**
     * Gets the 'flashMemoryFactor1'.
     * @return the flashMemoryFactor1
     */
    public int getFlashMemoryFactor1() {
        return _flashMemoryFactor1;
    }

    /**
     * Sets the 'flashMemoryFactor1'.
     * @param flashMemoryFactor1 the flashMemoryFactor1 to set
     */
    public void setFlashMemoryFactor1(final int flashMemoryFactor1) {
        this._flashMemoryFactor1 = flashMemoryFactor1;
    }

    /**
     * Gets the 'nandControllerFactor0'.
     * @return the nandControllerFactor0
     */
    public int getNandControllerFactor0() {
        return _nandControllerFactor0;
    }

    /**
     * Sets the 'nandControllerFactor0'.
     * @param nandControllerFactor0 the nandControllerFactor0 to set
     */
    public void setNandControllerFactor0(final int nandControllerFactor0) {
        this._nandControllerFactor0 = nandControllerFactor0;
    }

    /**
     * Gets the 'nandControllerFactor1'.
     * @return the nandControllerFactor1
     */
    public int getNandControllerFactor1() {
        return _nandControllerFactor1;
    }

    /**
     * Sets the 'nandControllerFactor1'.
     * @param nandControllerFactor1 the nandControllerFactor1 to set
     */
    public void setNandControllerFactor1(final int nandControllerFactor1) {
        this._nandControllerFactor1 = nandControllerFactor1;
    }

    /**
     * Gets the 'scuInfo'.
     * @return the scuInfo
     */
    public List<ItemStatus> getScuInfo() {
        return _scuInfoList;
    }

    /**
     * Adds the 'scuInfo'.
     * @param scuInfo the scuInfo to add
     */
    public void addScuInfo(final ItemStatus scuInfo) {
        _scuInfoList.add(scuInfo);
    }

    /**
     * Gets the 'insideTemp'.
     * @return the insideTemp
     */
    public int getInsideTemp() {
        return _insideTemp;
    }

    /**
     * Sets the 'insideTemp'.
     * @param insideTemp the insideTemp to set
     */
    public void setInsideTemp(final int insideTemp) {
        this._insideTemp = insideTemp;
    }

    /**
     * Gets the 'outsideTemp'.
     * @return the outsideTemp
     */
    public int getOutsideTemp() {
        return _outsideTemp;
    }

    /**
     * Sets the 'outsideTemp'.
     * @param outsideTemp the outsideTemp to set
     */
    public void setOutsideTemp(final int outsideTemp) {
        this._outsideTemp = outsideTemp;
    }

    /**
     * Get the 'inletThermalRawStatus'.
     * @return inletThermalRawStatus
     */
    public int getInletThermalRawStatus() {
        return _inletThermalRawStatus;
    }

    /**
     * Set the 'inletThermalRawStatus'.
     * @param inletThermalRawStatus inletThermalRawStatus
     */
    public void setInletThermalRawStatus(final int inletThermalRawStatus) {
        // The inlet and outlet sensors each keep a raw status and a factor code, set on their own.
        // Nothing ties one to the other or checks either against the TEMP_STS_* constants.
        this._inletThermalRawStatus = inletThermalRawStatus;
    }

    /**
     * Get the 'inletThermalFactorCode'.
     * @return inletThermalFactorCode
     */
    public int getInletThermalFactorCode() {
        return _inletThermalFactorCode;
    }

    /**
     * Set the 'inletThermalFactorCode'.
     * @param inletThermalFactorCode inletThermalFactorCode
     */
    public void setInletThermalFactorCode(final int inletThermalFactorCode) {
        this._inletThermalFactorCode = inletThermalFactorCode;
    }

    /**
     * Get the 'outletThermalRawStatus'.
     * @return outletThermalRawStatus
     */
    public int getOutletThermalRawStatus() {
        return _outletThermalRawStatus;
    }

    /**
     * Set the 'outletThermalRawStatus'.
     * @param outletThermalRawStatus outletThermalRawStatus
     */
    public void setOutletThermalRawStatus(final int outletThermalRawStatus) {
        this._outletThermalRawStatus = outletThermalRawStatus;
    }

    /**
     * Get the 'outletThermalFactorCode'.
     * @return outletThermalFactorCode
     */
    public int getOutletThermalFactorCode() {
        return _outletThermalFactorCode;
    }

    /**
     * Set the 'outletThermalFactorCode'.
     * @param outletThermalFactorCode outletThermalFactorCode
     */
    public void setOutletThermalFactorCode(final int outletThermalFactorCode) {
        this._outletThermalFactorCode = outletThermalFactorCode;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Use ToStringBuilder for the output.
        final ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        // Output follows field declaration order, so adding a field means placing its output to
        // match.
        builder.append("CeIntegStatus", _ceIntegStatus);

        // List entries are passed without a label. One section can be told from the next only by
        // the entries' own output.
        for (final CAStatus caInfo : _caInfoList) {
            builder.append(caInfo);
        }

        for (final ItemStatus frtInfo : _frtInfoList) {
            builder.append(frtInfo);
        }

        for (final BRTStatus brtInfo : _brtInfoList) {
            builder.append(brtInfo);
        }

        for (final CMStatus cmInfo : _cmInfoList) {
            builder.append(cmInfo);
        }

        for (final ItemStatus cmMemoryInfo : _cmMemoryInfoList) {
            builder.append(cmMemoryInfo);
        }

        for (final ItemStatus compactFlashInfo : _compactFlashInfoList) {
            builder.append(compactFlashInfo);
        }

        for (final ItemStatus cmFANInfo : _cmFANInfoList) {
            builder.append(cmFANInfo);
        }

        for (final ItemStatus svcInfo : _svcInfoList) {
            builder.append(svcInfo);
        }

        for (final ItemStatus fanInfo : _fanInfoList) {
            builder.append(fanInfo);
        }

        for (final ItemStatus cpsuInfo : _cpsuInfoList) {
            builder.append(cpsuInfo);
        }

        for (final ItemStatus psuInfo : _psuInfoList) {
            builder.append(psuInfo);
        }

        for (final ItemStatus fanuInfo : _fanuInfoList) {
            builder.append(fanuInfo);
        }

        for (final ItemStatus bbuInfo : _bbuInfoList) {
            builder.append(bbuInfo);
        }

        // The four factor values are printed between the BBU list and the SCU list, matching where
        // they are declared, not grouped with the other scalars.
        builder.append("FlashMemoryFactor0", _flashMemoryFactor0);
        builder.append("FlashMemoryFactor1", _flashMemoryFactor1);
        builder.append("NandControllerFactor0", _nandControllerFactor0);
        builder.append("NandControllerFactor1", _nandControllerFactor1);

        // The SCU entries come after the factor values, unlike the other lists, which are printed
        // together above them.
        for (final ItemStatus scuInfo : _scuInfoList) {
            builder.append(scuInfo);
        }

        // The temperature and thermal sensor values are printed last, after every list.
        builder.append("InsideTemp", _insideTemp);
        builder.append("OutsideTemp", _outsideTemp);
        builder.append("InletThermalRawStatus", _inletThermalRawStatus);
        builder.append("InletThermalFactorCode", _inletThermalFactorCode);
        builder.append("OutletThermalRawStatus", _outletThermalRawStatus);
        builder.append("OutletThermalFactorCode", _outletThermalFactorCode);
        builder.appendEnd();

        return builder.toString();
    }
}
