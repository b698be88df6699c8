/*
 * Builds the parameter bytes for command 0x8116 from a scheduler mode, a scheduler status and an
 * array of LU numbers, then calls executeCMD from the constructor. toParamByte writes an 8-byte
 * header: one byte for the mode, one byte for the status, a 2-byte LU count and four zero bytes.
 * It then writes 4 bytes per LU: a 2-byte number and two zero bytes. The LENGTH constants fix
 * these field widths. This class traces at TRACE_LEVEL_FUNCTION, where the sibling command classes
 * use TRACE_LEVEL_COMMON.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * 本クラスはCMCommandクラスを継承したクラスであり、8116コマンドの機能単位の親クラスです。
 * 
 */
public abstract class Orcaj3CMD_8116_Base extends CMCommand implements Orcaj3EcologyModeDefines {

	/**
	 * 8116のコマンドコードの値です。
	 */
	private static final String CMD_CODE = "8116";
	/**
	 * 8116のメッセージパラメータのスケジューラモードの長さです。
	 */
	private static final int LENGTH_MODE = 1;
	/**
	 * 8116のメッセージパラメータのスケジューラステータスの長さです。
	 */
	private static final int LENGTH_STATUS = 1;
	/**
	 * 8116のメッセージパラメータのLU数の長さです。
	 */
	private static final int LENGTH_LU_COUNT = 2;
	/**
	 * 8116のメッセージパラメータのリザーブ領域の長さです。
	 */
	private static final int LENGTH_RESERVED = 4;
	/**
	 * 8116のメッセージパラメータのLU情報のリザーブ領域の長さです。
	 */
	private static final int LENGTH_LU_INFO_RESERVED = 2;

	/**
	 * 本クラスのコンストラクタです。
	 * 
	 * @param inetAddress 発行対象構成のIPアドレス
	 * @param schedulerMode 電源制御モード
	 * @param schedulerStatus 指定構成で電源OFFの場合の動作指定
	 * @param ldNos 監視対象論理ディスクリスト
	 * @throws ETLException 処理中に予期せぬ例外が発生した場合。
	 */
	public Orcaj3CMD_8116_Base(
            final InetAddress inetAddress,
            final int schedulerMode,
            final int schedulerStatus,
            final int[] ldNos) throws ETLException {
		// The super-call argument is evaluated first, so a failure in toParamByte surfaces as
		// ETLException before any trace entry or executeCMD call.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0],
				toParamByte(schedulerMode, schedulerStatus, ldNos));
		String method = "Orcaj3CMD_8116_Base";

		// The ints are boxed into Integer objects here because the trace call takes an Object
		// array.
		TraceTool.addMethodEntranceLog(this, method, new Object[] {inetAddress, new Integer(schedulerMode),
				new Integer(schedulerStatus), ldNos}, TraceTool.TRACE_LEVEL_FUNCTION);

		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * 本メソッドは、引数の情報を元に8116のパラメータのbyte配列を返す処理です。
	 * 
	 * @param schedulerMode 電源制御モード
	 * @param schedulerStatus 指定構成で電源OFFの場合の動作指定
	 * @param ldNos 監視対象論理ディスクリスト
	 * @return  8116のパラメータのbyte配列を返します。パラメータの構成は次のとおりです。
	 * 	構成要素：
	 * 		1.スケジューラモード[1byte]
	 * 		2.スケジューラステータス[1byte]
	 * 		3.LU Count[2byte]
	 * 		4.Reserved[4byte]
	 * 		  以下LU情報のLU Count数分繰り返し
	 * 		   1.LU番号[2byte]
	 * 		   2.Reserved[2byte]
	 */
	protected static byte[] toParamByte(
    		final int schedulerMode,
            final int schedulerStatus,
            final int[] ldNos) throws ETLException {
		String method = "toParamByte";

		TraceTool.addMethodEntranceLog(Orcaj3CMD_8116_Base.class, method,
				new Object[] {
    					new Integer(schedulerMode),
                         new Integer(schedulerStatus),
                         ldNos
                }, TraceTool.TRACE_LEVEL_FUNCTION);

		ByteArrayOutputStream info = new ByteArrayOutputStream();
		byte[] infoByte = null;

		// The one-argument write(byte[]) is inherited from OutputStream and declares IOException,
		// so these writes need a handler to compile.
		try {
			// Scheduler mode
			infoByte = Endian.convertIntToLittleEndian(schedulerMode,
					LENGTH_MODE);
			info.write(infoByte);

			// Scheduler status
			infoByte = Endian.convertIntToLittleEndian(schedulerStatus,
					LENGTH_STATUS);
			info.write(infoByte);

			// LU Count
			infoByte = Endian.convertIntToLittleEndian(ldNos.length,
					LENGTH_LU_COUNT);
			// The count comes from the array length in 2 bytes; with 5 LUs the result is 8 + 5 × 4
			// = 28 bytes.
			info.write(infoByte);

			// Reserved
			for (int i = 0; i < LENGTH_RESERVED; i++) {
				info.write(0);
			}

	    	// LU information
	        for (int i = 0; i < ldNos.length; i++) {
	            // LU No
	            info.write(Endian.convertIntToLittleEndian(ldNos[i], 2), 0, 2);
	            // LU info Reserved
	            for (int j = 0; j < LENGTH_LU_INFO_RESERVED; j++) {
	                info.write(0);
	            }
	    	}

		} catch (Exception e) {
			// Every exception is wrapped in ETLException code 9002, carrying the cause and the
			// method name. This includes a NullPointerException from a null ldNos.
			throw new ETLException(9002,
					new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(Orcaj3CMD_8116_Base.class, method,
				new Object[]{info.toByteArray()}, TraceTool.TRACE_LEVEL_FUNCTION);

		// The returned array always has a length of 8 plus 4 times the number of LUs.
		return info.toByteArray();
	}
}
