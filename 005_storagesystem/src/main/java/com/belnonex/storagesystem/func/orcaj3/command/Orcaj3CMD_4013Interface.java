package com.belnonex.storagesystem.func.orcaj3.command;

import com.belnonex.storagesystem.common.ETLException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets callers read 4013 results through per-model field indexes instead of hard-coded positions.
 * Each implementation supplies its own values for them.
 */
public interface Orcaj3CMD_4013Interface {
	
	/**
	 * PLU-No情報のインデックスを返す
	 * @return PLU-No情報のインデックス
	 */
	public int getPluNoIndex();
	
	/**
	 * Disk使用情報のインデックスを返す
	 * @return Disk使用情報のインデックス

	 */
	public int getUsageIndex();
	
	/**
	 * RLUN情報のインデックスを返す
	 * @return RLUN情報のインデックス

	 */
	public int getRlunIndex();
	
	/**
	 * 割り当てホットスペア情報のインデックスを返す
	 * @return  割り当てホットスペア情報のインデックス

	 */
	public int getDedicatedHotSpareIndex();
	
	/**
	 * ドライブの種類情報（HDD、SSD、NONE）のインデックスを返す
	 * @return  ドライブの種類情報（HDD、SSD、NONE）のインデックス

	 */
	public int getDiskTypeIndex();
	
	/**
	 * ドライブ状態情報のインデックスを返す
	 * @return  ドライブ状態情報のインデックス

	 */
	public int getDiskRawStatusIndex();
	
	/**
	 * ドライブスロット番号情報のインデックスを返す
	 * @return  ドライブスロット番号情報のインデックス

	 */
	public int getDiskSlotNoIndex();
	
	/**
	 * ドライブの種類情報のインデックスを返す
	 * @return  ドライブの種類情報のインデックス

	 */
	public int getDiskKindIndex();

	/**
	 * DE PLU 情報のインデックスを返す
	 * @return  DE PLU 情報のインデックス

	 */
	public int getDePluInfoIndex();

	/**
	 * Disk Round Status情報のインデックス を返す
	 * @return  Disk Round Status情報のインデックス

	 */
	public int getDiskRoundStatusIndex();
	
	/**
	 * Holds the parsed DE entries; their fields are read with the index getters above.
	 */
	public ArrayList getDEInfoList() throws ETLException;
	
	public int getDECount() throws ETLException;

	/**
	 * PLU-No情報を格納した配列をもとにDEIDを返す
	 * @param infoList
	 * @param pluNo
	 * @return DEID
	 */
	public Integer getDEID(List infoList, Integer pluNo) throws ETLException;
}
