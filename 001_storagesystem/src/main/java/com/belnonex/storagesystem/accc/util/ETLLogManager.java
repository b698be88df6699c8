/*
 * Builds and hands out the single file-backed logger named SSH_LOG. The singleton is created at
 * class load, and creating it strips every handler from the root logger. getInstance copies
 * settings from a LoggerConfig. init clamps those settings and fills a StxsLogProperty, and
 * initLogger attaches a rotating FileHandler using ETLFormatter. Each getInstance call repeats
 * this and adds another handler to the same logger.
 */
package com.belnonex.storagesystem.accc.util;

import com.belnonex.storagesystem.ssh.server.LoggerConfig;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ETLのLoggerを管理するクラス
 *
 */
public class ETLLogManager {
	/**
	 * このクラス自身のシングルトンインスタンス
	 */
	private static ETLLogManager _instance = new ETLLogManager();

	/**
	 * ETLのLoggerのシングルトインスタンス
	 */
	private Logger _logger;

	public static ETLLogManager getInstance(LoggerConfig logConf) {
		String pathname = logConf.getPathName();
		String filename = logConf.getFileName();
		int size = logConf.getSize();
		int rotate = logConf.getRotate();
		Level level = logConf.getLevel();
		_instance.init(pathname, filename, size, rotate, level);
		return _instance;
	}

	/**
	 * Matches case-insensitively, so "warning" gives WARNING; any other name, such as FINER or
	 * DEBUG, gives OFF, and a null name throws NullPointerException.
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
	 * このクラスのインスタンスの生成の際にルートロガーのHandlerを削除します。<br>
	 * デフォルトのコンソールHandlerを削除します。<br>
	 *
	 */
	private ETLLogManager() {
		killRootHandlers();
	}

	/**
	 * ルートロガーのHandlerを全て削除します。 <br>
	 * 親loggerからのログの出力を抑制する
	 */
	private void killRootHandlers() {
		// The empty name is the root logger, and loggers forward records to it by default, so
		// removing its handlers stops the default console output.
		Logger logger = Logger.getLogger("");
		Handler[] handlers = logger.getHandlers();

		for (Handler handler : handlers) {
			logger.removeHandler(handler);
		}
	}

	/**
	 * 値を最小値と最大値の範囲に収めて返します。<br>
	 *
	 * @param value
	 *            値
	 * @param min
	 *            最小値
	 * @param max
	 *            最大値
	 * @param defaultValue
	 *            デフォルト値
	 *
	 * @return int 範囲内に収めた値。
	 *
	 */
	private int getIntProperty(int value, int min, int max, int defaultValue) {

		// Clamps into min..max: with bounds 1 and 20, an input of 0 becomes 1 and 35 becomes 20.
		int p_int = value;

		if (p_int > max) {
			p_int = max;
		}

		if (p_int < min) {
			p_int = min;
		}

		return p_int;
	}

	/**
	 * Loggerの初期化を行います。<br>
	 *
	 * @param pathName
	 *            ログファイルパス名
	 * @param fileName
	 *            ログファイル名
	 *
	 * @param size
	 *            ログファイルサイズ
	 * @param rotate
	 *            ログ出力先ファイルのローテート数
	 * @param level
	 *            ログ出力レベル
	 */
	private void init(String pathName, String fileName, int size, int rotate,
			Level level) {

		File directory = null;
		File logfile = null;

		directory = new File(pathName);

		// ディレクトリを作成します。
		// 作成済みの場合は何もしません
		if (!directory.exists()) {
			// The result of mkdirs is not checked; if the directory is still missing, FileHandler
			// throws and initLogger returns a logger with no file.
			directory.mkdirs();
		}

		logfile = new File(directory, fileName);

		StxsLogProperty logProperty = new StxsLogProperty();

		logProperty.setLogName("SSH_LOG");
		logProperty.setFilename(logfile.getAbsolutePath());

		// ファイルサイズ
		logProperty.setSize(getIntProperty(size, 1, 20, 1) * 1024 * 1024);
		// ローテート数
		logProperty.setRotate(getIntProperty(rotate, 1, 10, 3));
		// ログレベル
		logProperty.setLevel(level);

		_logger = initLogger(logProperty);
	}

	/**
	 * Loggerを初期化を行います。
	 *
	 * @param logProperty
	 *            ログ初期化用プロパティオブジェクト
	 * @return Logger Loggerオブジェクト
	 */
	private Logger initLogger(StxsLogProperty logProperty) {
		FileHandler fh;
		Logger logger = Logger.getLogger(logProperty.getLogName());

		try {
			// With a count above 1 and no %g in the path, FileHandler appends a dot and a
			// generation number, so the files rotate as name.0, name.1 and so on.
			fh = new FileHandler(logProperty.getFilename(), logProperty.getSize(), logProperty.getRotate(),
					logProperty.isAppendFlag());
			fh.setFormatter(new ETLFormatter());
			logger.addHandler(fh);

			logger.setLevel(logProperty.getLevel());

		} catch (IOException e) {
			// ログファイルを開けない場合はファイル出力なしのLoggerを返します
		}

		return logger;
	}

	/**
	 * Loggerオブジェクトを返します。
	 *
	 * @return Logger Loggerオブジェクト
	 *
	 */
	public Logger getLogger() {
		return _logger;
	}
}
