package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.AdditionalTPPAuto;
import com.belnonex.storagesystem.micc.data.AdditionalTPPManual;
import com.belnonex.storagesystem.micc.data.Balancing;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfBalancing;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.TPPAlarm;
import com.belnonex.storagesystem.micc.data.TPPInformation;
import com.belnonex.storagesystem.micc.data.TPPRaid;
import com.belnonex.storagesystem.micc.data.TPPVolume;
import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.BalancingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfBalancingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy;

import java.util.List;

/**
 * TPP機能仕様のインターフェース
 * 
 *
 */
public interface TPPFunction extends Function {
	 
	/***
	 * 自動指定登録
	 * TPPに対してTPPGroupを割り当て追加登録するメソッドです。
	 * @param tppGroupNumberList
	 * @return TPP番号
	 * @throws ETLException
	 */
	List<PositiveInt> addAuto(AdditionalTPPAuto tppGroupNumberList) throws ETLException;
	
	/***
	 * 手動指定登録、TPPに対してTPPGroupを割り当て追加登録するメソッドです。
	 * @param tppGroupNumberList
	 * @return TPP番号
	 * @throws ETLException
	 */
	List<PositiveInt> addManual(AdditionalTPPManual tppGroupNumberList) throws ETLException;
	
	
	/**
	 * TPPの設定名(ストレージ装置上の名称)変更を行うメソッドです。
	 * 
	 * @param tppName
	 * @exception ETLException
	 */
	void setName(TPPInformation tppName) throws ETLException;
	
	/**
	 *  Thin Provisioning Pool設定を行うメソッドです。
	 *  
	 * @param tpp
	 * @exception ETLException
	 */
	void set(TPPInformation tpp) throws ETLException;
	
	/**
	 * TPP削除を行うメソッドです。
	 * 
	 * @param tppNo
	 * @exception ETLException
	 */
	void delete(List<PositiveInt> tppNo) throws ETLException;
	
	
	
	/***
	 * TPP拡張 自動指定登録
	 * @param expansionTPP
	 * @throws ETLException
	 */
	void setExpansionAuto(ExpansionTPPAuto expansionTPP) throws ETLException;
	
	
	/***
	 * TPP拡張 手動指定登録
	 * @param expansionTPPManual
	 * @throws ETLException
	 */
	void setExpansionManual(ExpansionTPPManual expansionTPPManual) throws ETLException;
	
	/**
	 * 全TPPのフォーマットを行うメソッドです。
	 * 
	 * @param tppNo
	 * @exception ETLException
	 */
	void setFormatAll(List<PositiveInt> tppNo) throws ETLException;
	
	/**
	 * TPPの未フォーマットをフォーマットを行うメソッドです。
	 * 
	 * @param tppNo 未フォーマット領域が有るTPP番号を入力し、未フォーマット領域のフォーマットを実行する。
	 * @exception ETLException
	 */
	void setFormatUnformatted(List<PositiveInt> tppNo) throws ETLException;
	
	/**
	 * TPPの閾値監視を行うメソッドです。
	 * 
	 * @param tppAlarmList
	 * @exception ETLException
	 */
	void setAlarm(List<TPPAlarm> tppAlarmList) throws ETLException;
	
	/**
	 * 特定のサブシステムに限定してTPP Balancingを実行させるメソッドです。
	 * @param subSysNo サブシステム番号
	 * @throws ETLException
	 */
	void setBalancing(PositiveInt subSysNo) throws ETLException;
	
	
	/**
	 * 特定のサブシステムに限定してTPP Balancingをキャンセルさせるメソッドです。
	 * @param subSysNo サブシステム番号
	 * @throws ETLException
	 */
	void deleteBalancing(PositiveInt subSysNo) throws ETLException;
	
	

	

	/**
	 * TPPの情報参照を行うメソッドです。
	 * 
	 * @return TPP情報
	 * @exception ETLException
	 */
	List<TPP> visible() throws ETLException;
	
	/**
	 * TPPの情報参照を行うメソッドです。
	 * 
	 * @param modeID
	 * @return TPP情報
	 * @exception ETLException
	 */
	List<TPP> visible(String modeID) throws ETLException;
	
