package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

/**
 * CA port information for iSCSI ports
 *
 */
public class TCAIscsiPortInfo implements TCAPortInfo {

    /**
	 * portId for logic Port ID and Physical Port ID(format is "CM<eec>CA<ca>
	 * SLOT<slot> PORT<port>")
	 */
    private PortID _portId;

    /**
	 * Port
	 */
    private int _portNo;

    /**
	 * Port Status
	 */
    private TStatus _portStatus;

    /**
	 * Transfer rate
	 */
    private int _transferRate;

    /**
	 * Port status
	 */
    private int _portLinkStatus;

    /**
	 * IQN (iSCSI Qualified Name) is a unique name defined in accordance with
	 * the rules .It is used for storage allocation From CLI View, what is shown
	 * is IQN.
	 */
    private String _iscsiName;

    /**
	 * A character string specified by the user for the IQN.
	 */
    private String _iscsiAliasName;

    /**
	 * This parameter indicates the CA port mode
	 */
    private int _raMode;

    /**
	 * Host affinity
	 */
    private int _hostAffinity;

    /**
	 * Host response number
	 */
    private int _hostResponseNo;

    /**
	 * LU reset scope
	 */
    private int _luResetScope;

    /**
	 * Reserve cancel
	 */
    private int _reserveCancel;

    /**
	 * iSNS server port number (1-65535) only for iSCSI CA port
	 */
    private int _isnsServerPortNo;

    /**
	 * TCP Port number (1-65535) only for iSCSI CA port or RA port
	 */
    private int _tcpPortNo;

    /**
	 * TCP window size (1,000-1,000,000) (default is 64,000) only for iSCSI CA
	 * Port or RA Port. -1 : invalid 1000-1000000
	 */
    private int _tcpWindowSize;

    /**
	 * VLAN-ID only for iSCSI CA port or RA port -1 : invalidVLANId 0 - valid
	 */
    private int _vlanId;

    /**
	 * header digest (default is OFF) only for iSCSI CA Port
	 */
    private int _headerDigest;

    /**
	 * data digest (default is OFF)
	 */
    private int _dataDigest;

    /**
	 * bandwidth limit (Mbps) only for iSCSI CA port or RA port
	 * 65535:Limitation is not set..
	 */
    private int _bandwidthLimit;

    /**
	 * target portal group number (1-65535) only for iSCSI CA port or RA port
	 */
    private int _targetPortalGroupNo;

    /**
	 * CmdSN count (1-32) only for iSCSI CA port or RA port (default is 32) In
	 * case of changing from the default value, use this option to change the
	 * value immediately.
	 */
    private int _cmdSNCount;

    /**
	 * error recovery level only for iSCSI CA Port or RA Port
	 */
    private int _errRecoveryLvl;

    /**
	 * task retain time (1-600) only for iSCSI CA port or RA port (default is
	 * 300)
	 */
    private int _taskRetainTime;

    /**
	 * reconnection wait time (0-300) only for iSCSI CA port or RA port
	 * (default is 30)
	 */
    private int _reconnectionWaitTime;

    @Override
    public PortType getPortType() {
        // RA mode 0 gives ISCSI_CA, 1 ISCSI_RA and 4 ISCSI_CARA. Modes 2 and 3, which the FC port
        // class maps, and any other value give null, so callers must handle a null type.
        switch (_raMode) {
        case 0:
            return PortType.ISCSI_CA;
        case 1:
            return PortType.ISCSI_RA;
        case 4:
            return PortType.ISCSI_CARA;
        default:
            return null;
        }
    }

    @Override
    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    public int getPortNo() {
        return _portNo;
    }

    public void setPortNo(int portNo) {
        this._portNo = portNo;
    }

    @Override
    public TStatus getPortStatus() {
        return _portStatus;
    }

    /**
     * Port status starts null and is set only through setPortStatus.
     */
    public void setPortStatus(TStatus portStatus) {
        this._portStatus = portStatus;
    }

    public int getTransferRate() {
        return _transferRate;
    }

    public void setTransferRate(int transferRate) {
        this._transferRate = transferRate;
    }

    public int getPortLinkStatus() {
        return _portLinkStatus;
    }

    public void setPortLinkStatus(int portLinkStatus) {
        this._portLinkStatus = portLinkStatus;
    }

    /**
     * The IQN and alias stay null until set; this class does not check IQN format.
     */
    public String getIscsiName() {
        return _iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this._iscsiName = iscsiName;
    }

