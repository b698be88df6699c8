package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * ＣＭＩコンポネントのメモリ情報を持つデータクラスです。
 * 
 *
 */
public class MemoryInfo
{
	/**
	 * メモリRAW定義ビット位置（最上位）
	 */
	public static final int BIT_RAW_STATUS_DEFINE = 1 << 15;
	
    /** メモリアイテムID */
	private int _memoryItemId = 0;
	/** メモリRAWステータス */
	private int _memoryRawStatus = 0;
	/** メモリファクターコード */
	private int _memoryFactorCode = 0;
	/** メモリサイズ */
	private int _memorySize = 0;

    
	/**
	 * メモリアイテムIDを取得します。<br>
	 * @return int メモリアイテムId
	 */
	public int getMemoryItemId()
	{
		return this._memoryItemId;
	}

	/**
	 * メモリアイテムIDをセットします。
	 * @param memoryItemId メモリアイテムId
	 */
	public void setMemoryItemId(int memoryItemId)
	{
		this._memoryItemId = memoryItemId;
	}

	/**
	 * メモリRAWステータスを取得します。
	 * @return int メモリRAWステータス
	 */
	public int getMemoryRawStatus()
	{
		// To test the define bit, use (status & BIT_RAW_STATUS_DEFINE) != 0. The bit is 1 << 15 =
		// 32768, so a status of 0x8001 has it set and 0x0001 does not.
		return _memoryRawStatus;
	}

	/**
	 * メモリRAWステータスをセットします。
	 * @param memoryRawStatus メモリRAWステータス
	 */
	public void setMemoryRawStatus(int memoryRawStatus)
	{
		// The whole int is stored unmasked. The define bit and the lower bits are kept together.
		_memoryRawStatus = memoryRawStatus;
	}

	/**
	 * メモリファクターコードを取得します。<br>
	 * 未対応の場合は、0が設定されています。
	 * @return int メモリファクターコード
	 */
	public int getMemoryFactorCode()
	{
		// 0 means unsupported, and 0 is also the value before the setter is called.
		return _memoryFactorCode;
	}

	/**
	 * メモリファクターコードをセットします。
	 * @param memoryFactorCode メモリファクターコード
	 */
	public void setMemoryFactorCode(int memoryFactorCode)
	{
		_memoryFactorCode = memoryFactorCode;
	}

	/**
	 * メモリサイズを示す数値を取得します。
	 * @return int メモリサイズを示す数値
	 */
	public int getMemorySize()
	{
		return _memorySize;
	}

	/**
	 * メモリサイズを示す数値をセットします。
	 * @param memorySize メモリサイズを示す数値
	 */
	public void setMemorySize(int memorySize)
	{
		// The raw size number is kept. No unit conversion happens here.
		_memorySize = memorySize;
	}

	/**
	 * <p>Return the String object that shows a class of a type was inquired.
	 */
	public String toString()
	{
		ToStringBuilder tb = new ToStringBuilder();
		// The runtime simple class name is used, so a subclass prints its own name.
		tb.appendStart(this.getClass().getSimpleName());

		tb.append("Memory ItemID", _memoryItemId);
		tb.append("Memory Raw Status", _memoryRawStatus);
		tb.append("Memory Factor Code", _memoryFactorCode);
		tb.append("Memory Size", _memorySize);

		tb.appendEnd();
		return tb.toString();
	}
}
