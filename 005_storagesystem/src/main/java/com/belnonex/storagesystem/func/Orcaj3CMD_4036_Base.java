/*
 * Sends a 4036 command when constructed and decodes the returned affinity-group records from
 * getExParamBytes into lists. toParam builds the 8-byte request. Its first byte, the operation
 * mode, is read back from getParamBytes to decide whether the data holds one record at offset 0 or
 * 264 consecutive records. Each 1048-byte record holds a group number, a usage byte, a name of up
 * to 16 bytes, previous and next group numbers, and 512 OLU numbers. getAffinityGroupList loops
 * over getAffinityGroup, which calls getOLUList for the OLU table. The public constructor always
 * requests every group.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Orcaj3の4036コマンドのレスポンスデータ解析.
 * <br>
 * データを解析してオブジェクトとして保持します.<br>
 */
public abstract class Orcaj3CMD_4036_Base extends CMD_4036 {

	private static final String CMD_CODE = "4036";

	/**
	 * The mode occupies byte 0 of the request parameter, not of the response data.
	 */
	private static final int OFFSET_OPERATION_MODE = 0;

	/**
	 * These offsets are relative to the start of one group record: a 2-byte number, a usage byte
	 * at 2, a 16-byte name at 4, 2-byte previous and next numbers at 20 and 22, and the OLU table
	 * at 24.
	 */
	private static final int OFFSET_AFFINITY_GROUP_NO = 0;
	private static final int OFFSET_USAGE = 2;
	private static final int OFFSET_AFFINITY_GROUP_NAME = 4;
	private static final int OFFSET_PREVIOUS_AFFINITY_GROUP_NO = 20;
	private static final int OFFSET_NEXT_AFFINITY_GROUP_NO = 22;
	private static final int OFFSET_OLU_NO = 24;

	/**
	 * 24 + 512 * 2 = 1048, so the OLU table exactly fills the rest of each record.
	 */
	private static final int COUNT_AFFINITY_GROUP = 264;
	private static final int COUNT_OLU_NO = 512;

	private static final int SIZE_AFFINITY_GROUP = 1048;
	private static final int SIZE_OLU_NO = 2;

	public static final int MODE_ALL = 0;
	public static final int MODE_SELECT = 1;

	public static final int USAGE_EFFECTIVE = 128;
	public static final int USAGE_INVALID = 0;

	/**
	 * Positions in the list built by getAffinityGroup; they must follow the order of its ret.add
	 * calls.
	 */
	public static final int INDEX_AFFINITY_GROUP_NO = 0;
	public static final int INDEX_USAGE = 1;
	public static final int INDEX_AFFINITY_GROUP_NAME = 2;
	public static final int INDEX_PREVIOUS_AFFINITY_GROUP_NO = 3;
	public static final int INDEX_NEXT_AFFINITY_GROUP_NO = 4;
	public static final int INDEX_OLU_NO = 5;

