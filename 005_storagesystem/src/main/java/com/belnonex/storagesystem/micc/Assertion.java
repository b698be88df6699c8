package com.belnonex.storagesystem.micc;

/**
 * 引数チェック用のユーティリティクラスです。
 */
class Assertion {

	/**
	 * 引数が {@code null} の場合、{@link IllegalArgumentException} を投げます。
	 *
	 * @param obj
	 *            対象のオブジェクト
	 * @param message
	 *            エラーメッセージ
	 */
	public static void required(Object obj, String message) {
		// Throws only on null; an empty string passes here and is rejected by filled instead.
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * 文字列が空 ("") の場合、{@link IllegalArgumentException} を投げます。
	 *
	 * @param str
	 *            対象の文字列
	 * @param message
	 *            エラーメッセージ
	 */
	public static void filled(String str, String message) {
		// A null str throws NullPointerException here, not IllegalArgumentException, so call
		// required first when null is possible.
		if (str.equals("")) {
			throw new IllegalArgumentException(message);
		}
	}
}
