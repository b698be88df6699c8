package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <p>
 * ORCA モデル用：コマンドコード 403C でアクセスを行う<b>Affinity Group Information</b>項目を取得するクラスです。<br>
 * </p>
 * <p>
 * `コンストラクタ`<br>
 * <ul>
 * <li>OrcaCMD_403C(InetAddress host)</li>
 * </ul>
 * <br>
 * `メソッド`<br>
 * <ul>
 * <li>int getGroupCount()<br>
 * <b>Affinity Group Count</b>の情報から`存在しているAffinityGroupの数`を返します。</li>
 * <li>ArrayList getAffinityGroupList()<br>
 * 存在しているすべての<b>Affinity Group Information</b>をArrayListにして返します。</li>
 * <li>ArrayList getAffinityGroupInfo(int i)<br>
 * <b>Affinity Group Information</b>の情報の`i`番目のAffinityGroupの<b>Affinity Group
 * Information</b>の情報をArrayListにして返します。</li>
 * </ul>
 * </p>
 *
 */
public class OrcaCMD_403C extends CMCommand {
	/**
	 * Parsed with radix 16 in the constructor, giving command number 0x403C = 16444.
	 */
	private static final String CMD_CODE = "403C";
	/**
	 * <b>Affinity Group Count</b>の情報から`保持しているAffinityGroup情報の数`のオフセットを表します
	 */
	private static final int OFFSET_GROUP_COUNT = 0x00;
	/**
	 * <b>Affinity Group Information</b>の情報の頭のオフセットを表します
	 */
	private static final int OFFSET_AFFINITY_GROUP_INFO = 0x04;
	/**
	 * <b>Affinity Group Information</b>の情報から`AffinityGroup`に割り当てられている`Affinity Group
	 * No`のオフセットを表します
	 */
	private static final int OFFSET_AFFINITY_GROUP_NO = 0x00;
	/**
	 * <b>Affinity Group Information</b>の情報から`AffinityGroup`の名前のオフセットを表します
	 */
	private static final int OFFSET_AFFINITY_GROUP_NAME = 0x04;
	/**
	 * <b>Affinity Group Information</b>の情報中のインデックス番号<code>Affinity Group
	 * No</code>を表します
	 */
	protected static final int INDEX_AFFINITY_GROUP_NO = 0;
	/**
	 * <b>Affinity Group Information</b>の情報中のインデックス番号<code>Affinity Group
	 * Name</code>を表します
	 */
	protected static final int INDEX_AFFINITY_GROUP_NAME = 1;
	/**
	 * <b>Affinity Group Information</b>の情報のサイズを表します
	 */
	private static final int SIZE_AFFINITY_GROUP_INFO = 0x0C;
	/**
	 * <b>Affinity Group Information</b>の情報中の`AffinityGroup Name`が格納されるサイズを表します
	 */
	private static final int SIZE_AFFINITY_GROUP_NAME = 0x08;

	/**
	 * コンストラクタです。
	 * 
	 * @param host
	 *            InetAddress型の接続設定
	 * @throws ETLException
	 *             コマンド実行に失敗した場合
	 */
	public OrcaCMD_403C(InetAddress host) throws ETLException {
		super(host, Integer.parseInt(CMD_CODE, 16));
		final String methodName = "OrcaCMD_403C";
		TraceTool
				.addMethodEntranceLog(this, methodName, new Object[] { host }, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs once, here, and every getter decodes this one response.
		executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * <b>AffinityGroup Count</b>の情報から`存在しているAffinityGroupの数`を返します。
	 * 
	 * @return int型の`存在しているAffinityGroupの数`
	 * @throws ETLException
	 *             取得に失敗した場合
	 */
	public int getGroupCount() throws ETLException {
		final String methodName = "getGroupCount";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		// コマンドコード 403C のレスポンス情報はexParamByteのみ情報。
		final byte getByte[] = super.getExParamBytes();
		// The group count is little-endian in bytes 0 and 1. A count of zero makes
		// getAffinityGroupList return an empty list.
		final int groupCount = (getByte[1 + OFFSET_GROUP_COUNT] & 0xFF) << 8
				| (getByte[0 + OFFSET_GROUP_COUNT] & 0xFF) << 0;
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(groupCount) },
				TraceTool.TRACE_LEVEL_COMMON);
		return groupCount;
	}

