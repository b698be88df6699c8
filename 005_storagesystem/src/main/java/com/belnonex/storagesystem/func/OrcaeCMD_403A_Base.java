/*
 * Sends command 0x403A with a four-byte parameter built from a host number and an affinity group
 * number, then reads host and affinity group number pairs from the reply. The constructor builds
 * the parameter with the static toParamByte, passes it to the CMCommand superclass and runs the
 * command. getHostAffinityGroupInfoList reads up to 64 four-byte entries through
 * getHostAffinityGroupInfo and stops at the first entry whose host number is 0xFFFF. It returns
 * the pairs sorted by host number, then group number, with repeated pairs added at the end.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * <br>[機能説明]
 * 構成関連(Base)クラス
 *
 */
public abstract class OrcaeCMD_403A_Base extends CMCommand {

	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "403A";

	/**
	 * Host番号のINPUTBuff取得位置
	 */
	private static final int OFFSET_HOST_NO = 4;

	/**
	 * Affinity Group番号のINPUTBuff取得位置
	 */
	private static final int OFFSET_AFFINITY_GROUP_NO = 6;

	/**
	 * Host No.取得用配列Index
	 */
	public static final int INDEX_HOST_NO = 0;

	/**
	 * Affinity Group No.取得用配列Index
	 */
	public static final int INDEX_AFFINITY_GROUP_NO = 1;

	/**
	 * Host番号・Affinity Group番号情報取得用パラメータサイズ(Byte)
	 * int(4byte)
	 */
	private static final int SIZE_HOST_AFFINITY_GROUP_INFO = 4;

	/**
	 * ホスト番号・アフィニティーグループ番号情報の最大設定数
	 */
	private static final int COUNT_NUMBER = 64;

	/**
	 * 無効なホスト番号
	 */
	private static final int INVALID_HOST_NO = 0xFFFF;

	/**
	 * <br>[機能説明]コンストラクタ
	 * <br>[備  考]
	 *
	 * @param ccl 接続先アドレス
	 * @param hostNo ホスト番号
	 * @param affinityGroupNo アフィニティーグループ番号
	 *
	 * @throws ETLException
	 *             <br>・コマンドの実行に失敗した場合
	 */
	public OrcaeCMD_403A_Base(InetAddress ccl, int hostNo, int affinityGroupNo) throws ETLException {
		// toParamByte has to be static because it runs inside the super(...) argument list, before
		// the object exists. For the same reason its trace lines come before this constructor's
		// entrance log.
		super(ccl, Integer.parseInt(CMD_CODE,16), toParamByte(hostNo, affinityGroupNo));
		String methodName = "OrcaeCMD_403A_Base";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { ccl, new Integer(hostNo), new Integer(affinityGroupNo) }, TraceTool.TRACE_LEVEL_COMMON);

