/*
 * Turns a reset group's port list into one display string. A null list gives "Unknown" and an
 * empty list gives empty text. Otherwise the port ID values are joined with commas, starting with
 * an empty delimiter, so two ports come out as "first,second" with no trailing comma.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ResetGroup;

import java.util.List;

/**
 * リセットグループのLegacyクラス。<br>
 * @see ResetGroup
 */
public class ResetGroupLegacy {

	/** Unknown文字列 */
	private static final String UNKNOWN = "Unknown";

	/** 本クラスのデータ */
	private ResetGroup _value;

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value リセットグループ情報
	 */
	public ResetGroupLegacy(final ResetGroup value) {
		_value = value;
	}

	/**
	 * リセットグループの値を返却する。<br>
	 * @return リセットグループの値
	 */
	public String getPort() {
		List<PortID> list = _value.getResetGroup();
		if (list == null) {
			return UNKNOWN;
		}

		if (list.isEmpty()) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		String delimiti = "";
		for (PortID portID : list) {
			sb.append(delimiti);
			sb.append(portID.value());
			delimiti = ",";
		}

		return sb.toString();
	}

	/**
	 * リセットグループを返却する。<br>
	 * @return リセットグループ
	 */
	public ResetGroup getResetGroup() {
		return _value;
	}

}
