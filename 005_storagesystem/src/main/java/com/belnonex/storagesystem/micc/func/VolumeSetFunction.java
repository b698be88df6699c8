package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.ExpansionTPV;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfCat;
import com.belnonex.storagesystem.micc.data.SettingAlarm;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.VolumeDetailLegacy;

import java.util.List;

/**
 * ボリューム関連機能群のインターフェース。
 */
public interface VolumeSetFunction extends Function
{
    /**
     * ボリュームの追加（OPEN系）
     * 
     * @param rgno RAIDグループ番号。
     * @param requests オプションパラメータ。こちらの<code>size</code>項目は無視される。
     * @return 追加したボリューム番号。
     * @throws ETLException 異常発生時。
     */
    
    List<PositiveInt> addOpen(PositiveInt rgno, List<AdditionalVolume> requests) throws ETLException;
    
    /**
     * 外部ストレージボリュームの追加(OPEN系用)
     * 
     * @param addrMicc ネットワーク識別キー
     * @param rGroupId RAIDグループ番号
     * @param area ボリューム情報詳細
     * @return ボリューム番号
     * @throws ETLException 予期せぬエラー発生。
     */
    PositiveInt addOpen(String addrMicc, PositiveInt rGroupId, AdditionalVolume area) throws ETLException;
    
    /**
     * ボリュームの追加（SDV）
     * 
     * @param rgno RAIDグループ番号。
     * @param requests オプションパラメータ。
     * @return 追加したボリューム番号。
     * @throws ETLException 異常発生時。
     */
    
    List<PositiveInt> addSDV(PositiveInt rgno, List<AdditionalSDV> requests) throws ETLException;
    
    /**
     * ボリュームの追加（SDPV）
     * 
     * @param rgno RAIDグループ番号。
     * @param requests オプションパラメータ。
     * @return 追加したボリューム番号。
     * @throws ETLException 異常発生時。
     */
    
    List<PositiveInt> addSDPV(PositiveInt rgno, List<AdditionalSDPV> requests) throws ETLException;
    
    /**
     * ボリュームの追加（TPV）
     * 
     * @param rgno RAIDグループ番号(プール番号)
     * @param requests オプションパラメータ。
     * @return 追加したボリューム番号。
     * @throws ETLException 異常発生時。
     */
    
    List<PositiveInt> addTPV(PositiveInt rgno, List<AdditionalTPV> requests) throws ETLException;
    
    /**
     * 外部ストレージボリュームの追加(TPV用)
     * 
     * @param addrMicc ネットワーク識別キー
     * @param rGroupId RAIDグループ番号
     * @param area ボリューム情報詳細
     * @throws ETLException 予期せぬエラー発生。
     * @return ボリューム番号
     */
    PositiveInt addTPV(String addrMicc, PositiveInt rGroupId, AdditionalTPV area) throws ETLException;
    
    /**
     * ボリュームの設定
     * 
     * @param volumes ボリューム管理情報。
     * @throws ETLException 異常発生時。
     */
    
    void set(List<SettingVolume> volumes) throws ETLException;
    
    /**
     * ボリュームの設定（TPV用）。
     * 
     * @param volumes ボリューム管理情報。
     * @throws ETLException 異常発生時。
     */
    
    void setTPV(List<SettingThinProVolume> volumes) throws ETLException;
    
    /**
     * ボリュームの削除
     * 
     * @param vmnos ボリューム番号。
     * @throws ETLException 異常発生時。
     */
    
    void delete(List<PositiveInt> vmnos) throws ETLException;
    
    /**
     * 外部ストレージ用のボリュームの削除
     * 
     * @param addrMicc ネットワーク識別キー
     * @param vmnos 削除対象ボリューム番号
     */
    void delete(String addrMicc, List<PositiveInt> vmnos) throws ETLException;
    
    /**
     * ボリュームの削除
     * 
     * @param vmnos ボリューム番号。
     * @param option ボリューム削除時のオプション。
     * @throws ETLException 異常発生時。
     */
    
    void delete(List<PositiveInt> vmnos, ModeOfDeleteVolume option) throws ETLException;
    
    /**
     * ボリュームの削除（SDPVのみ）
     * 
     * @param vmnos ボリューム番号。
     * @param option ボリューム削除時のオプション。
     * @throws ETLException 異常発生時。
     */
    
    void deleteSDPV(List<PositiveInt> vmnos, ModeOfDeleteVolume option) throws ETLException;
    
