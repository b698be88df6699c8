/*
 * Sends command 4040h in the constructor and decodes the response parameters into one boolean map
 * per port, where each true entry marks a set bit in that port's reset group bitmaps. The port
 * count comes from the subclass through getPortCount. The number of 32-bit bitmap words per port
 * comes from getCount1PortBitmap, which subclasses may override. The result is built on the first
 * getResetGroupInfo call and kept in resetGroupInfo, so later calls return the same object.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * リセット動作アフィニティグループ情報取得(4040h)レスポンス情報クラス.<br>
 */
public abstract class CMD_4040 extends CMCommand {

	private static final String CMD_CODE = "4040";

	private static final int OFFSET_RESET_GROUP_BITMAP = 0;

	/**
	 * Each bitmap word is 4 bytes (32 / 8), so with 4 words per port one port occupies 16 bytes of
	 * the data area.
	 */
	private static final int LENGTH_1PORT_BITMAP_SEPARATED = Integer.SIZE / Byte.SIZE; //4byte

	private static final int COUNT_1PORT_BITMAP =  4; //1ポート当たりのリセット動作群の数

	/**
	 * Bits per bitmap word, so one port with the default 4 words yields a 128-entry map.
	 */
	private static final int SIZE_1BITMAP = 32; //1つのリセット動作群の大きさ

	//	生成済みのリセット動作グループ情報
	protected ResetGroupInfoInfoImple resetGroupInfo = null;

	protected abstract int getPortCount();

	private static final int GROUP_ON = 0x1;

	//-----------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 * @param iP 	IPアドレス
	 * @throws ETLException 	コマンド実行失敗
	 */
	public CMD_4040(InetAddress iP) throws ETLException {
		// The hex code string becomes 0x4040 (16448) for the base class, while executeCMD below
		// receives the string itself.
		super(iP, Integer.parseInt(CMD_CODE, 16));

		TraceTool.addMethodEntranceLog(this, "CMD_4040"	, new Object[] { iP } , TraceTool.TRACE_LEVEL_COMMON);

		// The constructor does not read the parameter bytes; they are fetched from the base class
		// only when the map is first built.
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, "CMD_4040", null, TraceTool.TRACE_LEVEL_COMMON);
	}

	//-----------------------------------------------------------------------------------
	/**
	 * リセット動作アフィニティグループ情報リストを参照する.
	 * @return リセット動作アフィニティグループ情報リスト
	 */
	 public ResetGroupInfo getResetGroupInfo() {

		TraceTool.addMethodEntranceLog(this, "getResetGroupInfo", null, TraceTool.TRACE_LEVEL_COMMON);

		//すでに生成済みの情報があれば再利用する
		if (resetGroupInfo != null) {
			TraceTool.addMethodExitLog(this, "getResetGroupInfo", new Object[] { resetGroupInfo }, TraceTool.TRACE_LEVEL_COMMON);
			// The cached object is returned even if getPortCount would now give a different value.
			return resetGroupInfo;
		}

		resetGroupInfo= new ResetGroupInfoInfoImple();

		int portCount = getPortCount();
		// One row per port is allocated here and filled below. A port count of 0 gives an empty
		// outer array and reads no bytes.
		resetGroupInfo.groupList = new boolean[portCount][];

		byte[] tmpParam = super.getExParamBytes();

		for (int cnt = 0; cnt < portCount; cnt++) {
			boolean[] defaultParam = new boolean[getCount1PortBitmap() * SIZE_1BITMAP];
			Arrays.fill(defaultParam, false);
			resetGroupInfo.groupList[cnt] = getOnePortMap(cnt, tmpParam);
		}

		TraceTool.addMethodExitLog(this, "getResetGroupInfo", new Object[] { resetGroupInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return resetGroupInfo;
	}

	//-----------------------------------------------------------------------------------
	/**
	 * 1ポート分のリセット動作アフィニティグループ情報マップを取得する.
	 */
	 private boolean[] getOnePortMap(int portNumber, byte[] paramBytes) {

		boolean[] onePortMap = new boolean[getCount1PortBitmap() * SIZE_1BITMAP];

		// Port n starts at n * words-per-port * 4 bytes, so with the defaults port 2 starts at
		// byte 32.
		int portTopAdr = portNumber * getCount1PortBitmap() * LENGTH_1PORT_BITMAP_SEPARATED;

		 for (int cntBitmap = 0; cntBitmap < getCount1PortBitmap(); cntBitmap++) {

			 // Example: for port 2, bitmap word 1 is read at 0 + 32 + 4 = 36.
			 int bitMap = Endian.convertLittleEndianToInt(paramBytes,
					 OFFSET_RESET_GROUP_BITMAP + portTopAdr
					 + cntBitmap * LENGTH_1PORT_BITMAP_SEPARATED,
					 LENGTH_1PORT_BITMAP_SEPARATED);

				 for (int cnt = 0; cnt < SIZE_1BITMAP; cnt++) {
					 // At cnt 31 the shift gives Integer.MIN_VALUE, and the equality test still
					 // matches that sign bit, so all 32 bits are decoded.
					 int bitFlag = 0x1 << cnt;
					 if ((bitMap & bitFlag) == bitFlag) {
						 // Bit cnt of word cntBitmap lands at index cntBitmap * 32 + cnt, so bit 3
						 // of word 1 becomes entry 35. Unset bits keep Java's default false.
						 onePortMap[cntBitmap * SIZE_1BITMAP + cnt] = true;
					 }
				 }
		 }
		 return onePortMap;
	 }

	//-----------------------------------------------------------------------------------
	/**
	 * 1ポートあたりに構成されるリセット動作アフィニティグループ数.
	 */
	protected int getCount1PortBitmap() {
		return COUNT_1PORT_BITMAP;
	}


	//-----------------------------------------------------------------------------------
	/**
	 * 内部で使用する ResetGroupInfoInfoImple.
	 */
	public static class ResetGroupInfoInfoImple
											implements ResetGroupInfo {

		private boolean[][] groupList;

		//-------------------------------------------------------------------------------
		public final boolean[][] getGroupList() {
			// Returns the stored array itself, the same instance that every caller of the cached
			// result receives.
			return groupList;
		}
	}


	//-----------------------------------------------------------------------------------
	/**
	 * リセット動作アフィニティグループ情報IFを供給する.<br>
	 */
	public interface ResetGroupInfo {
		// ポート毎のリセット動作グループマップ (true = ビット ON)
		boolean[][] getGroupList();
	}
}