    public String getIscsiAliasName() {
        return _iscsiAliasName;
    }

    public void setIscsiAliasName(String iscsiAliasName) {
        this._iscsiAliasName = iscsiAliasName;
    }

    @Override
    public int getRaMode() {
        return _raMode;
    }

    public void setRaMode(int raMode) {
        this._raMode = raMode;
    }

    public int getHostAffinity() {
        return _hostAffinity;
    }

    public void setHostAffinity(int hostAffinity) {
        this._hostAffinity = hostAffinity;
    }

    /**
     * Plain int here, whereas the FC port class uses PositiveInt; a fresh object reports 0.
     */
    public int getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(int hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    public int getLuResetScope() {
        return _luResetScope;
    }

    public void setLuResetScope(int luResetScope) {
        this._luResetScope = luResetScope;
    }

    public int getReserveCancel() {
        return _reserveCancel;
    }

    public void setReserveCancel(int reserveCancel) {
        this._reserveCancel = reserveCancel;
    }

    public int getIsnsServerPortNo() {
        return _isnsServerPortNo;
    }

    public void setIsnsServerPortNo(int isnsServerPortNo) {
        this._isnsServerPortNo = isnsServerPortNo;
    }

    /**
     * The range is 1 to 65535 per the field comment. A fresh object reports 0, outside that range,
     * and any value is stored unchecked; the iSNS server port number behaves the same.
     */
    public int getTcpPortNo() {
        return _tcpPortNo;
    }

    public void setTcpPortNo(int tcpPortNo) {
        this._tcpPortNo = tcpPortNo;
    }

    public int getTcpWindowSize() {
        return _tcpWindowSize;
    }

    /**
     * -1 marks an invalid size; otherwise the range is 1000 to 1000000 with default 64000. A fresh
     * object reports 0, which fits neither, since no check is made here.
     */
    public void setTcpWindowSize(int tcpWindowSize) {
        this._tcpWindowSize = tcpWindowSize;
    }

    public int getVlanId() {
        return _vlanId;
    }

    /**
     * Stored unchecked. A fresh object reports 0, which the field comment counts as a valid VLAN,
     * so unset looks like VLAN 0.
     */
    public void setVlanId(int vlanId) {
        this._vlanId = vlanId;
    }

    public int getHeaderDigest() {
        return _headerDigest;
    }

    public void setHeaderDigest(int headerDigest) {
        this._headerDigest = headerDigest;
    }

    public int getDataDigest() {
        return _dataDigest;
    }

    public void setDataDigest(int dataDigest) {
        this._dataDigest = dataDigest;
    }

    public int getBandwidthLimit() {
        return _bandwidthLimit;
    }

    /**
     * True only when the stored value is exactly 65535, which means no limit is set. Any other
     * value, including 0 or a negative, returns false and reads as a limit in Mbps.
     */
    public boolean isInvalidBandWidthLimit() {
        return _bandwidthLimit == 65535;
    }

    public void setBandwidthLimit(int bandwidthLimit) {
        this._bandwidthLimit = bandwidthLimit;
    }

    public int getTargetPortalGroupNo() {
        return _targetPortalGroupNo;
    }

    public void setTargetPortalGroupNo(int targetPortalGroupNo) {
        this._targetPortalGroupNo = targetPortalGroupNo;
    }

    public int getCmdSNCount() {
        return _cmdSNCount;
    }

    /**
     * The range is 1 to 32 with default 32. A fresh object reports 0, outside that range, until
     * set.
     */
    public void setCmdSNCount(int cmdSNCount) {
        this._cmdSNCount = cmdSNCount;
    }

    public int getErrRecoveryLvl() {
        return _errRecoveryLvl;
    }

    public void setErrRecoveryLvl(int errRecoveryLvl) {
        this._errRecoveryLvl = errRecoveryLvl;
    }

    public int getTaskRetainTime() {
        return _taskRetainTime;
    }

    /**
     * The range is 1 to 600 with default 300. A fresh object reports 0, outside that range.
     */
    public void setTaskRetainTime(int taskRetainTime) {
        this._taskRetainTime = taskRetainTime;
    }

    public int getReconnectionWaitTime() {
        return _reconnectionWaitTime;
    }

    /**
     * The range is 0 to 300 with default 30. Because 0 is in range here, an unset object cannot be
     * told from an explicit zero wait.
     */
    public void setReconnectionWaitTime(int reconnectionWaitTime) {
        this._reconnectionWaitTime = reconnectionWaitTime;
    }

}
