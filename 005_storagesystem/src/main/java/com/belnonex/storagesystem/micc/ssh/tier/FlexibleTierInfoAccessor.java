package com.belnonex.storagesystem.micc.ssh.tier;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierMode;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolDetailInfo;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierPoolProgress;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPool;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierSubPoolDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFlexibleTierVolumeDetail;
import com.belnonex.storagesystem.micc.ssh.tier.data.TFtrpeMigration;

import java.util.List;
import java.util.Map;

/**
 * Flexible Tierに関する情報にアクセス可能なコマンドを定義したインターフェースです。
 *
 */
public interface FlexibleTierInfoAccessor {
    /**
     * Flexible Tier Modeの情報を返します。
     * @return Flexible Tier Modeの情報。
     * @throws ETLException
     */
    TFlexibleTierMode getFlexibleTierMode() throws ETLException;

    /**
     * Flexible Tier Poolの一覧を返します。
     * @return Flexible Tier Poolの一覧。
     * @throws ETLException
     */
    List<TFlexibleTierPool> getFlexibleTierPools() throws ETLException;
    
    /**
     * Flexible Tier Poolの番号→Poolオブジェクトのマップを返します。
     *
     * @return Pool番号をキーとしたPool情報のマップ。
     * @throws ETLException
     */
    Map<PositiveInt, TFlexibleTierPool> getFlexibleTierPoolsMap() throws ETLException;
     
    /**
     * Flexible Tier Pool番号のリスト一覧を返します。
     * @return 取得したPool番号のリスト。
     * @throws ETLException
     */
    List<PositiveInt> getFlexibleTierPoolNoList() throws ETLException;

    
    /**
     * 指定されたFlexible Tier Poolの Pool Detailを返します。
     * @param poolNos 取得対象の Flexible Tier Pool番号。
     * @return Pool情報。
     * @throws ETLException
     */
    TFlexibleTierPoolDetailInfo getFlexibleTierPools(List<PositiveInt> poolNos) throws ETLException;

    /**
     * Flexible Tier Sub Poolの一覧を返します。
     * @return Flexible Tier Sub Poolの一覧。
     * @throws ETLException
     */
    List<TFlexibleTierSubPool> getFlexibleTierSubPools() throws ETLException;
    
    /**
     * Flexible Tier Sub Pool番号のリスト一覧を返します。
     * @return 取得したSub Pool番号のリスト。
     * @throws ETLException
     */
    List<PositiveInt> getFlexibleTierSubPoolNoList() throws ETLException;

    /**
     * 指定されたFlexible Tier Sub Poolの情報を返します。
     * @param subPoolNos 取得対象のFlexible Tier Sub Pool番号。
     * @return Sub Pool情報。
     * @throws ETLException
     */
    List<TFlexibleTierSubPoolDetail> getFlexibleTierSubPools(List<PositiveInt> subPoolNos) throws ETLException;
    
    /**
     * 指定されたFlexible Tierボリュームの情報を返します。
     * @param vols 取得対象のFlexible Tier Volume番号。
     * @return Volume情報。
     * @throws ETLException
     */
    List<TFlexibleTierVolumeDetail> getFlexibleTierVolumeDetail(List<PositiveInt> vols) throws ETLException;

    /**
     * 全Flexible Tier Poolの状態を返します。
     * @return 状態のリスト。
     * @throws ETLException
     */
    List<TFlexibleTierPoolProgress> getFlexibleTierPoolProgress() throws ETLException;
    
    /**
     * 指定したFlexible Tier Poolの状態を返します。
     * @param poolNos 取得対象のFlexible Tier Pool番号。
     * @return 状態
     * @throws ETLException
     */
    List<TFlexibleTierPoolProgress> getFlexibleTierPoolProgress(List<PositiveInt> poolNos) throws ETLException;

    /**
     * Flexible Tierのマイグレーション動作を返します。
     * @return マイグレーション情報のリスト。
     * @throws ETLException
     */
    List<TFtrpeMigration> getFtrpeMigration() throws ETLException;
}
