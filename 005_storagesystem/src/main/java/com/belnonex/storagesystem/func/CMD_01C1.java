/*
 * Runs storage command 01C1 while the object is being constructed, then exposes the one-byte Mode
 * value from the response's parameter area. The constructor passes the hex-parsed code and the
 * address to CMCommand and calls executeCMD before returning, so any instance that exists has
 * already run the command. getThinProvisioningModeData reads Mode through getMode on every call
 * and wraps it in a ThinProvisioningMode. The two public constants name the values 1 and 0 that
 * Mode can hold.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * 本コマンドはThin Provisioning機能の有無を取得するコマンドです。<br>
 */
public abstract class CMD_01C1 extends CMCommand
{
	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "01C1";

	/**
	 * レスポンスデータの「Mode」を示すオフセットとレングス
	 */
	private static final int OFFSET_MODE = 0;
	private static final int LENGTH_MODE = 1;
	/**
	 * レスポンスデータの「Mode」ビットが1の場合、Thin Provisioning機能が使用可能
	 */
	public static final int THIN_PROVISIONING_AVAILABLE = 1;
	/**
	 * レスポンスデータの「Mode」ビットが0の場合、Thin Provisioning機能が使用不可
	 */
	public static final int THIN_PROVISIONING_NOT_AVAILABLE = 0;

	
	/**
	 * コンストラクタ 
	 * @param remoteAddress InetAddress
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public CMD_01C1(InetAddress remoteAddress) throws ETLException
	{
		// Integer.parseInt with radix 16 turns "01C1" into 449, and that number is the command
		// code passed to CMCommand.
		super(remoteAddress, Integer.parseInt(CMD_CODE, 16));
		final String script = "CMD_01C1";
		
		TraceTool.addMethodEntranceLog(this,script,
											new Object[]
											{
											remoteAddress
											},
											TraceTool.TRACE_LEVEL_COMMON);

		// コマンド実行
		super.executeCMD(CMD_CODE);
		
		TraceTool.addMethodExitLog(this,script,null,TraceTool.TRACE_LEVEL_COMMON);

	}

	
	/**
	 * レスポンスを格納したオブジェクトを取得する
	 * @return ThinProvisioningMode
	 * @throws com.belnonex.storagesystem.common.ETLException
	 */
	public ThinProvisioningMode getThinProvisioningModeData() throws ETLException
	{
		TraceTool.addTraceLog(this,"getThinProvisioningModeData","Getting demander object.",TraceTool.TRACE_LEVEL_COMMON);

		// 取得データオブジェクト生成
		ThinProvisioningMode data = new ThinProvisioningMode();
		
		// Mode
		int mode = getMode();
		TraceTool.addTraceLog(this,"getThinProvisioningModeData","setting Mode(value="+ mode +")",TraceTool.TRACE_LEVEL_COMMON);
		data.setMode(mode);

		// Each call builds and returns a new object, and the command keeps no instance of it.
		return data;
	}

	/**
	 * レスポンスデータの「Mode」を取得する
	 * @return Mode
	 */
	protected int getMode()
	{
		// Reads the single byte at offset 0 of the inherited bParam; with a length of 1 there is
		// no byte order to apply, so a stored 1 compares equal to THIN_PROVISIONING_AVAILABLE.
		return Endian.convertLittleEndianToInt(bParam, OFFSET_MODE, LENGTH_MODE);
	}
	
	
	/**
	 * 取得データオブジェクト
	 * 
	 */
	public static class ThinProvisioningMode
	{
		/**
		 * 機能の有効/無効
		 * 1:有効 0:無効
		 */
		protected int mode;

		/**
		 * @return Returns the mode.
		 */
		public int getMode()
		{
			return mode;
		}

		/**
		 * @param mode The mode to set.
		 */
		public void setMode(int mode)
		{
			this.mode = mode;
		}

	
	}
}
