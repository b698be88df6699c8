package com.belnonex.storagesystem.accc.util;

import java.util.logging.Level;

/**
 * ログ初期化を行う際に使用するプロパティオブジェクトのクラス
 *
 */
public class StxsLogProperty {

	/** ログ名称 */
	private String _logName = "";
	/** ログファイル名称 */
	private String _filename = "";
	/** ログファイルサイズ */
	private int _size = 1048576;
	/** ログ出力先ファイルのローテート数 */
	private int _rotate = 3;
	/** ログ出力先ファイルの追記許可 */
	private boolean _appendFlag = true;
	/** ログ出力レベル */
	private Level _level = Level.INFO;

	/**
	 * ログ名を返します。
	 *
	 * @return String ログ名
	 */
	public String getLogName() {
		return _logName;
	}

	/**
	 * ログ名を設定します。
	 *
	 * @param logName
	 *            ログ名
	 */
	public void setLogName(String logName) {
		this._logName = logName;
	}

	/**
	 * ログファイル名を返します。
	 *
	 * @return String _filename; ログファイル名
	 */
	public String getFilename() {
		return _filename;
	}

	/**
	 * ログファイル名を設定します。
	 *
	 * @param filename
	 *            ログファイル名
	 */
	public void setFilename(String filename) {
		this._filename = filename;
	}

	/**
	 * ログファイルサイズを返します。
	 *
	 * @return int ログファイルサイズ
	 */
	public int getSize() {
		return _size;
	}

	/**
	 * ログファイルサイズを設定します。
	 *
	 * @param size
	 *            ログファイルサイズ
	 */
	public void setSize(int size) {
		this._size = size;
	}

	/**
	 * ログ出力先ファイルのローテート数を返します。
	 *
	 * @return int ログ出力先ファイルのローテート数
	 */
	public int getRotate() {
		return _rotate;
	}

	/**
	 * ログ出力先ファイルのローテート数を設定します。
	 *
	 * @param rotate
	 *            ログ出力先ファイルのローテート数
	 */
	public void setRotate(int rotate) {
		this._rotate = rotate;
	}

	/**
	 * ログ出力先ファイルの追記許可を返します。
	 *
	 * @return boolean _appendFlag; ログ出力先ファイルの追記許可
	 */
	public boolean isAppendFlag() {
		return _appendFlag;
	}

	/**
	 * ログ出力先ファイルの追記許可を設定します。
	 *
	 * @param appendFlag
	 *            ログ出力先ファイルの追記許可
	 */
	public void setAppendFlag(boolean appendFlag) {
		this._appendFlag = appendFlag;
	}

	/**
	 * ログ出力レベルを返します。
	 *
	 * @return Level ログ出力レベル
	 */
	public Level getLevel() {
		return _level;
	}

	/**
	 * ログ出力レベルの設定をします。
	 *
	 * @param level
	 *            ログ出力レベル
	 */
	public void setLevel(Level level) {
		this._level = level;
	}

}
