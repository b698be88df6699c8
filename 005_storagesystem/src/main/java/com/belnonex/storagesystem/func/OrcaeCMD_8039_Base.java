/*
 * Packs a list of host entries into the fixed-size payload of command 0x8039 and sends it. Each
 * entry is an ArrayList of Integer CA module ID, Integer port number and Long WWN. The payload is
 * a 4-byte header holding the entry count, then 12 bytes per entry. The IDs and the count are
 * little-endian, and the WWN is big-endian. The constructor passes an empty param array and this
 * payload to CMCommand, then calls executeCMD.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeHostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 *	Set Host WWN.
 *	コマンドに対してCM電文で要求するところを担うクラス。<br>
 *	以下のヘッダークラスを継承。<br>
 *	<ul>
 *	<li>OrcaeHostWWNDefines
 *  </ul>
 *
 */
 public abstract class OrcaeCMD_8039_Base extends CMCommand implements OrcaeHostWWNDefines {

	/***************************************************************************************
	 * 定数定義
	 **************************************************************************************/
	/** Command Code **/
	private static final String CMD_CODE = "8039";

	/***************************************************************************************
	 * メソッド：コンストラクタ <br>
	 **************************************************************************************/
	/**
	 * コンストラクタ 以下の処理を順次行う
	 * <ol>
	 * <li>CM電文の発行パラメータを作成
	 * <li>HostWWN設定のCM電文の発行
	 * </ol>
	 * @param	mnt_IP	マウント対象のストレージのIPアドレス
	 *			この値を元に通信コネクション等を設定する
	 * @param	 ArrayList
	 * 			+-CA Module ID
	 * 			+-Port No
	 * 			+-WWN
	 * 			(WWN1つ分のArrayListをWWN数分繰り返す)
	 */
	public OrcaeCMD_8039_Base(InetAddress mnt_IP, ArrayList list) throws ETLException{

		/* コンストラクタ：スーパークラスの生成 */
		super(mnt_IP,Integer.parseInt(CMD_CODE, 16),
				new byte[0],
				toExParam(list)
				);
		// The payload is built in the super call, so more than 1024 entries fails with 9032 before
		// this trace.
		final String mthName = "OrcaeCMD_8039_Base";
		TraceTool.addMethodEntranceLog(this, mthName,
				new Object[]{ mnt_IP, list }, TraceTool.TRACE_LEVEL_COMMON);

		//HostWWNの設定
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, mthName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * HostWWNListからexパラメータを生成する
	 * @param	ArrayList
	 * 			+-CA Module ID
	 * 			+-Port No
	 * 			+-WWN
	 * 			(WWN1つ分のArrayListをWWN数分繰り返す)
	 * @return	byte配列
	 */
	 protected static byte[] toExParam( ArrayList list ) throws ETLException {

		// Unlike the other builders, there is no try block here; a bad cast or a null list throws
		// its runtime exception directly rather than as ETLException.
		final String mthName = "toExParam";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8039_Base.class, mthName,
		         new Object[]{ list }, TraceTool.TRACE_LEVEL_COMMON);

		//変数宣言
		int wwn_count = list.size();
		// Sized up front as 4 + 12 * n; two entries give a 28-byte array.
		byte[] param;

		// The count field is two bytes, and 1024 fits as 00 04; larger lists are rejected here.
		if(wwn_count > 1024){
			//WWN数が不正
			throw new ETLException(9032,
					new Object[]{"Invalid parameter: Registed HostWWN (" + wwn_count + ")", mthName});
		}

		//byte配列のサイズを決定(先頭4ByteはWWN数 , 12Byteが１個のWWNデータ)
		param = new byte[4 + 12 * (wwn_count)];

		//HostWWNの個数を設定（先頭2Byte以外はRESERVEDなので0x0000を設定) little endian
		param[0] = (byte)((wwn_count >>> 0 ) & 0x000000ff);
		// Bytes 2-3 are reserved; a new array is already zero, so these assignments keep them 0.
		param[1] = (byte)((wwn_count >>> 8 ) & 0x000000ff);
		param[2] = 0;
		param[3] = 0;

		//HostWWN配列を設定する
		for(int i =0; i< list.size(); i++){
			// Entry i starts at 4 + 12 * i; entry 2 starts at byte 28.
			int offset =  4 + 12 * (i);
			ArrayList HW = (ArrayList) list.get(i);

			//CA Module IDを設定:little endian
			int CA_id = (Integer) HW.get(0);
			// The CA module ID keeps its low 16 bits, written little-endian; the port number below
			// follows the same rule.
			param[offset + 0] = (byte)((CA_id >>> 0) & 0x000000ff);
			param[offset + 1] = (byte)((CA_id >>> 8) & 0x000000ff);

			//Port Noを設定
			int port = (Integer) HW.get(1);
			param[offset + 2] = (byte)((port >>> 0) & 0x000000ff);
			param[offset + 3] = (byte)((port >>> 8) & 0x000000ff);

			//HostWWNを設定:big endian
			long wwn = (Long) HW.get(2);
			// The WWN is written most significant byte first; 0x0102030405060708 fills offset+4
			// through offset+11 with 01 to 08.
			param[offset + 4] = (byte)((int) ((wwn >>> 56) & 0x00000000000000ff));
			param[offset + 5] = (byte)((int)((wwn >>> 48) & 0x00000000000000ff));
			param[offset + 6] = (byte)((int)((wwn >>> 40) & 0x00000000000000ff));
			param[offset + 7] = (byte)((int)((wwn >>> 32) & 0x00000000000000ff));
			param[offset + 8] = (byte)((int)((wwn >>> 24) & 0x00000000000000ff));
			param[offset + 9] = (byte)((int)((wwn >>> 16) & 0x00000000000000ff));
			param[offset + 10] = (byte)((int)((wwn >>> 8) & 0x00000000000000ff));
			param[offset + 11] = (byte)((int)((wwn >>> 0) & 0x00000000000000ff));
		}

		TraceTool.addMethodExitLog(OrcaeCMD_8039_Base.class, mthName,
		         new Object[]{ param }, TraceTool.TRACE_LEVEL_COMMON);
		// The array is returned as built, with its length fixed at 4 + 12 * n.
		return param;
	}
}
