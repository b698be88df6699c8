/*
 * Sends NIM library logging to ETLLogManager's network logger by installing it as NIMLogManager's
 * default logger; any ETLException raised while obtaining it propagates out of init.
 */
package com.belnonex.storagesystem.micc.nim;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.util.ETLLogManager;
import com.belnonex.storagesystem.nim.NIMLogManager;

/**
 * NIMの初期化を行うクラス
 */
public class NIMInitilizer {

    /**
     * NimLoggerの初期化を行う
     *
     * @exception ETLException 初期化処理で例外が発生した場合
     */
    public static void init() throws ETLException {
        setDefaultLogger();
    }

    /**
     * NimLogManagerのロガーを設定する
     */
    private static void setDefaultLogger() throws ETLException {
        ETLLogManager logManager = ETLLogManager.getInstance();
        NIMLogManager.setDefaultLogger(logManager.getNetworkLogger());
    }

}
