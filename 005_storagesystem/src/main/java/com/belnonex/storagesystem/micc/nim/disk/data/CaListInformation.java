package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

/**
 * IOCA情報クラス。
 *
 * makableはorcaは64、orcaeは64、orcajは2、orcaj3は4
 * デフォルトはorcaとして処理を行う。
 */
public class CaListInformation {

	/** orcajのCA情報の最大数 */
	public static final int CA_INFO_MAX_SIZE_ORCAJ = 2;

	/** orcaj3のCA情報の最大数 */
	public static final int CA_INFO_MAX_SIZE_ORCAJ3 = 4;

	/** orcaのCA情報の最大数 */
	public static final int CA_INFO_MAX_SIZE_ORCA = 64;

	/** orcaeのCA情報の最大数 */
	public static final int CA_INFO_MAX_SIZE_ORCAE = 64;

	/**
	 * MAXのサイズ
	 * デフォルトはorca 64
	 */
	private int _size = CA_INFO_MAX_SIZE_ORCA;

	/** Suppress Mode Status */
	private boolean _suppressMode = false;

	/** CA情報リスト */
	private List<CaInfo> _list = new ArrayList<CaInfo>();

	/**
	 * コンストラクタ
	 */
	public CaListInformation() {
	}

	/**
	 * コンストラクタ
	 * @param size サイズ
	 */
	public CaListInformation(int size) {
		Assertion.positive(size);
		// The limit is set only here; with no setter, it cannot change after construction.
		this._size = size;
	}

	/**
	 * _sizeを取得する。
	 * @return _sizeを取得する
	 */
	public int getCaInfoSize() {
		return _size;
	}

	/**
	 * Suppress Mode状態を取得する。
	 * @return suppressMode がtrue/falseの状態
	 */
	public boolean isSuppressMode() {
		return _suppressMode;
	}

	/**
	 * Suppress Modeの状態を指定する。
	 * @param suppressMode 状態指定：true/false
	 */
	public void setSuppressMode(boolean suppressMode) {
		this._suppressMode = suppressMode;
	}

	/**
	 * CA情報リストを取得する。
	 * @return CA情報リスト
	 */
	public List<CaInfo> getCaInfoList() {
		// Returns the list held by this object; entries added through it are not counted against
		// _size.
		return _list;
	}

	/**
	 * CA情報を追加する。
	 * @param caInfo CA情報
	 * @throws OverMaxSizeException CaInfoのリストサイズが最大数の場合。
	 */
	public void addCaInfo(CaInfo caInfo) {
		checkSize();
		_list.add(caInfo);
	}

	/**
	 * 空のCA情報を追加する。
	 * @throws OverMaxSizeException CaInfoのリストサイズが最大数の場合。
	 */
	public void addEmpty() {
		// An empty CaInfo counts toward the limit like any other entry.
		checkSize();
		_list.add(new CaInfo());
	}

	/**
	 * CaInfoのリストサイズが _sizeを超えていないかチェックする。
	 * @throws OverMaxSizeException List Size Over の場合。
	 */
	private void checkSize() {
		// Runs before the add, so with the default of 64 the 65th call throws and the list stays
		// at 64; with a size of 2, the third call throws.
		if (_list.size() >= _size) {
			throw new OverMaxSizeException(String.valueOf(_size));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart("CaListInformation");
		// The limit _size is not written to the output, only the suppress mode and the entries.
		builder.append("SuppressMode", _suppressMode);
		for (CaInfo caInfo : _list) {
			builder.append(caInfo);
		}
		builder.appendEnd();
		return builder.toString();
	}
}
