/*
 * Turns the positional launch arguments into a ConnectionConfig and a LoggerConfig. parse() reads
 * them in a fixed order: port, read timeout, write timeout, session timeout, log path, log file
 * name, log size, log rotation count and log level. The reconnect interval and count may follow.
 * Numeric fields go through Integer.parseInt. Any NumberFormatException makes parse() print the
 * stack trace and return null instead of a partly filled result.
 */
package com.belnonex.storagesystem.ssh.server;

import java.util.logging.Level;

/**
 * 起動パラメータを表します。
 */
public class LaunchParameter {

    /** 接続設定です。 */
    private ConnectionConfig _connectionConfig = new ConnectionConfig();
    /** <ロガーコンフィグ>です。 */
    private LoggerConfig _loggerConfig = new LoggerConfig();

    /**
     * 文字列をパースします。
     * 
     * @param param
     * @return パース結果(LaunchParameter)
     */
    public static LaunchParameter parse(String[] param) {
        LaunchParameter ret = new LaunchParameter();
        try {
            // At least nine elements are required; only NumberFormatException is caught, so a
            // shorter array makes the index access throw out of parse().
            ret.parsePortNo(param[0]);
            ret.parseReadTimeout(param[1]);
            ret.parseWriteTimeout(param[2]);
            ret.parseSessionTimeout(param[3]);
            ret.setPathName(param[4]);
            ret.setFileName(param[5]);
            ret.parseLogSize(param[6]);
            ret.parseLogRotate(param[7]);
            ret.parseLogLevel(param[8]);
            // The two reconnect values are read only together: with exactly ten arguments param[9]
            // is ignored, and without them ConnectionConfig keeps its initial values.
            if (param.length >= 11) {
                ret.parseSshRetryInterval(param[9]);
                ret.parseSshRetryNumber(param[10]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }

        return ret;
    }

    /**
     * ポート番号をパースします。
     * 
     * @param portNo String
     */
    private void parsePortNo(String portNo) {
        this._connectionConfig.setPort(Integer.parseInt(portNo));
    }

    /**
     * SSH受信タイムアウト時間をパースします。
     * 
     * @param readTimeout String
     */
    private void parseReadTimeout(String readTimeout) {
        // Stored as given; ExecuteCommandTask and OpenTask multiply the timeouts by 1000, so they
        // are read as seconds.
        this._connectionConfig.setReadTimeout(Integer.parseInt(readTimeout));
    }

    /**
     * SSH送信タイムアウトをパースします。
     * 
     * @param writeTimeout String
     */
    private void parseWriteTimeout(String writeTimeout) {
        this._connectionConfig.setWriteTimeout(Integer.parseInt(writeTimeout));
    }

    /**
     * SSHセッションタイムアウトをパースします。
     * 
     * @param sessionTimeout String
     */
    private void parseSessionTimeout(String sessionTimeout) {
        this._connectionConfig.setSessionTimeout(Integer.parseInt(sessionTimeout));
    }

    /**
     * ログ格納パスをセットします。
     * 
     * @param pathName String
     */
    private void setPathName(String pathName) {
        this._loggerConfig.setPathName(pathName);
    }

    /**
     * ログファイル名称をセットします。
     * 
     * @param fileName String
     */
    private void setFileName(String fileName) {
        this._loggerConfig.setFileName(fileName);
    }

    /**
     * 最大ログサイズをパースします。
     * 
     * @param size String
     */
    private void parseLogSize(String size) {
        // LoggerConfig clamps a negative size to zero, e.g. -1 becomes 0; the rotation count below
        // is treated the same way.
        this._loggerConfig.setSize(Integer.parseInt(size));
    }

    /**
     * ログパージ世代管理数をパースします。
     * 
     * @param rotate String
     */
    private void parseLogRotate(String rotate) {
        this._loggerConfig.setRotate(Integer.parseInt(rotate));
    }

    /**
     * ログレベルをパースします。
     * 
     * @param level String
     */
    private void parseLogLevel(String level) {

        Level lvl;
        // Matching ignores case, so "info" gives Level.INFO; any other name, such as "DEBUG" or
        // "FINE " with a trailing space, turns logging off with Level.OFF.
        if (level.equalsIgnoreCase("FINE")) {
            lvl = Level.FINE;
        } else if (level.equalsIgnoreCase("INFO")) {
            lvl = Level.INFO;
        } else if (level.equalsIgnoreCase("WARNING")) {
            lvl = Level.WARNING;
        } else if (level.equalsIgnoreCase("SEVERE")) {
            lvl = Level.SEVERE;
        } else {
            lvl = Level.OFF;
        }

        this._loggerConfig.setLevel(lvl);
    }

    /**
     * SSH再接続間隔をパースします。
     * 
     * @param retryInterval String
     */
    private void parseSshRetryInterval(String retryInterval) {
        this._connectionConfig.setRetryInterval(Integer.parseInt(retryInterval));
    }

    /**
     * SSH再接続回数をパースします。
     * 
     * @param retryNum String
     */
    private void parseSshRetryNumber(String retryNum) {
        this._connectionConfig.setRetryCount(Integer.parseInt(retryNum));
    }

    /**
     * 接続設定を取得します。
     * 
     * @return 接続設定
     */
    public ConnectionConfig getConnectionConfig() {
        return this._connectionConfig;
    }

    /**
     * ログ設定を取得します。
     * 
     * @return ログ設定
     */
    public LoggerConfig getLoggerConfig() {
        return this._loggerConfig;
    }
}
