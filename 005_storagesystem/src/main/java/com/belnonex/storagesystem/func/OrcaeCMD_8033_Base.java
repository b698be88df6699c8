/*
 * Encodes a list of LU numbers as the payload of command 0x8033 and sends it. The payload is a
 * 4-byte little-endian count followed by 4 bytes per LU: the low 16 bits, little-endian, then two
 * zero bytes. The constructor passes an empty param array and this payload to CMCommand, then
 * calls executeCMD.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 *	Delete Logical Unit Configuration.
 *	コマンドに対してCM電文で要求するところを担うクラス。<br>
 *
 */
 public abstract class OrcaeCMD_8033_Base extends CMCommand {

	/***************************************************************************************
	 * 定数定義
	 **************************************************************************************/
	/** Command Code **/
	private static final String CMD_CODE = "8033";

	/***************************************************************************************
	 * メソッド：コンストラクタ <br>
	 **************************************************************************************/
	/**
	 * コンストラクタ 以下の処理を順次行う
	 * <ol>
	 * <li>CM電文の発行パラメータを作成
	 * <li>LU削除のCM電文の発行
	 * </ol>
	 * @param	mnt_IP	マウント対象のストレージのIPアドレス
	 *			この値を元に通信コネクション等を設定する
	 * @param	lun_list	削除対象LUリスト
	 */
	public OrcaeCMD_8033_Base(InetAddress mnt_IP, int[] lun_list ) throws ETLException{

		/* コンストラクタ：スーパークラスの生成 */
		super(mnt_IP,
				Integer.parseInt(CMD_CODE, 16),
				new byte[0],
				toExParamByte(lun_list)
				);
		final String mthName = "OrcaeCMD_8033_Base";
		TraceTool.addMethodEntranceLog(this, mthName,
				new Object[]{ mnt_IP, lun_list }, TraceTool.TRACE_LEVEL_COMMON);

		//LUの削除
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, mthName, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	/**
	 * 削除対象LUリストを受け取り、byte配列で返す
	 * @param	int[] lun_list 削除対象LUリスト
	 * @return         CM電文の発行パラメータ
	 */
	 protected static byte[] toExParamByte( int[] lun_list ) throws ETLException {

		// Unlike the other builders, this one has no try block; a null array throws
		// NullPointerException at lun_list.length and is not wrapped in ETLException.
		final String mthName = "toExParamByte";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8033_Base.class, mthName,
		         new Object[]{ lun_list }, TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream b = new ByteArrayOutputStream();

		//LUN数の書き込み（リトルエンディアン)
		b.write(lun_list.length);
		// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so shifting alone is enough
		// here without a mask.
		b.write(lun_list.length >>>8);
		b.write(lun_list.length >>> 16);
		b.write(lun_list.length >>>24);

		//LUNリストを4byteで書き込み(リトルエンディアン)
		for(int i = 0; i<lun_list.length; i++){
			// lun 0x0105 is written as 05 01 00 00; any bits above the low 16 are dropped.
			b.write((byte)(lun_list[i]));
			b.write((byte)(lun_list[i] >>>8));
			b.write(0);
			b.write(0);
		}

		TraceTool.addMethodExitLog(OrcaeCMD_8033_Base.class, mthName,
					new Object[]{b.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		// The result is 4 + 4n bytes; three LUNs give 16 bytes.
		return b.toByteArray();
	}
}
