/*
 * Describes one host response table entry: a table number, a validity flag, a name, SCC mode,
 * timers and four nested setting objects for status, inquiry, sense and individual settings. Every
 * field has a default of zero, an empty name or a freshly built nested object, so a new instance
 * can be read or printed before any setter is called. Setters store values as given with no range
 * checks, and toString prints every field in declaration order.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * DISK ホストレスポンス情報ユニット
 */
public class HostResponseInfo {

    /** テーブル番号 */
    private int _tableNumber = 0;
    /** 有効/無効 */
    private int _validity = 0;
    /** 管理名称 */
    private String _hostResponseName = "";
    /** SCC Mode */
    private int _sccMode = 0;

    /**
     * Timeout and sense control are stored as raw ints, and this class attaches no unit or meaning
     * to them.
     */
    private int _hostCommandTimeout = 0;
    private int _senseControl = 0;
    /**
     * Nested objects start as new empty instances, so their getters do not return null unless a
     * setter stores null.
     */
    private ControlResponseStatusInfo _controlResponseStatusInfo = new ControlResponseStatusInfo();
    private InquiryInfo _inquiryInfo = new InquiryInfo();
    private ControlSenseInfo _controlSenseInfo = new ControlSenseInfo();

    private IndividualSettingInfo _individualSettingInfo = new IndividualSettingInfo();

    /**
     * The remaining ints default to 0 and are only carried and printed here.
     */
    private int _protocolTimer = 0;
    private int _commandTimer = 0;
    private int _useIpSec = 0;
    private int _partitionNo = 0;

    /** 有効値 */
    public static final int VALIDITY_ON = 1;
    /** 初期値 */
    public static final int VALIDITY_OFF = 0;

    public int getTableNumber() {
        return _tableNumber;
    }

    public void setTableNumber(int tableNumber) {
        this._tableNumber = tableNumber;
    }

    /**
     * True only for VALIDITY_ON (1); the default 0 and any other stored value read as not valid.
     */
    public boolean isValid() {
        return _validity == VALIDITY_ON;
    }

    public int getValidity() {
        return _validity;
    }

    /**
     * Any int is stored as is, so a value such as 2 is kept but isValid reports false for it.
     */
    public void setValidity(int validity) {
        this._validity = validity;
    }

    public String getHostResponseName() {
        return _hostResponseName;
    }

    /**
     * The name is stored as given, with no length limit applied here.
     */
    public void setHostResponseName(String hostResponseName) {
        this._hostResponseName = hostResponseName;
    }

    public int getSccMode() {
        return _sccMode;
    }

    public void setSccMode(int sccMode) {
        this._sccMode = sccMode;
    }

    public int getHostCommandTimeout() {
        return _hostCommandTimeout;
    }

    public void setHostCommandTimeout(int hostCommandTimeout) {
        this._hostCommandTimeout = hostCommandTimeout;
    }

    public int getSenseControl() {
        return _senseControl;
    }

    public void setSenseControl(int senseControl) {
        this._senseControl = senseControl;
    }

    public ControlResponseStatusInfo getControlResponseStatusInfo() {
        return _controlResponseStatusInfo;
    }

    /**
     * Replaces the nested object by reference, so later changes the caller makes to that object
     * show up here; the same holds for the other nested setters below.
     */
    public void setControlResponseStatusInfo(ControlResponseStatusInfo info) {
        _controlResponseStatusInfo = info;
    }

    public InquiryInfo getInquiryInfo() {
        return _inquiryInfo;
    }

    public void setInquiryInfo(InquiryInfo inquiryInfo) {
        this._inquiryInfo = inquiryInfo;
    }

    public ControlSenseInfo getControlSenseInfo() {
        return _controlSenseInfo;
    }

    public void setControlSenseInfo(ControlSenseInfo controlSenseInfo) {
        this._controlSenseInfo = controlSenseInfo;
    }

    public IndividualSettingInfo getIndividualSettingInfo() {
        return _individualSettingInfo;
    }

    public void setIndividualSettingInfo(IndividualSettingInfo individualSettingInfo) {
        this._individualSettingInfo = individualSettingInfo;
    }

    public int getProtocolTimer() {
        return _protocolTimer;
    }

    public void setProtocolTimer(int protocolTimer) {
        this._protocolTimer = protocolTimer;
    }

    public int getCommandTimer() {
        return _commandTimer;
    }

    public void setCommandTimer(int commandTimer) {
        this._commandTimer = commandTimer;
    }

    public int getUseIpSec() {
        return _useIpSec;
    }

    public void setUseIpSec(int useIpSec) {
        this._useIpSec = useIpSec;
    }

    public int getPartitionNo() {
        return _partitionNo;
    }

    public void setPartitionNo(int partitionNo) {
        this._partitionNo = partitionNo;
    }

    /**
     * Nested objects are printed through their own toString inside this one.
     */
    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart(getClass().getSimpleName());
        buff.append("TableNumber", _tableNumber);
        buff.append("Validity", _validity);
        buff.append("HostResponseName", _hostResponseName);
        buff.append("SccMode", _sccMode);
        buff.append("HostCommandTimeout", _hostCommandTimeout);
        buff.append("SenseControl", _senseControl);
        buff.append("ControlResponseStatusInfo", _controlResponseStatusInfo);
        buff.append("InquiryInfo", _inquiryInfo);
        buff.append("ControlSenseInfo", _controlSenseInfo);
        buff.append("IndividualSettingInfo", _individualSettingInfo);
        buff.append("ProtocolTimer", _protocolTimer);
        buff.append("CommandTimer", _commandTimer);
        buff.append("UseIpSec", _useIpSec);
        buff.append("PartitionNo", _partitionNo);
        buff.appendEnd();
        return buff.toString();
    }

}
