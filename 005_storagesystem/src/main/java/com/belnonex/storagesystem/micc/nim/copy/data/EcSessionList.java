/*
 * Holds EC session entries in insertion order, up to a cap of 16384 by default or a size chosen at
 * construction. Adds go through checkSize, which throws OverMaxSizeException once the cap is
 * reached. The class gives out the stored list, a filtered copy without MLU-type entries, and the
 * cap. toString prints the cap and each entry's index and session ID.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

/****************************************************<br>
 * 【概 要】EC下位セッション情報リスト<br>
 * 【説 明】
 * <ul>EC下位セッション情報リストを保持するクラス。
 * </ul>
 ***************************************************/
public class EcSessionList {

	/**
	 * EC下位セッション情報のリストサイズ。
	 */
	private int _size;
	/**
	 * EC下位セッション情報リスト。
	 */
	private List<EcSessionInfo> _list;

	/**
	 * コンストラクタ。
	 */
	public EcSessionList() {
		_size = 16384;
		_list = new ArrayList<EcSessionInfo>();
	}

	/**
	 * コンストラクタ。
	 * リストサイズを設定して、リストのインスタンス化を行う。
	 *
	 * @param size リストサイズ。
	 */
	public EcSessionList(int size) {
		// The size is passed to Assertion.positive before it becomes the cap for every later add.
		Assertion.positive(size);
		_size = size;
		_list = new ArrayList<EcSessionInfo>();
	}

	/**
	 * ECセッション情報リストサイズを取得する。
	 *
	 * @return ECセッション情報リストサイズ。
	 */
	public int getEcSessionInfoSize() {
		// Returns the configured cap, not the number of stored entries.
		return _size;
	}

	/**
	 * EC下位セッション情報リストを取得する。
	 *
	 * @return EC下位セッション情報リスト。
	 */
	public List<EcSessionInfo> getEcSessionInfoList() {
		return _list;
	}

	/**
	 * 特殊LUを除いたEC下位セッション情報リストを取得する。
	 *
	 * @return EC下位セッション情報リスト。
	 */
	public List<EcSessionInfo> getEcSessionInfoListExcludeMLU() {
		// A fresh list is returned each call; entries whose volume type equals VOLUME_TYPE_MLU (0)
		// are skipped. All other types, such as VOLUME_TYPE_OLU, are kept.
		List<EcSessionInfo> returnValue = new ArrayList<EcSessionInfo>();
		for (EcSessionInfo ecSessionInfo : _list) {
			if (ecSessionInfo.getVolumeType() != EcSessionInfo.VOLUME_TYPE_MLU) {
				returnValue.add(ecSessionInfo);
			}
		}
		return returnValue;
	}

	/**
	 * EC下位セッション情報unitをEC下位セッション情報リストに追加する。
	 *
	 * @param ecSessionInfo EC下位セッション情報変換セット。
	 */
	public void addEcSessionInfo(EcSessionInfo ecSessionInfo) {
		// The size check comes first, so a failed add leaves the list unchanged.
		checkSize();
		_list.add(ecSessionInfo);
	}

	/**
	 * リストのサイズをチェックする。
	 *
	 * @throws OverMaxSizeException 最大サイズ超過。
	 */
	private void checkSize() {
		// For a cap of 1, the first add sees 0 >= 1 as false and succeeds. The second add sees 1
		// >= 1 and throws with message "1".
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
		builder.appendStart("EcSessionList");
		builder.append("Size", _size);
		// Counts loop steps so each printed index follows list order from 0.
		int cnt = 0;
		for (EcSessionInfo ecSessionInfo : _list) {
			builder.append("Index", cnt);
			builder.append("SessionId", ecSessionInfo.getSessionId());
			cnt++;
		}
		builder.appendEnd();

		return builder.toString();
	}
}
