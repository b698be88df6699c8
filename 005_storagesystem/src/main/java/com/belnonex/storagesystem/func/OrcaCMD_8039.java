/*
 * Encodes host WWN registrations as the extended parameter for CM command 0x8039 and runs it from
 * the constructor. toExParam fills an array sized up front as 4 + 12 × count. It holds a 2-byte
 * count and 2 reserved bytes, then one 12-byte record per host. Each record has the host number
 * and affinity group number little-endian, followed by the WWN big-endian.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaHostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <p>
 * ホストWWNの設定.
 * <p>
 * Class Name : OrcaCMD_8039
 * <p>
 * CM Command Code : 8039
 */
public class OrcaCMD_8039 extends CMCommand implements OrcaHostWWNDefines {

	/**
	 * コマンドコード.
	 */
	private static final String CMD_CODE = "8039";

	/**
	 * コンストラクタ.
	 * 
	 * @param address
	 *            IPアドレス
	 * @param hostWWN
	 *            HostWWN情報
	 * @throws ETLException
	 *             ETL例外
	 */
	public OrcaCMD_8039(InetAddress address, ArrayList hostWWN)
			throws ETLException {

		// コンストラクタの継承
		super(address, Integer.parseInt(CMD_CODE, 16), new byte[0],
				toExParam(hostWWN));

		final String methodName = "OrcaCMD_8039";

		TraceTool
				.addMethodEntranceLog(
						this,
						methodName,
						new Object[] { address, hostWWN },
						TraceTool.TRACE_LEVEL_COMMON);

		// CMコマンド実行
		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * HostWWNの情報をバイト列に設定する.
	 * 
	 * @param hostWWN
	 *            HostWWNの情報
	 * @return バイト列
	 * @throws ETLException
	 *             ETL例外
	 */
	protected static byte[] toExParam(ArrayList hostWWN) throws ETLException {

		final String methodName = "toExParam";

		TraceTool.addMethodEntranceLog(OrcaCMD_8039.class, methodName,
				new Object[] { hostWWN },
				TraceTool.TRACE_LEVEL_COMMON);

		// 数をチェック
		int num = hostWWN.size();
		// More than 1024 entries are rejected with 9032. An empty list gives a 4-byte array with a
		// count of zero.
		if (num > 1024) {
			throw new ETLException(
					9032,
					new Object[] {
							"Invalid parameter: Registed HostWWN ("
									+ num + ")",
							methodName });
		}

		// For example, 3 hosts give 4 + 36 = 40 bytes, with records starting at offsets 4, 16 and
		// 28.
		byte[] exparam = new byte[4 + num * 12];

		// 登録ホストWWN数
		exparam[0] = (byte) (num >>> 0 & 0x000000FF);
		// The count is written as 2 bytes, low byte first. The limit of 1024 checked above fits in
		// these 2 bytes.
		exparam[1] = (byte) (num >>> 8 & 0x000000FF);

		// 予約(2バイト)
		exparam[2] = 0;
		exparam[3] = 0;

		// HostWWN動的登録情報(1件12バイト)
		for (int idx = 0; idx < hostWWN.size(); ++idx) {

			int offsetHostWWN = 4 + idx * 12;
			// Each entry is an ArrayList holding an Integer host number, an Integer group number
			// and a Long WWN at indexes 0–2. There is no try block, so a wrong type throws
			// ClassCastException unwrapped.
			ArrayList dynaB = (ArrayList) hostWWN.get(idx);

			// ホスト番号
			int hostNo = ((Integer) dynaB.get(0)).intValue();
			// The host number and affinity group number are each written low byte first at record
			// offsets 0–1 and 2–3.
			exparam[offsetHostWWN + 0]
					= (byte) (hostNo >>> 0 & 0x000000FF);
			exparam[offsetHostWWN + 1]
					= (byte) (hostNo >>> 8 & 0x000000FF);

			// アフィニティグループ番号
			int affinityNo = ((Integer) dynaB.get(1)).intValue();
			exparam[offsetHostWWN + 2]
					= (byte) (affinityNo >>> 0 & 0x000000FF);
			exparam[offsetHostWWN + 3]
					= (byte) (affinityNo >>> 8 & 0x000000FF);

			// WWN(ビッグエンディアン)
			long wwn = ((Long) dynaB.get(2)).longValue();
			// Unlike the other fields, the WWN is written high byte first at offsets 4–11. For
			// example, 0x1122334455667788 puts 11 at offset 4 and 88 at offset 11.
			exparam[offsetHostWWN + 11]
					= (byte) (wwn >>> 0 & 0x00000000000000FF);
			exparam[offsetHostWWN + 10]
					= (byte) (wwn >>> 8 & 0x00000000000000FF);
			exparam[offsetHostWWN + 9]
					= (byte) (wwn >>> 16 & 0x00000000000000FF);
			exparam[offsetHostWWN + 8]
					= (byte) (wwn >>> 24 & 0x00000000000000FF);
			exparam[offsetHostWWN + 7]
					= (byte) (wwn >>> 32 & 0x00000000000000FF);
			exparam[offsetHostWWN + 6]
					= (byte) (wwn >>> 40 & 0x00000000000000FF);
			exparam[offsetHostWWN + 5]
					= (byte) (wwn >>> 48 & 0x00000000000000FF);
			exparam[offsetHostWWN + 4]
					= (byte) (wwn >>> 56 & 0x00000000000000FF);

		}

		TraceTool.addMethodExitLog(OrcaCMD_8039.class, methodName,
				new Object[] { exparam },
				TraceTool.TRACE_LEVEL_COMMON);

		return exparam;

	}

}
