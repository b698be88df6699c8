/*
 * Sends command 0x403A with a four-byte parameter built from a host number and an affinity group
 * number, then decodes the response into host-and-group pairs. The response holds up to 64
 * four-byte entries from offset 4, each a little-endian host number followed by a little-endian
 * group number. getHostAffinityGroupInfoList reads entries through getHostAffinityGroupInfo until
 * a host number of 65535 appears. It returns the pairs sorted by host, then group, with repeated
 * pairs appended at the end.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * ORCA モデル用：コマンドコード 403A でアクセスを行う`Host Affinity Group Information`項目を取得するクラスです。<br>
 * <p>
 * `コンストラクタ`<br>
 * <ul>
 * <li>OrcaCMD_403A(InetAddress host, int hostNo, int affinityGroupNo)<br>
 * `HostNo`と`HostAffinityGroupNo`を指定して同一`HostAffinityGroupNo`に特定の`HostNo`に対して該当するかの情報を取得します。</li>
 * </ul>
 * <br>
 * `メソッド`<br>
 * <ul>
 * <li>ArrayList getHostAffinityGroupInfoList()<br>
 * `HostNo`を指定して対象の`HostNo`にもたせているすべての`HostAffinityGroupNo`をArrayListにして返します。</li>
 * </ul>
 * </p>
 *
 */
public class OrcaCMD_403A extends CMCommand {
	private static final String CMD_CODE = "403A";

	/**
	 * <b>HostAffinityGroup Information</b>の情報から`HostNo`のオフセットを表します
	 */
	private static final int OFFSET_HOST_NO = 4;
	/**
	 * <b>HostAffinityGroup Information</b>の情報から`HostAffinityGroupNo`のオフセットを表します
	 */
	private static final int OFFSET_AFFINITY_GROUP_NO = 6;
	/**
	 * <b>HostAffinityGroup Information</b>の情報中のインデックス番号<code>HostNo</code>を表します
	 */
	protected static final int INDEX_HOST_NO = 0;
	/**
	 * <b>HostAffinityGroup Information</b>の情報中のインデックス番号<code>HostAffinityGroupNo</code>を表します
	 */
	protected static final int INDEX_AFFINITY_GROUP_NO = 1;
	/**
	 * Each entry is 4 bytes, so entry i holds its host number at 4+4i and its group number at
	 * 6+4i; for i = 2 these are bytes 12-13 and 14-15.
	 */
	private static final int SIZE_HOST_AFFINITY_GROUP_INFO = 4;
	private static final int COUNT_NUMBER = 64;
	/**
	 * A host number equal to this value marks the end of the filled entries.
	 */
	private static final int INVALID_HOSTNO = 65535;

