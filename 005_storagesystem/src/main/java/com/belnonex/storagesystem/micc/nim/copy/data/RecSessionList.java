package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

/**
 * REC SessionのStatusのセッションリストを保持クラス。
 *
 */
public class RecSessionList {

	/**
	 * Maximum number of entries. It is 16384 unless the int constructor sets another value.
	 */
	private int _size = 16384;
	private List<RecSessionInfo> _list = new ArrayList<RecSessionInfo>();

    /**
     * コンストラクタ。
     */
    public RecSessionList() {
        super();
    }

    /**
     * コンストラクタ。
     */
    public RecSessionList(int size) {
        super();
        // The bound is checked before it is stored.
        Assertion.positive(size);
        _size = size;
    }

	/**
	 * REC SESSION INFOの最大数を取得します。
	 *
	 * @return REC SESSION INFOの最大数
	 */
	public int getRecSessionInfoSize() {
		return _size;
	}

	/**
	 * REC SESSION INFO配列を取得します。
	 *
	 * @return REC SESSION INFO配列
	 */
	public List<RecSessionInfo> getRecSessionInfoList() {
		// Returns the internal list, not a copy; entries added through it do not pass checkSize.
		return _list;
	}

	/**
	 * Mlu種別を除いたREC SESSION INFO配列を取得します。
	 *
	 * @return REC SESSION INFO配列
	 */
	public List<RecSessionInfo> getRecSessionInfoListExcludeMLU() {
		// Builds a new list on each call, in the original order and holding the same
		// RecSessionInfo objects. It is empty if every entry is MLU.
		final List<RecSessionInfo> list = new ArrayList<>();
		for( final RecSessionInfo info : _list ){
			if( info.getVolumeType() != RecSessionInfo.VOLUME_TYPE_MLU ){
				list.add(info);
			}
		}
		return list;
	}

    /**
     * ＜ピッチ概要＞
     * REC SESSION INFO配列に追加します。
     *
     * 【BLOCK】
     * <p/>
     *
     * @param info 追加するREC SESSION INFO
     */
    public void addRecSessionInfo(RecSessionInfo info) {
    	// Checked first, so a full list is left unchanged when the exception is thrown.
    	checkSize();
        this._list.add(info);
    }

	/**
	 * 保持数が最大数に達していないか検査します。
	 *
	 * @throws OverMaxSizeException 最大数に達している場合
	 */
	private void checkSize() {

		// Throws when the list already holds _size entries: with 16384, the 16384th add succeeds
		// and the 16385th throws.
		if( _list.size() >= _size){
			throw new OverMaxSizeException(String.valueOf(_size));
		}
	}

    /**
     * (非 Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart("RecSessionList");
        tsb.append("Size", _size);
        int index = 0;
        for (RecSessionInfo info : _list) {
            // Only each entry's index and local session ID are logged, which keeps the output
            // short for large lists.
            tsb.append("Index", index++);
            tsb.append("LocalSessionId", info.getLocalSessionId());
        }
        tsb.appendEnd();
        return tsb.toString();
    }
}
