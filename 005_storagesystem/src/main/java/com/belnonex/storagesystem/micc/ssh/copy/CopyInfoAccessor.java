package com.belnonex.storagesystem.micc.ssh.copy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyPolicy;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECLinkInfoDetail;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECPortInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.SRECStorageInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyLicense;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyPolicy;
import com.belnonex.storagesystem.micc.ssh.copy.data.TCopyFunctions;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecDiskBuffer;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathDetail;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRecPathInfo;
import com.belnonex.storagesystem.micc.ssh.copy.data.TRoundTripTime;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPool;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataPoolVolume;
import com.belnonex.storagesystem.micc.ssh.copy.data.TSnapDataVolume;

import java.util.List;

/**
 * コピー情報取得をする機能を持つインタフェース
 */
public interface CopyInfoAccessor {

    /**
     * Advanced Copy License設定(公開鍵指定をもとにKEYを生成し、設定)
     *
     * 公開鍵指定をもとにKEYを自動生成し、更にKEYを設定する。
     *
     * @throws ETLException 処理エラー
     */
    void setFreeAdvancedCopyLicense() throws ETLException;

    /**
     * Advanced Copy License設定(指定したパスから、ライセンスファイルを読み込み、設定)
     *
     * @param licensePath ライセンスファイルが存在するパス
     * @throws ETLException 処理エラー
     */
    void setAdvancedCopyLicense(String licensePath) throws ETLException;

    /**
     * Advanced Copy License削除
     *
     * 現在設定されているAdvanced Copyライセンスを削除する。
     *
     * @throws ETLException 処理エラー
     */
    void deleteAdvancedCopyLicense() throws ETLException;

    /**
     * Advanced Copy Licenseの情報を取得する
     *
     * @return Advanced Copy のライセンス情報[fs_get_license]
     * @throws ETLException 取得できない場合
     */
    TAdvancedCopyLicense getAdvancedCopyLicense() throws ETLException;

    /**
     * Advanced Copy 動作環境設定
     *
     * Advanced Copy 動作環境を設定
     *
     * @param params Advanced Copy動作環境設定指定情報[ fs_set_ac_parameters ]
     * @throws ETLException 処理エラー
     */
    void setAdvancedCopyParameters(SAdvancedCopyParameters params) throws ETLException;

    /**
     * Advanced Copy動作環境情報取得
     *
     * @return Advanced Copy動作環境情報[ fs_get_ac_parameters ]
     * @throws ETLException
     */
    TAdvancedCopyParameters getAdvancedCopyParameters() throws ETLException;

    /**
     * Snap Data Volume情報取得
     *
     * Snap Data Volume情報を取得する(すべて)
     *
     * @return Snap Data Volume情報リスト[fs_get_sdv]
     * @throws ETLException
     */
    List<TSnapDataVolume> getSnapDataVolumes() throws ETLException;

    /**
     * Snap Data Volume情報取得
     *
     * Snap Data Volume情報を取得する
     *
     * @param sdvNumbers 対象のSDV番号[fs_get_sdv]
     * @return Snap Data Volume情報[fs_get_sdv]
     * @throws ETLException
     */
    List<TSnapDataVolume> getSnapDataVolume(List<PositiveInt> sdvNumbers) throws ETLException;

    /**
     * SnapDataPool Volume情報を取得する
     *
     * @return TSnapDataPool SnapDataPool Volume情報[fs_get_sdp]
     * @throws ETLException
     */
    TSnapDataPool getSnapDataPools() throws ETLException;

    /**
     * SnapDataPool Volume情報を取得する
     *
     * @param poolVolumeNos オプション:取得情報範囲([fs_get_sdp])
     * @return TSnapDataPool SnapDataPool Volume情報[fs_get_sdp]
     * @throws ETLException
     */
    TSnapDataPool getSnapDataPools(List<PositiveInt> poolVolumeNos) throws ETLException;

    /**
     * Recovery Path情報取得
     *
     * @return Recovery Path情報リスト[fs_get_rec_path]
     * @throws ETLException
     */
    TRecPathInfo getRecPath() throws ETLException;

