/*
 * Runs command 0x4038 once, when the object is built, and decodes the extended-parameter response
 * into host WWN records. The response starts with a two-byte little-endian record count, followed
 * from offset 4 by 12-byte records. getHostWWNInfo(int) turns one record into a list, and
 * getHostWWNInfo() gathers every record up to the count. chkHostWWN searches those records for a
 * WWN, and the static sortHostWWNInfoList orders gathered lists by their first element. Every
 * reader works on the response captured by the constructor, so no getter sends the command again.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcaHostWWNDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <p>
 * ORCA モデル用：コマンドコード 4038 でアクセスを行う`Host WWN Information`項目を取得するクラスです。<br>
 * </p>
 * <p>
 * `コンストラクタ`<br>
 * <ul>
 * <li>OrcaCMD_4038(InetAddress host)</li>
 * </ul>
 * <br>
 * `メソッド`<br>
 * <ul>
 * <li>int getHostWWNCount()<br>
 * Host WWN の情報が格納されるテーブルのレコード数を返します。</li>
 * <li>ArrayList getHostWWNInfo()<br>
 * Host WWN の情報が格納されるテーブルの全レコード分の情報をArrayListにして返します。</li>
 * <li>ArrayList getHostWWNInfo(int i)<br>
 * Host WWN の information を取得する`Host WWN No`を指定して、その`i`番目に該当するHost WWNの information をArrayList
 * にして返します。</li>
 * </ul>
 * </p>
 *
 */
public class OrcaCMD_4038 extends CMD_4038 implements OrcaHostWWNDefines {
	private static final String CMD_CODE = "4038";

	/**
	 * コンストラクタです。
	 * 
	 * @param host
	 *            InetAddress型の接続設定
	 * @throws ETLException
	 *             コマンド実行に失敗した場合
	 */
	public OrcaCMD_4038(InetAddress host) throws ETLException {
		// The superclass call must come first in a Java constructor, so the hex text is parsed
		// inline; "4038" in base 16 is 16440.
		super(host, Integer.parseInt(CMD_CODE, 16));
		final String methodName = "OrcaCMD_4038";
		TraceTool
				.addMethodEntranceLog(this, methodName, new Object[] { host }, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs inside the constructor, so a successfully built object already holds
		// the response that every getter reads; a failure surfaces as ETLException from the
		// constructor.
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * <b>Host WWN Count</b>の情報から`Host WWN の情報が格納されるテーブルのレコード数`を返します。
	 * 
	 * @return int型の`Host WWN の情報が格納されるテーブルのレコード数`
	 * @throws ETLException
	 *             取得に失敗した場合
	 */
	public int getHostWWNCount() throws ETLException {
		final String methodName = "getHostWWNCount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		// コマンドコード 4038 のレスポンス情報はexParamByteのみ情報。
		final byte getByte[] = super.getExParamBytes();
		// Bytes 0 and 1 form a little-endian unsigned count, e.g. 0x03 then 0x00 gives 3 records;
		// masking with 0xFF stops negative bytes from sign-extending.
		final int wwnCount = (getByte[1] & 0xFF) << 8 | (getByte[0] & 0xFF) << 0;
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(wwnCount) },
				TraceTool.TRACE_LEVEL_COMMON);
		return wwnCount;
	}

