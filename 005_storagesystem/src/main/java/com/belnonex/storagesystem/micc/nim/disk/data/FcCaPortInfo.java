/*
 * Holds the settings of one Fibre Channel CA port on top of the shared PortInfo fields. Most
 * settings are integer codes defined by the constants below, and there are also a WWN and two
 * speed flags. init fills most settings at once from a mode number, and the setters can then
 * override single values. isFcCaPort reports this subtype to code that holds a PortInfo. toString
 * nests the superclass output ahead of this class's fields.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class FcCaPortInfo extends PortInfo {

    /**
     * Codes for _connect. init uses LOOP for modes 0, 1 and 3 and FABRIC for mode 2.
     */
    public static final int CONNECT_LOOP = 0;
    public static final int CONNECT_FABRIC = 1;

    public static final int METHOD_AUTO_ASC = 0;
    public static final int METHOD_MANUAL = 1;
    public static final int METHOD_AUTO_DESC = 2;

    public static final int LOOP_ID_0 = 0;

    /**
     * These are sequence codes, not speeds: the 4 Gb setting is stored as 3 and the 8 Gb setting
     * as 4.
     */
    public static final int TRANSFER_RATE_AUTO = 0;
    public static final int TRANSFER_RATE_1GB = 1;
    public static final int TRANSFER_RATE_2GB = 2;
    public static final int TRANSFER_RATE_4GB = 3;
    public static final int TRANSFER_RATE_8GB = 4;

    public static final int CLASS_3 = 3;

    /**
     * Affinity is a flag value, not a boolean: on is 0x80 (128) and off is 0. isAffinityEnable and
     * isAffinityDisable test for exactly these two values.
     */
    public static final int AFFINITY_OFF = 0x00;
    public static final int AFFINITY_ON = 0x80;

    public static final int HOST_RESPONSE_NUMBER_0 = 0;

    /**
     * Frame sizes are stored in bytes, so each code equals its size. init always chooses 2048.
     */
    public static final int FC_FRAME_SIZE_512_BYTE = 512;
    public static final int FC_FRAME_SIZE_1024_BYTE = 1024;
    public static final int FC_FRAME_SIZE_2048_BYTE = 2048;

    public static final int LU_RESET_SCOPE_ITL = 1;
    public static final int LU_RESET_SCOPE_TL = 2;

    public static final int RESERVE_CANCEL_OFF = 0;
    public static final int RESERVE_CANCEL_ON = 1;

    public static final int UA_SENSE_OFF = 0;
    public static final int UA_SENSE_ON = 1;

    /**
     * Every setting starts at 0 until init or a setter runs. A fresh object therefore reads loop
     * connect, ascending auto method and auto transfer rate. Its service class, frame size and LU
     * reset scope hold 0, which matches none of their constants.
     */
    private int _connect = 0;

    private int _method = 0;

    private int _loopId = 0;

    private int _transferRate = 0;

    /**
     * Named _class because class is a reserved word. It is exposed through getServiceClass and
     * setServiceClass.
     */
    private int _class = 0;

    private int _raMode = 0;

    private int _affinity = 0;

    private int _sfpType = 0;

    private int _hostResponseNo = 0;

    private int _fcFrameSize = 0;

    private int _luResetScope = 0;

    private int _reserveCancel = 0;

    private int _uaSense = 0;

    /**
     * Stays null unless setWwn is called. init does not touch it, and it does not touch _sfpType
     * or the two speed flags either.
     */
    private Wwn _wwn = null;

    private boolean _is4GFC = false;

    private boolean _is8GFC = false;

    public FcCaPortInfo() {
        super();
    }

    /**
     * @brief Applies the default port settings for the given RA mode
     */
    public void init(final int protocolMode) {

        // Modes 0, 1 and 3 apply the same loop settings and differ only in affinity: off for 0, on
        // for 1 and 3. Any other value matches no case, so nothing changes, not even _raMode.
        switch (protocolMode) {
        case 0:
            _affinity = AFFINITY_OFF;
            _connect = CONNECT_LOOP;
            _method = METHOD_MANUAL;
            _loopId = LOOP_ID_0;
            _transferRate = TRANSFER_RATE_AUTO;
            _class = CLASS_3;
            _raMode = protocolMode;
            _hostResponseNo = HOST_RESPONSE_NUMBER_0;
            _fcFrameSize = FC_FRAME_SIZE_2048_BYTE;
            _luResetScope = LU_RESET_SCOPE_ITL;
            _reserveCancel = RESERVE_CANCEL_OFF;
            _uaSense = UA_SENSE_OFF;
            break;

        case 1:
            _affinity = AFFINITY_ON;
            _connect = CONNECT_LOOP;
            _method = METHOD_MANUAL;
            _loopId = LOOP_ID_0;
            _transferRate = TRANSFER_RATE_AUTO;
            _class = CLASS_3;
            _raMode = protocolMode;
            _hostResponseNo = HOST_RESPONSE_NUMBER_0;
            _fcFrameSize = FC_FRAME_SIZE_2048_BYTE;
            _luResetScope = LU_RESET_SCOPE_ITL;
            _reserveCancel = RESERVE_CANCEL_OFF;
            _uaSense = UA_SENSE_OFF;
            break;

        // Fabric mode leaves _method and _loopId as they were. A port initialised with mode 0 and
        // then mode 2 therefore keeps METHOD_MANUAL and loop ID 0.
        case 2:
            _affinity = AFFINITY_ON;
            _connect = CONNECT_FABRIC;
            _transferRate = TRANSFER_RATE_AUTO;
            _class = CLASS_3;
            _raMode = protocolMode;
            _hostResponseNo = HOST_RESPONSE_NUMBER_0;
            _fcFrameSize = FC_FRAME_SIZE_2048_BYTE;
            _luResetScope = LU_RESET_SCOPE_ITL;
            _reserveCancel = RESERVE_CANCEL_OFF;
            _uaSense = UA_SENSE_OFF;
            break;

        case 3:
            _affinity = AFFINITY_ON;
            _connect = CONNECT_LOOP;
            _method = METHOD_MANUAL;
            _loopId = LOOP_ID_0;
            _transferRate = TRANSFER_RATE_AUTO;
            _class = CLASS_3;
            _raMode = protocolMode;
            _hostResponseNo = HOST_RESPONSE_NUMBER_0;
            _fcFrameSize = FC_FRAME_SIZE_2048_BYTE;
            _luResetScope = LU_RESET_SCOPE_ITL;
            _reserveCancel = RESERVE_CANCEL_OFF;
            _uaSense = UA_SENSE_OFF;
            break;
        }
    }

    @Override
    public boolean isFcCaPort() {
        return true;
    }

    /**
     * @brief Getter of Connect
     */
    public int getConnect() {
        return _connect;
    }

    /**
     * @brief Setter of Connect
     */
    public void setConnect(final int connect) {
        this._connect = connect;
    }

    /**
     * @brief Getter of Method
     */
    public int getMethod() {
        return _method;
    }

    /**
     * @brief Setter of Method
     */
    public void setMethod(final int method) {
        this._method = method;
    }

    /**
     * @brief Getter of LoopId
     */
    public int getLoopId() {
        return _loopId;
    }

    /**
     * @brief Setter of LoopId
     */
    public void setLoopId(final int loopId) {
        this._loopId = loopId;
    }

    /**
     * @brief Getter of TransferRate
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * @brief Setter of TransferRate
     */
    public void setTransferRate(final int transferRate) {
        this._transferRate = transferRate;
    }

    /**
     * @brief Getter of ServiceClass
     */
    public int getServiceClass() {
        return _class;
    }

    /**
     * @brief Setter of ServiceClass
     */
    public void setServiceClass(final int serviceClass) {
        this._class = serviceClass;
    }

    /**
     * @brief Getter of RaMode
     */
    public int getRaMode() {
        return _raMode;
    }

    /**
     * @brief Setter of RaMode
     */
    public void setRaMode(final int raMode) {
        this._raMode = raMode;
    }

    /**
     * @brief Getter of Affinity
     */
    public int getAffinity() {
        return _affinity;
    }

    /**
     * @brief Getter of Affinity
     */
    public boolean isAffinityEnable() {
        return _affinity == AFFINITY_ON;
    }

    /**
     * Both checks compare exactly. A stored value such as 1 is neither 0x80 nor 0, so
     * isAffinityEnable and isAffinityDisable both return false.
     */
    public boolean isAffinityDisable() {
        return _affinity == AFFINITY_OFF;
    }

    /**
     * @brief Setter of Affinity
     */
    public void setAffinity(final int affinity) {
        // Stores the value as given, with no check against AFFINITY_ON or AFFINITY_OFF.
        this._affinity = affinity;
    }

    /**
     * @brief Getter of SfpType
     */
    public int getSfpType() {
        return _sfpType;
    }

    /**
     * @brief Setter of SfpType
     */
    public void setSfpType(final int sfpType) {
        this._sfpType = sfpType;
    }

    /**
     * @brief Getter of HostResponseNo
     */
    public int getHostResponseNo() {
        return _hostResponseNo;
    }

    /**
     * @brief Setter of HostResponseNo
     */
    public void setHostResponseNo(final int hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    /**
     * @brief Getter of FcFrameSize
     */
    public int getFcFrameSize() {
        return _fcFrameSize;
    }

    /**
     * @brief Setter of FcFrameSize
     */
    public void setFcFrameSize(final int fcFrameSize) {
        this._fcFrameSize = fcFrameSize;
    }

    /**
     * @brief Getter of LuResetScope
     */
    public int getLuResetScope() {
        return _luResetScope;
    }

    /**
     * @brief Setter of LuResetScope
     */
    public void setLuResetScope(final int luResetScope) {
        this._luResetScope = luResetScope;
    }

    /**
     * @brief Getter of ReserveCancel
     */
    public int getReserveCancel() {
        return _reserveCancel;
    }

    /**
     * @brief Setter of ReserveCancel
     */
    public void setReserveCancel(final int reserveCancel) {
        this._reserveCancel = reserveCancel;
    }

    /**
     * @brief Getter of UaSense
     */
    public int getUaSense() {
        return _uaSense;
    }

    /**
     * @brief Setter of UaSense
     */
    public void setUaSense(final int uaSense) {
        this._uaSense = uaSense;
    }

    /**
     * @brief Getter of Wwn
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * @brief Setter of Wwn
     */
    public void setWwn(final Wwn wwn) {
        this._wwn = wwn;
    }

    /**
     * @brief Getter of 4GFC
     */
    public boolean is4GFC() {
        return _is4GFC;
    }

    /**
     * @brief Setter of 4GFC
     */
    public void set4GFC(final boolean is4gfc) {
        this._is4GFC = is4gfc;
    }

    /**
     * @brief Getter of 8GFC
     */
    public boolean is8GFC() {
        return _is8GFC;
    }

    /**
     * @brief Setter of 8GFC
     */
    public void set8GFC(final boolean is8gfc) {
        this._is8GFC = is8gfc;
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("FcCaInfo");
        // The superclass text is embedded whole, and a comma follows it before this class's
        // fields.
        sb.append(super.toString());
        sb.append(",");
        sb.append("Connect", _connect);
        sb.append("Method", _method);
        sb.append("LoopId", _loopId);
        sb.append("TransferRate", _transferRate);
        sb.append("Class", _class);
        sb.append("RaMode", _raMode);
        sb.append("Affinity", _affinity);
        sb.append("SfpType", _sfpType);
        sb.append("HostResponseNo", _hostResponseNo);
        sb.append("FcFrameSize", _fcFrameSize);
        sb.append("LuResetScope", _luResetScope);
        sb.append("ReserveCancel", _reserveCancel);
        sb.append("UaSense", _uaSense);
        sb.append("Wwn", _wwn);
        sb.append("4GPort", _is4GFC);

        sb.appendEnd();

        return sb.toString();
    }

}
