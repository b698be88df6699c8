/*
 * Runs command 0x403C in the constructor and decodes affinity groups from the reply bytes that
 * getExParamBytes returns. The reply starts with a little-endian 16-bit group count at byte 0.
 * From byte 4 come 20-byte entries, each holding a 16-bit group number and a 16-byte name.
 * getAffinityGroupList calls getAffinityGroupInfo for each index below the count and collects the
 * [Integer number, String name] lists it returns.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <br>[機能説明]アフィニティグループ構成情報取得
 *
 */
public abstract class OrcaeCMD_403C_Base extends CMCommand {

	/**
	 * コマンドコード
	 */
	private static final String CMD_CODE = "403C";

	/**
	 * アフィニティーグループ数のoutBuffer取得位置
	 */
	private static final int OFFSET_GROUP_COUNT = 0;

	/**
	 * アフィニティーグループ情報配列のoutBuffer取得位置
	 */
	private static final int OFFSET_AFFINITY_GROUP_INFO = 4;

	/**
	 * アフィニティーグループ番号のoutBuffer取得位置
	 */
	private static final int OFFSET_AFFINITY_GROUP_NO = 0;

	/**
	 * アフィニティーグループ名称のoutBuffer取得位置
	 */
	private static final int OFFSET_AFFINITY_GROUP_NAME = 4;


	/**
	 * アフィニティーグループ番号取得用配列Index
	 */
	public static final int INDEX_AFFINITY_GROUP_NO = 0;

	/**
	 * アフィニティーグループ名称取得用配列Index
	 */
	public static final int INDEX_AFFINITY_GROUP_NAME = 1;

	/**
	 * アフィニティーグループ情報1件分のサイズ(Byte)
	 */
	private static final int SIZE_AFFINITY_GROUP_INFO = 20;

	/**
	 * アフィニティーグループ名称のフィールドサイズ(Byte)
	 */
	private static final int SIZE_AFFINITY_GROUP_NAME = 16;


	/**
	 * <br>[機能説明]コンストラクタ
	 * <br>[備  考]
	 *
	 * @param ccl 接続先アドレス
	 *
	 * @throws ETLException
	 *             <br>・コマンドの実行に失敗した場合
	 */
	public OrcaeCMD_403C_Base(InetAddress ccl) throws ETLException {
		super(ccl, Integer.parseInt(CMD_CODE,16));
		String methodName = "OrcaeCMD_403C_Base";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { ccl }, TraceTool.TRACE_LEVEL_COMMON);

