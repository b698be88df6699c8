/*
 * Sets up three file loggers once per process, for edit commands, the internal trace and network
 * traffic, and hands them out through one shared instance. Each logger takes its file size,
 * generation count and level from ETLProperty. Building the instance when the class loads removes
 * every handler from the root logger. The first getInstance call initialises the paths, creates
 * the log directory and gives each logger one FileHandler that uses an ETLFormatter. If a step
 * fails, the handlers made so far are detached and closed, and the next call tries again.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ETLPath;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * このクラスは、ログ管理クラスです。
 */
public class ETLLogManager {
    /**
     * These are set by init and stay null until an initialisation attempt reaches them.
     */
    private Logger _commandLogger;
    private Logger _stxsLogger;
    private Logger _networkLogger;

    /**
     * 本クラスのインスタンスです。
     */
    private static ETLLogManager _instance = new ETLLogManager();
    /**
     * クラスの初期化状態フラグです。
     */
    private static boolean init = false;

    /**
     * このクラスの唯一のインスタンスを返却します。
     * @return ログ管理クラスの唯一のインスタンス
     * このクラスのインスタンス化に失敗した場合は、例外を発行します。
     */
    public static ETLLogManager getInstance() throws ETLException {
        synchronized (ETLLogManager.class) {
            if (!init) {
                final ETLPath path = ETLPath.getInstance();
                // path.init runs on every attempt until one succeeds, and it runs before the log
                // directory is resolved from the path.
                path.init();
                // Each attempt keeps its own handlers: a failure while logging the error can run a
                // nested attempt, which must keep the handlers it made if it succeeds.
                final List<Handler> handlers = new ArrayList<Handler>();
                try {
                    ETLLogManager._instance.init(path, handlers);
                } catch (ETLException e) {
                    ETLLogManager._instance.releaseHandlers(handlers);
                    throw e;
                }
                init = true;
            }
        }
        return _instance;
    }

    /**
     * コンストラクタです。
     */
    private ETLLogManager() {
        // Records that pass up the parent chain to the root logger find no handler there, so they
        // are written only by the handlers attached here.
        killRootHandlers();
    }

    /**
     * initLoggerで追加したハンドラを除去して閉じます。
     * @param handlers 除去するハンドラ
     */
    private void releaseHandlers(List<Handler> handlers) {
        // Loggers that a failed attempt has not yet assigned are null and are skipped. Each
        // handler is removed from every logger, and removeHandler does nothing for a logger that
        // does not hold it.
        for (final Logger logger : new Logger[]{_commandLogger, _stxsLogger, _networkLogger}) {
            if (logger != null) {
                for (final Handler handler : handlers) {
                    logger.removeHandler(handler);
                }
            }
        }
        // Closing each handler releases the log file and lock file that its FileHandler opened.
        for (final Handler handler : handlers) {
            handler.close();
        }
    }

    /**
     * ルートロガーが持つ全てのハンドラを除去します。
     */
    private void killRootHandlers() {
        final Logger rootLogger = Logger.getLogger("");
        for (final Handler handler : rootLogger.getHandlers()) {
            rootLogger.removeHandler(handler);
        }
    }

    /**
     * このクラスの初期化を行います。
     * @param path
     * パス情報
     * @param handlers
     * 追加したハンドラを入れるリスト
     * @throws MsgCode2Exception
     * 以下の場合に、本例外を発行します。<br/>
     * ・ログ出力のための初期化時に内部処理で異常が発生した場合
     */
    private void init(ETLPath path, List<Handler> handlers) throws ETLException {
        final ETLProperty property = ETLProperty.getInstance();
        
        // The directory sits under the data path, and missing parent directories are created so
        // that FileHandler can open its files there.
        final File logDir = new File(path.getDataPath(), "log/stxsconfiguration");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        // 編集コマンド用のログ
        StxsLogProperty logProp = new StxsLogProperty();
        logProp.setLogName("com.belnonex.storagesystem.micc.util.CommandLogManager");
        logProp.setFilename(getLogFilename(logDir, "command"));
        // The setting is in megabytes, so 1 becomes 1048576 bytes, the size at which FileHandler
        // moves on to the next file.
        logProp.setSize(property.getConfigurationCommandLogSize() * 1024 * 1024);
        // The generation count becomes FileHandler's file count. When it is more than one and the
        // name has no %g, FileHandler adds .0, .1 and so on to the file name.
        logProp.setRotate(property.getConfigurationCommandLogGeneration());
        logProp.setLevel(property.getConfigurationCommandLogLevel());
        this._commandLogger = initLogger(logProp, handlers);

        // 実行中の内部情報
        logProp = new StxsLogProperty();
        logProp.setLogName("com.belnonex.storagesystem.micc.util.StxsLogManager");
        logProp.setFilename(getLogFilename(logDir, "stxs"));
        logProp.setSize(property.getConfigurationTraceLogSize() * 1024 * 1024);
        logProp.setRotate(property.getConfigurationTraceLogGeneration());
        logProp.setLevel(property.getConfigurationTraceLogLevel());
        this._stxsLogger = initLogger(logProp, handlers);

        // ネットワーク
        logProp = new StxsLogProperty();
        // Loggers whose names start with "com.belnonex.storagesystem.nim." pass their records up to
        // this handler through the parent chain.
        logProp.setLogName("com.belnonex.storagesystem.nim");
        logProp.setFilename(getLogFilename(logDir, "network"));
        logProp.setSize(property.getConfigurationNetworkLogSize() * 1024 * 1024);
        logProp.setRotate(property.getConfigurationNetworkLogGeneration());
        logProp.setLevel(property.getConfigurationNetworkLogLevel());
        this._networkLogger = initLogger(logProp, handlers);
    }

    private String getLogFilename(File logDir, String filename) {
        return new File(logDir, filename).getAbsolutePath();
    }

    /**
     * 指定されたプロパティでログを初期化し、ログオブジェクトを構築して返します。
     * @param prop
     * ログプロパティ
     * @param handlers
     * 追加したハンドラを入れるリスト
     * @return ログオブジェクト
     */
    private Logger initLogger(StxsLogProperty prop, List<Handler> handlers) throws ETLException {
        // Logger.getLogger returns the same logger for the same name, so each successful call adds
        // one more handler to that logger.
        final Logger logger = Logger.getLogger(prop.getLogName());
        try {
            final Handler handler = new FileHandler(
                    prop.getFilename(),
                    prop.getSize(),
                    prop.getRotate(),
                    prop.isAppendFlag());
            handler.setFormatter(new ETLFormatter());
            logger.addHandler(handler);
            // The handler is recorded only after it is attached, so releaseHandlers can detach and
            // close it if a later logger fails.
            handlers.add(handler);
            logger.setLevel(prop.getLevel());
            return logger;
        } catch (IOException e) {
            final MethodName m = new MethodName(getClass(), "initLogger");
            throw MsgCode2Exception.toException(m, e, MsgCode2Exception.MsgCode.CD_9999, new Object[]{"9999"});
        }
    }

    /**
     * 
     * 編集コマンドを出力するロガーを返却します。
     * 
     * @return 編集コマンドを出力するロガー
     */
    public Logger getCommandLogger() {
        return _commandLogger;
    }

    /**
     * 
     * 構成情報のトレースログを出力するロガーを返却します。
     * 
     * @return 実行中の内部情報を出力するロガー
     */
    public Logger getStxsLogger() {
        return _stxsLogger;
    }

    /**
     * 
     * NIM通信ログを出力するロガーを返却します。
     * 
     * @return ネットワークログのためのロガー
     */
    public Logger getNetworkLogger() {
        return _networkLogger;
    }
}
