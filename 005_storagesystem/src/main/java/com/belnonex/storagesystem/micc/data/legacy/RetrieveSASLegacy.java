package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.RetrieveSAS;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

/**
 * RetrieveSASクラスのLegacyクラス。<br>
 * @see RetrieveSAS
 */
public class RetrieveSASLegacy {

	/** 本クラスのデータ */
	private RetrieveSAS _value;

	/** 子データ */
	private List<WwnLegacy> _list = new ArrayList<WwnLegacy>();

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value SASアドレス情報
	 */
	public RetrieveSASLegacy(final RetrieveSAS value) {
		_value = value;

		// 子データをリストに追加
		for (Wwn wwn : _value.getSASAddressList()) {
			// Entries are wrapped at construction. A null Wwn in the source list is kept and later
			// shows "-".
			_list.add(new WwnLegacy(wwn));
		}
	}

	/**
	 * ポートIDを返却する。<br>
	 * @return ポートID
	 */
	public String getPortID() {
		// A null port ID gives "Unknown". Otherwise the text comes from the PortID's value().
		if (_value.getPortID() == null) {
			return unknown();
		}

		return _value.getPortID().value();
	}

	/**
	 * ポート名を返却する。<br>
	 * @return ポート名
	 */
	public String getPortName() {
		return toStringValue(_value.getPortName());
	}

	/**
	 * データの値を文字列表現に変換する。<br>
	 * nullの場合は、"Unknown"として返す。<br>
	 *
	 * @param obj 変換対象のデータ
	 * @return 文字列表現のデータ
	 */
	private String toStringValue(final Object obj) {
		if (obj == null) {
			return unknown();
		}

		return obj.toString();
	}

	/**
	 * SASAddressを返却する。<br>
	 * @return SASAddress
	 */
	public String getSASAddress() {
		// With no addresses the result is "-". Otherwise the addresses are comma-joined, for
		// example "first,second".
		if (_list == null || _list.isEmpty()) {
			return "-";
		}

		StringBuilder sb = new StringBuilder();
		String delimiti = "";
		for (WwnLegacy wwn : _list) {
			sb.append(delimiti);
			// A null Wwn entry contributes "-" in its place, so gaps stay visible in the joined
			// text.
			sb.append(wwn.getSASAddress());
			delimiti = ",";
		}

		return sb.toString();
	}

	/**
	 * SASアドレス情報を返却する。<br>
	 * @return SASアドレス情報
	 */
	public RetrieveSAS getRetrieveSAS() {
		return _value;
	}

	/**
	 * WWNを返却する。<br>
	 * @return WWN
	 */
	public List<WwnLegacy> getWwn() {
		return _list;
	}

	/**
	 * 「Unknown」文字列を返す。<br>
	 * @return Unknown文字列
	 */
	private String unknown() {
		// This literal is local to the class and does not follow LegacyUtil's markers.
		return "Unknown";
	}

	/**
	 * RetrieveSASのWwnクラスのLegacyクラス。<br>
	 * @see Wwn
	 */
	public static class WwnLegacy {

		/** 本クラスのデータ */
		private Wwn _value;

		/**
		 * コンストラクタ。<br>
		 *
		 * @param value SASアドレス
		 */
		public WwnLegacy(final Wwn value) {
			_value = value;
		}

		/**
		 * SASAddressを返却する。<br>
		 * @return 対象情報の値
		 */
		public String getSASAddress() {
			if (_value == null) {
				return "-";
			}

			return _value.getWwn();
		}

		/**
		 * SAS Addressを返却する。<br>
		 * @return SAS Address
		 */
		public Wwn getWwn() {
			return _value;
		}

	}
}
