/*
 * Holds a singleton created at class load and offers changeLevel. It maps FINE, INFO, WARNING or
 * SEVERE, ignoring case, to the matching Level, and maps any other name to OFF, the same rule as
 * ETLLogManager.changeLevel.
 */
package com.belnonex.storagesystem.accc.util;

import java.util.logging.Level;

/**
 * 標準出力を管理するクラス。
 *
 */
public class StdOutManager {
	/**
	 * このクラス自身のシングルトンインスタンス
	 */
	private static StdOutManager _instance = new StdOutManager();

	public static StdOutManager getInstance(Level consoleLevel) {
		return _instance;
	}

	/**
	 * A null name throws NullPointerException.
	 */
	public static Level changeLevel(String level) {
		Level consoleLevel;

		if (level.equalsIgnoreCase("FINE")) {
			consoleLevel = Level.FINE;
		} else if (level.equalsIgnoreCase("INFO")) {
			consoleLevel = Level.INFO;
		} else if (level.equalsIgnoreCase("WARNING")) {
			consoleLevel = Level.WARNING;
		} else if (level.equalsIgnoreCase("SEVERE")) {
			consoleLevel = Level.SEVERE;
		} else {
			consoleLevel = Level.OFF;
		}
		return consoleLevel;

	}

	/**
	 * このクラスのインスタンスの生成します。<br>
	 *
	 */
	private StdOutManager() {
	}

}
