/*
 * Sends storage command 4001 when constructed and decodes identity and configuration fields from
 * the extended parameter bytes of its response. The constructor passes the hex-parsed code to
 * CMCommand and runs executeCMD before returning. Each getter fetches the bytes again through
 * getExParamBytes and reads fixed offsets: NUL-terminated text at 312 for the product ID,
 * '#'-terminated text at 14 and 28 for model name and serial number, two bytes at 26 for the check
 * code, the byte at 328 for model type, and two bits of the byte at 329. Nothing is cached between
 * calls.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class CMD_4001 extends CMCommand
{
	/**
	 * The constructor parses this as hexadecimal, so the code sent is 16385, not 4001.
	 */
	private static final String CMD_CODE = "4001";

	/**
	 * 拡張パラメータ部 - オフセット - 「Product ID」
	 */
	private static final int OFFSET_PRODUCT_ID = 312;

	/**
	 * 拡張パラメータ部 - オフセット - 「Model Type」
	 */
	private static final int OFFSET_MODEL_TYPE = 328;
	
	/**
	 * 拡張パラメータ部 - オフセット - 「Model Info」<br>
	 * ビット0はホストIFポート数、ビット1はCM構成を表す。
	 */
	private static final int OFFSET_MODEL_INFO = 329;

	/**
	 * 拡張パラメータ部 - オフセット - 型名、チェックコード、シリアル番号<br>
	 * 型名とシリアル番号は '#' で終端する。
	 */
	private static final int OFFSET_MODEL_NAME = 14;
	/**
	 * Resolves to 26. The check code sits right after the 12-byte model-name field at 14..25, at
	 * this fixed position even when the name ends early with '#'.
	 */
	private static final int OFFSET_CHECK_CODE = OFFSET_MODEL_NAME + 12;
	/**
	 * Resolves to 28, just after the two check-code bytes; the serial number runs for at most
	 * SIZE_SERIAL_NO bytes from here.
	 */
	private static final int OFFSET_SERIAL_NO = OFFSET_MODEL_NAME + 14;
	
	/*
	 * 取得データオブジェクトのIndex定義
	 */
	/**
	 * 機番 Index
	 */
	protected static final int INDEX_MACHINE_ID = 0;
	
	/**
	 * WWN Index
	 */
	protected static final int INDEX_WWN = 1;
	
	/**
	 * iSCSI Index
	 */
	protected static final int INDEX_ISCSI = 2;

	/**
	 * Vendor ID Index
	 */
	protected static final int INDEX_VENDOR_ID = 3;

	/**
	 * Product ID Index
	 */
	protected static final int INDEX_PRODUCT_ID = 4;
	
	/**
	 * 機種 Index
	 */
	protected static final int INDEX_MODEL_TYPE = 5;

	/**
	 * ホスト IF ポート数
	 */
	protected static final int INDEX_MODEL_INFO = 6;
	
	/*
	 * MachineNameレコードのIndex定義
	 */
	/**
	 * 形式 Index
	 */
	protected static final int INDEX_TYPE = 0;
	
	/**
	 * シリーズ名 Index
	 */
	protected static final int INDEX_SERIES_NAME = 1;
	
	/**
	 * 型名 Index
	 */
	protected static final int INDEX_MODEL_NAME = 2;
	
	/**
	 * チェックコード Index
	 */
	protected static final int INDEX_CHECK_CODE = 3;
	
	/**
	 * シリアル番号 Index
	 */
	protected static final int INDEX_SERIAL_NO = 4;
	
	/**
	 * Product ID の最大長
	 */
	private static final int SIZE_PRODUCT_NAME = 16;

	
	/**
	 * 型名の最大長
	 */
	private static final int SIZE_MODEL_NAME = 12;

	
	/**
	 * シリアル番号の最大長
	 */
	private static final int SIZE_SERIAL_NO = 12;

	/**
	 * 機種：E2000 M50 (FC)
	 */
	public static final int MT_E2000_M50_FC                 = 0x91;
	
	/**
	 * 機種：E2000 M100 (FC)
	 */
	public static final int MT_E2000_M100_FC                = 0x92;
	
	/**
	 * 機種：E2000 M200 (FC)
	 */
	public static final int MT_E2000_M200_FC                = 0x93;
	
	/**
	 * 機種：E2000 M50 (SAS)
	 */
	public static final int MT_E2000_M50_SAS                = 0xA1;
	
	/**
	 * 機種：E2000 M100 (SAS)
	 */
	public static final int MT_E2000_M100_SAS               = 0xA2;
	
	/**
	 * 機種：E2000 M200 (SAS)
	 */
	public static final int MT_E2000_M200_SAS               = 0xA3;

	/**
	 * 機種：E2000 M50 (iSCSI)
	 */
	public static final int MT_E2000_M50_ISCSI                = 0xB1;
	
	/**
	 * 機種：E2000 M100 (iSCSI)
	 */
	public static final int MT_E2000_M100_ISCSI                = 0xB2;
	
	/**
	 * 機種：E2000 M200 (iSCSI)
	 */
	public static final int MT_E2000_M200_ISCSI                = 0xB3;

	
	/**
	 * CM構成 ビット位置定義
	 */
	protected static final int CM_BIT = 0x02;

	/**
	 * CM構成 2CM構成
	 */
	public static final int CM_2CM_TYPE = 0x00;
	
	/**
	 * CM構成 1CM構成
	 */
	public static final int CM_1CM_TYPE = 0x02;

	
	/**
	 * ホスト IF ポート ビット位置定義
	 */
	protected static final int HOST_IF_PORT_BIT = 0x01;

	/**
	 * ホスト IF ポート 4Port 構成
	 */
	public static final int HOST_IF_4PORT = 0x00;
	
	/**
	 * ホスト IF ポート 2Port 構成
	 */
	public static final int HOST_IF_2PORT = 0x01;

	/**
	 * 機種 (Model Type)
	 */
	public static final int MT_E8000_M2100     = 0xC1;
	/**
	 * Several of these values equal E2000 constants above (0x91, 0x92, 0xA1, 0xA2, 0xB1, 0xB3), so
	 * an equality test on getModelType matches a name from each series.
	 */
	public static final int MT_E8000_M1100     = 0xB1;
	public static final int MT_E8000_M1200     = 0xB5;
	public static final int MT_E8000_M900      = 0xB3;
	public static final int MT_E8000_M700      = 0xA1;
	public static final int MT_E4000_M400      = 0x92;
	public static final int MT_E4000_M300      = 0x91;
	public static final int MT_E8000_M2200     = 0xC2;
	public static final int MT_E8000_M800      = 0xA4;
	public static final int MT_E4000_M600      = 0xA5;
	public static final int MT_E4000_M500      = 0xA2;
	/**
	 * 電源連動モード使用フラグ
	 */
	public static final int MODEL_TYPE_POWER_SUPPLY_LINKAGE_BIT 	= 0x40;
	
	/**
	 * コンストラクタ 
	 * @param remoteAddress InetAddress
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public CMD_4001(InetAddress remoteAddress) throws ETLException
	{
		super(remoteAddress, Integer.parseInt(CMD_CODE, 16));
		final String script = "CMD_4001";
		
		TraceTool.addMethodEntranceLog(this,script,
											new Object[]
											{
											remoteAddress
											},
											TraceTool.TRACE_LEVEL_COMMON);

		// コマンド実行
		super.executeCMD(CMD_CODE);
		
		// Reached only if executeCMD did not throw, so every getter on a constructed instance
		// reads a response that has already been received.
		TraceTool.addMethodExitLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * 機番を取得する。
	 * @return 機番String
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public String getProductID() throws ETLException
	{
		final String script = "getProductID";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
		
		// Bounded at 16 bytes, so a product ID with no NUL among them yields all of offsets 312 to
		// 327, stopping just before the Model Type byte at 328.
		byte[] chars = new byte[SIZE_PRODUCT_NAME];
		int i = 0;
		
		byte[] exParam = super.getExParamBytes();
		// i lives outside the loop because it becomes the string length: for example, a NUL at
		// offset 317 stops the scan at i = 5 and returns the five bytes 312..316.
		for(; i < chars.length; ++i)
		{
			// EOF条件：NULL
			if(exParam[OFFSET_PRODUCT_ID + i] == '\0')
			{
				break;
			}
			chars[i] = exParam[OFFSET_PRODUCT_ID + i];			
		}
				
		TraceTool.addMethodExitLog(this,script,new Object[]{new String(chars, 0, i)},TraceTool.TRACE_LEVEL_COMMON);
		// The bytes are decoded with the platform default charset.
		return new String(chars, 0, i);
	}
	
	/**
	 * 機種を取得する。
	 * @return Model Type
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public int getModelType() throws ETLException
	{
		final String script = "getModelType";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] exParam = super.getExParamBytes();
		TraceTool.addMethodExitLog(
			this,
			script,
			new Object[]{new Integer(exParam[OFFSET_MODEL_TYPE]&0x00FF)},
			TraceTool.TRACE_LEVEL_COMMON);
		// Masking with 0xFF undoes Java's sign extension of byte, so a stored 0xC1 returns 193
		// (MT_E8000_M2100) rather than -63. No bit is cleared, so
		// MODEL_TYPE_POWER_SUPPLY_LINKAGE_BIT stays in the result when it is set.
		return exParam[OFFSET_MODEL_TYPE]&0xFF;
	}
	
	/**
	 * ホスト IF ポートを取得する。
	 * @return ホスト IF ポート
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public int getHostIFPort() throws ETLException
	{
		final String script = "getHostIFPort";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] exParam = super.getExParamBytes();
		TraceTool.addMethodExitLog(
			this,
			script,
			new Object[]{new Integer(exParam[OFFSET_MODEL_INFO] & HOST_IF_PORT_BIT)},
			TraceTool.TRACE_LEVEL_COMMON);
		// Only bit 0 of the Model Info byte survives the mask, so the result is 0 (HOST_IF_4PORT)
		// or 1 (HOST_IF_2PORT); the CM bit in the same byte does not affect it.
		return (exParam[OFFSET_MODEL_INFO] & HOST_IF_PORT_BIT);
	}
	
	
	/**
	 * ディスクアレイ型名を取得する。
	 * @return ディスクアレイ型名
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public String getMachineModelName() throws ETLException
	{
		final String script = "getMachineModelName";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] chars = new byte[SIZE_MODEL_NAME];
		int i = 0;
		
		byte[] exParam = super.getExParamBytes();
		// Stops at the first '#' (0x23) or after 12 bytes. For example, five bytes at 14..18
		// followed by '#' at 19 give i = 5 and a five-character name. Unlike getProductID, a NUL
		// byte is not a terminator and is copied into the string.
		for(; i < chars.length; ++i)
		{
			// EOF条件：'#'
			if(exParam[OFFSET_MODEL_NAME + i] == 0x23)
			{
				break;
			}
			chars[i] = exParam[OFFSET_MODEL_NAME + i];			
		}
				
		TraceTool.addMethodExitLog(this,script,new Object[]{new String(chars, 0, i)},TraceTool.TRACE_LEVEL_COMMON);
		return new String(chars, 0, i);
	}

	/**
	 * ディスクアレイチェックコードを取得する。
	 * @return String
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public String getMachineCheckCode() throws ETLException
	{
		final String script = "getMachineCheckCode";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
						
		byte[] exParam = super.getExParamBytes();
		// Always exactly two bytes from offset 26, with no terminator check, decoded with the
		// default charset.
		String checkCode = new String(exParam,OFFSET_CHECK_CODE, 2);

		TraceTool.addMethodExitLog(this,script,new Object[]{checkCode},TraceTool.TRACE_LEVEL_COMMON);
		return checkCode;
	}
	
	/**
	 * ディスクアレイシリアル番号を取得する。
	 * @return ディスクアレイシリアル番号
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public String getMachineSerialNo() throws ETLException
	{
		final String script = "getMachineSerialNo";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
		
		byte[] chars = new byte[SIZE_SERIAL_NO];
		int i = 0;
		
		byte[] exParam = super.getExParamBytes();
		// Same '#'-terminated scan as the model name, but starting at 28; with no '#' the twelve
		// bytes 28..39 are returned.
		for(; i < chars.length; ++i)
		{
			// EOF条件：'#'
			if(exParam[OFFSET_SERIAL_NO + i] == 0x23)
			{
				break;
			}
			chars[i] = exParam[OFFSET_SERIAL_NO + i];			
		}
				
		TraceTool.addMethodExitLog(this,script,new Object[]{new String(chars, 0, i)},TraceTool.TRACE_LEVEL_COMMON);
		return new String(chars, 0, i);
	}
	
	/**
	 * CM構成を取得する。
	 * @return int
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public int getCM() throws ETLException
	{
		final String script = "getCM";
		TraceTool.addMethodEntranceLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);
		byte[] exParam = super.getExParamBytes();
		// The bit is tested in place, not shifted, so the result is 0 (CM_2CM_TYPE) or 2
		// (CM_1CM_TYPE) and never 1. Compare it with those constants rather than treating it as a
		// 0/1 flag.
		int cm = exParam[OFFSET_MODEL_INFO] & CM_BIT;
		TraceTool.addMethodExitLog(this,script,new Object[]{new Integer(cm)},TraceTool.TRACE_LEVEL_COMMON);
		return cm;
	}
}
