/*
 * Builds a NIMConfig from ETLProperty settings, and takes the two ports from JVM system properties
 * with built-in defaults; each call returns a new config object.
 */
package com.belnonex.storagesystem.micc.nim;

import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.nim.net.NIMConfig;

/**
 * NIMのコンフィグ情報を設定するクラス
 */
public class NIMConfigInitializer {
    
    /**
     * System property that, when set, replaces the default plain port; it is read by getPort.
     */
    private static final String DEBUG_PORT = "DEBUG_PORT";
    
    private static final String PCC_DEFAULT_PORT = "1999";
    
    private static final String DEBUG_SSL_PORT = "DEBUG_SSL_PORT";
    
    private static final String PCC_DEFAULT_SSL_PORT = "1372";
    
    public NIMConfig initConfig() {
        NIMConfig config = new NIMConfig();
        
        ETLProperty prop = ETLProperty.getInstance();
        // NIMエラー時の再実行間隔（秒） => ミリ秒に変換
        config.setRetryInterval(prop.getNimErrorRetryInterval() * 1000);
        
        // NIMエラー時のリトライ回数
        config.setRetryNumber(prop.getNimErrorRetryCount());
        
        // 通信用ポート番号
        config.setPort(getPort());
        
        // SSL通信用ポート番号
        config.setSSLPort(getSSLPort());
        
        // NIMパケット受信待ちタイムアウト値（秒） => ミリ秒に変換
        config.setReceptionTimeout(prop.getNimPacketReceptionTimeout() * 1000);
        // Passed on as read, with no times-1000 scaling, unlike the retry interval and reception
        // timeout above.
        config.setTimeoutList(prop.getNimConnectionTimeout());
        // 送信タイムアウト値
        config.setNimSendTimeoutSec(prop.getNimSendTimeoutSec());
        
        return config;
    }
    
    private int getPort() {
        int port = 0;
        try {
            // An unset property yields the default string; a set but non-numeric value such as
            // "abc" throws NumberFormatException and falls back to 1999.
            port = Integer.parseInt(System.getProperty(DEBUG_PORT, PCC_DEFAULT_PORT));
        } catch (NumberFormatException e) {
            port = Integer.parseInt(PCC_DEFAULT_PORT);
        }
        return port;
    }
    
    private int getSSLPort() {
        int port = 0;
        try {
            // Same fallback rule as getPort, using DEBUG_SSL_PORT and 1372.
            port = Integer.parseInt(System.getProperty(DEBUG_SSL_PORT, PCC_DEFAULT_SSL_PORT));
        } catch (NumberFormatException e) {
            port = Integer.parseInt(PCC_DEFAULT_SSL_PORT);
        }
        return port;
    }
}
