package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * <strong>FC情報</strong>.
 */
public class TFcPort {
    /**
     * Holds one FC port's settings. Setters store values without checks, so every int keeps
     * whatever code the caller passes, and unset fields read as 0 or null.
     */
    private PortID _portId;
    /**
     * Code 2, RCp (Target), is listed only for FC ports. The other port classes list only 0, 1, 4
     * and 8.
     */
    private int _portMode;
    private int _connection;
    private int _assignLoopId;
    private int _loopId;
    /**
     * The speed codes are not linear. Codes 1, 2 and 4 mean 2, 4 and 8 Gbps, so a nonzero code
     * gives code times 2 Gbps. Code 0 means Auto.
     */
    private int _transferRate;
    /**
     * Frame size in bytes is 512 shifted left by the code. For example, code 2 gives 512 << 2 =
     * 2048.
     */
    private int _frameSize;
    private int _enableHostAffinity;
    /**
     * Stays null until setHostRespNo is called. After that it always holds a new wrapper, whatever
     * int was passed.
     */
    private PositiveInt _hostRespNo;
    private String _hostRespName;
    /**
     * Reads as 0 until set, and 0 is neither listed scope (1 or 2).
     */
    private int _resetScope;
    private int _reserveCancel;
    private int _sessionKind;
    private int _wwnMode;
    private Wwn _wwpn;
    /**
     * A new object reports 0 here, which the codes read as No Group (Test), not 255 for None,
     * until setTFOPairStatus is called.
     */
    private int _tfoPairStatus;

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
     * @return 0:STD,1:HA,2:RCp(Target),4:RCp(Initiator),8:UA
     */
    public int getPortMode() {
        return _portMode;
    }

    /**
     * 動作モードを設定する.
     * @param portMode 0:STD,1:HA,2:RCp(Target),4:RCp(Initiator),8:UA
     */
    public void setPortMode(int portMode) {
        _portMode = portMode;
    }

    /**
     * 接続形態を取得する.
     * @return 0:Auto,1:N-Port(Arbitrated loopは未サポート)
     */
    public int getConnection() {
        return _connection;
    }

    /**
     * 接続形態を設定する.
     * @param connection 0:Auto,1:N-Port(Arbitrated loopは未サポート)
     */
    public void setConnection(int connection) {
        _connection = connection;
    }

    /**
     * 有効AL-PAを取得する.
     * @return 0-255
     */
    public int getAssignLoopId() {
        return _assignLoopId;
    }

    /**
     * 有効AL-PAを設定する.
     * @param assignLoopId 0-255
     */
    public void setAssignLoopId(int assignLoopId) {
        _assignLoopId = assignLoopId;
    }

    /**
     * 現在有効AL-PAを取得する.
     * @return 0-255
     */
    public int getLoopId() {
        return _loopId;
    }

    /**
     * 現在有効AL-PAを設定する.
     * @param loopId 0-255
     */
    public void setLoopId(int loopId) {
        _loopId = loopId;
    }

    /**
     * 速度を取得する.
     * @return 0:Auto,1:2Gbps,2:4Gbps,4:8Gbps
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * 速度を設定する.
     * @param transferRate 0:Auto,1:2Gbps,2:4Gbps,4:8Gbps
     */
    public void setTransferRate(int transferRate) {
        _transferRate = transferRate;
    }

    /**
     * フレームサイズを取得する.
     * @return 0:512Byte,1:1024Byte,2:2048Byte
     */
    public int getFrameSize() {
        return _frameSize;
    }

    /**
     * フレームサイズを設定する.
     * @param frameSize 0:512Byte,1:1024Byte,2:2048Byte
     */
    public void setFrameSize(int frameSize) {
        _frameSize = frameSize;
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
        // Each call replaces the previous wrapper. A negative input still produces a non-null
        // object here.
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
     * FCセッション種別(情報参照時表示項目)を返す.
     * @return 0:FC-AL(NL_Portと直接接続,Public Login必須),1:Point to Point(VPort),2:Point to Point(N-Port)
     */
    public int getSessionKind() {
        return _sessionKind;
    }

    /**
     * FCセッション種別(情報参照時表示項目)を設定する.
     * @param sessionKind 0:FC-AL(NL_Portと直接接続,Public Login必須),1:Point to Point(VPort),2:Point to Point(N-Port)
     */
    public void setSessionKind(int sessionKind) {
        _sessionKind = sessionKind;
    }

    /**
     * WWN割り当て方式(情報参照時表示項目)を取得する.
     * @return 0:ポートWWN,1:ノードWWN
     */
    public int getWwnMode() {
        return _wwnMode;
    }

    /**
     * WWN割り当て方式(情報参照時表示項目)を設定する.
     * @param wwnMode 0:ポートWWN,1:ノードWWN
     */
    public void setWwnMode(int wwnMode) {
        _wwnMode = wwnMode;
    }

    /**
     * WWPN(情報参照時表示項目)を取得する.
     * @return Wwn
     */
    public Wwn getWwpn() {
        return _wwpn;
    }

    /**
     * WWPN(情報参照時表示項目)を設定する.
     * @param wwpn Wwn
     */
    public void setWwpn(Wwn wwpn) {
        _wwpn = wwpn;
    }

    /**
     * TFO Group Numberを取得する.
     * @return 0:No Group(Test),1-8:Group Number,255:None
     */
    public int getTFOPairStatus() {
        return _tfoPairStatus;
    }

    /**
     * TFO Group Numberを設定する.
     * @param tfoPairStatus 0:No Group(Test),1-8:Group Number,255:None
     */
    public void setTFOPairStatus(int tfoPairStatus) {
        _tfoPairStatus = tfoPairStatus;
    }
}