		// 機能実行
		this.executeCMD(CMD_CODE);


		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

	}
	/**
	 * <br>[機能説明]
	 * Host No.とAffinity Group No.のリスト
	 * を取得する
	 * <br>[備  考]
	 * @return リスト
	 * AffinityGroup詳細情報
	 */
	public ArrayList getHostAffinityGroupInfoList() throws ETLException{
		String methodName = "getHostAffinityGroupInfoList";
		TraceTool.addMethodEntranceLog( this, methodName , null , TraceTool.TRACE_LEVEL_COMMON );

		// Host No.,Affinity Group No.リスト
		TreeMap HostAffinityGroupInfoTreeMap = new TreeMap();

		// A pair whose key is already in the map is kept here in reading order and appended after
		// the sorted pairs, so no entry from the reply is lost.
		ArrayList shortageHostAffinityGroupInfoList = new ArrayList();

		// ホスト番号・アフィニティーグループ番号情報のindex
		int index = 0;

		// ホスト番号・アフィニティーグループ番号情報をすべて取得する。
		while( index < COUNT_NUMBER ) {
			//ホスト番号・アフィニティーグループ番号情報の取得
			int[] hostAffinityGroupInfo = this.getHostAffinityGroupInfo( index );

			// 情報がなくなったらループを抜ける
			if( hostAffinityGroupInfo[ INDEX_HOST_NO ] == INVALID_HOST_NO  ) {
				// An entry with host number 0xFFFF ends the list. When all 64 entries are valid,
				// the loop ends on COUNT_NUMBER instead, so getHostAffinityGroupInfo is not asked
				// for index 64.
				break;
			}

			// 登録用のキーを用意
			Long key =
				new Long(
						  ((long)hostAffinityGroupInfo[INDEX_HOST_NO])<<32
						| ((long)hostAffinityGroupInfo[INDEX_AFFINITY_GROUP_NO]));

			// The key puts the host number in the upper 32 bits and the group number in the lower
			// ones. Both are 16-bit and non-negative, so the Long order matches host first, group
			// second. For example, host 2 with group 5 gives 0x0000000200000005, which sorts
			// before host 3 with group 0.
			if (HostAffinityGroupInfoTreeMap.containsKey(key)) {
				shortageHostAffinityGroupInfoList.add(hostAffinityGroupInfo);
			} else {
				HostAffinityGroupInfoTreeMap.put(key, hostAffinityGroupInfo);
			}

			// 次のホスト番号・アフィニティーグループ番号情報へ
			index++;
		}

		ArrayList HostAffinityGroupInfoList = new ArrayList(HostAffinityGroupInfoTreeMap.values());

		HostAffinityGroupInfoList.addAll(shortageHostAffinityGroupInfoList);

		TraceTool.addMethodExitLog( this , methodName , new Object[] { HostAffinityGroupInfoList }, TraceTool.TRACE_LEVEL_COMMON );

		return HostAffinityGroupInfoList;

	}

	/**
	 * <br>[機能説明]
	 * Host No.とAffinity Group No.のindex
	 * を取得する
	 * <br>[備  考]
	 * @return リスト index
	 * Affinity Group詳細情報
	 */
	private int[] getHostAffinityGroupInfo(int index) throws ETLException{
		String methodName = "getHostAffinityGroupInfo";
		TraceTool.addMethodEntranceLog( this, methodName , new Object[] { new Integer(index) } , TraceTool.TRACE_LEVEL_COMMON );

		// 出力パラメタ内容取得
		byte[] tmpBuff = super.getExParamBytes();

		// 内容を格納するindex
		int[] hostAffinityGroupInfoIndex = null;

		// Entry index starts at 4 + 4 * index: index 3 has its host number in bytes 16-17 and its
		// group number in bytes 18-19, each little-endian. The int[2] result is read with
		// INDEX_HOST_NO and INDEX_AFFINITY_GROUP_NO. An index outside 0-63 throws instead of
		// returning.
		if( ( 0 <= index ) && ( COUNT_NUMBER > index ) ) {

			// 出力パラメタの内容を解析
			// リストのindex
			int outBuff_1_Index = 0;

			// 配列インスタンスの生成
			hostAffinityGroupInfoIndex = new int[ SIZE_HOST_AFFINITY_GROUP_INFO / 2 ];

			// Host番号
			int tmpOffset = OFFSET_HOST_NO + 4 * index;
			hostAffinityGroupInfoIndex[ INDEX_HOST_NO ]
			                           = (   (tmpBuff[ tmpOffset + 0 + outBuff_1_Index ] & 0xFF) << 0
											| (tmpBuff[ tmpOffset + 1 + outBuff_1_Index ] & 0xFF) << 8 );

			// Affinity Group番号
			tmpOffset = OFFSET_AFFINITY_GROUP_NO + 4 * index;
			hostAffinityGroupInfoIndex[ INDEX_AFFINITY_GROUP_NO ]
			                           = (   (tmpBuff[ tmpOffset + 0 + outBuff_1_Index ] & 0xFF) << 0
											| (tmpBuff[ tmpOffset + 1 + outBuff_1_Index ] & 0xFF) << 8 );
		} else {
			// 9032:ArrayIndexOutOfBoundsException
			throw new ETLException( 9032,
					new Object[] { "Invalid array's index: Host Affinity Group (" + index + ")",
					methodName } );
		}

		TraceTool.addMethodExitLog( this, methodName , new Object[] { hostAffinityGroupInfoIndex }, TraceTool.TRACE_LEVEL_COMMON );

		return hostAffinityGroupInfoIndex;

	}

	/**
	 * <br>[機能説明]ホスト番号・アフィニティーグループ番号を入力バッファに設定する
	 * <br>[備  考]
	 * @param hostNo ホスト番号
	 * @param affinityGroupNo アフィニティーグループ番号
	 * @return 入力バッファのbyte配列
	 */
	protected static byte[] toParamByte(int hostNo, int affinityGroupNo) throws ETLException {
		String methodName = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcaeCMD_403A_Base.class, methodName, new Object[] { new Integer(hostNo), new Integer(affinityGroupNo) }, TraceTool.TRACE_LEVEL_COMMON);

		// Only the low eight bits of each number go into the parameter, so a host number of 300 is
		// sent as 44. Bytes 2 and 3 stay zero.
		byte[] body = new byte[4];

		// ホスト番号・アフィニティーグループ番号をbyte型変数に設定する

		// ホスト番号
		body[0] = (byte)(hostNo & 0xFF);

		// アフィニティーグループ番号
		body[1] = (byte)(affinityGroupNo & 0xFF);

		// パディング
		body[2] = 0;
		body[3] = 0;

		TraceTool.addMethodExitLog(OrcaeCMD_403A_Base.class, methodName, new Object[] { body }, TraceTool.TRACE_LEVEL_COMMON);
		return body;
	}

}