    /**
     * ボリュームの表示。
     * 
     * @return ボリューム詳細情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<VolumeDetail> visible() throws ETLException;
    
    /**
     * Lists volumes for the storage selected by the network identification key addrMicc, the same
     * key the other addrMicc overloads take. The elements have the same type as those returned by
     * visible().
     */
    List<VolumeDetail> visible(String addrMicc) throws ETLException;
    
    /**
     * ボリュームの表示。
     * 
     * @return ボリューム詳細情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<VolumeDetailLegacy> visibleLegacy() throws ETLException;
    
    /**
     * ボリューム情報を取得します
     * @param addrMicc ネットワーク識別キー
     * @return ボリューム情報
     */
    List<VolumeDetailLegacy> visibleLegacy(String addrMicc) throws ETLException;
    
    /**
     * 未使用状態のボリューム情報の表示
     * 
     * @return ボリューム詳細情報のリスト。
     */
    List<VolumeDetail> visibleFree() throws ETLException;
    
    /**
     * Lists unused volumes for the storage selected by the network identification key addrMicc.
     * The Legacy variant below takes the same key and returns VolumeDetailLegacy elements instead.
     */
    List<VolumeDetail> visibleFree(String addrMicc) throws ETLException;
    
    /**
     * 未使用状態のボリューム情報の表示
     * 
     * @return ボリューム詳細情報のリスト。
     */
    List<VolumeDetailLegacy> visibleFreeLegacy() throws ETLException;
    
    /**
     * ボリューム情報を取得します
     * @param addrMicc ネットワーク識別キー
     * @return ボリューム情報
     */
    List<VolumeDetailLegacy> visibleFreeLegacy(String addrMicc) throws ETLException;
    
    /**
     * 仮想ボリュームの初期化。
     * 
     * @param vmnos 仮想ボリューム番号。
     * @throws ETLException 異常発生時。
     */
    
    void setFormat(List<PositiveInt> vmnos) throws ETLException;
    
    /**
     * 仮想ボリュームの容量拡張。
     * 
     * @param requests 容量拡張情報。
     * @throws ETLException 異常発生時。
     */
    
    void setExpansion(List<ExpansionTPV> requests) throws ETLException;
    
    /**
     * ボリュームのアラート設定
     * 
     * @param volumes アラート設定対象のボリューム情報。
     * @throws ETLException 異常発生時。
     */
    
    void setAlarm(List<SettingAlarm> volumes) throws ETLException;
    
    /**
     * RAIDグループ容量不足時の移行
     * 
     * @param rgno RAIDグループ番号。
     * @param size RAIDグループ内の移行対象ボリューム容量（KB単位）
     * @param destPool 移行先プール。
     * @throws ETLException 異常発生時。
     */
    
    void setMigrationForRaid(PositiveInt rgno, Size size, PositiveInt destPool) throws ETLException;
    
    /**
     * プール容量不足時の移行
     * 
     * @param sourcePool 移行元プール。
     * @param destPool 移行先プール。
     * @throws ETLException 異常発生時。
     */
    
    void setMigrationForPool(PositiveInt sourcePool, PositiveInt destPool) throws ETLException;
    
    /**
     * 容量不足時の移行ジョブの削除
     * 
     * @param toIds 移行ジョブ番号。
     * @throws ETLException 異常発生時。
     */
    
    void deleteMigration(List<PositiveInt> toIds) throws ETLException;
    
    /**
     * CATの設定（旧バージョン）
     * 
     * @param volumeNo ボリューム番号。
     * @param raidGroupNos 移設先RAIDグループ番号。
     * @param sizesAsSector 各RAIDグループに移設する容量
     * @throws ETLException 異常発生時。
     */
    @Deprecated
    void setCat(int volumeNo, int[] raidGroupNos, int[] sizesAsSector) throws ETLException;
    
    /**
     * CATの設定
     * 
     * @param volumeNo ボリューム番号。
     * @param raidGroups 移設先のRAIDグループ。
     * @throws ETLException 異常発生時。
     */
    
    void setCat(PositiveInt volumeNo, List<RaidGroupOfCat> raidGroups) throws ETLException;
    
    /**
     * CATの設定
     * 
     * @param volumeNo ボリューム番号。
     * @param raidGroupNos 移設先RAIDグループ番号。
     * @param sizes 各RAIDグループに移設する容量
     * @throws ETLException 異常発生時。
     * @deprecated 引数の型はPositiveIntのリストのみとする。
     */
    @Deprecated
    void setCat(PositiveInt volumeNo, List<PositiveInt> raidGroupNos, List<Size> sizes) throws ETLException;
}
