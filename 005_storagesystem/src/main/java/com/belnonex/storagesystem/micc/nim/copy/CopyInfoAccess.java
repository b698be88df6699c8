package com.belnonex.storagesystem.micc.nim.copy;

import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.NIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionListInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.nim.copy.data.CopySessionExtentInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.EcOpcRate;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.FRAPathConditionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.InitiatorGroupInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.copy.data.RFCFPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.micc.nim.copy.data.RemoteTuneupTime;
import com.belnonex.storagesystem.micc.nim.copy.data.SdpTbl;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInformation;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * EC/OPC/REC/SnapOPC+/SDX/TFOVに関する情報アクセスインターフェース<br>
 */
public interface CopyInfoAccess extends NIMInfoAccess {

    /**
     * サブシステムオプションの設定コマンドコード
     */
    int CMDCODE_SET_SUBSYSTEM_OPTION = 0x0061;

    /**
     * EC/OPCのテーブルサイズを設定するコマンドコード
     */
    int COMMAND_CONTROL_EC_OPC_TABLE_SIZE = 0x0065;

    /**
     * 正リモートパス情報設定コマンド
     */
    int COMMAND_WRITE_REMOTE_PATH_INFO = 0x8069;

    /**
     * EC/OPC/REC/SDX/SnapOPC+/TFOV設定情報の設定を行う
     * 
     * @param config EC/OPC/REC/SDX設定情報
     */
    void setCopyInfoConfig(CopyInfoConfig config);

    /**
     * サポートフラグの設定を行う
     * 
     * @param supportFlag サポートフラグ
     */
    void setSupportFlag(SupportFlag supportFlag);

    /**
     * リモートTune-Up時間情報を取得する
     * 
     * @param deviceName 接続先ID
     * @return リモートTune-Up時間情報
     * @throws NIMException NIM実行時の例外
     */
    RemoteTuneupTime getRemoteTuneupTime(String deviceName) throws NIMException;

    /**
     * アドバンストコピーのステータスを取得する
     * 
     * @return アドバンストコピーステータス
     * @throws NIMException NIM実行時の例外
     */
    AdvancedCopyStatus readAdvancedCopyStatus() throws NIMException;

    /**
     * EC/OPCのテーブルサイズを設定する
     * 
     * @param controlCopyTable EC/OPCテーブル設定情報
     * @return EC/OPCテーブル設定情報
     * @throws NIMException NIM実行時の例外
     */
    ControlCopyTable controlEcOpcTableSize(ControlCopyTable controlCopyTable) throws NIMException;

    /**
     * EC/OPCの転送レートを取得する
     * 
     * @return EC/OPC転送レート
     * @throws NIMException NIM実行時の例外
     */
    EcOpcRate getEcOpcRate() throws NIMException;

    /**
     * EC/OPCの転送レートを設定する。
     * 
     * @param copy_rate 転送レート
     * @throws NIMException NIM実行時の例外
     */
    void setEcOpcRate(int copy_rate) throws NIMException;

    /**
     * リモートパス情報を取得する
     * 
     * @return リモートパス情報
     * @throws NIMException NIM実行時の例外
     */
    RemotePathInfo readRemotePathInfo() throws NIMException;

    /**
     * 正リモートパス情報の新設/削除を行う
     *
     * @param writeMode 書き込みモード（新設/削除）
     * @param remotePathInfo リモートパス情報
     * @throws NIMException NIM実行時の例外
     */
    void writeRemotePathInfo(RemotePathWriteMode writeMode, RemotePathInfo remotePathInfo) throws NIMException;

    /**
     * データ移行処理中のセッション一覧を取得する
     * 
     * @return データ移行セッションリスト
     * @throws NIMException NIM実行時の例外
     */
    DataMigrationSessionList getDataMigrationSessionList() throws NIMException;

    /**
     * ECのセッション情報を全数取得する
     * 
     * @return EC情報
     * @throws NIMException NIM実行時の例外
     */
    EcSessionList getEcSessionList() throws NIMException;

