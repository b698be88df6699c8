package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.RemoteCopyPath;

/**
 * RemoteCopyPathクラスのLegacyクラス。<br>
 * @see RemoteCopyPath
 */
public class RemoteCopyPathLegacy {

	/** 本クラスのデータ */
	private RemoteCopyPath _value;

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value リモートコピーパス情報
	 */
	public RemoteCopyPathLegacy(final RemoteCopyPath value) {
		// The wrapped path must not be null; every getter dereferences it without a check.
		_value = value;
	}

	/**
	 * 接続先のバージョン情報を返却する。<br>
	 *
	 * @return 接続先のバージョン情報
	 */
	public String getRemoteBoxID() {
		return toStringValue(_value.getRemoteBoxID());
	}

	/**
	 * パスタイプを返却する。<br>
	 *
	 * @return パスタイプ
	 */
	public String getPathType() {
		return toStringValue(_value.getPathType());
	}

	/**
	 * 回線速度を返却する。<br>
	 *
	 * @return 回線速度
	 */
	public String getLineSpeed() {
		return toStringValue(_value.getLineSpeed());
	}

	/**
	 * 圧縮率を返却する。<br>
	 *
	 * @return 圧縮率
	 */
	public String getCompressionRatio() {
		return toStringValue(_value.getCompressionRatio());
	}

	/**
	 * ラウンドトリップ値を返却する。<br>
	 *
	 * @return ラウンドトリップ値
	 */
	public String getRoundTripTime() {
		return toStringValue(_value.getRoundTripTime());
	}

	/**
	 * 現在の多重度を返却する。<br>
	 *
	 * @return 現在の多重度
	 */
	public String getCurrentMultiplicity() {
		return toStringValue(_value.getCurrentMultiplicity());
	}

	/**
	 * 推奨の多重度を返却する。<br>
	 *
	 * @return 推奨の多重度
	 */
	public String getRecommendMultiplicity() {
		return toStringValue(_value.getRecommendMultiplicity());
	}

	/**
	 * データの値を文字列表現に変換する。<br>
	 * nullの場合は、"Unknown"として返す。<br>
	 *
	 * @param obj 変換対象のデータ
	 * @return 文字列表現のデータ
	 */
	private String toStringValue(final Object obj) {
		// Null fields show "Unknown". Any other value uses its own toString, so the text depends
		// on each field's type.
		if (obj == null) {
			return unknown();
		}

		return obj.toString();
	}

	/**
	 * RemoteCopyPathのデータを取得する。<br>
	 *
	 * @return RemoteCopyPath
	 */
	public RemoteCopyPath getRemoteCopyPath() {
		return _value;
	}

	/**
	 * 「Unknown」文字列を返す。<br>
	 * @return Unknown文字列
	 */
	private String unknown() {
		// This literal is local to the class, so its output does not follow any change to
		// LegacyUtil's markers.
		return "Unknown";
	}
}