	/**
	 * 存在しているすべての<b>Affinity Group Information</b>をArrayListに格納し、そしてそのArrayListを内包したArrayListを返します。
	 * 
	 * @return ArrayList型の`Affinity Group Informationの情報`
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getAffinityGroupList() throws ETLException {
		final String methodName = "getAffinityGroupList";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		final ArrayList groupInfoList = new ArrayList(0);
		// The count is decoded again on every pass of the loop.
		for (int i = 0; i < getGroupCount(); i++) {
			groupInfoList.add(getAffinityGroupInfo(i));
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { groupInfoList },
				TraceTool.TRACE_LEVEL_COMMON);
		return groupInfoList;
	}

	/**
	 * <b>AffinityGroup Information</b>の情報の`i`番目のAffinityGroupの<b>AffinityGroup
	 * Information</b>の情報をArrayListに格納して返します。
	 * 
	 * @param index
	 *            `AffinityGroup`を指定
	 * @return ArrayList型の`AffinityGroup Information`の情報
	 * @throws ETLException
	 *             取得あるいは解析に失敗した場合
	 */
	public ArrayList getAffinityGroupInfo(int index) throws ETLException {
		final String methodName = "getAffinityGroupInfo";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { new Integer(index) },
				TraceTool.TRACE_LEVEL_COMMON);
		final ArrayList groupInfo = new ArrayList(0);
		final byte getByte[] = super.getExParamBytes();

		// Entry index starts at 4 + 12 * index. Index 1 covers bytes 16 to 27, with the group
		// number little-endian in 16 and 17 and the name in 20 to 27.
		final int affinityGroupNo = (getByte[OFFSET_AFFINITY_GROUP_NO + INDEX_AFFINITY_GROUP_NO
				+ OFFSET_AFFINITY_GROUP_INFO + SIZE_AFFINITY_GROUP_INFO * index + 1] & 0xFF) << 8
				| (getByte[OFFSET_AFFINITY_GROUP_NO + INDEX_AFFINITY_GROUP_NO
						+ OFFSET_AFFINITY_GROUP_INFO + SIZE_AFFINITY_GROUP_INFO * index + 0] & 0xFF) << 0;
		final StringBuffer affinityGroupName = new StringBuffer();
		// The name has up to 8 bytes and stops at the first zero byte. A name filling all 8 bytes
		// has no terminator and yields 8 characters. Each byte becomes the char with the same
		// value, 0 to 255, with no charset lookup.
		for (int i = 0; i < SIZE_AFFINITY_GROUP_NAME; i++) {
			if ((getByte[OFFSET_AFFINITY_GROUP_NAME
					+ OFFSET_AFFINITY_GROUP_INFO + SIZE_AFFINITY_GROUP_INFO * index + i] & 0xFF) != 0) {
				affinityGroupName
						.append((char) (getByte[OFFSET_AFFINITY_GROUP_NAME
								+ OFFSET_AFFINITY_GROUP_INFO
								+ SIZE_AFFINITY_GROUP_INFO * index + i] & 0xFF));
			} else {
				break;
			}
		}

		// Element 0 is the Integer group number and element 1 the name String, matching
		// INDEX_AFFINITY_GROUP_NO and INDEX_AFFINITY_GROUP_NAME.
		groupInfo.add(new Integer(affinityGroupNo));
		groupInfo.add(affinityGroupName.toString());
		TraceTool.addMethodExitLog(this, methodName, new Object[] { groupInfo }, TraceTool.TRACE_LEVEL_COMMON);
		return groupInfo;
	}
}