	/**
	 * 全レコード分の<b>Host WWN Information</b>の情報からそれぞれのHost WWNの情報をArrayListに格納し、そしてそのArrayListを内包したArrayListを返します。
	 * 
	 * @return ArrayList型の`Host WWN Information`の情報を格納したArrayList
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getHostWWNInfo() throws ETLException {
		final String methodName = "getHostWWNInfo";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		final ArrayList wwnInfoList = new ArrayList(0);
		// The count is read again on each pass, and getHostWWNInfo(int) checks it once more; a
		// count of zero returns an empty list.
		for (int i = 0; i < getHostWWNCount(); i++) {
			wwnInfoList.add(getHostWWNInfo(i));
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { wwnInfoList },
				TraceTool.TRACE_LEVEL_COMMON);
		return wwnInfoList;
	}

	/**
	 * 指定の`Host WWN No`から該当するHost WWNの <b>Host WWN Information</b>
	 * の情報をArrayListに格納して返します。
	 * 
	 * @param index
	 *            `Host WWN No`を指定
	 * @return ArrayList型の`Host WWN Information`の情報
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getHostWWNInfo(int index) throws ETLException {
		final String methodName = "getHostWWNInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(index) },
				TraceTool.TRACE_LEVEL_COMMON);
		// Only indexes 0 to count-1 are accepted; anything else raises ETLException 9032 carrying
		// the bad index and method name.
		if (0 > index || index >= getHostWWNCount()) {
			throw new ETLException(9032, new Object[] {
					"Invalid array's index: Host WWN No (" + index + ")", methodName });
		}
		ArrayList hostWwnInfo = new ArrayList(0);
		final byte getByte[] = super.getExParamBytes();

		// 1レコード12バイト: オフセット4と6に2バイト値、オフセット8から8バイトのWWN
		int affinityGroupNo = (getByte[4 + 12 * index + 1] & 0xFF) << 8
				| (getByte[4 + 12 * index + 0] & 0xFF) << 0;
		// Element order is fixed: 0 affinity group number, 1 host number, 2 WWN; chkHostWWN and
		// sortHostWWNInfoList depend on these positions.
		hostWwnInfo.add(new Integer(affinityGroupNo));
		int hostNo = (getByte[6 + 12 * index + 1] & 0xFF) << 8
				| (getByte[6 + 12 * index + 0] & 0xFF) << 0;
		hostWwnInfo.add(new Integer(hostNo));
		// Unlike the two-byte fields, the eight WWN bytes are read big-endian, first byte most
		// significant; for index 1 they are bytes 20 to 27. Each byte is widened to long before
		// shifting so shifts of 32 and more keep their bits, and a first byte of 0x80 or above
		// yields a negative long.
		long wwn = ((long) getByte[8 + 0 + 12 * index] & 0xFF) << 56
				| ((long) getByte[8 + 1 + 12 * index] & 0xFF) << 48
				| ((long) getByte[8 + 2 + 12 * index] & 0xFF) << 40
				| ((long) getByte[8 + 3 + 12 * index] & 0xFF) << 32
				| ((long) getByte[8 + 4 + 12 * index] & 0xFF) << 24
				| ((long) getByte[8 + 5 + 12 * index] & 0xFF) << 16
				| ((long) getByte[8 + 6 + 12 * index] & 0xFF) << 8
				| ((long) getByte[8 + 7 + 12 * index] & 0xFF) << 0;
		hostWwnInfo.add(new Long(wwn));
		TraceTool.addMethodExitLog(this, methodName, new Object[] { hostWwnInfo },
				TraceTool.TRACE_LEVEL_COMMON);
		return hostWwnInfo;
	}

	/**
	 * 指定のWWNが登録済みでないかチェックします。
	 * 
	 * @param wwn
	 *            `WWN`を指定
	 * @return boolean型の判定結果（未登録ならtrueを返す）
	 * @throws ETLException
	 *             処理に失敗した場合
	 */
	protected boolean chkHostWWN(long wwn) throws ETLException {
		final String methodName = "chkHostWWN";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Long(wwn) },
				TraceTool.TRACE_LEVEL_COMMON);
		boolean returnValue = true;
		// All records are decoded afresh and searched in order for an equal WWN in element 2; the
		// first match ends the loop with false, and an empty table leaves the result true.
		final ArrayList wwnInfoList = getHostWWNInfo();
		for (int i = 0; i < wwnInfoList.size(); i++) {
			if (((Long) ((ArrayList) wwnInfoList.get(i)).get(2)).longValue() == wwn) {
				returnValue = false;
				break;
			}
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Boolean(returnValue) },
				TraceTool.TRACE_LEVEL_COMMON);
		return returnValue;
	}

	/**
	 * 引数で渡される<code>ArrayList</code>に格納された「OrcaCMD_4038#getHostWWNInfo」から返された<code>ArrayList</code>をソートします。
	 * <ul>
	 * <li>先頭要素の値でソートし、先頭要素が一致する<code>ArrayList</code>のうち最初に登場するもの以外は末尾に追加します。
	 * </ul>
	 * 
	 * @param arrayList
	 *            「HostWWNInfoList」を格納する<code>ArrayList</code>
	 * @return ソート処理後の<code>ArrayList</code>
	 * @throws ETLException
	 *             ソート処理中に例外が発生した場合
	 */
	public static ArrayList sortHostWWNInfoList(ArrayList arrayList) throws ETLException {
		final String methodName = "sortHostWWNInfoList";
		TraceTool.addMethodEntranceLog(OrcaCMD_4038.class, methodName, new Object[] { arrayList },
				TraceTool.TRACE_LEVEL_COMMON);
		// The TreeMap keeps only the first list seen for each affinity group number, in ascending
		// key order; later lists with a repeated key go to overRideList in input order. For first
		// elements 3, 1, 3, 2 the result is 1, 2, 3 (first), 3 (second).
		final TreeMap treeMap = new TreeMap();
		final ArrayList overRideList = new ArrayList();
		for (int i = 0, count = arrayList.size(); i < count; i++) {
			final ArrayList currentList = (ArrayList) arrayList.get(i);
			final Integer key = (Integer) currentList.get(0);
			if (treeMap.containsKey(key)) {
				overRideList.add(currentList);
			} else {
				treeMap.put(key, currentList);
			}
		}
		// Duplicates are appended after the sorted unique entries, so the output holds as many
		// lists as the input.
		final ArrayList result = new ArrayList(treeMap.values());
		result.addAll(overRideList);
		TraceTool.addMethodExitLog(OrcaCMD_4038.class, methodName, new Object[] { result },
				TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}
}
