package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfFormat;
import com.belnonex.storagesystem.micc.data.ProgressOfMigration;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfFormatLegacy;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfMigrationLegacy;

import java.util.List;

/**
 * 進捗情報機能仕様のインターフェース
 * 
 *
 */
public interface ProgressFunction extends Function {
	
	/**
	 * フォーマットの進捗状況情報参照を行うメソッドです。
	 * 
	 * @param deviceNoRgOrTpp rgNumber or tppNumber
	 * @param legacy
	 * @return フォーマットの進捗状況情報
	 * @exception ETLException
	 */
	List<ProgressOfFormat> visibleFormat(List<PositiveInt> deviceNoRgOrTpp, boolean legacy) throws ETLException;
	
	/**
	 * フォーマットの進捗状況情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @param deviceNoRgOrTpp rgNumber or tppNumber
	 * @param legacy
	 * @return フォーマットの進捗状況情報
	 * @exception ETLException
	 */
	List<ProgressOfFormatLegacy> visibleFormatLegacy(List<PositiveInt> deviceNoRgOrTpp, boolean legacy) throws ETLException;
	
	
	/**
	 * DT Migrationの進捗状況情報参照を行うメソッドです。
	 * 
	 * @return DT Migrationの進捗状況情報
	 * @exception ETLException
	 */
	List<ProgressOfMigration> visibleMigration()throws ETLException;
	
	
	/**
	 * DT Migrationの進捗状況情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return DT Migrationの進捗状況情報
	 * @exception ETLException
	 */
	List<ProgressOfMigrationLegacy> visibleMigrationLegacy()throws ETLException;
	

	
	
}
