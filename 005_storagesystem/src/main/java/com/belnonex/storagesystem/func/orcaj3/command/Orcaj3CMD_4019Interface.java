package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;

/**
 * Field positions in the 4019 reply differ per model, so implementations supply them through these
 * getters. DE_ITEM_ID_ALL and DISK_SPEED_NONE share the value 0 but mean unrelated things.
 */
public interface Orcaj3CMD_4019Interface {
	
	/** DeInfoIndex:全て */
	public static final int DE_ITEM_ID_ALL = 0;
	
	/** Disk SPeed 回転数が取れなかった場合 */
	public static final int DISK_SPEED_NONE = 0;
	  
	 /**
	 * DE情報の配列をORCAの場合の要素ごとに解析する。
	 * 
	 * @return 要素ごとに解析されたDEのリスト(0開始) 情報詳細 (0:Disk1  1～3:未使用 4～6:Disk2 …)
	 * @throws ETLException
	 *             解析に失敗した場合、例外が投げられる。
	 */
	public ArrayList getDeInfoList() throws ETLException ;

	public int getDeCount() throws ETLException;
	
	/**
	 * Disk情報の開始位置を返します(index単位)。 SC-5Jの場合，先頭はindex 3から始まります。
	 * @return Disk情報の開始index
	 */
	public int getDiskInfoIndex();
	
	/**
	 * PLU-No情報の位置をを返します。 SC-5Jの場合、Index9の位置にあります。
	 * 
	 * @return index
	 */
	public int getPluNoIndex();

	/**
	 * Motor情報の位置をを返します。 SC-5Jの場合、Index12の位置にあります。
	 * 
	 * @return index
	 */
	public int getMotorIndex();
	
	/**
	 * DiskSpeed情報の位置をを返します。 SC-5Jの場合、Index11の位置にあります。
	 * 
	 * @return index
	 */
	public int getDiskSpeedIndex();
	
	/**
	 * WWN情報の位置をを返します。 SC-5Jの場合、Index13の位置にあります。
	 * 
	 * @return index
	 */
	public int getWwnIndex();
	
	/**
	 * ProductID情報の位置をを返します。 SC-5Jの場合、Index15の位置にあります。
	 * 
	 * @return index
	 */
	public int getProductIDIndex();
	/**
	 * ２４個の情報が取得されます。 SC-5Jの場合,２４つの情報が取得されます。
	 * 
	 * @return 情報の数
	 */
	public int getNumberOfDiskInfo();

}
