/*
 * Holds one static helper for already fetched 4036h affinity group rows, where each row is a list
 * of Integer fields. It decides whether a given group is linked to another group by reading group
 * number, usage, and previous and next group numbers at fixed row indexes. The helper issues no
 * command. The constructor only forwards its arguments to CMCommand.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * アフィニティグループリスト(4036h)レスポンス情報クラス.<br>
 */
public abstract class CMD_4036 extends CMCommand {

	/** 拡張配列から各要素を取得：アフィニティグループ番号.
	 */	private static final int INDEX_AFFINITY_GROUP_NO = 0;

	/** 拡張配列から各要素を取得：アフィニティグループ構成情報(使用状態／連結状態).
	 */	private static final int INDEX_USAGE = 1;

	/** 拡張配列から各要素を取得：アフィニティグループ構成情報(前アフィニティグループ番号).
	 */	private static final int INDEX_PREVIOUS_AFFINITY_GROUP_NO = 3;

	/** 拡張配列から各要素を取得：アフィニティグループ構成情報(次アフィニティグループ番号).
	 */	private static final int INDEX_NEXT_AFFINITY_GROUP_NO = 4;

	/** 拡張配列から各要素を取得：OLU番号.
	 */	public static final int INDEX_OLU_NO = 5;

	/** アフィニティグループの構成情報．使用状態.
	 */	protected static final int USAGE_EFFECTIVE = 0x80;


	protected CMD_4036(InetAddress iP, int cmdCode, byte[] bytesParams)
	throws ETLException {
		super(iP, cmdCode, bytesParams);
	}
	
	/**
	 * 指定したアフィニティグループが連結状態かを調べる.<br>
	 * 使用状態が Effective のグループについて、前 AG 番号または次 AG 番号が
	 * FFFFh 以外であれば連結状態と判断する。
	 * @param data
	 *            すでに取得済みの 4036h Dataリスト
	 * @param group
	 *            AFFINITY GROUP NO
	 * @return 連結状態: boolean 型
	 * @throws ETLException
	 */
	public static boolean isAffinityGroupConcatenated(List data, int group)
			throws ETLException {
		boolean agConflated = false;
		ArrayList dataRow;
		Integer affinityGroupNo;
		Integer usage;
		int countData = data.size();
		TraceTool.addTraceLog(CMD_4036.class, "isAffinityGroupConcatenated",
				"check the affinity group has concatenated(group=" + group + ")", TraceTool.TRACE_LEVEL_FUNCTION_EX);
		for (int cnt = 0; cnt < countData; cnt++) {
			// Each row must be an ArrayList with Integer values at indexes 0, 1, 3 and 4, or the
			// casts throw ClassCastException. A null value there makes intValue throw
			// NullPointerException.
			dataRow = (ArrayList) data.get(cnt);
			affinityGroupNo = (Integer) dataRow
					.get(CMD_4036.INDEX_AFFINITY_GROUP_NO);
			usage = ((Integer) dataRow.get(CMD_4036.INDEX_USAGE));
			// Only a row whose usage equals USAGE_EFFECTIVE exactly is considered. A row for the
			// group with any other usage, for example 0x81, is skipped and the search goes on.
			if ((affinityGroupNo.intValue() == group)
					&& (usage.intValue() == CMD_4036.USAGE_EFFECTIVE)) {
				Integer previousAffinityGroupNo = (Integer) dataRow
						.get(CMD_4036.INDEX_PREVIOUS_AFFINITY_GROUP_NO);
				Integer nextAffinityGroupNo = (Integer) dataRow
						.get(CMD_4036.INDEX_NEXT_AFFINITY_GROUP_NO);
				// 前後どちらかにグループが繋がっていれば連結状態
				if ((previousAffinityGroupNo.intValue() != 0xFFFF)
						|| (nextAffinityGroupNo.intValue() != 0xFFFF)) {
					TraceTool.addTraceLog(CMD_4036.class, "isAffinityGroupConcatenated",
							"The affinity group has concatenated.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
					agConflated = true;
				}

				// The first matching effective row decides the result, and later rows for the same
				// group are never examined. Example: row [5, 0x80, x, 0xFFFF, 7] for group 5
				// returns true.
				break;
			}
		}
		// Returns false when no effective row for the group exists (an empty list included) or
		// when both neighbours are 0xFFFF.
		return agConflated;
	}
}
