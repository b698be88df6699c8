/*
 * Builds the extended parameter for command 0x809D from an array of LDD indexes and executes the
 * command at the SV address during construction. The layout is IP_Index 0, a reserved zero, a
 * two-byte little-endian LU count, and then four bytes per LU: two reserved zeros followed by the
 * LDD index, low byte first.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajLUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * LU論理初期化コマンドを実行する実装クラス
 *
 */
public class OrcajCMD_809D	extends CMCommand
							implements OrcajLUFormatCommandStatusDefaines{

	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "809D";

	/**
	 * コンストラクタ
	 * 
	 * @param svIp SV_IPアドレス
	 * @param lus LU論理初期化指示ID
	 * @throws ETLException ETLException
	 */
	public OrcajCMD_809D(InetAddress svIp, int[] lus) throws ETLException {
		// toExparam is evaluated before super runs, so a null array fails with
		// NullPointerException before the entrance log.
		super(svIp,
       		  Integer.parseInt(CMD_CODE,16),
       		  new byte[0],
       		  toExparam(lus)			  
       		 );
		String METHOD_NAME = "OrcajCMD_809D";
		TraceTool.addMethodEntranceLog(this,METHOD_NAME,new Object[]{svIp,lus},TraceTool.TRACE_LEVEL_COMMON);
		//コマンド実行
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this,METHOD_NAME,null,TraceTool.TRACE_LEVEL_COMMON);
   }
	
	/**
	 * 拡張パラメタを作成<br>
	 * @param lus LU論理初期化指示ID
	 * @return 拡張パラメタ
	 * @throws ETLException ETLException
	 */
	protected static byte[] toExparam(int[] lus) throws ETLException {
		String METHOD_NAME = "toExparam";
		TraceTool.addMethodEntranceLog(OrcajCMD_809D.class,METHOD_NAME,new Object[]{lus},TraceTool.TRACE_LEVEL_COMMON);
		// The result is 4 bytes plus 4 per LU: for {5, 0x0102} it is 00 00 02 00, 00 00 05 00, 00
		// 00 02 01, twelve bytes in all.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
		// IP_Index
		baos.write ((byte)(0x00));
		// 予約
		baos.write ((byte)(0x00));
		
		// 対象LU数
		int count = lus.length;
		// unsigned short(2バイト) 対象LU数:リトルエンディアン
		baos.write ((byte)(count >>> 0)  & 0xFF);
		// Only the low 16 bits of the count are written, so a count above 65535 keeps only those
		// bits.
		baos.write ((byte)(count >>> 8) & 0xFF);
		
		// LUパラメタ 
		for(int i = 0; i < lus.length; i++ ){
			// 予約
			baos.write ((byte)(0x00));
			baos.write ((byte)(0x00));
			// 論理初期化を実施するLUのLDD Index:unsigned short(2バイト)リトルエンディアン
			int temp = lus[i];
			// Each index likewise keeps only its low 16 bits.
			baos.write ((byte)(temp >>> 0)  & 0xFF);
			baos.write ((byte)(temp >>> 8)  & 0xFF);
		}
		
		TraceTool.addMethodExitLog(OrcajCMD_809D.class,METHOD_NAME,new Object[]{baos.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);
		return baos.toByteArray();
	}
}
