package com.belnonex.storagesystem.micc.ssh.volume;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalSDV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SAdditionalVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpandVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SExpansionTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingThinProVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.SStartMigrationPool;
import com.belnonex.storagesystem.micc.ssh.volume.data.TBalancingTPV;
import com.belnonex.storagesystem.micc.ssh.volume.data.TMigration;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolemeProgress;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;

import java.util.List;

/**
 * ボリューム情報を操作するための簡易アクセスインタフェースです．
 *
 *
 */
public interface VolumeInfoAccessor {

    /**
     * ボリュームを作成します
     * @param info ボリューム情報
     * @return ボリューム番号
     * @throws ETLException 処理に失敗した場合
     */
    PositiveInt createVolumeOpen(SAdditionalVolume info) throws ETLException;

    /**
     * SDV ボリュームを作成します。
     * @param info ボリューム情報
     * @return ボリューム番号
     * @throws ETLException 処理に失敗した場合
     */
    PositiveInt createVolumeSDV(SAdditionalSDV info) throws ETLException;

    /**
     * SDPV ボリュームを作成します。
     * @param info ボリューム情報
     * @return ボリューム番号
     * @throws ETLException 処理に失敗した場合
     */
    PositiveInt createVolumeSDPV(SAdditionalSDPV info) throws ETLException;

    /**
     * TPV ボリュームを作成します。
     * @param info ボリューム情報
     * @return ボリューム番号
     * @throws ETLException 処理に失敗した場合
     */
    PositiveInt createVolumeTPV(SAdditionalTPV info) throws ETLException;

    /**
     * ボリュームを設定します
     * @param info ボリューム情報
     * @throws ETLException 処理に失敗した場合
     */
    void setVolume(SSettingVolume info) throws ETLException;

    /**
     * TPV ボリュームを設定します。
     * @param info ボリューム情報
     * @throws ETLException 処理に失敗した場合
     */
    void setVolumeTPV(SSettingThinProVolume info) throws ETLException;

    /**
     * ボリュームを削除します
     * @param list 削除するボリュームを指定します
     * @throws ETLException 処理に失敗した場合
     */
    void deleteVolume(List<PositiveInt> list) throws ETLException;

    /**
     * SDPV ボリュームを削除します。
     * @param list 削除するボリュームを指定します
     * @throws ETLException 処理に失敗した場合
     */
    void deleteSnapDataPoolVolume(List<PositiveInt> list, boolean snap) throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getAllVolumes() throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @param list 取得対象となるボリューム番号を指定します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getVolumes(List<PositiveInt> list) throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @param raidNo RAID グループ番号を指定します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getVolumesRaid(PositiveInt raidNo) throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @param poolNo プール番号を指定します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getVolumesPool(PositiveInt poolNo) throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getAllVolumesExpansion() throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @param list 取得対象となるボリューム番号を指定します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getVolumesExpansion(List<PositiveInt> list) throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @param list 取得対象となるボリューム番号を指定します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getVolumesModePool(List<PositiveInt> list) throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getAllThinProVolumes() throws ETLException;

    /**
     * ボリューム一覧を取得します
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getAllFlexibleTierVolumes() throws ETLException;

    /**
     * タイプ指定でボリューム一覧を取得します
     * @param type 取得対象となるボリュームのタイプを指定します
     * @param listVolume 取得対象を追加でフィルタします
     * @return ボリューム情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolume> getVolumesType(VolumeType type, List<PositiveInt> listVolume) throws ETLException;

    /**
     * ボリュームの進捗を取得します
     * @return 進捗情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolemeProgress> getVolumeProgress() throws ETLException;

    /**
     * ボリュームの進捗を取得します
     * @param list 取得対象となるボリューム番号を指定します
     * @return 進捗情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TVolemeProgress> getVolumeProgress(List<PositiveInt> list) throws ETLException;

    /**
     * ボリュームをフォーマットします
     * @param list フォーマットするボリューム番号を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void formatVolume(List<PositiveInt> list) throws ETLException;

    /**
     * ボリュームを拡張します
     * @param info 設定情報を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void expandVolume(SExpandVolume info) throws ETLException;

    /**
     * TPV ボリュームを拡張します。
     * @param info ボリューム情報
     * @throws ETLException 処理に失敗した場合
     */
    void expandThinProVolume(SExpansionTPV info) throws ETLException;

    /**
     * RAID グループへの移動を開始します
     * @param info 設定情報を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void startMigrationRaid(SStartMigration info) throws ETLException;

    /**
     * プールへの移動を開始します
     * @param info 設定情報を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void startMigrationThinPro(SStartMigrationPool info) throws ETLException;

    /**
     * 移動を停止します
     * @param list 停止するボリューム番号を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void stopMigration(List<PositiveInt> list) throws ETLException;

    /**
     * 移動の状態を取得します
     * @return 状態情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TMigration> getMigration() throws ETLException;

    /**
     * TPV のバランシングを開始します
     * @param number 対象のボリューム番号を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void startBalancingThinProVolume(PositiveInt number) throws ETLException;

    /**
     * TPV のバランシングを停止します
     * @param number 停止するボリューム番号を指定します
     * @throws ETLException 処理に失敗した場合
     */
    void stopBalancingThinProVolume(PositiveInt number) throws ETLException;

    /**
     * TPV のバランシング状態を取得します
     * @return 状態情報のリスト
     * @throws ETLException 処理に失敗した場合
     */
    List<TBalancingTPV> getBalancingThinProVolumes() throws ETLException;

}
