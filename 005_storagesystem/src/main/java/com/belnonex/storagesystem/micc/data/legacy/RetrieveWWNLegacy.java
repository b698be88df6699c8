package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

/**
 * RetrieveWWNクラスのLegacyクラス。<br>
 * @see RetrieveWWN
 */
public class RetrieveWWNLegacy {

	/** 本クラスのデータ */
	private RetrieveWWN _value;

	/** 子データ */
	private List<WwnLegacy> _list = new ArrayList<WwnLegacy>();

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value Retrieve WWN情報
	 */
	public RetrieveWWNLegacy(final RetrieveWWN value) {
		_value = value;

		// 子データをリストに追加
		for (Wwn wwn : _value.getWWNList()) {
			// Entries are wrapped at construction. getWWNList must not return null, and entries
			// added later are not seen.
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
	 * ポートタイプを返却する。<br>
	 * @return ポートタイプ
	 */
	public String getPortType() {
		// A null port type gives "Unknown". Otherwise the type's own toString decides the text.
		return toStringValue(_value.getPortType());
	}

	/**
	 * WWNを返却する。<br>
	 * @return WWN
	 */
	public String getWWNString() {
		// With no entries the result is "-". Otherwise entries are joined with commas and no
		// spaces.
		if (_list == null || _list.isEmpty()) {
			return "-";
		}

		StringBuilder sb = new StringBuilder();

		String delimiti = "";
		for (WwnLegacy wwn : _list) {
			sb.append(delimiti);
			sb.append(wwn.getWwn());
			delimiti = ",";
		}

		return sb.toString();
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
	 * Retrieve WWN情報を返却する。<br>
	 * @return Retrieve WWN情報
	 */
	public RetrieveWWN getRetrieveWWN() {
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
		return "Unknown";
	}

	/**
	 * RetrieveWWNのWWNクラスのLegacyクラス。<br>
	 * @see Wwn
	 */
	public static class WwnLegacy {

		/** 本クラスのデータ */
		private Wwn _value;


		/**
		 * コンストラクタ。<br>
		 */
		public WwnLegacy() {

		}

		/**
		 * コンストラクタ。<br>
		 *
		 * @param value WWN情報
		 */
		public WwnLegacy(final Wwn value) {
			_value = value;
		}


		/**
		 * WWNを返却する。<br>
		 * @return 対象情報の値
		 */
		public String getWWN() {
			// A wrapper built with the no-argument constructor has no value and reports "Unknown".
			// The SAS WwnLegacy reports "-" in the same case.
			if (_value == null) {
				return "Unknown";
			}

			return _value.getWwn();
		}

		/**
		 * WWN情報を返却する。<br>
		 * @return WWN情報
		 */
		public Wwn getWwn() {
			return _value;
		}

	}
}