	/**
	 * TPPの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return TPP情報
	 * @exception ETLException
	 */
	List<TPPLegacy> visibleLegacy() throws ETLException;
	
	/**
	 * TPPの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param modeID
	 * @return TPP情報
	 * @exception ETLException
	 */
	List<TPPLegacy> visibleLegacy(String modeID) throws ETLException;
	
	/**
	 * TPP構成RAID情報参照を行うメソッドです。
	 * 
	 * @param tppNumber
	 * @return TPP構成RAIDの情報
	 * @exception ETLException
	 */
	TPPRaid visibleRaid(PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPP構成RAID情報参照を行うメソッドです。
	 * 
	 * @param modeID
	 * @param tppNumber
	 * @return TPP構成RAIDの情報
	 * @exception ETLException
	 */
	TPPRaid visibleRaid(String modeID, PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPP構成RAID情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * @param tppNumber 
	 * @return TPP構成RAIDの情報
	 * @exception ETLException
	 */
	TPPRaidLegacy visibleRaidLegacy(PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPP構成RAID情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * @param modeID
	 * @param tppNumber 
	 * @return TPP構成RAIDの情報
	 * @exception ETLException
	 */
	TPPRaidLegacy visibleRaidLegacy(String modeID, PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPPサブシステム情報参照を行うメソッドです。
	 *  
	 * @param tppNumber
	 * @return TPPサブシステムの情報
	 * @exception ETLException
	 */
	TPPVolume visibleVolume(PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPPサブシステム情報参照を行うメソッドです。
	 *  
	 * @param modeID
	 * @param tppNumber
	 * @return TPPサブシステムの情報
	 * @exception ETLException
	 */
	TPPVolume visibleVolume(String modeID, PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPPサブシステム情報参照を行うメソッドです。
	 * <p>Legacy版</p> 
	 * @param tppNumber
	 * @return TPPサブシステムの情報
	 * @exception ETLException
	 */
	TPPVolumeLegacy visibleVolumeLegacy(PositiveInt tppNumber) throws ETLException;
	
	/**
	 * TPPサブシステム情報参照を行うメソッドです。
	 * <p>Legacy版</p> 
	 * @param modeID
	 * @param tppNumber
	 * @return TPPサブシステムの情報
	 * @exception ETLException
	 */
	TPPVolumeLegacy visibleVolumeLegacy(String modeID, PositiveInt tppNumber) throws ETLException;
	
	/***
	 * TPP Balancing情報を参照するメソッドです。
	 * @return TPP Balancing情報
	 * @throws ETLException
	 */
	List<Balancing> visibleBalancing() throws ETLException;
	
	
	/***
	 * TPP Balancing情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * @return TPP Balancing情報
	 * @throws ETLException
	 */
	List<BalancingLegacy> visibleBalancingLegacy() throws ETLException;
	
	
	/***
	 * TPP Balancing Detail情報を参照するメソッドです。
	 * @param tppBalancingNumber
	 * @return TPP Balancing Detail情報
	 * @throws ETLException
	 */
	BalancingDetail visibleBalancingDetail(PositiveInt tppBalancingNumber) throws ETLException;
	

	/***
	 * TPP Balancing Detail情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * @param tppBalancingNumber
	 * @return TPP Balancing Detail情報
	 * @throws ETLException
	 */
	BalancingDetailLegacy visibleBalancingDetailLegacy(PositiveInt tppBalancingNumber) throws ETLException;
	

	/***
	 * TPP Balancing 進捗状況情報を参照するメソッドです。
	 * @return TPP Balancing 進捗状況情報
	 * @throws ETLException
	 */
	List<ProgressOfBalancing> visibleBalancingProgress() throws ETLException;
	

	/***
	 * TPP Balancing 進捗状況情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * @return TPP Balancing 進捗状況情報
	 * @throws ETLException
	 */
	List<ProgressOfBalancingLegacy> visibleBalancingProgressLegacy() throws ETLException;
	


	
}
