package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierMigrationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierSubPoolLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TierVolumeDetailLegacy;

import java.util.List;

/**
 * Tier関連機能群のインターフェース。
 */
public interface TierFunction extends Function
{
    /**
     * Tierモードの表示。<br>
     * （日付取扱：ミリ秒⇔秒切り捨て）
     * 
     * @return Tierモード情報。
     * @throws ETLException 異常発生時。
     */
    
    TierModeLegacy visibleTierModeLegacy() throws ETLException;
    
    /**
     * Tierプールの表示。
     * 
     * @return Tierプール情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<TierPoolLegacy> visibleTierPoolLegacy() throws ETLException;
    
    /**
     * Tierプールの表示（引数有）。
     * 
     * @param tierPoolNos Tierプール番号のリスト。 引数なしの場合は全プールが対象。
     * @return Tierプール情報詳細のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<TierPoolDetailLegacy> visibleTierPoolDetailLegacy(List<PositiveInt> tierPoolNos) throws ETLException;
    
    /**
     * Tierサブプールの表示。
     * 
     * @return Tierサブプール情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<TierSubPoolLegacy> visibleTierSubPoolLegacy() throws ETLException;
    
    /**
     * Tierサブプールの表示（引数有）。
     * 
     * @param tierPoolNos Tierプール番号のリスト。 引数なしの場合は全サブプールが対象。
     * @return Tierサブプール情報詳細のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<TierSubPoolDetailLegacy> visibleTierSubPoolDetailLegacy(List<PositiveInt> tierPoolNos) throws ETLException;
    
    /**
     * Tier仮想ボリュームの表示。
     * 
     * @return Tier仮想ボリューム詳細情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<TierVolumeDetailLegacy> visibleTierVolumeDetailLegacy() throws ETLException;
    
    /**
     * Tier仮想ボリュームの表示（引数有）。
     * 
     * @param tierPoolNos Tierプール番号のリスト。 引数なしの場合は全サブプールが対象。
     * @return Tier仮想ボリューム詳細情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<TierVolumeDetailLegacy> visibleTierVolumeDetailLegacy(List<PositiveInt> tierPoolNos) throws ETLException;
    
    /**
     * Tierフォーマットの進捗率の表示。
     * 
     * @return フォーマットの進捗率情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<ProgressOfTierFormatLegacy> visibleFormatProgressLegacy() throws ETLException;
    
    /**
     * Tierフォーマットの進捗率の表示（引数有）。
     * 
     * @param formatNos フォーマット番号のリスト。 引数なしの場合は全フォーマットが対象。
     * @return フォーマットの進捗率情報のリスト。
     * @throws ETLException 異常発生時。
     */
    
    List<ProgressOfTierFormatLegacy> visibleFormatProgressLegacy(List<PositiveInt> formatNos) throws ETLException;
    
    /**
     * Tier移行の進捗率の表示。
     * 
     * @return 移行の進捗率情報。
     * @throws ETLException 異常発生時。
     */
    
    List<ProgressOfTierMigrationLegacy> visibleMigrationProgressLegacy() throws ETLException;
    
    /**
     * Tier Pool Priority Expansionの表示。
     * @param agno アフィニティグループ番号
     * @return Tier Pool Priority Expansion Informationの概要
     * @throws ETLException 異常発生時。
     */
    
    TPPEInformationSummaryLegacy visibleTPPEInfoLegacy(PositiveInt agno) throws ETLException;
}