	/**
	 * Orcaj3CMD_4036クライアント オブジェクトを構築します.<br>.
	 *
	 * @param addr コマンドを送信する筐体のIP Address
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public Orcaj3CMD_4036_Base(InetAddress addr) throws ETLException {
		// Always uses MODE_ALL; the group number 0 is not used in that mode, because toParam
		// writes 0xFF, 0xFF instead.
		this(addr, 0, 0);

		String methodName = "Orcaj3CMD_4036_Base(InetAddress)";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Orcaj3CMD_4036クライアント オブジェクトを構築します.<br>.
	 *
	 * @param addr     コマンドを送信する筐体のIP Address
	 * @param mode     取得するAffinity Group情報
	 *                 0: 全てのAffinity Group情報を取得する
	 *                 1: 指定したAffinity Group情報のみ取得する
	 * @param affinityGroupNo Affinity Group No.
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	private Orcaj3CMD_4036_Base(InetAddress addr, int mode, int affinityGroupNo) throws ETLException {
		// toParam is static because it runs inside the super call; the parsed code is 0x4036.
		super(
				addr,
				Integer.parseInt(CMD_CODE, 16),
				toParam(mode, affinityGroupNo));

		String methodName = "Orcaj3CMD_4036_Base(InetAddress, int, int)";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{addr}, TraceTool.TRACE_LEVEL_COMMON);

		// コマンドの発行と実行結果の確認
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Affinity Group情報をListに格納して取得します.<br>
	 * Affinity Group Number0〜Affinity Group Number263まで繰り返し取得します.<br>
	 * <br>
	 *
	 * @return 以下の要素の配列
	 *         <ul>
	 *         <li>0番目: Affinity Group Number</li>
	 *         <li>1番目: Usage</li>
	 *         <li>2番目: Affinity Group Name</li>
	 *         <li>3番目: Previous Affinity Group Number</li>
	 *         <li>4番目: Next Affinity Group Number</li>
	 *         <li>5番目: OLU Number0〜OLU Number511まで繰り返し取得した配列</li>
	 *         </ul>
	 *         Modeパラメータが0:MODE_ALLの場合は上記のListを264個、
	 *         1:MODE_SELECTの場合は1つのみを返します.
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public ArrayList getAffinityGroupList() throws ETLException {
		String methodName = "getAffinityGroupList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList ret = new ArrayList(0);
		byte[] param = super.getParamBytes();

		// In select mode only the single record at offset 0 is decoded; otherwise all 264 records
		// are decoded in index order.
		if (param[OFFSET_OPERATION_MODE] == MODE_SELECT) {
			ret.add(getAffinityGroup(0));
		} else {
			for(int i = 0; i < COUNT_AFFINITY_GROUP; ++i) {
				ret.add(getAffinityGroup(i));
			}
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * 指定したAffinity Group情報をListに格納して取得します.<br>
	 * <br>
	 *
	 * @param affinityGroupNoIndex 取得するAffinity GroupのIndex番号
	 * @return 以下の要素の配列
	 *         <ul>
	 *         <li>0番目: Affinity Group Number</li>
	 *         <li>1番目: Usage</li>
	 *         <li>2番目: Affinity Group Name</li>
	 *         <li>3番目: Previous Affinity Group Number</li>
	 *         <li>4番目: Next Affinity Group Number</li>
	 *         <li>5番目: OLU Number0〜OLU Number511まで繰り返し取得した配列</li>
	 *         </ul>
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public ArrayList getAffinityGroup(int affinityGroupNoIndex) throws ETLException {
		String methodName = "getAffinityGroup";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(affinityGroupNoIndex)}, TraceTool.TRACE_LEVEL_COMMON);

		ArrayList ret = new ArrayList(0);

		byte[] data = super.getExParamBytes();

		byte[] param = super.getParamBytes();
		// In select mode the caller's index is ignored and 0 is used, so every index returns the
		// same record.
		if (param[OFFSET_OPERATION_MODE] == MODE_SELECT) {
			affinityGroupNoIndex = 0;
		}

		// Example: index 3 gives base 1048 * 3 = 3144.
		int base = SIZE_AFFINITY_GROUP * affinityGroupNoIndex;

		int AffinityGroupNumber = ((((data[base + OFFSET_AFFINITY_GROUP_NO + 1] & 0xff) << 8) << 0) |
				(((data[base + OFFSET_AFFINITY_GROUP_NO + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(AffinityGroupNumber));

		int usage = data[base + OFFSET_USAGE] & 0xff;
		ret.add(new Integer(usage));

		int i = 0;
		// Copies name bytes until the first zero byte or 16 bytes, whichever comes first; a name
		// "AG01" followed by zero gives i = 4. The platform default charset then converts those
		// bytes to a String.
		byte[] tmp = new byte[16];
		for(i = 0; i < tmp.length; ++i) {
			if(data[base + OFFSET_AFFINITY_GROUP_NAME + i] == 0) break;
			tmp[i] = data[base + OFFSET_AFFINITY_GROUP_NAME + i];
		}
		String affinityGroupName = new String(tmp, 0, i);
		ret.add(affinityGroupName);

		int previousAffinityGroupNumber = ((((data[base + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 1] & 0xff) << 8) << 0) |
				(((data[base + OFFSET_PREVIOUS_AFFINITY_GROUP_NO + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(previousAffinityGroupNumber));

		int nextAffinityGroupNumber = ((((data[base + OFFSET_NEXT_AFFINITY_GROUP_NO + 1] & 0xff) << 8) << 0) |
				(((data[base + OFFSET_NEXT_AFFINITY_GROUP_NO + 0] & 0xff) << 0) << 0));
		ret.add(new Integer(nextAffinityGroupNumber));

		ret.add(getOLUList(affinityGroupNoIndex));

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Affinity Group Number に対応するOLU Number0〜OLU Number511を取得します.<br>
	 * <br>
	 *
	 * @param affinityGroupNoIndex 取得するAffinity GroupのIndex番号
	 * @return OLUNumberの配列
	 * @throws ETLException 予期せぬエラーが発生した場合
	 */
	public int[] getOLUList(int affinityGroupNoIndex) throws ETLException {
		String methodName = "getOLUList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{affinityGroupNoIndex}, TraceTool.TRACE_LEVEL_COMMON);

		int[] ret = new int[COUNT_OLU_NO];
		byte[] data = super.getExParamBytes();

		byte[] param = super.getParamBytes();
		// The same select-mode override as in getAffinityGroup, so both methods read the same
		// record.
		if (param[OFFSET_OPERATION_MODE] == MODE_SELECT) {
			affinityGroupNoIndex = 0;
		}

		// Example: index 1 starts at 1048 + 24 = 1072, and OLU k is read from 1072 + 2k as a
		// little-endian 16-bit value.
		int base = (SIZE_AFFINITY_GROUP * affinityGroupNoIndex) + OFFSET_OLU_NO;

		for (int i = 0; i < COUNT_OLU_NO; ++i) {
			ret[i] = (((((data[base + 1] & 0xff) << 8) << 0) |
					(((data[base + 0] & 0xff) << 0) << 0)));
			base = base + SIZE_OLU_NO;
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Paramパラメータをbyte[]で取得します.
	 *
	 * @param mode     取得するAffinity Group情報
	 *                 0: 全てのAffinity Group情報を取得する
	 *                 1: 指定したAffinity Group情報のみ取得する
	 * @param affinityGroupNo Affinity Group No.
	 * @return パラメータのbyte[]
	 */
	protected static byte[] toParam(int mode, int affinityGroupNo) {
		String methodName = "toParam";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_4036_Base.class, methodName, new Object[]{new Integer(mode), new Integer(affinityGroupNo)}, TraceTool.TRACE_LEVEL_COMMON);

		byte[] param = new byte[8];
		// Any mode other than 0 is treated as select. Example: group 300 (0x012C) puts 0x2C in
		// byte 2 and 0x01 in byte 3, while byte 1 and bytes 4 to 7 stay zero.
		if (mode == MODE_ALL) {
			param[OFFSET_OPERATION_MODE] = MODE_ALL;
			param[1] = 0x00;
			param[2] = (byte)0xFF;
			param[3] = (byte)0xFF;
		} else {
			param[OFFSET_OPERATION_MODE] = MODE_SELECT;
			param[1] = 0x00;
			param[2] = (byte)((affinityGroupNo >>> 0) & 0x000000FF);
			param[3] = (byte)((affinityGroupNo >>> 8) & 0x000000FF);
		}
		param[4] = 0x00;
		param[5] = 0x00;
		param[6] = 0x00;
		param[7] = 0x00;

		TraceTool.addMethodExitLog(Orcaj3CMD_4036_Base.class, methodName, new Object[]{param}, TraceTool.TRACE_LEVEL_COMMON);
		return param;
	}
}