		// 機能実行
		this.executeCMD(CMD_CODE);


		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

	}

	/**
	 * <br>[機能説明]アフィニティーグループ数の取得
	 * <br>[備  考]
	 * @return 返り値として、設定されているアフィニティーグループの数
	 */
	public int getGroupCount() throws ETLException{
		String methodName = "getGroupCount";
		TraceTool.addMethodEntranceLog( this, methodName , null , TraceTool.TRACE_LEVEL_COMMON );

		// 出力パラメタ内容取得
		byte[] tmpBuff = super.getExParamBytes();

		// 出力パラメタの内容を解析
		// アフィニティーグループ数のoutBuffer取得位置
		// OFFSET_GROUP_COUNT = 0

		int groupCount =
			  (tmpBuff[ OFFSET_GROUP_COUNT + 0 ] & 0xFF) << 0
			| (tmpBuff[ OFFSET_GROUP_COUNT + 1 ] & 0xFF) << 8;

		// The 0xFF masks keep bytes of 0x80 and above positive, so the count runs from 0 to 65535.
		TraceTool.addMethodExitLog( this, methodName , new Object[] {new Integer(groupCount)}, TraceTool.TRACE_LEVEL_COMMON );

		return groupCount;

	}

	/**
	 * <br>[機能説明]Affinity Group一覧を取得する
	 * <br>[備  考]
	 * @return Affinity Groupの一覧
	 */
	public ArrayList getAffinityGroupList() throws ETLException{
		String methodName = "getAffinityGroupList";
		TraceTool.addMethodEntranceLog( this, methodName , null , TraceTool.TRACE_LEVEL_COMMON );

		// Affinity Groupの一覧
		ArrayList affinityGroupList = new ArrayList(0);

		// アフィニティーグループ数分取得する。
		for (int i = 0; i < this.getGroupCount();i++) {
			// i番目のアフィニティグループを取得して、既取得分のリストに追加
			ArrayList affinityGroup = this.getAffinityGroupInfo(i);

			// getGroupCount is decoded again on every loop test. getAffinityGroupInfo has no range
			// check of its own, so this loop is what keeps the index below the count.
			affinityGroupList.add(affinityGroup);
		}

		TraceTool.addMethodExitLog( this, methodName , new Object[] { affinityGroupList }, TraceTool.TRACE_LEVEL_COMMON );

		return affinityGroupList;

	}

	/**
	 * <br>[機能説明]Affinity Group詳細情報を取得する
	 * <br>[備  考]
	 * @return 引数indexに対応するAffinityGroup詳細情報
	 */
	public ArrayList getAffinityGroupInfo(int index) throws ETLException{
		// Entry index starts at 4 + 20 * index. Index 3 starts at byte 64, so its group number is
		// bytes 64-65 and its name is bytes 68-83.
		String methodName = "getAffinityGroupInfo";
		TraceTool.addMethodEntranceLog( this, methodName , new Object[] { new Integer(index) } , TraceTool.TRACE_LEVEL_COMMON );

		// 取得したAffinity Groupの詳細情報
		ArrayList affinityGroupInfo = new ArrayList(0);

		// 出力パラメタ内容取得
		byte[] tmpBuff = super.getExParamBytes();

		// 入力パラメータのoutBuffer取得位置
		// 4 + index件分のアフィニティーグループ情報 ＝ (OFFSET_AFFINITY_GROUP_INFO (4) + SIZE_AFFINITY_GROUP_INFO * index)
		int inputIndex = OFFSET_AFFINITY_GROUP_INFO + SIZE_AFFINITY_GROUP_INFO * index;

		// Affinity Group番号
		affinityGroupInfo.add(
				new Integer(
						  (tmpBuff[inputIndex + OFFSET_AFFINITY_GROUP_NO + 0] & 0xFF) << 0
						| (tmpBuff[inputIndex + OFFSET_AFFINITY_GROUP_NO + 1] & 0xFF) << 8
				));

		// Affinity Group名称
		// 終端文字が来るまでを名称とする
		StringBuffer name = new StringBuffer();

		// The name ends at the first zero byte or after 16 bytes, whichever comes first. Each byte
		// becomes the char with the same value, 0-255, so no character set decoding is applied,
		// and an all-zero field gives an empty string.
		for (int i = 0; i < SIZE_AFFINITY_GROUP_NAME; i++) {
			// StringBufferに文字列の終端までを追加していく
			// アフィニティグループ名称の中身
			// OFFSET_AFFINITY_GROUP_NAME = 4;
			int tempValue = (tmpBuff[inputIndex + OFFSET_AFFINITY_GROUP_NAME + i] & 0xFF);

			// 0(＝\0)が来たら終了
			if (tempValue == 0) {
				break;
			}
			// 文字列に追加するためにcharに型変換して追加
			name.append((char)tempValue);
		}

		// 終端までを文字列に変換して格納
		affinityGroupInfo.add(name.toString());

		TraceTool.addMethodExitLog( this, methodName , new Object[] { affinityGroupInfo }, TraceTool.TRACE_LEVEL_COMMON );

		// The list always has two elements: the group number at INDEX_AFFINITY_GROUP_NO and the
		// name at INDEX_AFFINITY_GROUP_NAME.
		return affinityGroupInfo;

	}

}
