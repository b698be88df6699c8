package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * <strong>SAS情報</strong>.
 */
public class TSasPort {
    /**
     * Holds one SAS port's settings. Values are stored unchecked, and unset ints read as 0.
     */
    private PortID _portId;
    /**
     * Codes 1, 2 and 4 mean 1.5, 3.0 and 6 Gbps, which is code times 1.5 Gbps. Code 0 means Auto.
     */
    private int _transferRate;
    private int _portMode;
    private int _enableHostAffinity;
    /**
     * Null until setHostRespNo is called. Each call then stores a fresh wrapper.
     */
    private PositiveInt _hostRespNo;
    private String _hostRespName;
    /**
     * Reads as 0 until set, and 0 is neither listed scope (1 or 2).
     */
    private int _resetScope;
    /**
     * 0 accepts Reserve Cancel and 1 refuses it. This is the reverse of reading the value as
     * false/true, as TIscsiPort's boolean does.
     */
    private int _reserveCancel;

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
     * 速度を取得する.
     * @return 0:Auto,1:1.5Gbps,2:3.0Gbps,4:6Gbps
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * 速度を設定する.
     * @param transferRate 0:Auto,1:1.5Gbps,2:3.0Gbps,4:6Gbps
     */
    public void setTransferRate(int transferRate) {
        _transferRate = transferRate;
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
     * Reserve Cancel設定を取得する.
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


}