    /**
     * OPCのセッション情報を全数取得する
     * 
     * @return OPC情報
     * @throws NIMException NIM実行時の例外
     */
    OpcSessionList getOpcSessionList() throws NIMException;

    /**
     * RECのセッション情報を全数取得する
     * 
     * @return REC情報
     * @throws NIMException NIM実行時の例外
     */
    RecSessionList getRecSessionList() throws NIMException;

    /**
     * FRAのパスの接続状態を確認するコマンド（REC）
     * 
     * @param deviceName 接続先
     * @return 接続状態
     * @throws NIMException NIM実行時の例外
     */
    FRAPathConditionInfo checkFRAPathCondition(String deviceName) throws NIMException;

    /**
     * COPY Session extent情報取得
     * 
     * @param copySessionId コピーセッションID
     * @return コピーセッション拡張情報
     * @throws NIMException NIM実行時の例外
     */
    CopySessionExtentInfo getCopySessionExtentInfo(int copySessionId) throws NIMException;

    /**
     * RECコンシステンシーバッファの操作を実行する
     * 
     * @param recConsistencyBuffer RECコンシステンシーバッファ
     * @throws NIMException NIM実行時の例外
     */
    void setRECConsistencyBuffer(RECConsistencyBuffer recConsistencyBuffer) throws NIMException;

    /**
     * RECコンシステンシーバッファ情報の取得を実行する。
     * 
     * @return RECコンシステンシーバッファ情報
     * @throws NIMException NIM実行時の例外
     */
    List<RECConsistencyBuffer> readRECConsistencyBufferInformation() throws NIMException;

    /**
     * SnapOPC+セッションの世代情報を全数取得する。
     * 
     * @return SnapOPC+世代情報
     * @throws NIMException NIM実行時の例外
     */
    SnapOPCPGenInformation getSnapOPCPlusGenInfoAll() throws NIMException;

    /**
     * 指定したSnapOPC+セッションの世代情報を取得する。
     * 
     * @param mirrorGeneration SnapOPC+世代
     * @return SnapOPC+世代情報
     * @throws NIMException NIM実行時の例外
     */
    SnapOPCPGenInformation getSnapOPCPlusGenInfo(int mirrorGeneration) throws NIMException;

    /**
     * RFCFのパス情報を取得する。
     * 
     * @return RFCFのパス情報
     * @throws NIMException NIM実行時の例外
     */
    RFCFPathInfo readRFCFPathInfo() throws NIMException;

    /**
     * RFCFのパス情報を設定する。
     * 
     * @param rfcfPathInfo RFCFのパス情報
     * @throws NIMException NIM実行時の例外
     */
    void writeRFCFPathInfo(RFCFPathInfo rfcfPathInfo) throws NIMException;

    /**
     * BLSのディスクバッファ情報を取得する。
     * 
     * @param disk_buffer_id ディスクバッファID
     * @return ディスクバッファ情報
     * @throws NIMException NIM実行時の例外
     */
    BLUSessionListInfo getBLUSessionListInformation(int disk_buffer_id) throws NIMException;

    /**
     * BLS Snap Data Pool Policyを取得する。
     * 
     * @return SDPのList
     */
    List<SdpTbl>  readSnapDataPoolPolicy() throws NIMException;

    /**
     * BLS Snap Data Pool Policyをセットする。
     * 
     * @param sdplist SDPのList
     */
    void writeSnapDataPoolPolicy(List<SdpTbl> sdplist) throws NIMException;

    /**
     * RECの多重度を取得する。
     *
     * @param param RECの多重度パラメータ
     * @return RECの多重度
     */
    RECMultiplicity getRECMultiplicity(RECMultiplicity param) throws NIMException;

    /**
     * イニシエータグループの情報を取得する。
     *
     * @return イニシエータグループの情報
     */
    InitiatorGroupInfo readInitiatorGroupInformation() throws NIMException;
}
