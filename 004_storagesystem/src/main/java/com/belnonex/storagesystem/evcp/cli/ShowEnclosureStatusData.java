package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.constants.ConnectCM;
import com.belnonex.storagesystem.micc.ssh.machine.data.TItemStatus;
import com.belnonex.storagesystem.micc.ssh.machine.data.TMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Enclosure status parsed from the second line of the command output, plus one item status for
 * each later line.
 */
public class ShowEnclosureStatusData {

    /** 装置シリーズ名称 */
    private String _seriesName;

    /** 装置機種拡張情報 */
    private int _modelUpgradeStatus;

    /** 装置の名称 */
    private String _modelName;

    /** 装置の製造番号 */
    private String _serialNo;

    /** 装置のIDNo */
    private String _deviceIDNo;

    /** 装置の状態 */
    private int _status;

    /** 筐体異常解析コード */
    private int _factorCode;

    /** キャッシュモード */
    private int _cacheMode;

    /** リモートサポート */
    private int _remoteSupport;

    /** 操作モード */
    private int _operationMode;

    /** 接続CM */
    private ConnectCM _connectingCM;

    /** ファームウェアバージョン */
    private String _firmwareVersion;

    /** 機種区分 */
    private int _modelType;

    /** 項目状態リスト */
    private List<TItemStatus> _itemStatusList = new ArrayList<TItemStatus>();

    /** 通知メッセージリスト */
    private List<TMessage> _messageList = new ArrayList<TMessage>();

    /**
     * 装置シリーズ名称を取得します。
     * 
     * @return String 装置シリーズ名称
     */
    public String getSeriesName() {
        return _seriesName;
    }

    /**
     * 装置シリーズ名称を設定します。
     * 
     * @param seriesName 装置シリーズ名称
     */
    public void setSeriesName(String seriesName) {
        this._seriesName = seriesName;
    }

    /**
     * 装置機種拡張情報を取得します。
     * 
     * @return int 装置機種拡張情報
     */
    public int getModelUpgradeStatus() {
        return _modelUpgradeStatus;
    }

    /**
     * 装置機種拡張情報を設定します。
     * 
     * @param modelUpgradeStatus 装置機種拡張情報
     */
    public void setModelUpgradeStatus(int modelUpgradeStatus) {
        this._modelUpgradeStatus = modelUpgradeStatus;
    }

    /**
     * 装置の名称を取得します。
     * 
     * @return String 装置の名称
     */
    public String getModelName() {
        return _modelName;
    }

    /**
     * 装置の名称を設定します。
     * 
     * @param modelName 装置の名称
     */
    public void setModelName(String modelName) {
        this._modelName = modelName;
    }

    /**
     * 装置の製造番号を取得します。
     * 
     * @return String 装置の製造番号
     */
    public String getSerialNo() {
        return _serialNo;
    }

    /**
     * 装置の製造番号を設定します。
     * 
     * @param serialNo 装置の製造番号
     */
    public void setSerialNo(String serialNo) {
        this._serialNo = serialNo;
    }

    /**
     * 装置のIDNoを取得します。
     * 
     * @return String 装置のIDNo
     */
    public String getDeviceIDNo() {
        return _deviceIDNo;
    }

    /**
     * 装置のIDNoを設定します。
     * 
     * @param deviceIDNo 装置のIDNo
     */
    public void setDeviceIDNo(String deviceIDNo) {
        this._deviceIDNo = deviceIDNo;
    }

    /**
     * 装置の状態を取得します。
     * 
     * @return int 装置の状態
     */
    public int getStatus() {
        return _status;
    }

    /**
     * 正常状態を確認します。
     * 
     * @return 正常状態ならtrue
     */
    public boolean isNormalStatus() {
        // Only the value 0x20 counts as normal; any other status value returns false.
        return _status == 0x20;
    }

    /**
     * 装置の状態を設定します。
     * 
     * @param status 装置の状態
     */
    public void setStatus(int status) {
        this._status = status;
    }

    /**
     * 筐体異常解析コードを設定します。
     * 
     * @param factorCode 筐体異常解析コード
     */
    public void setFactorCode(int factorCode) {
        this._factorCode = factorCode;
    }

    /**
     * 筐体異常解析コードを取得します。
     * 
     * @return int 筐体異常解析コード
     */
    public int getFactorCode() {
        return _factorCode;
    }

    /**
     * キャッシュモードを取得します。
     * 
     * @return int キャッシュモード
     */
    public int getCacheMode() {
        return _cacheMode;
    }

    /**
     * キャッシュモードを設定します。
     * 
     * @param cacheMode キャッシュモード
     */
    public void setCacheMode(int cacheMode) {
        this._cacheMode = cacheMode;
    }

    /**
     * リモートサポートを取得します。
     * 
     * @return int リモートサポート
     */
    public int getRemoteSupport() {
        return _remoteSupport;
    }

    /**
     * リモートサポートを設定します。
     * 
     * @param remoteSupport リモートサポート
     */
    public void setRemoteSupport(int remoteSupport) {
        this._remoteSupport = remoteSupport;
    }

    /**
     * 機種区分を取得します。
     * 
     * @return int 機種区分
     */
    public int getModelType() {
        return _modelType;
    }

    /**
     * 機種区分を設定します。
     * 
     * @param modelType 機種区分
     */
    public void setModelType(int modelType) {
        this._modelType = modelType;
    }

    /**
     * 接続CMを取得します。
     * 
     * @return ConnectCM 接続CM
     */
    public ConnectCM getConnectingCM() {
        return _connectingCM;
    }

    /**
     * 接続CMを設定します。
     * 
     * @param connectingCM 接続CM
     */
    public void setConnectingCM(ConnectCM connectingCM) {
        this._connectingCM = connectingCM;
    }

    /**
     * ファームバージョンを取得します。
     * 
     * @return String ファームバージョン
     */
    public String getFirmwareVersion() {
        return _firmwareVersion;
    }

    /**
     * ファームバージョンを設定します。
     * 
     * @param firmwareVersion ファームバージョン
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this._firmwareVersion = firmwareVersion;
    }

    /**
     * 操作モードを取得します。
     * 
     * @return int 操作モード
     */
    public int getOperationMode() {
        return _operationMode;
    }

    /**
     * 操作モードを設定します。
     * 
     * @param operationMode 操作モード
     */
    public void setOperationMode(int operationMode) {
        this._operationMode = operationMode;
    }

    /**
     * 項目状態リストを取得します。
     * 
     * @return List<TItemStatus> 項目状態リスト
     */
    public List<TItemStatus> getItemStatusList() {
        // Returns the list this object holds, not a copy, so changes made by the caller affect
        // this object.
        return _itemStatusList;
    }

    /**
     * 項目状態リストに項目状態を追加します。
     * 
     * @param itemStatus 項目状態
     */
    public void addItemStatus(TItemStatus itemStatus) {
        _itemStatusList.add(itemStatus);
    }

    /**
     * 通知メッセージリストを取得します。
     * 
     * @return List<TMessage> 通知メッセージリスト
     */
    public List<TMessage> getMessageList() {
        // Returns the list this object holds, not a copy, so changes made by the caller affect
        // this object.
        return _messageList;
    }

    /**
     * 通知メッセージリストに通知メッセージを追加します。
     * 
     * @param message 通知メッセージ
     */
    public void addMessage(TMessage message) {
        _messageList.add(message);
    }

}