	/**
	 * コンストラクタです。
	 * `HostNo`と`HostAffinityGroupNo`を指定して同一`HostAffinityGroupNo`に特定の`HostNo`に対して該当するかの情報を取得する場合に使用します。
	 * 
	 * @param host
	 *            InetAddress型の接続設定
	 * @param hostNo
	 *            int型の`HostNo`
	 * @param affinityGroupNo
	 *            int型の`HostAffinityGroupNo`
	 * @throws ETLException
	 *             コマンド実行に失敗した場合
	 */
	public OrcaCMD_403A(InetAddress host, int hostNo, int affinityGroupNo) throws ETLException {
		// toParamByte is static because it runs while the superclass arguments are evaluated,
		// before this object exists.
		super(host, Integer.parseInt(CMD_CODE, 16), toParamByte(hostNo, affinityGroupNo));
		final String methodName = "OrcaCMD_403A";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { host, new Integer(hostNo),
				new Integer(affinityGroupNo) }, TraceTool.TRACE_LEVEL_COMMON);
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 対象の`HostNo`にもたせているすべての`HostAffinityGroupNo`の情報をArrayListにして返します。
	 * 
	 * @return ArrayList型の`Host Affinity Group Information`の情報
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getHostAffinityGroupInfoList() throws ETLException {
		final String methodName = "getHostAffinityGroupInfoList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		final TreeMap treeMap = new TreeMap();
		final ArrayList overRideList = new ArrayList();
		// At most 64 entries are read; if none holds the end marker, the loop stops after entry
		// 63.
		for (int i = 0; i < COUNT_NUMBER; i++) {
			final int[] hostAffinityGroupInfo = getHostAffinityGroupInfo(i);
			// The marker stops the scan, so entries after it are ignored; a marker in entry 0
			// gives an empty list.
			if (hostAffinityGroupInfo[INDEX_HOST_NO] == this.INVALID_HOSTNO) {
				break;
			}

			// The host number fills the high 32 bits and the group number the low bits, so keys
			// sort by host, then group: host 3, group 5 gives 3 × 2^32 + 5. Both values are at
			// most 65535, so the two parts never overlap.
			final Long key = new Long(
					(((long) (hostAffinityGroupInfo[INDEX_HOST_NO]) << 32) | (hostAffinityGroupInfo[INDEX_AFFINITY_GROUP_NO])));
			// A repeated pair is set aside rather than replacing the first one, and is added after
			// the sorted pairs.
			if (treeMap.containsKey(key)) {
				overRideList.add(hostAffinityGroupInfo);
			} else {
				treeMap.put(key, hostAffinityGroupInfo);
			}
		}
		final ArrayList result = new ArrayList(treeMap.values());
		result.addAll(overRideList);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

	/**
	 * HostAffinityGroupの情報から`HostNo`と`HostAffinityGroupNo`を返します。
	 * 
	 * @param i
	 *            情報番号の指定（0-63）
	 * @return 0にHostNo、1にAffinityGroupNoを格納したint配列
	 */
	private int[] getHostAffinityGroupInfo(int i) throws ETLException {
		final String methodName = "getHostAffinityGroupInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(i) },
				TraceTool.TRACE_LEVEL_COMMON);
		final byte getByte[] = super.getExParamBytes();
		// The index must be 0 to 63; anything else raises ETLException 9032.
		if (0 > i || COUNT_NUMBER <= i) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host Affinity Group (" + i + ")", methodName });
		}
		int get_host_no = (getByte[OFFSET_HOST_NO + SIZE_HOST_AFFINITY_GROUP_INFO
				* i + 1] & 0xFF)
				<< 8
				| (getByte[OFFSET_HOST_NO + SIZE_HOST_AFFINITY_GROUP_INFO
						* i + 0] & 0xFF)
				<< 0;
		int get_affinity_group = (getByte[OFFSET_AFFINITY_GROUP_NO
				+ SIZE_HOST_AFFINITY_GROUP_INFO * i + 1] & 0xFF)
				<< 8
				| (getByte[OFFSET_AFFINITY_GROUP_NO
						+ SIZE_HOST_AFFINITY_GROUP_INFO * i + 0] & 0xFF)
				<< 0;
		// Position 0 is the host number and position 1 the group number, matching INDEX_HOST_NO
		// and INDEX_AFFINITY_GROUP_NO.
		final int[] result = { get_host_no, get_affinity_group };
		TraceTool.addMethodExitLog(this, methodName, new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

	/**
	 * HostNoとHostAffinityGroupNoをパラメータ用のbyte配列に変換します。
	 * 
	 * @param hostNo
	 *            HostNo
	 * @param affinityGroupNo
	 *            AffinityGroupNo
	 * @return パラメータ用byte配列
	 * @throws ETLException
	 *             このメソッド中での処理に失敗した場合
	 */
	protected static byte[] toParamByte(int hostNo, int affinityGroupNo) throws ETLException {
		final String methodName = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcaCMD_403A.class, methodName, new Object[] {
				new Integer(hostNo), new Integer(affinityGroupNo) }, TraceTool.TRACE_LEVEL_COMMON);
		final byte[] param = new byte[4];
		// Only the low 8 bits of each number are placed: byte 0 from hostNo, byte 1 from
		// affinityGroupNo, bytes 2 and 3 zero. For hostNo 0x0105 and group 7 the parameter is 05
		// 07 00 00.
		param[0] = (byte) (hostNo & 0xFF);
		param[1] = (byte) (affinityGroupNo & 0xFF);
		param[2] = (byte) (0x00);
		param[3] = (byte) (0x00);
		TraceTool.addMethodExitLog(OrcaCMD_403A.class, methodName, new Object[] { param },
				TraceTool.TRACE_LEVEL_COMMON);
		return param;
	}
}
