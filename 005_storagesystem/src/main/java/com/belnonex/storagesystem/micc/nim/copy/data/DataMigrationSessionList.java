/*
 * Collects data-migration session entries in insertion order, up to a fixed cap of 32. Each add
 * calls checkSize first, so a full list throws OverMaxSizeException instead of growing. Callers
 * can read the stored list directly, or get a filtered copy without volume-type-0 entries.
 * toString prints the cap, then an index and session ID for each entry.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/****************************************************<br>
 * 【概 要】データ移行下位セッション情報リスト<br>
 * 【説 明】
 * <ul>データ移行下位セッション情報リストを保持するクラス。
 * </ul>
 ***************************************************/
public class DataMigrationSessionList {

	/**
	 * データ移行下位セッション情報リストの最大サイズ。
	 */
	private int _size;
	/**
	 * データ移行下位セッション情報リスト。
	 */
	private List<DataMigrationSessionInfo> _list;

	/**
	 * コンストラクタ。
	 */
	public DataMigrationSessionList() {
		// The cap is fixed here and no setter changes it. Entries 0 through 31 are accepted, and a
		// 33rd add throws.
		_size = 32;
		_list = new ArrayList<DataMigrationSessionInfo>();
	}

	/**
	 * データ移行下位セッション情報リストを取得する。
	 *
	 * @return データ移行下位セッション情報リスト。
	 */
	public List<DataMigrationSessionInfo> getDataMigrationSessionInfoList() {
		// Returns the stored list itself, so changes made through it show up here and do not pass
		// through checkSize.
		return _list;
	}

	/**
	 * 特殊LUを除いたデータ移行下位セッション情報リストを取得する。
	 *
	 * @return データ移行下位セッション情報リスト。
	 */
	public List<DataMigrationSessionInfo> getDataMigrationSessionInfoListExcludeMLU() {
		// Builds a new list on every call, so the stored list stays unchanged. If every entry has
		// volume type 0, the result is empty.
		List<DataMigrationSessionInfo> returnValue = new ArrayList<DataMigrationSessionInfo>();
		for (DataMigrationSessionInfo dataMigrationSessionInfo : _list) {
			// ボリュームタイプ0(MLU)を除外する
			if (dataMigrationSessionInfo.getVolumeType() != 0) {
				returnValue.add(dataMigrationSessionInfo);
			}
		}
		return returnValue;
	}

	/**
	 * データ移行下位セッション情報リストunitをデータ移行下位セッション情報リストに追加する。
	 *
	 * @param dataMigrationSessionInfo データ移行下位セッション情報リスト変換セット。
	 */
	public void addDataMigrationSessionInfo(DataMigrationSessionInfo dataMigrationSessionInfo) {
		// The check must run before the add so the list never exceeds _size. With 32 entries, the
		// call throws and the list keeps its 32 entries.
		checkSize();
		_list.add(dataMigrationSessionInfo);
	}

	/**
	 * リストのサイズをチェックする。
	 *
	 * @throws OverMaxSizeException 最大サイズ超過。
	 */
	private void checkSize() {
		// Uses >= because the check happens before insertion: size 31 passes and becomes 32, while
		// size 32 fails. The exception message is the cap as text, "32".
		if (_list.size() >= _size) {
			throw new OverMaxSizeException(String.valueOf(_size));
		}
	}

	/**
	 * 文字列情報を取得する。
	 *
	 * @return 文字列情報。
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("DataMigrationSessionList");
		builder.append("Size", _size);
		// The counter stands in for the loop position, so the printed indexes match list order
		// starting at 0.
		int cnt = 0;
		for (DataMigrationSessionInfo dataMigrationSessionInfo : _list) {
			builder.append("Index", cnt);
			builder.append("SessionId", dataMigrationSessionInfo.getSessionId());
			cnt++;
		}
		builder.appendEnd();

		return builder.toString();
	}
}
