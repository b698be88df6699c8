package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * CA種別ごとのホストのWWNを表すクラス。
 */
public class CaHostWwn {

	/** CA0の場合： CA module ID = 0, CA1の場合 : CA module ID = 1 */
	private int _caModuleID = 0;

	/** 接続先のCA module内のポート番号 */
	private int _portNo = 0;

	/** ホストのWWNの可変長リスト */
	private List<Wwn> _hostWWNList = new ArrayList<Wwn>();

	/**
	 * CA module IDを取得する。
	 * @return caModuleID
	 */
	public int getCaModuleID() {
		return _caModuleID;
	}

	/**
	 * CA module IDを設定する。
	 * @param caModuleID CA module ID
	 */
	public void setCaModuleID(int caModuleID) {
		_caModuleID = caModuleID;
	}

	/**
	 * ポート番号を取得する。
	 * @return portNoを取得する
	 */
	public int getPortNo() {
		return _portNo;
	}

	/**
	 * ポート番号を設定する。
	 * @param portNo ポート番号
	 */
	public void setPortNo(int portNo) {
		_portNo = portNo;
	}

	/**
	 * ホストWWNリストを取得する。
	 * @return ホストWWNリスト
	 */
	public List<Wwn> getHostWWNList() {
		// Returns the list held by this object, not a copy, so changes made through it show up
		// here and in toString.
		return _hostWWNList;
	}

	/**
	 * ホストWWNを追加する。
	 * @param hostWWN ホストWWN
	 */
	public void addHostWWN(Wwn hostWWN) {
		// No size limit and no duplicate or null check; entries keep insertion order.
		_hostWWNList.add(hostWWN);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart(getClass().getSimpleName());
		builder.append("CaModuleID", _caModuleID);
		builder.append("PortNo", _portNo);
		for (Wwn hostWwn : _hostWWNList) {
			// Each WWN is appended without a key, in the order it was added.
			builder.append(hostWwn);
		}
		builder.appendEnd();
		return builder.toString();
	}
}