    /**
     * Recovery Path 詳細情報取得
     *
     * @param recoveryPathName 対象のRecovery Path名[fs_get_rec_detail]
     * @return Recovery Path 詳細情報[fs_get_rec_detail]
     * @throws ETLException
     */
    TRecPathDetail getRecPathDetail(String recoveryPathName) throws ETLException;

    /**
     * Recovery Path ラウンドトリップタイム測定
     *
     * @param recoveryPathName Recovery Path名[fs_meas_rec_rttime]
     * @return ラウンドトリップタイム測定結果[fs_meas_rec_rttime]
     * @throws ETLException
     */
    TRoundTripTime measureRecRoundTripTime(String recoveryPathName) throws ETLException;

    /**
     * Recovery Path用バッファ設定/変更
     *
     * @param bufferSpec Recovery Path用バッファ設定/変更指定情報[ fs_set_rec_buffer ]
     * @throws ETLException
     */
    void setRecBuffer(SRECBuffer bufferSpec) throws ETLException;

    /**
     * Recovery Path用バッファ削除
     *
     * @param bufferNo Recovery Path用バッファ番号[ fs_delete_rec_buffer ]
     * @throws ETLException
     */
    void deleteRecBuffer(PositiveInt bufferNo) throws ETLException;

    /**
     * Recovery Path用バッファ情報取得
     * @return Recovery Path用バッファ情報[ fs_get_rec_buffer ]
     * @throws ETLException
     */
    TRecBuffer getRecBuffer() throws ETLException;

    /**
     * Recovery Path用ディスクバッファ情報取得
     *
     * @return Recovery Path用ディスクバッファ情報[ fs_get_rec_dbuffer ]
     * @throws ETLException
     */
    TRecDiskBuffer getRecDiskBuffer() throws ETLException;

    /**
     * Recovery Path Infoオブジェクト生成、及び作業用領域確保
     *
     * @throws ETLException
     */
    void createRecPathInfo() throws ETLException;

    /**
     * Recovery Path Storage情報設定
     *
     * @param storageInfo Recovery Path Storage情報
     * @throws ETLException
     */
    void setRecPathStorageInfo(SRECStorageInfo storageInfo) throws ETLException;

    /**
     * Recovery Path Port情報設定
     *
     * @param portInfo Recovery Path Port情報
     * @throws ETLException
     */
    void setRecPathPortInfo(SRECPortInfo portInfo) throws ETLException;

    /**
     * Recovery Path Storage Link情報設定
     *
     * @param linkInfo Recovery Path Storage Link情報
     * @throws ETLException
     */
    void setRecPathStorageLink(SRECLinkInfo linkInfo) throws ETLException;

    /**
     * Recovery Path Port Link情報設定
     *
     * @param linkInfoDetail Recovery Path Link情報
     * @throws ETLException
     */
    void setRecPathPortLink(SRECLinkInfoDetail linkInfoDetail) throws ETLException;

    /**
     * Recovery Path情報適用
     *
     * @throws ETLException
     */
    void applyRecPathInfo() throws ETLException;

    /**
     * Session情報取得(SnapDataPool)
     *
     * @param sdpNo  SnapDataPool Volume番号
     * @return  [fs_get_sdp_session]
     * @throws ETLException
     */
    TSnapDataPoolVolume getSnapDataPoolSessions(PositiveInt sdpNo) throws ETLException;

    /**
     * 実行優先度設定
     *
     * @param policyInfo Advanced Copy実行優先度設定情報[fs_set_copy_policy]
     * @throws ETLException
     */
    void setAdvancedCopyPolicy(SAdvancedCopyPolicy policyInfo) throws ETLException;

    /**
     * 実行優先度情報取得
     *
     * @return Advanced Copy実行優先度リスト[fs_get_copy_policy]
     * @throws ETLException
     */
    List<TAdvancedCopyPolicy> getAdvancedCopyPolicy() throws ETLException;

    /**
     * サポート機能取得
     *
     * @return サポート機能情報[fs_get_copy_functions]
     * @throws ETLException
     */
    TCopyFunctions getCopyFunctions() throws ETLException;

}
