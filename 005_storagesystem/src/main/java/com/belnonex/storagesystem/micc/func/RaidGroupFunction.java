package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfRaidGroupLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.List;

/**
 * RAID Group機能仕様のインターフェース
 * 
 *
 */
public interface RaidGroupFunction extends Function {
	
	/**
	 * RAIDグループの追加機能を行うメソッドです。
	 * @param hddNumberList HDDのリスト 
	 * @param rgModify RAIDグループ情報
	 * @exception ETLException
	 * @return RAIDグループ番号
	 */
	PositiveInt add(List<PositiveInt> hddNumberList, RaidGroup rgModify) throws ETLException;
	
	/**
	 *RAIDグループの設定名へ変更を行います。 
	 * 
	 * @param rgModify
	 * @exception ETLException
	 */
	void setName(RaidGroup rgModify) throws ETLException;
	
	/**
	 * RAIDグループ多重度設定を行うメソッドです。
	 *    
	 * 
	 * @param raidGroupNumber
	 * @param lde RAIDグループ多重度
	 * @param posList RAIDグループ多重度情報
	 * @exception ETLException
	 */
	void setLDE(PositiveInt raidGroupNumber, RaidLevel lde, List<PositiveInt> posList) throws ETLException;
	
	/**
	 * RAIDグループの削除機能を行うメソッドです。
	 * 
	 * @param raidGroupNumList 直接的に対象RAIDグループを指定する
	 * @exception ETLException
	 */
	void delete(List<PositiveInt> raidGroupNumList) throws ETLException;


	/**
	 * RAIDグループの情報参照を行うメソッドです。
	 * 
	 * @return RAIDグループ情報
	 * @exception ETLException
	 */
	List<RaidGroup> visible() throws ETLException;

	/**
	 * RAIDグループの情報参照を行うメソッドです。
	 * 
	 * @param modifiedArrayGroupNo
	 * @return RAIDグループ情報
	 * @exception ETLException
	 */
	List<RaidGroup> visible(String modifiedArrayGroupNo) throws ETLException;
	
	/**
	 * RAIDグループの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return RAIDグループ情報
	 * @exception ETLException
	 */
	List<RaidGroupLegacy> visibleLegacy() throws ETLException;
	
	/**
	 * RAIDグループの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param modifiedArrayGroupNo
	 * @return RAIDグループ情報
	 * @exception ETLException
	 */
	List<RaidGroupLegacy> visibleLegacy(String modifiedArrayGroupNo) throws ETLException;
	
	/**
	 * RAIDグループの詳細情報参照を行うメソッドです。
	 * 
	 * @param raidGroupNumber RAIDグループ番号
	 * @return RAIDグループ詳細情報
	 * @exception ETLException
	 */
	RaidGroupDetail visibleDetail(PositiveInt raidGroupNumber) throws ETLException;
	
	/**
	 * RAIDグループの詳細情報参照を行うメソッドです。
	 * 
	 * @param modifiedArrayGroupNo 
	 * @param raidGroupNumber RAIDグループ番号
	 * @return RAIDグループ詳細情報
	 * @exception ETLException
	 */
	RaidGroupDetail visibleDetail(String modifiedArrayGroupNo, PositiveInt raidGroupNumber) throws ETLException;
	
	/**
	 * RAIDグループの詳細情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param raidGroupNumber RAIDグループ番号
	 * @return RAIDグループ詳細情報
	 * @exception ETLException
	 */
	RaidGroupDetailLegacy visibleDetailLegacy(PositiveInt raidGroupNumber) throws ETLException;
	
	/**
	 * RAIDグループの詳細情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param modifiedArrayGroupNo 
	 * @param raidGroupNumber RAIDグループ番号
	 * @return RAIDグループ詳細情報
	 * @exception ETLException
	 */
	RaidGroupDetailLegacy visibleDetailLegacy(String modifiedArrayGroupNo, PositiveInt raidGroupNumber) throws ETLException;
	
	/**
	 * RAIDグループの進捗状況情報参照を行うメソッドです
	 * 
	 * @return RAIDグループの進捗状況情報
	 * @exception ETLException
	 */
	List<ProgressOfRaidGroup> visibleProgress() throws ETLException;
	
	/**
	 * RAIDグループの進捗状況情報参照を行うメソッドです
	 * <p>Legacy版</p>
	 * 
	 * @return RAIDグループの進捗状況情報
	 * @exception ETLException
	 */
	List<ProgressOfRaidGroupLegacy> visibleProgressLegacy() throws ETLException;
	
	
	
	/**
	 * RAIDグループの全ての詳細取得情報を参照するメソッドです。
	 * 
	 * @return 全ての詳細RAIDグループ情報
	 * @exception ETLException
	 */
	List<RaidGroupDetail> visibleDetailAll() throws ETLException;
	
	/**
	 * RAIDグループの全ての詳細取得情報を参照するメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return 全ての詳細RAIDグループ情報
	 * @exception ETLException
	 */
	List<RaidGroupDetailLegacy> visibleDetailAllLegacy() throws ETLException;
	

}
