package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * <strong>FCoE情報</strong>.
 */
public class TFcoePort {
    /**
     * Holds one FCoE port's settings. Values are stored unchecked. The fixed speed 10 and flag 1
     * read as 0 on a new object until they are set.
     */
    private PortID _portId;
    private int _portMode;
    private int _transferRate;
    /**
     * Uses the same frame size codes as FC, but without 0. Code 1 gives 512 << 1 = 1024 bytes.
     */
    private int _fcFrameSize;
    private int _enableHostAffinity;
    /**
     * Null until setHostRespNo is called. Afterwards it holds a fresh wrapper around the given
     * int.
     */
    private PositiveInt _hostRespNo;
    private String _hostRespName;
    /**
     * Reads as 0 until set, and 0 is neither listed scope (1 or 2).
     */
    private int _resetScope;
    /**
     * Here 0 means Reserve Cancel is accepted and 1 means refused. This is the opposite of the
     * boolean in TIscsiPort, so map 0 to true when converting between them.
     */
    private int _reserveCancel;
    private int _fcoeFlag;
    /**
     * Kept as a plain int, unlike the PositiveInt VLAN ID in TIscsiPort. The 1-4095 range is not
     * enforced.
     */
    private int _vlanId;
    private Wwn _portWwn;
    private Wwn _nodeWwn;
    private Wwn _fabricName;
    /**
     * Stored as text in the "AA:BB:CC:DD:EE:FF" form. The format is not checked on set.
     */
    private String _macAddress;

    /**
     * PortIDを取得する.
     * @return PortID
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * PortIDを設定する.
     * @param id PortID
     */
    public void setPortId(PortID id) {
        _portId = id;
    }

    /**
     * 動作モードを取得する.
     * @return 0:STD,1:HA,4:RCp(Initiator),8:UA
     */
    public int getPortMode() {
        return _portMode;
    }

    /**
     * 動作モードを設定する.
     * @param portMode 0:STD,1:HA,4:RCp(Initiator),8:UA
     */
    public void setPortMode(int portMode) {
        _portMode = portMode;
    }

    /**
     * 速度を取得する.
     * @return 10(固定値)
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * 速度を設定する.
     * @param transferRate 10(固定値)
     */
    public void setTransferRate(int transferRate) {
        _transferRate = transferRate;
    }

    /**
     * フレームサイズを取得する.
     * @return 1:1024Byte,2:2048Byte
     */
    public int getFcFrameSize() {
        return _fcFrameSize;
    }

    /**
     * フレームサイズを設定する.
     * @param frameSize 1:1024Byte,2:2048Byte
     */
    public void setFcFrameSize(int frameSize) {
        _fcFrameSize = frameSize;
    }

    /**
     * ホスト応答方式を取得する.
     * @return 0:Non Host Affinity,1:Host Affinity
     */
    public int getEnableHostAffinity() {
        return _enableHostAffinity;
    }

    /**
     * ホスト応答方式を設定する.
     * @param enableHostAffinity 0:Non Host Affinity,1:Host Affinity
     */
    public void setEnableHostAffinity(int enableHostAffinity) {
        _enableHostAffinity = enableHostAffinity;
    }

    /**
     * ホスト応答シーケンス番号を取得する.
     * @return 01-64 Host Affinity未設定時はnull
     */
    public PositiveInt getHostRespNo() {
        return _hostRespNo;
    }

    /**
     * ホスト応答シーケンス番号を設定する.
     * @param hostRespNo 01-64 Host Affinity未設定時は負の値
     */
    public void setHostRespNo(int hostRespNo) {
        this._hostRespNo = new PositiveInt(hostRespNo);
    }

    /**
     * ホスト応答番号名称を取得する.
     * @return 必ず16Byteの文字列
     */
    public String getHostRespName() {
        return _hostRespName;
    }

    /**
     * ホスト応答番号名称を設定する.
     * @param hostRespName 必ず16Byteの文字列
     */
    public void setHostRespName(String hostRespName) {
        _hostRespName = hostRespName;
    }

    /**
     * Reset応答範囲を取得する.
     * @return 1:システム全体,2:ホストグループ単位
     */
    public int getResetScope() {
        return _resetScope;
    }

    /**
     * Reset応答範囲を設定する.
     * @param resetScope 1:システム全体,2:ホストグループ単位
     */
    public void setResetScope(int resetScope) {
        _resetScope = resetScope;
    }

    /**
     * Rescrve Cancel設定を取得する.
     * @return 0:Reserve Cancel受付可能,1:Reserve Cancel受付不可
     */
    public int getReserveCancel() {
        return _reserveCancel;
    }

    /**
     * Rescrve Cancel設定を設定する.
     * @param reserveCancel 0:Reserve Cancel受付可能,1:Reserve Cancel受付不可
     */
    public void setReserveCancel(int reserveCancel) {
        _reserveCancel = reserveCancel;
    }

    /**
     * FCoEフラグを返す.
     * @return 常に1
     */
    public int getFcoeFlag() {
        return _fcoeFlag;
    }

    /**
     * FCoEフラグを設定する.
     * @param fcoeFlag 常に1
     */
    public void setFcoeFlag(int fcoeFlag) {
        _fcoeFlag = fcoeFlag;
    }

    /**
     * VLAN IDを取得する.
     * @return 1-4095
     */
    public int getVlanId() {
        return _vlanId;
    }

    /**
     * VLAN IDを設定する.
     * @param vlanId 1-4095
     */
    public void setVlanId(int vlanId) {
        _vlanId = vlanId;
    }

    /**
     * ポートWWNを取得する.
     * @return Wwn
     */
    public Wwn getPortWwn() {
        return _portWwn;
    }

    /**
     * ポートWWNを設定する.
     * @param portWwn Wwn
     */
    public void setPortWwn(Wwn portWwn) {
        _portWwn = portWwn;
    }

    /**
     * ノードWWNを取得する.
     * @return Wwn
     */
    public Wwn getNodeWwn() {
        return _nodeWwn;
    }

    /**
     * ノードWWNを設定する.
     * @param nodeWwn Wwn
     */
    public void setNodeWwn(Wwn nodeWwn) {
        _nodeWwn = nodeWwn;
    }

    /**
     * ファブリックWWNを取得する.
     * @return Wwn
     */
    public Wwn getFabricName() {
        return _fabricName;
    }

    /**
     * ファブリックWWNを設定する.
     * @param fabricName Wwn
     */
    public void setFabricName(Wwn fabricName) {
        _fabricName = fabricName;
    }

    /**
     * MACアドレスを取得する.
     * @return "AA:BB:CC:DD:EE:FF"形式
     */
    public String getMacAddress() {
        return _macAddress;
    }

    /**
     * MACアドレスを設定する.
     * @param macAddress "AA:BB:CC:DD:EE:FF"形式
     */
    public void setMacAddress(String macAddress) {
        _macAddress = macAddress;
    }
}
